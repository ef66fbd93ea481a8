/*
 * Serializable message record built from a JSON object, with string fields for content, read and
 * delete state, operator, times and title, plus four paging fields. The constructor fills nine
 * fields through JsonUtils.optString, while the paging fields are set only through setters.
 * compareTo orders messages by addtime with larger strings first, comparing them as plain strings.
 * Collections.sort on a list of these therefore puts the greatest addtime at the front.
 */
package com.torderel.platform.model;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public class MessageModel implements Serializable, Comparable<MessageModel> {

    /**
     * Fixed serialization identifier; changing it breaks reading instances written with the old
     * value.
     */
    private static final long serialVersionUID = 3151589469357889222L;

    /**
     * 文本消息类型。
     */
    public static final String TYPE_TEXT = "1";

    /**
     * 超链接消息类型。
     */
    public static final String TYPE_HYPERLINK = "2";

    private String id;
    private String msgType;
    private String content;
    private String isread;
    private String isdeleted;
    private String operator;
    private String addtime;
    private String modifytime;
    private String title;
    private String size;
    private String number;
    private String totalPages;
    private String totalElements;

    /**
     * Reads the keys id, msgType, content, isread, isdeleted, operator, addtime, modifytime and
     * title. size, number, totalPages and totalElements are not read and stay null until their
     * setters run.
     */
    public MessageModel(JSONObject ojb) {
        id = JsonUtils.optString(ojb, "id");
        msgType = JsonUtils.optString(ojb, "msgType");
        content = JsonUtils.optString(ojb, "content");
        isread = JsonUtils.optString(ojb, "isread");
        isdeleted = JsonUtils.optString(ojb, "isdeleted");
        operator = JsonUtils.optString(ojb, "operator");
        addtime = JsonUtils.optString(ojb, "addtime");
        modifytime = JsonUtils.optString(ojb, "modifytime");
        title = JsonUtils.optString(ojb, "title");
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIsread() {
        return isread;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNumber() {
        return number;
    }

    public String getOperator() {
        return operator;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public String toString() {
        // Leaves out the four paging fields, so they never show in this text.
        return "MessageModel [id=" + id + ", msgType=" + msgType + ", content=" + content + ", isread=" + isread
                + ", isdeleted=" + isdeleted + ", operator=" + operator + ", addtime=" + addtime + ", modifytime="
                + modifytime + ", title=" + title + "]";
    }

    /**
     * Returns -1 for a null argument, placing this message before it. Otherwise the order is
     * reversed String comparison of addtime: for "10" against "09" the first compareTo is
     * positive, so this returns -1 and "10" sorts first. The comparison goes character by
     * character, so "9" also sorts ahead of "10", because '9' follows '1'. A null addtime on
     * either side makes String.compareTo throw NullPointerException.
     */
    @Override
    public int compareTo(MessageModel model) {
        if (model == null) {
            return -1;
        }
        // 按添加时间倒序排列
        if (getAddtime().compareTo(model.getAddtime()) < 0) {
            return 1;
        } else if (getAddtime().compareTo(model.getAddtime()) > 0) {
            return -1;
        } else {
            return 0;
        }
    }
}

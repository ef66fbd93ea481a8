/*
 * Holds one push message as a plain serializable bean: fifteen private fields, each with a getter
 * and setter that read or write it directly, plus fixed type constants and a toString for logging.
 * Nothing here validates or links fields, so any value, including null, is stored as given, and
 * the int fields read 0 until they are set.
 */
package com.torderel.platform.getuipush;

import java.io.Serializable;
import java.util.Map;

public class PushModel implements Serializable {

    /**
     * Fixed so that serialized instances keep matching this class under Java serialization after
     * compatible edits; changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 760849345296432021L;

    private String uniqueId;

    private String title;

    private String text;

    private String url;

    private String id;

    private String ext;

    private String moduleType;

    private int msgType;

    private String messageType;

    private String attachMsg;

    private String dialogContent;

    /**
     * Raw Map, so keys and values are untyped; for the whole object to serialize, the map's
     * contents must be serializable too.
     */
    private Map extMsg;

    private String imgUrl;

    private int pageType;

    private int pushMsgType;

    /**
     * None of these constants are read in this class, and the int setters accept any value
     * regardless of them.
     */
    public static final int PUSH_TYPE_DYNAMIC = 1;
    public static final  int MSG_TYPE_DATA= 1;
    public static final  int MSG_TYPE_SERVICE_MERCHANT = 2;
    public static final  int MSG_TYPE_MERCHANT = 3;
    public static final  int MSG_TYPE_STUDY = 4;
    public static final  int MSG_TYPE_ANNOUNCEMWNT = 5;
    public static final  int MSG_TYPE_COORDINATION = 6;

    /**
     * Unlike the int constants above, this one is a String, so it can only be compared with String
     * values, not with the int fields.
     */
    public static final String PUSH_TYPE_OTHER = "0";

    public PushModel() {
    }

    public String getAttachMsg() {
        return attachMsg;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public String getExt() {
        return ext;
    }

    public Map getExtMsg() {
        return extMsg;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPushMsgType() {
        return pushMsgType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }

    public void setAttachMsg(String attachMsg) {
        this.attachMsg = attachMsg;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Keeps the caller's map reference itself with no copy, so later changes to that map show
     * through getExtMsg and toString.
     */
    public void setExtMsg(Map extMsg) {
        this.extMsg = extMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPushMsgType(int pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Covers twelve of the fields; id, messageType and dialogContent are left out, so two models
     * that differ only there print the same.
     */
    @Override
    public String toString() {
        return "PushModel{" +
                "uniqueId='" + uniqueId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", ext='" + ext + '\'' +
                ", moduleType=" + moduleType +
                ", msgType=" + msgType +
                ", attachMsg='" + attachMsg + '\'' +
                ", extMsg=" + extMsg +
                ", imgUrl='" + imgUrl + '\'' +
                ", pageType=" + pageType +
                ", pushMsgType=" + pushMsgType +
                '}';
    }
}

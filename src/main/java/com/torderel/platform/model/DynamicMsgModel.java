/*
 * Serializable bean for one message shown in a configurable module, with plain accessors over
 * twelve fields, all of which toString prints. Constants name the page-type codes and two
 * page/parameter string pairs. The PAGE_TYPE constants give the codes that the pageType field
 * comment lists, but setPageType accepts any int. Nothing here ties url to the H5 code.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 动态配置模块消息实体
 */
public class DynamicMsgModel implements Serializable {

    //页面类型常量 0：无链接 1：app原生界面 2:h5页面
    public static final int PAGE_TYPE_NONE = 0;
    /**
     * Same values as the PAGE_TYPE constants in DynamicMsgTypeModel, but declared separately, so
     * editing one set leaves the other unchanged.
     */
    public static final int PAGE_TYPE_NATIVE = 1;
    public static final int PAGE_TYPE_H5 = 2;
    //参数常量 1001：服务商页面 oprId：操作员ID  1002：自定义页面 merchantId：客编
    public static final String PAGE_SERVICE_MERCHANT = "1001";
    /**
     * Each page code is followed by the parameter name paired with it; that pairing exists only in
     * declaration order and the comment above, not in any code that links them.
     */
    public static final String PARAM_SERVICE_MERCHANT = "oprId";
    public static final String PAGE_CUSTOM = "1002";
    public static final String PARAM_CUSTOM = "merchantId";

    /**
     * Fixed serialization identifier; changing it breaks reading instances serialized with the old
     * value.
     */
    private static final long serialVersionUID = -4070163487931486107L;

    //消息id
    private int id;
    //模块类型
    private int moduleType;
    //消息类型
    private int msgType;
    //消息标题
    private String title;
    //消息描述
    private String content;
    //扩展信息
    private String extMsg;
    //附带消息
    private String attachMsg;
    //页面类型 0：无链接 1：app原生界面 2:h5页面
    private int pageType;
    //H5链接
    private String url;
    //图片链接
    private String imgUrl;
    //展示时间
    private String pushTime;
    //消息提醒状态
    private String status;

    public String getAttachMsg() {
        return attachMsg;
    }

    public String getContent() {
        return content;
    }

    public String getExtMsg() {
        return extMsg;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Returns the raw stored int, which may lie outside 0 to 2 since setPageType does not check
     * it.
     */
    public int getPageType() {
        return pageType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAttachMsg(String attachMsg) {
        this.attachMsg = attachMsg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtMsg(String extMsg) {
        this.extMsg = extMsg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null strings print as 'null' in quotes, for example url='null' when no link was set.
     */
    @Override
    public String toString() {
        return "DynamicMsgModel{" +
                "id=" + id +
                ", moduleType=" + moduleType +
                ", msgType=" + msgType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", extMsg='" + extMsg + '\'' +
                ", attachMsg='" + attachMsg + '\'' +
                ", pageType=" + pageType +
                ", url='" + url + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", pushTime='" + pushTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

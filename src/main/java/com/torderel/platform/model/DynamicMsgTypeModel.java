/*
 * Serializable bean describing one message-type configuration: the module and message type it
 * binds, its page link, and its close and enable flags. Constants name the flag and page codes.
 * Every setter stores its int unchecked, so a value outside the named codes is kept as is.
 * toString prints all nine fields.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 动态配置信息类型实体
 */
public class DynamicMsgTypeModel implements Serializable {

    //允许关闭
    public static final int ALLOW_CLOSE_YES = 1;
    //不允许关闭
    public static final int ALLOW_CLOSE_NO = 2;
    //启用
    public static final int ENABLE_OPEN = 1;
    //停用
    public static final int ENABLE_CLOSE = 0;
    //页面类型
    //无页面链接
    public static final int PAGE_TYPE_NONE = 0;
    //app内部页面链接
    public static final int PAGE_TYPE_NATIVE = 1;
    //H5页面链接
    public static final int PAGE_TYPE_H5 = 2;

    /**
     * Fixed serialization identifier; streams written under another value fail to deserialize.
     */
    private static final long serialVersionUID = -1484679347161250342L;

    //消息类型配置ID
    private int id;
    //模块类型，用于绑定app内部功能模块
    private int moduleType;
    //消息类型
    private int msgType;
    //消息类型名称
    private String msgTypeName;
    //消息类型描述
    private String msgTypeDesc;
    //页面类型 0：无页面链接 1：app内部页面链接 2：H5页面链接
    private int pageType;
    //链接url（页面类型：1:内部页面链接， 2:H5页面链接）
    private String url;
    //是否允许关闭 1:允许关闭 2:不允许关闭
    private int allowClose;
    //启用标志 1:启用 0:停用
    private int enable;

    /**
     * Uses codes 1 and 2 while enable uses 1 and 0, so a fresh instance's 0 matches neither
     * ALLOW_CLOSE constant.
     */
    public int getAllowClose() {
        return allowClose;
    }

    /**
     * Returns 0 for a freshly created instance, which equals ENABLE_CLOSE, so an unset flag reads
     * as disabled.
     */
    public int getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgTypeDesc() {
        return msgTypeDesc;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    /**
     * A fresh instance holds 0, equal to PAGE_TYPE_NONE.
     */
    public int getPageType() {
        return pageType;
    }

    public String getUrl() {
        return url;
    }

    public void setAllowClose(int allowClose) {
        this.allowClose = allowClose;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeDesc(String msgTypeDesc) {
        this.msgTypeDesc = msgTypeDesc;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Stored regardless of pageType; nothing here clears or checks it when pageType is
     * PAGE_TYPE_NONE.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DynamicMsgTypeModel{" +
                "id=" + id +
                ", moduleType=" + moduleType +
                ", msgType=" + msgType +
                ", msgTypeName='" + msgTypeName + '\'' +
                ", msgTypeDesc='" + msgTypeDesc + '\'' +
                ", pageType=" + pageType +
                ", url='" + url + '\'' +
                ", allowClose=" + allowClose +
                ", enable=" + enable +
                '}';
    }
}

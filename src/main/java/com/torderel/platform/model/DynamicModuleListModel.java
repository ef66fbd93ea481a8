/*
 * Serializable bean for one configurable module entry: each getter returns its field and each
 * setter stores its argument, with no checks or derived values. It nests one DynamicMsgModel as
 * the latest message. toString embeds that message's own toString, so printing a module also
 * prints its message. The allowClose codes named by ALLOW_CLOSE_YES and ALLOW_CLOSE_NO are
 * declared again, with the same values, in DynamicMsgTypeModel.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 动态配置模块列表信息
 */
public class DynamicModuleListModel implements Serializable {

    //允许关闭
    public static final int ALLOW_CLOSE_YES = 1;
    //不允许关闭
    public static final int ALLOW_CLOSE_NO = 2;

    /**
     * Fixed serialization identifier; altering it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7817523870503584034L;

    //模块配置ID
    private int id;
    //模块类型，用于绑定app内部功能模块
    private int moduleType;
    //模块名称
    private String moduleName;
    //模块描述
    private String moduleDesc;
    //1:允许关闭 2:不允许关闭
    private int allowClose;
    //模块顺序
    private int moduleOrder;
    //模块图标url
    private String moduleIconUrl;
    //最新推送信息时间
    private String pushTime;
    //最新消息条数
    private int newMsgCount;
    //最新推送信息
    private DynamicMsgModel msgRecord;

    public int getAllowClose() {
        return allowClose;
    }

    public int getId() {
        return id;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    public String getModuleIconUrl() {
        return moduleIconUrl;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleOrder() {
        return moduleOrder;
    }

    public int getModuleType() {
        return moduleType;
    }

    /**
     * Returns the held reference, so changes made through it alter this module's message; null
     * until setMsgRecord is called.
     */
    public DynamicMsgModel getMsgRecord() {
        return msgRecord;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public String getPushTime() {
        return pushTime;
    }

    /**
     * Stores any int; values other than 1 and 2 are not rejected here.
     */
    public void setAllowClose(int allowClose) {
        this.allowClose = allowClose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModuleDesc(String moduleDesc) {
        this.moduleDesc = moduleDesc;
    }

    public void setModuleIconUrl(String moduleIconUrl) {
        this.moduleIconUrl = moduleIconUrl;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleOrder(int moduleOrder) {
        this.moduleOrder = moduleOrder;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setMsgRecord(DynamicMsgModel msgRecord) {
        this.msgRecord = msgRecord;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * Null string fields print inside quotes, for example moduleName='null', and a null msgRecord
     * prints as msgRecord=null.
     */
    @Override
    public String toString() {
        return "DynamicModuleListModel{" +
                "id=" + id +
                ", moduleType=" + moduleType +
                ", moduleName='" + moduleName + '\'' +
                ", moduleDesc='" + moduleDesc + '\'' +
                ", allowClose=" + allowClose +
                ", moduleOrder=" + moduleOrder +
                ", moduleIconUrl='" + moduleIconUrl + '\'' +
                ", pushTime='" + pushTime + '\'' +
                ", newMsgCount=" + newMsgCount +
                ", msgRecord=" + msgRecord +
                '}';
    }
}

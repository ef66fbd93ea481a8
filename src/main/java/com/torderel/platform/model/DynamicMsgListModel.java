/*
 * Serializable holder pairing a list of DynamicMsgModel messages with a latest-time string and a
 * new-message count; each field is read and written as is.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态配置消息列表信息
 */
public class DynamicMsgListModel implements Serializable {

    private static final long serialVersionUID = -2834566430844918782L;

    //最新消息时间
    private String time;
    //最新消息条数
    private int newMsgCount;
    //消息内容
    private ArrayList<DynamicMsgModel> list;

    public ArrayList<DynamicMsgModel> getList() {
        return list;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public String getTime() {
        return time;
    }

    public void setList(ArrayList<DynamicMsgModel> list) {
        this.list = list;
    }

    /**
     * Not derived from the list: a count of 3 stays 3 whatever list is set.
     */
    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    /**
     * Kept as text; no parsing or format check happens here.
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "DynamicMsgListModel{" +
                "time='" + time + '\'' +
                ", newMsgCount=" + newMsgCount +
                ", list=" + list +
                '}';
    }
}

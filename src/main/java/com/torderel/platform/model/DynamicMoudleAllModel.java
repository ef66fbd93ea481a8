/*
 * Serializable wrapper holding a list of module entries alongside a total new-message count, both
 * set from outside.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态配置模块所有信息集合
 */
public class DynamicMoudleAllModel implements Serializable {

    private static final long serialVersionUID = -8519723037874933215L;

    //新消息总条数
    private int totalNewMsgCount;
    //动态配置模块列表
    private ArrayList<DynamicModuleListModel> list;

    /**
     * Returns the held list itself, which is null until setList is called.
     */
    public ArrayList<DynamicModuleListModel> getList() {
        return list;
    }

    public int getTotalNewMsgCount() {
        return totalNewMsgCount;
    }

    public void setList(ArrayList<DynamicModuleListModel> list) {
        this.list = list;
    }

    /**
     * Stored as given; nothing here sums the newMsgCount values of the listed entries, so the
     * total and the list can disagree.
     */
    public void setTotalNewMsgCount(int totalNewMsgCount) {
        this.totalNewMsgCount = totalNewMsgCount;
    }

    @Override
    public String toString() {
        return "DynamicMoudleAllModel{" +
                "totalNewMsgCount=" + totalNewMsgCount +
                ", list=" + list +
                '}';
    }
}

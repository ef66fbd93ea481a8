/*
 * Plain serializable record of one proxy entry: an id, a name, a number, a level, a status and a
 * system type, each set and read through its own accessor with no checks, and all printed by
 * toString.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 代理商
 */
public class ProxyModel implements Serializable {


    private static final long serialVersionUID = -7282066350984068675L;
    /**
     * The numeric id is a long, separate from the string proxyNo; on a new instance they are 0 and
     * null until set.
     */
    private long proxyId;

    private String proxyName;

    private String proxyNo;

    /**
     * The three int fields stay 0 when no setter has been called, so a stored 0 cannot be told
     * apart from a value that was never set.
     */
    private int proxyLevel;

    private int status;

    private int systemType;

    public long getProxyId() {
        return proxyId;
    }

    public int getProxyLevel() {
        return proxyLevel;
    }

    public String getProxyName() {
        return proxyName;
    }

    public String getProxyNo() {
        return proxyNo;
    }

    public int getStatus() {
        return status;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setProxyId(long proxyId) {
        this.proxyId = proxyId;
    }

    public void setProxyLevel(int proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public void setProxyNo(String proxyNo) {
        this.proxyNo = proxyNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    @Override
    public String toString() {
        return "ProxyModel{" +
                "proxyId=" + proxyId +
                ", proxyName='" + proxyName + '\'' +
                ", proxyNo='" + proxyNo + '\'' +
                ", proxyLevel=" + proxyLevel +
                ", status=" + status +
                ", systemType=" + systemType +
                '}';
    }
}

/*
 * Holds two status flags for an authentication request, each paired with a description text, and
 * offers only plain getters and setters, so whatever is set, null included, is stored and returned
 * unchanged.
 */
package com.torderel.platform.model.escrow;

import java.io.Serializable;

/**
 * 发送认证请求的认证状态
 */
 public class AuthRequestModel implements Serializable {
    /**
     * beginDesc : 商户实名信息审核通过
     * isBegin : 1
     * isReal : 1
     * realDesc : 商户实名信息审核通过
     */

    private String beginDesc;
    /**
     * The flags are Strings rather than booleans, so a check has to compare text such as "1"
     * instead of testing truth, and an unset flag reads as null.
     */
    private String isBegin;
    private String isReal;
    private String realDesc;

    public String getBeginDesc() {
        return beginDesc;
    }

    public String getIsBegin() {
        return isBegin;
    }

    public String getIsReal() {
        return isReal;
    }

    public String getRealDesc() {
        return realDesc;
    }

    public void setBeginDesc(String beginDesc) {
        this.beginDesc = beginDesc;
    }

    public void setIsBegin(String isBegin) {
        this.isBegin = isBegin;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public void setRealDesc(String realDesc) {
        this.realDesc = realDesc;
    }
}

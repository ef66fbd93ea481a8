/*
 * Carries an account's verification state: oprState holds one of the string codes defined as
 * constants here, while serviceState and firstAlertFlag are free strings, and all three are set
 * and read through plain accessors. The constants give the codes names so callers need not use
 * bare digits. No constant uses "8", so the codes run from 0 to 7 and then from 9 to 14.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 商户信息认证状态值
 */
public class OprInfoStateModel implements Serializable {

    /**
     * 正常
     */
    public static final String OPRINFOSTATE_NORMAL = "0";
    /**
     * 未认证
     */
    public static final String OPRINFOSTATE_NO_LIVENESS = "1";
    /**
     * 实名认证审核中
     */
    public static final String OPRINFOSTATE_AUDIT_ING = "2";
    /**
     * 实名认证审核失败
     */
    public static final String OPRINFOSTATE_AUDIT_REJECT = "3";
    /**
     * 未获得业务员/代理商准入资格
     */
    public static final String OPRINFOSTATE_AGENTSCOPE = "4";
    /**
     * 未添加银行卡
     */
    public static final String OPRINFOSTATE_ADD_BANKCARD = "5";
    /**
     * 限制7业务员修改二类商户开户信息
     */
    public static final String OPRINFOSTATE_1_CHANGE_2 = "6";
    /**
     * 限制R2
     */
    public static final String OPRINFOSTATE_R2 = "7";
    /**
     * 代理商到期，无代理商或代理商待审核
     */
    public static final String OPRINFOSTATE_RENEW = "9";

    /**
     * 待平台审核商户信息
     */
    public static final String OPRINFOSTATE_BUSSI_AUDIT_ING = "10";

    /**
     * 商户信息认证失败
     */
    public static final String OPRINFOSTATE_BUSSI_AUDIT_REJECT = "11";

    /**
     * 商户信息未认证
     */
    public static final String OPRINFOSTATE_BUSSI_NO_AUDIT = "12";

    /**
     * 原有代理商资质协议未签订
     */
    public static final String OPRINFOSTATE_AGREEMENT_OLD = "13";

    /**
     * 商户信息审核通过
     */
    public static final String OPRINFOSTATE_BUSSI_PASS = "14";

    /**
     * Kept fixed so serialized instances from another build can be read back; it is public, so
     * other code can read it as well.
     */
    public static final long serialVersionUID = 5767333606922885521L;
    // 开户审核的服务状态
    private String serviceState;

    // 认证状态:
    // 0正常
    // 1未认证
    // 2认证中
    // 3认证失败
    // 4未获得业务员/代理商准入资格
    // 5未添加银行卡
    // 6限制7业务员修改二类商户开户信息
    // 7限制R2
    // 9代理商到期，无代理商或代理商待审核
    // 10待平台审核商户信息
    // 11商户信息认证失败
    // 12商户信息未认证
    // 13原有代理商资质协议未签订
    // 14商户信息审核通过
    private String oprState;

    // 认证成功第一次弹窗
    private String firstAlertFlag;

    public String getFirstAlertFlag() {
        return firstAlertFlag;
    }

    /**
     * Returns the code as a String, so a match against the constants above needs equals rather
     * than ==; for example, an oprState of "14" equals OPRINFOSTATE_BUSSI_PASS.
     */
    public String getOprState() {
        return oprState;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setFirstAlertFlag(String firstAlertFlag) {
        this.firstAlertFlag = firstAlertFlag;
    }

    /**
     * Stores any string, including null or a value that has no constant; nothing checks it against
     * the codes above.
     */
    public void setOprState(String oprState) {
        this.oprState = oprState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    @Override
    public String toString() {
        return "OprInfoStateModel{" +
                "serviceState='" + serviceState + '\'' +
                ", oprState='" + oprState + '\'' +
                ", firstAlertFlag='" + firstAlertFlag + '\'' +
                '}';
    }
}

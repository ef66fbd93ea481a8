/*
 * Serializable account record for a user, adding account number, name, status code and balance to
 * BaseModel through plain accessors.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 用户账户信息
 */
public class UserAccountInfoModel extends BaseModel implements Serializable {
    /**
     * Must stay fixed so instances already serialized under it still read back.
     */
    private static final long serialVersionUID = 8706079064864329200L;
    private String accountNo;//账户号
    private String accountName;//账户姓名
    /**
     * An int, so an account whose status was never set reads 0.
     */
    private int accountStatus;//账户状态
    /**
     * Kept as a String, so the balance text is stored as received with no numeric conversion or
     * rounding.
     */
    private String balanceAmount;//账户余额

    public UserAccountInfoModel() {
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }
}

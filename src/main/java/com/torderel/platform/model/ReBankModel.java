/*
 * Holds the bank code, bank name and card bin value for one card as strings. The fields are public
 * and also have accessors, so they can be read and written either directly or through the getters
 * and setters. The class declares no serialVersionUID, so Java computes one from the shape of the
 * class, and any change to its members changes that value.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 银行卡所属银行信息
 */
public class ReBankModel implements Serializable {

    /**
     * 银行编码
     */
    public String bankCode;

    /**
     * 银行名称
     */
    public String bankName;

    /**
     * 银行卡bin值
     */
    public String binNum;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBinNum() {
        return binNum;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBinNum(String binNum) {
        this.binNum = binNum;
    }

    @Override
    public String toString() {
        return "ReBankModel{" +
                "bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", binNum='" + binNum + '\'' +
                '}';
    }
}

/*
 * Serializable bank card binding for a user: card number, bank and branch ids and names, and a
 * DetailAreaModel for the branch location. Gson fills it from JSON by field, reading the card
 * number from the key cardId; accessors store and return values unchanged and toString prints
 * every field.
 */
package com.torderel.platform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBankModel implements Serializable {
    private static final long serialVersionUID = 2653386859629603942L;
    /**
     * A long that reads 0 until set; unlike the String fields it can never be null.
     */
    private long id;
    /**
     * Gson reads and writes this field under the JSON key cardId instead of bankCardId, so
     * renaming the Java field leaves the wire name unchanged.
     */
    @SerializedName(value = "cardId")
    private String bankCardId;//卡号
    private String bankName;
    private String bankId;//银行ID,跟支付平台绑定的
    private String branchId;
    private String branchName;
    private DetailAreaModel detailAreaModel;//银行支行详细位置

    public UserBankModel() {

    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public DetailAreaModel getDetailAreaModel() {
        return detailAreaModel;
    }

    public long getId() {
        return id;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setDetailAreaModel(DetailAreaModel detailAreaModel) {
        this.detailAreaModel = detailAreaModel;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * detailAreaModel is appended through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "UserBankModel{" +
                "id=" + id +
                ", bankCardId='" + bankCardId + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankId='" + bankId + '\'' +
                ", branchId='" + branchId + '\'' +
                ", branchName='" + branchName + '\'' +
                ", detailAreaModel=" + detailAreaModel +
                '}';
    }
}

/*
 * Serializable record of a user's audit submission and its outcome. It carries the auth type,
 * identity details, bank card and branch details, images, OCR data, a remark and a list of fields
 * the audit flagged. There is no logic beyond getters, setters and toString, so every object field
 * may be null, and authType is 0 until it is set. The nested ImagesModel, MistakeFieldModel list
 * and OcrModel must themselves serialize when they are non-null, or Java serialization of the
 * whole object fails.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.List;

public class AuditInfoModel implements Serializable {


	/**
	 * The explicit id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 281294567141788001L;

    /** 授权类型**/
    private int authType;
	/**
	 *  用户姓名
	 */
    private String userName;
	/**
	 *  身份证号
	 */
    private String cardId;
    /**
     * This nested image object is printed through its own toString.
     */
    private ImagesModel images;
    private String remark;
    /** 审核结果集**/
    private List<MistakeFieldModel> auditResult;
    /** 银行卡id*/
	private String bankCardId;
	/** 银行名称*/
	private String bankName;
	/** 银行id*/
	private String bankId;
	/** 支行id*/
	private String bankBranchId;
    /** 支行名称*/
    private String bankBranchName;
    /** 留开卡银行手机号*/
    private String leaveBankMobile;
    /** 银行model*/
    private String bankModel;
    /** 身份证 model*/
    private String idCardNoModel;

    /**
     * It has no setter logic or default and stays null until setActionModel is called.
     */
    private String actionModel;
    /**注册地区编码 */
    private String regionCode;

    /**
     * OCR data is held as a separate object; nothing in this class copies it into userName or
     * cardId.
     */
    private OcrModel ocrInfo;

    public String getActionModel() {
        return actionModel;
    }

    public List<MistakeFieldModel> getAuditResult() {
        return auditResult;
    }

    public int getAuthType() {
        return authType;
    }

    public String getBankBranchId() {
        return bankBranchId;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankModel() {
        return bankModel;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getIdCardNoModel() {
        return idCardNoModel;
    }

    public ImagesModel getImages() {
        return images;
    }

    public String getLeaveBankMobile() {
        return leaveBankMobile;
    }

    public OcrModel getOcrInfo() {
        return ocrInfo;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setActionModel(String actionModel) {
        this.actionModel = actionModel;
    }

    public void setAuditResult(List<MistakeFieldModel> auditResult) {
        this.auditResult = auditResult;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankModel(String bankModel) {
        this.bankModel = bankModel;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setIdCardNoModel(String idCardNoModel) {
        this.idCardNoModel = idCardNoModel;
    }

    public void setImages(ImagesModel images) {
        this.images = images;
    }

    public void setLeaveBankMobile(String leaveBankMobile) {
        this.leaveBankMobile = leaveBankMobile;
    }

    public void setOcrInfo(OcrModel ocrInfo) {
        this.ocrInfo = ocrInfo;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "AuditInfoModel{" +
                "userName='" + userName + '\'' +
                ", cardId='" + cardId + '\'' +
                ", images=" + images +
                ", remark='" + remark + '\'' +
                ", auditResult=" + auditResult +
                ", bankCardId='" + bankCardId + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankId='" + bankId + '\'' +
                ", bankBranchId='" + bankBranchId + '\'' +
                ", bankBranchName='" + bankBranchName + '\'' +
                ", leaveBankMobile='" + leaveBankMobile + '\'' +
                ", bankModel='" + bankModel + '\'' +
                ", idCardNoModel='" + idCardNoModel + '\'' +
                ", actionModel='" + actionModel + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", authType=" + authType  +
                ", ocrInfo=" + ocrInfo +
                '}';
    }
}

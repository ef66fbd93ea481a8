/*
 * Plain bean for a merchant's fee settings: status flags, a date and change limits as strings,
 * plus a list of per-industry fee entries held as MerchantFeeModel objects. Unlike most models in
 * this package it does not implement Serializable, so writing it with ObjectOutputStream throws
 * NotSerializableException. Every field stays null until its setter is called.
 */
package com.torderel.platform.model;

import java.util.List;

/**
 * 类描述：商户费率信息
 */
public class MerchantFeeListModel {

    private String activityTitle;               //活动标题
    /**
     * Flags here are strings, so a caller compares text values rather than booleans or ints.
     */
    private String isFeeUpdateStatus;           //费率状态
    private String lastUpdateDate;              //最新变更日期
    private String mchtFeeConfigFlag;           //是否开通费率
    /**
     * getModelInfos returns this list itself, so adding to the returned list changes this object.
     */
    private List<MerchantFeeModel> modelInfos;  //商户行业费率
    private String modifyMchtCountOfDays;       //商户改费次数
    private String modifyMchtFeeOfDays;         //商户改费天数

    /**
     * Does nothing beyond the default; fields keep their null defaults.
     */
    public MerchantFeeListModel(){

    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getIsFeeUpdateStatus() {
        return isFeeUpdateStatus;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getMchtFeeConfigFlag() {
        return mchtFeeConfigFlag;
    }

    public List<MerchantFeeModel> getModelInfos() {
        return modelInfos;
    }

    public String getModifyMchtCountOfDays() {
        return modifyMchtCountOfDays;
    }

    public String getModifyMchtFeeOfDays() {
        return modifyMchtFeeOfDays;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setIsFeeUpdateStatus(String isFeeUpdateStatus) {
        this.isFeeUpdateStatus = isFeeUpdateStatus;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setMchtFeeConfigFlag(String mchtFeeConfigFlag) {
        this.mchtFeeConfigFlag = mchtFeeConfigFlag;
    }

    public void setModelInfos(List<MerchantFeeModel> modelInfos) {
        this.modelInfos = modelInfos;
    }

    public void setModifyMchtCountOfDays(String modifyMchtCountOfDays) {
        this.modifyMchtCountOfDays = modifyMchtCountOfDays;
    }

    public void setModifyMchtFeeOfDays(String modifyMchtFeeOfDays) {
        this.modifyMchtFeeOfDays = modifyMchtFeeOfDays;
    }
}

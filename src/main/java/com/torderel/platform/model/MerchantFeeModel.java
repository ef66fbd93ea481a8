/*
 * Plain, non-serializable bean for one industry fee entry inside MerchantFeeListModel, with four
 * string fields and matching accessors.
 */
package com.torderel.platform.model;

public class MerchantFeeModel {
    /**
     * A string flag; the class places no limit on its values.
     */
    private String chkFlag;         //开通状态
    private String modelId;         //行业Id
    private String modelNm;         //行业名称
    /**
     * Held apart from modelId; nothing in this class compares the two or keeps them in step.
     */
    private String nowModelId;      //目前费率Id

    public String getChkFlag() {
        return chkFlag;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelNm() {
        return modelNm;
    }

    public String getNowModelId() {
        return nowModelId;
    }

    public void setChkFlag(String chkFlag) {
        this.chkFlag = chkFlag;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelNm(String modelNm) {
        this.modelNm = modelNm;
    }

    public void setNowModelId(String nowModelId) {
        this.nowModelId = nowModelId;
    }
}

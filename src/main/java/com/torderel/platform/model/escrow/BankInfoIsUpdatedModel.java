/*
 * Carries one update flag and its description code, both as text; they stay null until their
 * setters run, and nothing checks or links the two values.
 */
package com.torderel.platform.model.escrow;

import java.io.Serializable;

public  class BankInfoIsUpdatedModel implements Serializable {
    /**
     * desc : MERCHANT_BANK_CARD_INFOR_NOT_UPDATE
     * isUpdated : 0
     */

    private String desc;
    private String isUpdated;

    public String getDesc() {
        return desc;
    }

    public String getIsUpdated() {
        return isUpdated;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }
}

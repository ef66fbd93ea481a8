/*
 * Holds two merchant counts, overall and new, as a serializable pair of Strings; nothing derives
 * one from the other or keeps them consistent, and either is null until set.
 */
package com.torderel.platform.model.escrow;

import java.io.Serializable;

/**
 * @description 商户信息统计Model
 */

public class MerStatisticsModel implements Serializable {
    /**
     * merchantTotal : 46150
     * newMerchantTotal : 81325
     */

    private String merchantTotal;
    private String newMerchantTotal;

    public String getMerchantTotal() {
        return merchantTotal;
    }

    public String getNewMerchantTotal() {
        return newMerchantTotal;
    }

    public void setMerchantTotal(String merchantTotal) {
        this.merchantTotal = merchantTotal;
    }

    public void setNewMerchantTotal(String newMerchantTotal) {
        this.newMerchantTotal = newMerchantTotal;
    }
}

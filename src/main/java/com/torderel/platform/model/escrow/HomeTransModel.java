/*
 * Groups six counts, overall and new figures for trades, terminals and merchants, into one
 * serializable holder with plain getters and setters. Each count is stored exactly as set, with no
 * parsing and no cross-checks between them.
 */
package com.torderel.platform.model.escrow;

import java.io.Serializable;

public class HomeTransModel implements Serializable {
    /**
     * tradeTotal : 3330
     * termTotal : 0
     * merchantTotal : 3330
     * newTermTotal : 0
     * newTradeTotal : 3328
     * newMerchantTotal : 984
     */

    private String tradeTotal;
    /**
     * Counts are Strings, so sums or comparisons need parsing first, and a count left unset reads
     * as null rather than zero.
     */
    private String termTotal;
    private String merchantTotal;
    private String newTermTotal;
    /**
     * Nothing ties a new count to its overall counterpart; each of the six values is set
     * independently.
     */
    private String newTradeTotal;
    private String newMerchantTotal;

    public String getTradeTotal() {
        return tradeTotal;
    }

    public String getTermTotal() {
        return termTotal;
    }

    public String getMerchantTotal() {
        return merchantTotal;
    }

    public String getNewTermTotal() {
        return newTermTotal;
    }

    public String getNewTradeTotal() {
        return newTradeTotal;
    }

    public String getNewMerchantTotal() {
        return newMerchantTotal;
    }

    public void setTradeTotal(String tradeTotal) {
        this.tradeTotal = tradeTotal;
    }

    public void setTermTotal(String termTotal) {
        this.termTotal = termTotal;
    }

    public void setMerchantTotal(String merchantTotal) {
        this.merchantTotal = merchantTotal;
    }

    public void setNewTermTotal(String newTermTotal) {
        this.newTermTotal = newTermTotal;
    }

    public void setNewTradeTotal(String newTradeTotal) {
        this.newTradeTotal = newTradeTotal;
    }

    public void setNewMerchantTotal(String newMerchantTotal) {
        this.newMerchantTotal = newMerchantTotal;
    }
}

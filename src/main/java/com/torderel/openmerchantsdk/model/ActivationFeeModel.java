/*
 * Pairs a fee type with its display text and a mutable selection flag.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;


public class ActivationFeeModel implements Serializable {
    private String feeText;
    private String feeType;
    /**
     * Starts false because the constructor never sets it, so new instances stay unselected until
     * setSelect(true).
     */
    private boolean isSelect;

    /**
     * Type comes first, then text; both are Strings, so swapped arguments still compile.
     */
    public ActivationFeeModel(String feeType, String feeText) {
        this.feeType = feeType;
        this.feeText = feeText;
    }

    public String getFeeText() {
        return feeText;
    }

    public String getFeeType() {
        return feeType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

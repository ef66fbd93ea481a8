/*
 * Pairs a terminal serial number with its machine type; both fields have setters, so an instance
 * can be filled in code as well as parsed from a response.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * A checked terminal of hx/term/checkSN. Held in the Serializable MerchantDetailInfoModel.
 */
public class CheckSnModel implements Serializable {

    private String sn;
    private String termMachType;

    public String getSn() {
        return sn;
    }

    public String getTermMachType() {
        return termMachType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTermMachType(String termMachType) {
        this.termMachType = termMachType;
    }
}

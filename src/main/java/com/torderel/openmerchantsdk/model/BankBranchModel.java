package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * A bank branch of bankInfo/getZBankInfoList. Returned to the account screens as an Intent extra,
 * hence Serializable.
 */
public class BankBranchModel implements Serializable {

    private String unionName;
    private String unionNo;

    public String getUnionName() {
        return unionName;
    }

    public String getUnionNo() {
        return unionNo;
    }
}

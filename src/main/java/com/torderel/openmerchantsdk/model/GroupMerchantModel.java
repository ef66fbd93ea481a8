/*
 * Most fields are read-only through getters and keep whatever the response supplied. Only
 * merchantNO and brandMchtName can be set, so code can build an instance carrying just the number
 * and the brand name, leaving every other getter returning null.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * A brand (group) merchant of mchtBase/getBrandMchtInfo. Passed as an Intent extra and held in
 * the Serializable MerchantDetailInfoModel; merchantNO is sent as brandMchtNo.
 */
public class GroupMerchantModel implements Serializable {

    private String merchantNO;
    private String brandMchtName;
    private String merchantName;
    private String userName;
    private String mobile;
    private String businessRegionName;
    private String businessAddress;
    private String contPhone;
    private String busScope;
    private String settleCycles;
    /**
     * Dates, phone numbers and cycles are kept as the strings received, with no parsing or checks
     * here.
     */
    private String regDate;

    public String getMerchantNO() {
        return merchantNO;
    }

    public String getBrandMchtName() {
        return brandMchtName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBusinessRegionName() {
        return businessRegionName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getContPhone() {
        return contPhone;
    }

    public String getBusScope() {
        return busScope;
    }

    public String getSettleCycles() {
        return settleCycles;
    }

    public String getRegDate() {
        return regDate;
    }

    /**
     * Setting these two does not touch the other fields, which stay as parsed or null.
     */
    public void setMerchantNO(String merchantNO) {
        this.merchantNO = merchantNO;
    }

    public void setBrandMchtName(String brandMchtName) {
        this.brandMchtName = brandMchtName;
    }
}

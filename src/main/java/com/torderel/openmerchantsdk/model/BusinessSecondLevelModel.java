package com.torderel.openmerchantsdk.model;

/**
 * A business (mcc) inside a group. desc, minCount and maxCount describe the industry licences it
 * needs; only group/getOneBusiness is read for them.
 */
public class BusinessSecondLevelModel {

    private String id;
    private String businessName;
    private String desc;
    private String minCount;
    private String maxCount;

    public String getId() {
        return id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDesc() {
        return desc;
    }

    public String getMinCount() {
        return minCount;
    }

    public String getMaxCount() {
        return maxCount;
    }
}

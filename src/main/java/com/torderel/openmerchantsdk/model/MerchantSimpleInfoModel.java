package com.torderel.openmerchantsdk.model;

/**
 * One row of the merchant lists: id, merchant name and creation time.
 */
public class MerchantSimpleInfoModel {

    private long id;
    private String name;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }
}

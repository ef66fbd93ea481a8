package com.torderel.openmerchantsdk.model;

/**
 * The rate of a WeChat or Alipay service (hx/pay/getPayRate/v2): quota, rate, settle cycle and a
 * tip.
 */
public class PayRateModel {

    private String capacity;
    private String rateName;
    private String cycleName;
    private String desc;

    public String getCapacity() {
        return capacity;
    }

    public String getRateName() {
        return rateName;
    }

    public String getCycleName() {
        return cycleName;
    }

    public String getDesc() {
        return desc;
    }
}

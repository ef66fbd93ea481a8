package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * A payment service of hx/pay/list/v2. payId "1" POS, "2" haoda, "3" WeChat, "4" Alipay; payCode
 * "posPay", "haodaPay", "wechatPay", "aliPay". Saved in the instance state, hence Serializable.
 */
public class PayListModel implements Serializable {

    private String payId;
    private String payName;
    private String payCode;

    public String getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayCode() {
        return payCode;
    }
}

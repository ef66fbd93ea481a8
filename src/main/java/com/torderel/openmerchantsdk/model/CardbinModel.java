package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * One bank's card BIN entry. binNum holds the card number prefixes separated by ';'. Serializable
 * because CardbinListModel is saved to a file with Java serialization.
 */
public class CardbinModel implements Serializable {

    private String binNum;
    private String bankCode;
    private String bankName;

    public String getBinNum() {
        return binNum;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}

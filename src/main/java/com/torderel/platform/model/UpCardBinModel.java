/*
 * Serializable holder for two URL and version pairs, one under the reg prefix and one without,
 * with plain accessors and a toString for logging.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class UpCardBinModel implements Serializable {
    /**
     * Java serialization compares this id on reading, so changing it makes previously written
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -4587645209531004117L;
    private String regCardBinUrl;
    private String regCardBinVer;
    private String cardBinUrl;
    private String cardBinVer;


    public String getCardBinUrl() {
        return cardBinUrl;
    }

    public String getCardBinVer() {
        return cardBinVer;
    }

    public String getRegCardBinUrl() {
        return regCardBinUrl;
    }

    public String getRegCardBinVer() {
        return regCardBinVer;
    }

    public void setCardBinUrl(String cardBinUrl) {
        this.cardBinUrl = cardBinUrl;
    }

    public void setCardBinVer(String cardBinVer) {
        this.cardBinVer = cardBinVer;
    }

    public void setRegCardBinUrl(String regCardBinUrl) {
        this.regCardBinUrl = regCardBinUrl;
    }

    public void setRegCardBinVer(String regCardBinVer) {
        this.regCardBinVer = regCardBinVer;
    }


    /**
     * Prints all four fields in declaration order; a null field shows as the text null inside the
     * quotes, e.g. cardBinVer='null'.
     */
    @Override
    public String toString() {
        return "UpCardBinModel{" +
                "regCardBinUrl='" + regCardBinUrl + '\'' +
                ", regCardBinVer='" + regCardBinVer + '\'' +
                ", cardBinUrl='" + cardBinUrl + '\'' +
                ", cardBinVer='" + cardBinVer + '\'' +
                '}';
    }
}

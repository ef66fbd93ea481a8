/*
 * Serializable holder for one activeType string, with the string constants HS ("0") and XYF ("1")
 * declared beside it.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

public class KindActiveModel implements Serializable {
    public static final String HS = "0";
    public static final String XYF = "1";
    private String activeType;

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }
}

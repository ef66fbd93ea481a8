/*
 * Holds brh, system, a list of FirstDataModel display groups, and four display-type codes "1" to
 * "4".
 */
package com.torderel.openmerchantsdk.model;

import java.util.List;


public class OprInfoModel {
    public static final String MCHT_DISPLAY_CASH_BOX = "1";
    public static final String MCHT_DISPLAY_HAODA = "2";
    public static final String MCHT_DISPLAY_BIG_POS = "3";
    public static final String MCHT_DISPLAY_HAODA_POS = "4";

    public String[] merchantTypeDatas;
    public String brh;
    public List<FirstDataModel> mchtDisplay;
    public String system;

    public String getBrh() {
        return brh;
    }

    public List<FirstDataModel> getMchtDisplay() {
        return mchtDisplay;
    }

    public void setBrh(String brh) {
        this.brh = brh;
    }

    public void setMchtDisplay(List<FirstDataModel> mchtDisplay) {
        this.mchtDisplay = mchtDisplay;
    }

    public OprInfoModel() {
        // Starts as two empty strings so indexes 0 and 1 can be read before any assignment; the
        // field is public and can still be replaced.
        merchantTypeDatas = new String[]{"", ""};
    }

}

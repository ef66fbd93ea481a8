package com.torderel.openmerchantsdk.model;

/**
 * Data of common/liveIndentify. passed "0" means the face matched the ID card; mpssim is the
 * similarity score, kept as text.
 */
public class LiveIdentifyModel {

    private String passed;
    private String mpssim;

    public String getPassed() {
        return passed;
    }

    public String getMpssim() {
        return mpssim;
    }
}

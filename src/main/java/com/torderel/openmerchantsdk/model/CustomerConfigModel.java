/*
 * Holds a single liveIndentify string with plain get and set access.
 */
package com.torderel.openmerchantsdk.model;

public class CustomerConfigModel {

    private String liveIndentify;

    public String getLiveIndentify() {
        return liveIndentify;
    }

    public void setLiveIndentify(String liveIndentify) {
        this.liveIndentify = liveIndentify;
    }
}

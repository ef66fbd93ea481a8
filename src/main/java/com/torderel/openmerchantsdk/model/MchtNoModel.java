/*
 * Serializable pair of the mchtNo and status strings, each with plain get and set access.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;


public class MchtNoModel implements Serializable {


    private String status;
    private String mchtNo;

    public String getStatus() {
        return status;
    }

    public String getMchtNo() {
        return mchtNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMchtNo(String mchtNo) {
        this.mchtNo = mchtNo;
    }
}

package com.torderel.openmerchantsdk.model;

/**
 * Data of common/sensitive. status "1" means the checked word holds a sensitive word.
 */
public class SensitiveModel {

    private String status;

    public String getStatus() {
        return status;
    }
}

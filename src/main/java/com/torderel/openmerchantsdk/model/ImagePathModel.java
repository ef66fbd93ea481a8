package com.torderel.openmerchantsdk.model;

/**
 * Data of upload/file: the URL of the uploaded image.
 */
public class ImagePathModel {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}

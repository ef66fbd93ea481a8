/*
 * Serializable holder for an add entry: a type string, an amount string and an int image resource,
 * all set by the only constructor.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape and changes to it
 * break reading older serialized instances.
 */
public class NewAddModel implements Serializable {
    private String addType;
    private String amount;
    private int imgResource;
    public NewAddModel(String addType,String amount,int imgResource){
        this.addType=addType;
        this.amount=amount;
        this.imgResource=imgResource;
    }

    public String getAddType() {
        return addType;
    }

    public String getAmount() {
        return amount;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }
}

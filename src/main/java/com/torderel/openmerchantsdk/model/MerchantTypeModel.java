/*
 * Describes one merchant type: text fields, integer logo and background values, a detail URL, a
 * channel kind and a choice flag. Instances are built either complete through the long constructor
 * or empty and then filled by setters.
 */
package com.torderel.openmerchantsdk.model;


public class MerchantTypeModel {
    private String level;
    private int logo;
    private String name;
    /**
     * Not covered by the long constructor; stays null unless setName2 is called.
     */
    private String name2;
    private String introduction;
    private String product;
    private String detailUrl;
    private String channelKind;
    private int backgroundDrawable;
    /**
     * Mutable through setChoice, so the chosen state can be moved from one instance to another
     * after construction.
     */
    private boolean isChoice;

    public int getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public String getChannelKind() {
        return channelKind;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLevel() {
        return level;
    }

    public int getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getProduct() {
        return product;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setBackgroundDrawable(int backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setChannelKind(String channelKind) {
        this.channelKind = channelKind;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Parameter order differs from field order: backgroundDrawable comes before detailUrl. logo
     * and backgroundDrawable are both ints, and several String parameters sit side by side, so
     * swapped arguments compile without complaint.
     */
    public MerchantTypeModel(String level, int logo, String name, String introduction, String product, int backgroundDrawable, String detailUrl, boolean isChoice, String channelKind) {
        this.level = level;
        this.logo = logo;
        this.name = name;
        this.introduction = introduction;
        this.product = product;
        this.backgroundDrawable = backgroundDrawable;
        this.detailUrl = detailUrl;
        this.isChoice = isChoice;
        this.channelKind = channelKind;
    }

    /**
     * Leaves every string null, both ints 0 and isChoice false.
     */
    public MerchantTypeModel() {
    }

}

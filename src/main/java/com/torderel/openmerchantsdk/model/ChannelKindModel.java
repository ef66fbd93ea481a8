package com.torderel.openmerchantsdk.model;

/**
 * One product of OprInfoModel.mchtDisplay. value is the channelKind code; style tells the
 * merchant kind ("1" small, "2" enterprise).
 */
public class ChannelKindModel {

    private String name;
    private String value;
    private String style;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getStyle() {
        return style;
    }
}

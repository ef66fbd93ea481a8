/*
 * Plain holder pairing a name with a list of ChannelKindModel entries. Getters hand back the
 * stored references, and nothing is defaulted, so either may be null.
 */
package com.torderel.openmerchantsdk.model;

import java.util.List;

public class SecondDataModel {
    private String name;
    private List<ChannelKindModel> data;


    public List<ChannelKindModel> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<ChannelKindModel> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }


}

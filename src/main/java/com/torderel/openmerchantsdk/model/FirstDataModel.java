/*
 * A named group holding a list of SecondDataModel entries; OprInfoModel.mchtDisplay stores a list
 * of these groups.
 */
package com.torderel.openmerchantsdk.model;

import java.util.List;


public class FirstDataModel {
    private String name;
    private List<SecondDataModel> data;

    public List<SecondDataModel> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<SecondDataModel> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}

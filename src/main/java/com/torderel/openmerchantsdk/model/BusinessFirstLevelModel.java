package com.torderel.openmerchantsdk.model;

/**
 * A business group of group/list. id is the groupId that group/getBusinessList takes.
 */
public class BusinessFirstLevelModel {

    private int id;
    private String grpBusName;

    public int getId() {
        return id;
    }

    public String getGrpBusName() {
        return grpBusName;
    }
}

/*
 * Serializable holder for an activity id, title and description, all strings.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;


public class ActivationSelectModel implements Serializable {
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    String activityDesc;
    String activityTitle;
    String activeId;

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }


}

/*
 * Serializable record that pairs a rate, given by id and name, with a cycle, given by id and name,
 * plus an int position, on top of BaseModel. The ids are strings, and position is 0 until it is
 * set.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class CycleRateModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 3247151405041716764L;

    private String rateId;

    private String rateName;

    private String cyclesID;

    private String cyclesName;

    /**
     * There is no range check, and 0 is both the default and a possible value, so an unset
     * position cannot be told apart from position 0.
     */
    private int position;

    public String getCyclesID() {
        return cyclesID;
    }

    public String getCyclesName() {
        return cyclesName;
    }

    public int getPosition() {
        return position;
    }

    public String getRateId() {
        return rateId;
    }

    public String getRateName() {
        return rateName;
    }

    public void setCyclesID(String cyclesID) {
        this.cyclesID = cyclesID;
    }

    public void setCyclesName(String cyclesName) {
        this.cyclesName = cyclesName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    @Override
    public String toString() {
        return "CycleRateModel{" +
                "rateId='" + rateId + '\'' +
                ", rateName='" + rateName + '\'' +
                ", cyclesID='" + cyclesID + '\'' +
                ", cyclesName='" + cyclesName + '\'' +
                ", position=" + position +
                '}';
    }
}

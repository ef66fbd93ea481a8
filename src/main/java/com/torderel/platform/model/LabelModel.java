/*
 * Serializable bean for one label: name, id and colour, all strings set and read through plain
 * accessors.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class LabelModel implements Serializable{

    private static final long serialVersionUID = 4213586211565711025L;

    private String labelName;
    /**
     * The id is a string, so comparing two labels' ids needs equals rather than ==.
     */
    private String labelId;
    /**
     * Kept as raw text; no colour parsing or format check is done here.
     */
    private String labelColor;

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public String toString() {
        return "LabelModel{" +
                "labelName='" + labelName + '\'' +
                ", labelId='" + labelId + '\'' +
                ", labelColor='" + labelColor + '\'' +
                '}';
    }
}

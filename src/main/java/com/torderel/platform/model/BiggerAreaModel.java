/*
 * Extends AreaModel with a list of child regions of its own type, which lets areas nest into a
 * tree. It also adds two index keys: a char for the first letter of the first Chinese character
 * and a string of first letters for all characters. The fields are public and also have setters,
 * and nothing here computes the keys.
 */
package com.torderel.platform.model;

import java.util.ArrayList;

public class BiggerAreaModel extends AreaModel {

    private static final long serialVersionUID = 5798426790448413173L;

    /**
     * The setter stores the given list reference without copying it, and null means no children
     * were set.
     */
    public ArrayList<BiggerAreaModel> regionList;

    public char firstLetterAtFirstChinese;
    public String firstLetterForAllChinese;

    public char getFirstLetterAtFirstChinese() {
        return firstLetterAtFirstChinese;
    }

    public String getFirstLetterForAllChinese() {
        return firstLetterForAllChinese;
    }

    public ArrayList<BiggerAreaModel> getRegionList() {
        return regionList;
    }

    public void setFirstLetterAtFirstChinese(char firstLetterAtFirstChinese) {
        this.firstLetterAtFirstChinese = firstLetterAtFirstChinese;
    }

    public void setFirstLetterForAllChinese(String firstLetterForAllChinese) {
        this.firstLetterForAllChinese = firstLetterForAllChinese;
    }

    public void setRegionList(ArrayList<BiggerAreaModel> regionList) {
        this.regionList = regionList;
    }


    @Override
    public String toString() {
        return "BiggerAreaModel{" +
                "regionList=" + regionList +
                ", firstLetterAtFirstChinese=" + firstLetterAtFirstChinese +
                ", firstLetterForAllChinese='" + firstLetterForAllChinese + '\'' +
                '}';
    }
}

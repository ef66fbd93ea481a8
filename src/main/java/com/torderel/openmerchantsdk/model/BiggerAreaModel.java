/*
 * Extends AreaModel with letter-index fields and a list of child regions of the same type, so
 * instances form a tree.
 */
package com.torderel.openmerchantsdk.model;

import java.util.ArrayList;

public class BiggerAreaModel extends AreaModel {

    /**
     * Java serialization compares this value when reading instances back; changing it makes
     * previously written data fail to load.
     */
    private static final long serialVersionUID = 5798426790448413173L;

    public char    firstLetterAtFirstChinese;
    public String  firstLetterForAllChinese;

    /**
     * Null until set; each child can carry its own regionList, giving any depth.
     */
    public ArrayList<BiggerAreaModel> regionList;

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
        // regionList is printed through each element's toString, so the whole subtree is rendered
        // recursively and output grows with tree size.
        return "BiggerAreaModel{" +
                "regionList=" + regionList +
                ", firstLetterAtFirstChinese=" + firstLetterAtFirstChinese +
                ", firstLetterForAllChinese='" + firstLetterForAllChinese + '\'' +
                '}';
    }
}

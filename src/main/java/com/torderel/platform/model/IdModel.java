/*
 * Serializable bean holding identity card fields: name, number, gender, birth date, address and
 * validity period. All are plain strings with no parsing or checks.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 身份证信息
 */
public class IdModel implements Serializable{

    /**
     * Fixed serialization identifier; changing it breaks reading instances written with the old
     * value.
     */
    private static final long serialVersionUID = 3608568942288997748L;

    private String name;             //姓名
    private String cardIdOCR;        //身份证号
    private String gender;           //性别
    /**
     * Kept as text; no date parsing takes place, so any format passes through.
     */
    private String birthDate;        //出生年月日
    private String cardIdAdd;        //地址
    /**
     * One string for the whole period; start and end are not split out here.
     */
    private String periodValidity;   //有效期限

    public String getBirthDate ()
    {
        return birthDate;
    }

    public String getCardIdAdd ()
    {
        return cardIdAdd;
    }

    public String getCardIdOCR ()
    {
        return cardIdOCR;
    }

    public String getGender ()
    {
        return gender;
    }

    public String getName ()
    {
        return name;
    }

    public String getPeriodValidity ()
    {
        return periodValidity;
    }

    public void setBirthDate (String birthDate)
    {
        this.birthDate = birthDate;
    }

    public void setCardIdAdd (String cardIdAdd)
    {
        this.cardIdAdd = cardIdAdd;
    }

    public void setCardIdOCR (String cardIdOCR)
    {
        this.cardIdOCR = cardIdOCR;
    }

    public void setGender (String gender)
    {
        this.gender = gender;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setPeriodValidity (String periodValidity)
    {
        this.periodValidity = periodValidity;
    }

    /**
     * Prints every field as stored, including card number and address, and shows null fields as
     * 'null' in quotes.
     */
    @Override
    public String toString() {
        return "IdModel{" +
                "name='" + name + '\'' +
                ", cardIdOCR='" + cardIdOCR + '\'' +
                ", gender='" + gender + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", cardIdAdd='" + cardIdAdd + '\'' +
                ", periodValidity='" + periodValidity + '\'' +
                '}';
    }
}

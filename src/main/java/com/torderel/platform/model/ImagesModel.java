/*
 * Serializable bean holding six image references as strings. Each has a getter and setter that
 * store and return it unchanged, no field is filled by the class itself, and toString lists all
 * six.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class ImagesModel implements Serializable{

    /**
     * Fixed serialization identifier; altering it breaks deserializing data written with the old
     * value.
     */
    private static final long serialVersionUID = 1000602125075723949L;

    private String legalIdNegativeImg;      //法人身份证反面
    private String legalIdPositiveImg;      //法人身份证正面
    /**
     * getCardwhithManImg and setCardwhithManImg repeat this exact spelling, so renaming the field
     * means renaming both accessors with it.
     */
    private String cardwhithManImg;         //持证人照
    /**
     * actionImg and actionImg2 carry no description here; they are two independent slots, and
     * setting one leaves the other untouched.
     */
    private String actionImg;
    private String actionImg2;
    private String bankCardImg;             //银行卡

    public String getActionImg ()
    {
        return actionImg;
    }

    public String getActionImg2 ()
    {
        return actionImg2;
    }

    public String getBankCardImg ()
    {
        return bankCardImg;
    }

    public String getCardwhithManImg ()
    {
        return cardwhithManImg;
    }

    public String getLegalIdNegativeImg ()
    {
        return legalIdNegativeImg;
    }

    public String getLegalIdPositiveImg ()
    {
        return legalIdPositiveImg;
    }

    public void setActionImg (String actionImg)
    {
        this.actionImg = actionImg;
    }

    public void setActionImg2 (String actionImg2)
    {
        this.actionImg2 = actionImg2;
    }

    public void setBankCardImg (String bankCardImg)
    {
        this.bankCardImg = bankCardImg;
    }

    public void setCardwhithManImg (String cardwhithManImg)
    {
        this.cardwhithManImg = cardwhithManImg;
    }

    public void setLegalIdNegativeImg (String legalIdNegativeImg)
    {
        this.legalIdNegativeImg = legalIdNegativeImg;
    }

    public void setLegalIdPositiveImg (String legalIdPositiveImg)
    {
        this.legalIdPositiveImg = legalIdPositiveImg;
    }

    /**
     * Null images print as 'null' in quotes, for example bankCardImg='null'.
     */
    @Override
    public String toString() {
        return "ImagesModel{" +
                "legalIdNegativeImg='" + legalIdNegativeImg + '\'' +
                ", legalIdPositiveImg='" + legalIdPositiveImg + '\'' +
                ", cardwhithManImg='" + cardwhithManImg + '\'' +
                ", actionImg='" + actionImg + '\'' +
                ", actionImg2='" + actionImg2 + '\'' +
                ", bankCardImg='" + bankCardImg + '\'' +
                '}';
    }
}

/*
 * Holds the data taken from one scan: three int flags, each starting at 0, mark which kind of scan
 * the data came from, and plain strings carry the bank card number, name, ID number and the other
 * fields read from an ID card. Each field is reached only through its own getter and setter, none
 * of which checks or converts the value it is given, and toString prints every field. The class is
 * Serializable, so instances can be written to and read back from Java object streams.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * OCR 扫码识别model
 */
public class OcrModel implements Serializable {

    /**
     * Kept fixed so instances written by one build can be read back by another; changing it makes
     * reading older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4649085192069547683L;
    // 是否是正面扫码
    private int isIdCardPosOcr = 0;
    // 是否是反面扫码
    private int isIdCardNegOcr = 0;
    // 是否是银行卡扫码
    private int isBankCardOcr = 0;
    // 银行卡号
    private String ocrBankCard;
    // 姓名
    private String ocrName;
    // 身份证号
    private String ocrIdCard;

    /**
     * 性别
     */
    private String sex;
    /**
     * 民族
     */
    private String nation;
    /**
     * 出生--年
     */
    private String birthYear;
    /**
     * 出生--月
     */
    private String birthMonth;
    /**
     * 出生--日
     */
    private String birthDay;
    /**
     * 住址
     */
    private String address;
    /**
     * 签发机关
     */
    private String issuedOrgan;

    /**
     * 有效期限
     */
    private String validTime;


    public String getAddress() {
        return address;
    }

    /**
     * The birth date is kept as three separate strings with no check that they form a real date,
     * so a caller that needs a full date joins birthYear, birthMonth and birthDay itself.
     */
    public String getBirthDay() {
        return birthDay;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public String getBirthYear() {
        return birthYear;
    }

    /**
     * Returns the stored flag as it is; it stays 0 on a new instance until setIsBankCardOcr is
     * called.
     */
    public int getIsBankCardOcr() {
        return isBankCardOcr;
    }

    public int getIsIdCardNegOcr() {
        return isIdCardNegOcr;
    }

    public int getIsIdCardPosOcr() {
        return isIdCardPosOcr;
    }

    public String getIssuedOrgan() {
        return issuedOrgan;
    }

    public String getNation() {
        return nation;
    }

    public String getOcrBankCard() {
        return ocrBankCard;
    }

    public String getOcrIdCard() {
        return ocrIdCard;
    }

    public String getOcrName() {
        return ocrName;
    }

    public String getSex() {
        return sex;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    /**
     * Accepts any int; nothing in this class limits the three scan flags to 0 or 1.
     */
    public void setIsBankCardOcr(int isBankCardOcr) {
        this.isBankCardOcr = isBankCardOcr;
    }

    public void setIsIdCardNegOcr(int isIdCardNegOcr) {
        this.isIdCardNegOcr = isIdCardNegOcr;
    }

    public void setIsIdCardPosOcr(int isIdCardPosOcr) {
        this.isIdCardPosOcr = isIdCardPosOcr;
    }

    public void setIssuedOrgan(String issuedOrgan) {
        this.issuedOrgan = issuedOrgan;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOcrBankCard(String ocrBankCard) {
        this.ocrBankCard = ocrBankCard;
    }

    public void setOcrIdCard(String ocrIdCard) {
        this.ocrIdCard = ocrIdCard;
    }

    public void setOcrName(String ocrName) {
        this.ocrName = ocrName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    /**
     * The card number, name and ID number appear in full in the returned text, and a null string
     * prints as the word null inside quotes, e.g. ocrName='null'.
     */
    @Override
    public String toString() {
        return "OcrModel{" +
                "isIdCardPosOcr=" + isIdCardPosOcr +
                ", isIdCardNegOcr=" + isIdCardNegOcr +
                ", isBankCardOcr=" + isBankCardOcr +
                ", ocrBankCard='" + ocrBankCard + '\'' +
                ", ocrName='" + ocrName + '\'' +
                ", ocrIdCard='" + ocrIdCard + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", birthYear='" + birthYear + '\'' +
                ", birthMonth='" + birthMonth + '\'' +
                ", birthDay='" + birthDay + '\'' +
                ", address='" + address + '\'' +
                ", issuedOrgan='" + issuedOrgan + '\'' +
                ", validTime='" + validTime + '\'' +
                '}';
    }
}

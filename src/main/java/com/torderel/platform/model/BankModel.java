/*
 * Serializable bank entry that holds the bank code and name, a logo image id, the account holder,
 * the amount, the card number, the fee, union data, the branch code and a DetailAreaModel.
 * compareTo orders entries by three sort keys: firstLetterAtFirstChinese, then firstStrName, then
 * seconedStrName. The class never derives these keys from bankName, so callers must set them
 * before sorting. Several fields are public and can be written directly, bypassing the setters.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * Comparable is raw here, so compareTo takes any Object, and a type mismatch is handled inside the
 * method, not by the compiler.
 */
public class BankModel implements Serializable,Comparable {

	private static final long serialVersionUID = 2142224151639355082L;
	private boolean isManualInput; //是否手动输入
	public String binNum; //卡bin
	/**
	 * These string fields start as empty strings, not null, but their setters still accept null.
	 */
	public String bankCode = ""; //银行代码
	public String bankName = ""; //银行名称
	public int bankLogoId; //银行logo的图片id
	private String inCardHolder = ""; //入账户名
	private String payMoney = ""; //支付金额
	private String bankCardNum = ""; //银行卡号
	/**
	 * fee and proMoney are ints, while payMoney is a string, so converting between them is left to
	 * callers.
	 */
	private int fee = 0; //手续费
	private int proMoney = 0; //到账金额
	private long id ; //ID
	public String unionName;  //银联名称
	public String unionNo;  //银联号
	private String bankPcc; // 分支行联行号
	/**
	 * With no access modifier, other classes in the same package can reach this field directly.
	 */
	DetailAreaModel detailAreaModel;

	/**
	 * Only -1, 0 or 1 is returned. The char key is compared numerically first, so 'G' against 'Z'
	 * gives -1 without reading either string. When the chars tie, firstStrName decides through
	 * String.compareTo, for example "gong" against "jian" gives -1. seconedStrName is compared
	 * only if that also ties. A null firstStrName or seconedStrName throws NullPointerException
	 * once it is reached.
	 */
	@Override
	public int compareTo(Object another) {
			// instanceof is false for null and for other types, so both fall through and return 0,
			// the same value as an equal entry.
			if(another instanceof BankModel){
				if(this.getFirstLetterAtFirstChinese() > ((BankModel)another).getFirstLetterAtFirstChinese()){
					return 1;
				}else if(this.getFirstLetterAtFirstChinese() < ((BankModel)another).getFirstLetterAtFirstChinese()){
					return -1;
				}else if(this.getFirstStrName().compareTo( ((BankModel)another).getFirstStrName())>0){
					return 1;
				}else if(this.getFirstStrName().compareTo( ((BankModel)another).getFirstStrName())<0){
					return -1;
				}else if (this.getSeconedStrName().compareTo(((BankModel)another).getSeconedStrName())>0){
					return 1;
				}else if (this.getSeconedStrName().compareTo(((BankModel)another).getSeconedStrName())<0){
					return -1;
				}else{
					return 0;
				}
			}

		return 0;
	}

	public String getBankCardNum() {
		return bankCardNum;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNameInitial() {
		return bankNameInitial;
	}

	public String getBankNameSpelling() {
		return bankNameSpelling;
	}

	public String getBankPcc() {
		return bankPcc;
	}

	public DetailAreaModel getDetailAreaModel() {
		return detailAreaModel;
	}

	public int getFee() {
		return fee;
	}

	public char getFirstLetterAtFirstChinese() {
		return firstLetterAtFirstChinese;
	}

	public String getFirstStrName() {
		return firstStrName;
	}

	public long getId() {
		return id;
	}

	public String getInCardHolder() {
		return inCardHolder;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public int getProMoney() {
		return proMoney;
	}

	public String getSeconedStrName() {
		return seconedStrName;
	}

	public String getUnionName() {
		return unionName;
	}

	public String getUnionNo() {
		return unionNo;
	}

	public boolean isIsManualInput() {
		return isManualInput;
	}

	public void setBankCardNum(String bankCardNum) {
		this.bankCardNum = bankCardNum;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNameInitial(String bankNameInitial) {
		this.bankNameInitial = bankNameInitial;
	}

	public void setBankNameSpelling(String bankNameSpelling) {
		this.bankNameSpelling = bankNameSpelling;
	}

	public void setBankPcc(String bankPcc) {
		this.bankPcc = bankPcc;
	}

	public void setDetailAreaModel(DetailAreaModel detailAreaModel) {
		this.detailAreaModel = detailAreaModel;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public void setFirstLetterAtFirstChinese(char firstLetterAtFirstChinese) {
		this.firstLetterAtFirstChinese = firstLetterAtFirstChinese;
	}

	public void setFirstStrName(String firstStrName) {
		this.firstStrName = firstStrName;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInCardHolder(String inCardHolder) {
		this.inCardHolder = inCardHolder;
	}

	public void setManualInput(boolean isManualInput) {
		this.isManualInput = isManualInput;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setProMoney(int proMoney) {
		this.proMoney = proMoney;
	}

	public void setSeconedStrName(String seconedStrName) {
		this.seconedStrName = seconedStrName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public void setUnionNo(String unionNo) {
		this.unionNo = unionNo;
	}

	@Override
	public String toString() {
		return "BankModel{" +
				"isManualInput=" + isManualInput +
				", binNum='" + binNum + '\'' +
				", bankCode='" + bankCode + '\'' +
				", bankName='" + bankName + '\'' +
				", bankLogoId=" + bankLogoId +
				", inCardHolder='" + inCardHolder + '\'' +
				", payMoney='" + payMoney + '\'' +
				", bankCardNum='" + bankCardNum + '\'' +
				", fee=" + fee +
				", proMoney=" + proMoney +
				", id=" + id +
				", unionName='" + unionName + '\'' +
				", unionNo='" + unionNo + '\'' +
				", bankPcc='" + bankPcc + '\'' +
				", detailAreaModel=" + detailAreaModel +
				", bankNameSpelling='" + bankNameSpelling + '\'' +
				", firstLetterAtFirstChinese=" + firstLetterAtFirstChinese +
				", firstStrName='" + firstStrName + '\'' +
				", seconedStrName='" + seconedStrName + '\'' +
				", bankNameInitial='" + bankNameInitial + '\'' +
				'}';
	}

	/**
	 * These fields are public, so list code can fill them directly, and compareTo reads them
	 * through the getters.
	 */
	public String bankNameSpelling; //银行名字的拼音
	public char firstLetterAtFirstChinese; //银行第一名字第一个中文的分类字母
	/**
	 * It is compared only when firstLetterAtFirstChinese ties.
	 */
	public String firstStrName ;//银行第一个第二个中文的分类字母，用于排序
	/**
	 * It is compared only when both firstLetterAtFirstChinese and firstStrName tie.
	 */
	public String seconedStrName;//银行第一个第二个中文的分类字母，用于排序
	private String bankNameInitial ;//银行名称首字母缩写
}

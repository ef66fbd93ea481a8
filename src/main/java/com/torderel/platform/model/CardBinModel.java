/*
 * Serializable mapping from one bank, given by code and name, to the list of card-number prefixes
 * (BINs) that belong to it.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.List;

public class CardBinModel implements Serializable {
	
	private static final long serialVersionUID = -3398833950292045330L;
	
	private String bankCode;  //银行代码
	
	private String bankName;  //银行名称
	
	/**
	 * The list is stored by reference without a copy, and this class does no prefix matching
	 * itself.
	 */
	private List<String> binNums;  //银行卡前缀BIN集合

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public List<String> getBinNums() {
		return binNums;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBinNums(List<String> binNums) {
		this.binNums = binNums;
	}
}

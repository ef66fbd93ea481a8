package com.torderel.platform.model;

import java.io.Serializable;

/**
 * One option of a code table (merchant type, activity, terminal status): productCode and
 * productName. Filled by Gson or built by the filter panels.
 */
public class HqkMerchantTypeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productCode;
	private String productName;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@Override
	public String toString() {
		return "HqkMerchantTypeModel [productCode=" + productCode + ", productName=" + productName + "]";
	}
}

/*
 * Serializable holder of a branch code and name, with a toString that prints both.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * One branch of the terminal-schedule branch list (Gson): brhCode and brhName.
 */
public class TerminalBranchModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String brhCode;
	private String brhName;

	public String getBrhCode() {
		return brhCode;
	}

	public void setBrhCode(String brhCode) {
		this.brhCode = brhCode;
	}

	/**
	 * brhName has no setter, so only deserialization or reflection can fill it. Otherwise it stays
	 * null.
	 */
	public String getBrhName() {
		return brhName;
	}

	@Override
	public String toString() {
		return "TerminalBranchModel [brhCode=" + brhCode + ", brhName=" + brhName + "]";
	}
}

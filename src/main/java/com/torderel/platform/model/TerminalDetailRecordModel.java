/*
 * Holds one detail row: an sn string and a failType string, both null unless set.
 */
package com.torderel.platform.model;

public class TerminalDetailRecordModel {
	String sn;
	String failType;

	public String getFailType() {
		return failType;
	}

	public String getSn() {
		return sn;
	}

	public void setFailType(String failType) {
		this.failType = failType;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
}

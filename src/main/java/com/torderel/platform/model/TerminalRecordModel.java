/*
 * Holds one allocation record entirely as text: a beginSn and endSn pair, the allocation time,
 * type and status, the branch name and code, a rate and an allocation id. No field is parsed or
 * checked, so time and rate stay exactly as given and read null when absent.
 */
package com.torderel.platform.model;

public class TerminalRecordModel {
	String beginSn;

	String allocateTime;
	String endSn;
	String allocateType;
	String allocateStatus;
	String allocateBrhName;
	String allocateBrhCode;
	/**
	 * rate is a String, so any calculation with it needs parsing first, and a missing value reads
	 * null rather than zero.
	 */
	String rate;
	String allocateId;

	public String getAllocateBrhCode() {
		return allocateBrhCode;
	}

	public String getAllocateBrhName() {
		return allocateBrhName;
	}

	public String getAllocateId() {
		return allocateId;
	}

	public String getAllocateStatus() {
		return allocateStatus;
	}

	public String getAllocateTime() {
		return allocateTime;
	}

	public String getAllocateType() {
		return allocateType;
	}

	public String getBeginSn() {
		return beginSn;
	}

	public String getEndSn() {
		return endSn;
	}

	public String getRate() {
		return rate;
	}

	public void setAllocateBrhCode(String allocateBrhCode) {
		this.allocateBrhCode = allocateBrhCode;
	}

	public void setAllocateBrhName(String allocateBrhName) {
		this.allocateBrhName = allocateBrhName;
	}

	public void setAllocateId(String allocateId) {
		this.allocateId = allocateId;
	}

	public void setAllocateStatus(String allocateStatus) {
		this.allocateStatus = allocateStatus;
	}

	public void setAllocateTime(String allocateTime) {
		this.allocateTime = allocateTime;
	}

	public void setAllocateType(String allocateType) {
		this.allocateType = allocateType;
	}

	public void setBeginSn(String beginSn) {
		this.beginSn = beginSn;
	}

	public void setEndSn(String endSn) {
		this.endSn = endSn;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}

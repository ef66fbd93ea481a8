/*
 * Plain serializable holder with getters and setters for four String fields and a toString that
 * lists them.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * One audited form field: its key (field), status, errorCode and rejectReason. All are Strings and
 * null until set.
 */
public class MistakeFieldModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String field;
	private String status;
	private String errorCode;
	private String rejectReason;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	@Override
	public String toString() {
		// Lists all four fields, with unset ones printed as "null".
		return "MistakeFieldModel [field=" + field + ", status=" + status + ", errorCode=" + errorCode
				+ ", rejectReason=" + rejectReason + "]";
	}
}

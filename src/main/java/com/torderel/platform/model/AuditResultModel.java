package com.torderel.platform.model;

import java.io.Serializable;

/**
 * Serializable triple of field name, status and error code. All three are Strings and null until
 * set.
 */
public class AuditResultModel implements Serializable {

	private static final long serialVersionUID = -615472595682225377L;

	private String field;
	private String status;
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public String getField() {
		return field;
	}

	public String getStatus() {
		return status;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "AuditResultModel{" +
				"field='" + field + '\'' +
				", status='" + status + '\'' +
				", errorCode='" + errorCode + '\'' +
				'}';
	}

	/**
	 * Static accessor for the stream id above. Changing the constant changes what this returns.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}

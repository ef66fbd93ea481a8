/*
 * Serializable generic holder that pairs an integer return code with a typed result payload; getT
 * and setT read and write the field named result.
 */
package com.torderel.platform.network.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {

	private static final long serialVersionUID = 488739671820171013L;

	private int returnCode;

	private T result;

	public int getReturnCode() {
		return returnCode;
	}

	public T getT() {
		return result;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public void setT(T t) {
		this.result = t;
	}

}

package com.torderel.platform.model;

import java.io.Serializable;

/**
 * Empty Serializable base of the locally cached models (RegistModel, CycleRateModel,
 * UserAccountInfoModel). It adds no fields, so Gson and Java serialization see only the
 * subclass's own fields.
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public BaseModel() {
	}
}

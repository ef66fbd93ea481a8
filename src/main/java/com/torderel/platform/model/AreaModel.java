package com.torderel.platform.model;

import java.io.Serializable;

/**
 * One region: its name and id, as public fields.
 */
public class AreaModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String id;

	@Override
	public String toString() {
		return "AreaModel [name=" + name + ", id=" + id + "]";
	}
}

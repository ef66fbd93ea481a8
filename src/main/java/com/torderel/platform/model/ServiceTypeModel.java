package com.torderel.platform.model;

import java.io.Serializable;

/**
 * A service type as cached under "cacheServiceType" (Java serialization); no members are read.
 */
public class ServiceTypeModel implements Serializable {

	private static final long serialVersionUID = 1L;
}

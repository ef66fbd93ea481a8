package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

/**
 * One region: its code (id) and its name. BiggerAreaModel adds the letter index and sub-regions.
 */
public class AreaModel implements Serializable {

    public String id;
    public String name;
}

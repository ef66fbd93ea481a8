/*
 * Has getters only, so the three region names and the district code come solely from the parsed
 * response and cannot be changed afterwards.
 */
package com.torderel.openmerchantsdk.model;

/**
 * Data of location/translate: the region a latitude/longitude falls in.
 */
public class LocationModel {

    private String provName;
    private String cityName;
    private String districtName;
    private String districtCode;

    public String getProvName() {
        return provName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }
}

/*
 * Serializable holder of province, city and district codes and names plus coordinates, each kept
 * as a String. getFullName builds the display text, and toString returns it.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 省市区及经纬度(定位换算或地区选择的结果)
 */
public class DetailAreaModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String provCode; //省代码
	private String provName; //省名称
	private String cityCode; //市代码
	private String cityName; //市名称
	private String districtCode; //区代码
	private String districtName; //区名称
	/**
	 * Coordinates are kept as strings, not numbers.
	 */
	private String latitude; //纬度
	private String longitude; //经度

	/**
	 * 省市区名称连在一起, 缺的一级跳过
	 */
	public String getFullName() {
		// Joins the names with no separator and skips nulls. For example, "A", null, "C" gives
		// "AC". If all three are null, the result is the empty string.
		StringBuilder name = new StringBuilder();
		for (String part : new String[]{provName, cityName, districtName}) {
			if (part != null) {
				name.append(part);
			}
		}
		return name.toString();
	}

	public String getProvCode() {
		return provCode;
	}

	public void setProvCode(String provCode) {
		this.provCode = provCode;
	}

	public String getProvName() {
		return provName;
	}

	public void setProvName(String provName) {
		this.provName = provName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		// String conversion gives the place name instead of a dump of the fields.
		return getFullName();
	}
}

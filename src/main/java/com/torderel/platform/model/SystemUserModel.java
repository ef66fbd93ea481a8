/*
 * Holds a system user's name, service provider id, admin flag, mobile and identity number, and
 * also gives masked forms of the mobile and identity number for display. It is Serializable, and
 * Gson fills idCard from the JSON key cardId.
 */
package com.torderel.platform.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.StringUtils;

public class SystemUserModel implements Serializable {

	private static final long serialVersionUID = 2737339135372519997L;

	/**
	 * 姓名
	 */
	private String userName;
	/**
	 * 服务商id
	 */
	private long proxyId;
	/**
	 * 服务商管理员标识
	 */
	private String proxyAdminFlag;
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 身份证号
	 */
	@SerializedName("cardId")
	private String idCard;

	public String getIdCard() {
		return idCard;
	}

	//打码:身份证号
	public String getMaskIdCard() {
		// TextUtils.isEmpty is true for both null and an empty string, so either one returns the
		// placeholder 无. Only non-empty text reaches StringUtils.maskIdCard.
		if (TextUtils.isEmpty(idCard)) {
			return "无";
		} else return StringUtils.maskIdCard(this.idCard);
	}

	//打码:电话号码
	public String getMaskMobile() {
		// The mobile follows the same rule: null or empty gives 无, and anything else goes to
		// StringUtils.maskMobile.
		if (TextUtils.isEmpty(mobile)) {
			return "无";
		} else return StringUtils.maskMobile(this.mobile);
	}

	public String getMobile() {
		return mobile;
	}

	public String getProxyAdminFlag() {
		return proxyAdminFlag;
	}

	public long getProxyId() {
		return proxyId;
	}

	public String getUserName() {
		return userName;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setProxyAdminFlag(String proxyAdminFlag) {
		this.proxyAdminFlag = proxyAdminFlag;
	}

	public void setProxyId(long proxyId) {
		this.proxyId = proxyId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "SystemUserModel{" +
				"userName='" + userName + '\'' +
				", proxyId=" + proxyId +
				", proxyAdminFlag='" + proxyAdminFlag + '\'' +
				", mobile='" + mobile + '\'' +
				", idCard='" + idCard + '\'' +
				'}';
	}
}

/*
 * Holds everything a registration submission sends: credentials and codes, identity and bank card
 * data, image references, inviter and region details, and a list of MistakeFieldModel remarks. It
 * extends BaseModel, is Serializable, and is the base that RegisetV2Model builds on. Some fields
 * are public and some private, yet every field has a getter and setter; the public ones can also
 * be written directly, which bypasses the setters. The two picture maps and the UserBankModel
 * start as new objects, so a fresh instance returns usable objects for them, while every other
 * reference field declared here starts as null.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 注册提交数据实体类
 */
public class RegistModel extends BaseModel implements Serializable {

	/**
	 * Fixed serialization id. RegisetV2Model keeps its own separate value, and both must stay
	 * unchanged for stored instances to read back.
	 */
	private static final long serialVersionUID = 2142224154639355872L;

	/**
	 * 电话号码
	 */
	public String phone;
	/**
	 * 登录密码
	 */
	public String password;
	/**
	 * 验证码
	 */
	public String verify;

	/**
	 * 进件系统
	 */
	public String systemName;

	public String bankCardImg;

	/**
	 * verifyCode is a separate field from the public verify, so setting one leaves the other
	 * untouched.
	 */
	private String verifyCode;
	/**
	 * 持证照
	 */
	private String cardwhithManImg;
	/**
	 * 身份证正面照
	 */
	private String legalIdPositiveImg;
	/**
	 * 身份证反面照
	 */
	private String legalIdNegativeImg;
	/**
	 * 真实姓名
	 */
	private String userName;
	/**
	 * 身份证号码
	 */
	private String cardId;
	/**
	 * 客户类型
	 */
	private String userType;
	/**
	 * 银行卡号
	 */
	private String bankCardId;
	/**
	 * 卡的归属行
	 */
	private String bankName;
	/**
	 * 银行编号
	 */
	private String bankId;
	/**
	 * 对应银行卡网点编号
	 */
	private String branchId;
	/**
	 * 对应银行卡网点名称
	 */
	private String branchName;
	/**
	 * 签名图片
	 */
	private String signPicture;
	/**
	 * 短信验证码
	 */
	public String smsToken;

	/*
	 * 照片路径
	 */
	public HashMap<String, String> pictures=new HashMap<>();

	/*
	 * 照片地址
	 */
	public HashMap<String, String> netPictures=new HashMap<>();
	/**
	 * 银行实体类
	 */
	private UserBankModel userBankModel = new UserBankModel();
	/**
	 * 服务商ID
	 */
	public String proxyId;
	/**
	 * 邀请码
	 */
	public String oprBeinvitedCode;
	/**
	 * 系统类型
	 */
	public int systemType;
	/**
	 * 注册地区信息
	 */
	private String regionName;
	/**
	 * 注册地区编号
	 */
	private String regionCode;
	/**
	 * remark has no default, so getRemark returns null until one of the two setters runs.
	 */
	private List<MistakeFieldModel> remark;
	/**
	 * 动作验证图片
	 */
	private String actionImg;

	/**
	 * 第二张动作验证图片
	 */
	private String actionImg2;

	/**
	 * 邀请人信息
	 */
	private InvitePersonModel invitePersonModel;

	/**
	 * 注册唯一id
	 */
	private String uuIdRegister;

	public String getActionImg() {
		return actionImg;
	}

	public void setActionImg(String actionImg) {
		this.actionImg = actionImg;
	}

	public String getActionImg2() {
		return actionImg2;
	}

	public void setActionImg2(String actionImg2) {
		this.actionImg2 = actionImg2;
	}

	public String getBankCardImg() {
		return bankCardImg;
	}

	public void setBankCardImg(String bankCardImg) {
		this.bankCardImg = bankCardImg;
	}

	/**
	 * Returns the live map, not a copy, so putting entries into the result changes this model's
	 * pictures directly.
	 */
	public HashMap<String, String> getPictures() {
		return pictures;
	}

	/**
	 * Stores the caller's map reference as is. Passing null replaces the initial empty map, and
	 * after that getPictures returns null.
	 */
	public void setPictures(HashMap<String, String> pictures) {
		this.pictures = pictures;
	}

	public void setSmsToken(String smsToken) {
		this.smsToken = smsToken;
	}

	public String getSmsToken() {
		return smsToken;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	/**
	 * Returns the UserBankModel created along with this model, so callers can fill it in place
	 * without calling the setter first.
	 */
	public UserBankModel getUserBankModel() {
		return userBankModel;
	}

	/**
	 * Replaces the initial UserBankModel; a null argument leaves getUserBankModel returning null.
	 */
	public void setUserBankModel(UserBankModel userBankModel) {
		this.userBankModel = userBankModel;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getProxyId() {
		return proxyId;
	}

	public void setProxyId(String proxyId) {
		this.proxyId = proxyId;
	}

	public String getOprBeinvitedCode() {
		return oprBeinvitedCode;
	}

	public void setOprBeinvitedCode(String oprBeinvitedCode) {
		this.oprBeinvitedCode = oprBeinvitedCode;
	}

	/**
	 * systemType is a primitive int, so it reads 0 when never set, whereas systemName stays null.
	 */
	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public List<MistakeFieldModel> getRemark() {
		return remark;
	}

	/**
	 * This List overload and the ArrayList overload further down write the same field. A call with
	 * an ArrayList argument resolves at compile time to the more specific overload, with the same
	 * effect.
	 */
	public void setRemark(List<MistakeFieldModel> remark) {
		this.remark = remark;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getCardwhithManImg() {
		return cardwhithManImg;
	}
	public void setCardwhithManImg(String cardwhithManImg) {
		this.cardwhithManImg = cardwhithManImg;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getLegalIdPositiveImg() {
		return legalIdPositiveImg;
	}
	public void setLegalIdPositiveImg(String legalIdPositiveImg) {
		this.legalIdPositiveImg = legalIdPositiveImg;
	}
	public String getLegalIdNegativeImg() {
		return legalIdNegativeImg;
	}
	public void setLegalIdNegativeImg(String legalIdNegativeImg) {
		this.legalIdNegativeImg = legalIdNegativeImg;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getBankCardId() {
		return bankCardId;
	}
	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankId() {
		return bankId;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public String getBranchId() {
		return branchId;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getSignPicture() {
		return signPicture;
	}
	public void setSignPicture(String signPicture) {
		this.signPicture = signPicture;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	/**
	 * uuIdRegister is plain text with no format check, and nothing here generates it, so it stays
	 * null until set.
	 */
	public String getUuIdRegister() {
		return uuIdRegister;
	}

	public void setUuIdRegister(String uuIdRegister) {
		this.uuIdRegister = uuIdRegister;
	}

	public InvitePersonModel getInvitePersonModel() {
		return invitePersonModel;
	}

	public void setInvitePersonModel(InvitePersonModel invitePersonModel) {
		this.invitePersonModel = invitePersonModel;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	/**
	 * Returns the live netPictures map, just as getPictures does for its own map.
	 */
	public HashMap<String, String> getNetPictures() {
		return netPictures;
	}

	/**
	 * Stores the given map reference without copying it; null discards the initial empty map.
	 */
	public void setNetPictures(HashMap<String, String> netPictures) {
		this.netPictures = netPictures;
	}

	@Override
	public String toString() {
		// Lists every field declared in this class. The maps print through HashMap.toString and
		// the nested models through their own toString. Nothing from BaseModel appears because
		// super.toString() is not called.
		return "RegistModel{" +
				"phone='" + phone + '\'' +
				", password='" + password + '\'' +
				", verify='" + verify + '\'' +
				", systemName='" + systemName + '\'' +
				", bankCardImg='" + bankCardImg + '\'' +
				", verifyCode='" + verifyCode + '\'' +
				", cardwhithManImg='" + cardwhithManImg + '\'' +
				", legalIdPositiveImg='" + legalIdPositiveImg + '\'' +
				", legalIdNegativeImg='" + legalIdNegativeImg + '\'' +
				", userName='" + userName + '\'' +
				", cardId='" + cardId + '\'' +
				", userType='" + userType + '\'' +
				", bankCardId='" + bankCardId + '\'' +
				", bankName='" + bankName + '\'' +
				", bankId='" + bankId + '\'' +
				", branchId='" + branchId + '\'' +
				", branchName='" + branchName + '\'' +
				", signPicture='" + signPicture + '\'' +
				", smsToken='" + smsToken + '\'' +
				", pictures=" + pictures +
				", netPictures=" + netPictures +
				", userBankModel=" + userBankModel +
				", proxyId='" + proxyId + '\'' +
				", oprBeinvitedCode='" + oprBeinvitedCode + '\'' +
				", systemType=" + systemType +
				", regionName='" + regionName + '\'' +
				", regionCode='" + regionCode + '\'' +
				", remark=" + remark +
				", actionImg='" + actionImg + '\'' +
				", actionImg2='" + actionImg2 + '\'' +
				", invitePersonModel=" + invitePersonModel +
				", uuIdRegister='" + uuIdRegister + '\'' +
				'}';
	}

	/**
	 * Stores the argument reference directly, so later changes to the passed list show up in
	 * remark.
	 */
	public void setRemark(ArrayList<MistakeFieldModel> remark) {
		this.remark = remark;
	}


	/**
	 * Static accessor for this class's serialVersionUID constant; it does not reflect
	 * RegisetV2Model's separate value.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}

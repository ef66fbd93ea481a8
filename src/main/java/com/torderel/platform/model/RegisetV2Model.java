/*
 * Carries the second registration submission. It inherits every RegistModel field and adds the OCR
 * result, the bank reserved mobile, a bankPcc string, a score string, an int authType and nine
 * boolean flags, one per verification item. Each added field is reached only through its own
 * getter and setter, with no checks and no derived values, so whoever fills the object decides
 * what the flags and authType hold. Being a RegistModel, it is Serializable, and it starts with
 * pictures, netPictures and userBankModel already created rather than null.
 */
package com.torderel.platform.model;

/**
 * @Description: 新版注册提交数据实体类
 */
public class RegisetV2Model extends RegistModel {

	/**
	 * Fixed serialization id; changing it makes instances written under the old value fail to read
	 * back.
	 */
	private static final long serialVersionUID = -6554123907020070562L;

	private String bankPcc;

	private String score;

	/**
	 * Each of the nine boolean flags starts as false and stays false until its setter is called
	 * with true.
	 */
	private boolean bankItemFlag;

	private boolean idCardItemFlag;

	private boolean liveItemFlag;

	private boolean bBankFlag;

	private boolean bPositiveFlag;

	private boolean bNegativeFlag;

	private boolean bManFlag;

	private boolean bLiveFlag;

	private boolean bankFlag;

	/**
	 * authType is a plain int with no range check, and it reads 0 until setAuthType runs.
	 */
	private int authType;

	/**
	 * OCR认证成功后的信息
	 */
	private OcrModel ocrInfo;

	/**
	 * 银行预留手机号
	 */
	private String leaveBankMobile;

	public int getAuthType() {
		return authType;
	}

	public String getBankPcc() {
		return bankPcc;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setBankPcc(String bankPcc) {
		this.bankPcc = bankPcc;
	}

	public String getLeaveBankMobile() {
		return leaveBankMobile;
	}

	public void setLeaveBankMobile(String leaveBankMobile) {
		this.leaveBankMobile = leaveBankMobile;
	}


	public void setbLiveFlag(boolean bLiveFlag) {
		this.bLiveFlag = bLiveFlag;
	}



	public void setbManFlag(boolean bManFlag) {
		this.bManFlag = bManFlag;
	}

	public OcrModel getOcrInfo() {
		return ocrInfo;
	}

	public void setOcrInfo(OcrModel ocrInfo) {
		this.ocrInfo = ocrInfo;
	}



	public void setbPositiveFlag(boolean bPositiveFlag) {
		this.bPositiveFlag = bPositiveFlag;
	}

	public void setbNegativeFlag(boolean bNegativeFlag) {
		this.bNegativeFlag = bNegativeFlag;
	}



	public void setScore(String score) {
		this.score = score;
	}

	public void setBankItemFlag(boolean bankItemFlag) {
		this.bankItemFlag = bankItemFlag;
	}

	public void setIdCardItemFlag(boolean idCardItemFlag) {
		this.idCardItemFlag = idCardItemFlag;
	}

	public void setLiveItemFlag(boolean liveItemFlag) {
		this.liveItemFlag = liveItemFlag;
	}

	public void setbBankFlag(boolean bBankFlag) {
		this.bBankFlag = bBankFlag;
	}

	public void setBankFlag(boolean bankFlag) {
		this.bankFlag = bankFlag;
	}

	public boolean isBankFlag() {
		return bankFlag;
	}

	public boolean isBankItemFlag() {
		return bankItemFlag;
	}

	public boolean isIdCardItemFlag() {
		return idCardItemFlag;
	}

	public boolean isLiveItemFlag() {
		return liveItemFlag;
	}

	public boolean isbBankFlag() {
		return bBankFlag;
	}


	public boolean isbPositiveFlag() {
		return bPositiveFlag;
	}

	public boolean isbNegativeFlag() {
		return bNegativeFlag;
	}

	public String getScore() {
		return score;
	}

	public boolean isbManFlag() {
		return bManFlag;
	}

	public boolean isbLiveFlag() {
		return bLiveFlag;
	}



	@Override
	public String toString() {
		// Prints only the fields declared in this class. The RegistModel fields are left out
		// because super.toString() is not called, so a log line from this shows none of the
		// inherited data.
		return "RegisetV2Model{" +
				"bankPcc='" + bankPcc + '\'' +
				", score='" + score + '\'' +
				", leaveBankMobile='" + leaveBankMobile + '\'' +
				", bankFlag=" + bankFlag +
				", bankItemFlag=" + bankItemFlag +
				", idCardItemFlag=" + idCardItemFlag +
				", liveItemFlag=" + liveItemFlag +
				", bBankFlag=" + bBankFlag +
				", bPositiveFlag=" + bPositiveFlag +
				", bNegativeFlag=" + bNegativeFlag +
				", bManFlag=" + bManFlag +
				", bLiveFlag=" + bLiveFlag +
				", authType=" + authType +
				", ocrInfo=" + ocrInfo +
				'}';
	}
}

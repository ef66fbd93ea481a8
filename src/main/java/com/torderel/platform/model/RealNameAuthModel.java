/*
 * Flat serializable holder for one account's state: audit and certification codes, service on/off
 * switches, a balance and explanatory text, image paths, and nested ProxyModel, UserBankModel,
 * SystemUserModel and LabelModel objects plus a list of BannerImagerModel. Every field has a
 * getter and a setter that do no checks, and toString prints the whole tree by calling each nested
 * object's own toString. The public constants name the codes that callers compare fields against.
 * Different groups reuse the same digits, so a value such as "1" has meaning only next to the
 * field it is compared with.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息 请求用户信息刷新本地缓存返回实体
 */
public class RealNameAuthModel implements Serializable {

    /**
     * Kept fixed so serialized instances from one build can be read by another; changing it breaks
     * reading data saved earlier.
     */
    private static final long serialVersionUID = 3524774866841357225L;
    /**
     * 是约见机构
     */
    public static final int IS_APPOINTMENT = 1;
    /**
     * 不是约见机构
     */
    public static final int NO_APPOINTMENT = 0;
    /**
     * 实名认证未通过
     */
    public static final String NO_APPLY = "0";
    /**
     * 实名认证进行中
     */
    public static final String APPLY_ING = "1";
    /**
     * 实名认证被拒
     */
    public static final String APPLY_REFUSE = "2";
    /**
     * 实名认证通过
     */
    public static final String APPLY_PASS = "3";
    /**
     * The black-list codes are "1" and "2" and match the String field userBlack, so they are
     * compared with equals.
     */
    public static final String IS_BLACK_LIST = "1";//代理商黑名单
    public static final String IS_NOT_BLACK_LIST = "2";
    /**
     * The protocol codes "1" and "2" line up with agentProVersion's values for a new user signing
     * the new protocol and an old user renewing; that field's "0" has no constant here.
     */
    public static final String IS_NEW_PROTOCOL = "1";
    public static final String IS_RENEW_PROTOCOL = "2";
    /**
     * Here "2" means off, while the service-money flags below use "0" for off, so each field must
     * be compared against its own constants.
     */
    public static final String FLAG_CYCLESEND_DISABLE = "2";// 开机箱商户 - 非周期性下发
    public static final String FLAG_CYCLESEND_ENABLE = "1";// 开机箱商户 - 周期性下发

    /**
     * These are the 0, 1 and 2 states listed for agentProtocolStatus.
     */
    public static final String AGENT_PROTOCOL_NORMAL = "0";//未签订新协议
    public static final String AGENT_PROTOCOL_PASSING = "1";//新协议审核中
    public static final String AGENT_PROTOCOL_PASSED = "2";//新协议审核通过
    /**
     * The account-type codes are the ints 1 to 3, separate from the String accountType codes
     * further down, which run from "0" to "2".
     */
    public static final int ACCOUNT_TYPE_UNAUTHORIZED = 1;//未授权代理账户
    public static final int ACCOUNT_TYPE_SALES_REP = 2;//业务员账户
    public static final int ACCOUNT_TYPE_SERVICE_MERCHANT = 3;//服务商账户
    /**
     * Open is "1" and closed is "0", unlike the XD and finance flags, where off is 2.
     */
    public static final String FLAG_SERVICE_MONEY_OPEN = "1";
    public static final String FLAG_SERVICE_MONEY_CLOSE = "0";
    /**
     * 新云闪付 是否开通小贷
     */
    public static final String FLAG_XD_ENABLE = "1";
    public static final String FLAG_XD_DISABLE = "2";
    /**
     * 金融服务是否可用
     */
    public static final int FLAG_FINANCE_ENABLE = 1;
    /**
     * These are int codes, so they compare with == against an int field, unlike the String flags
     * above.
     */
    public static final int FLAG_FINANCE_DISABLE = 2;
    /**
     * 0-公户，1-对私，2-对公
     */
    public static final String ACCOUNT_PUBLIC = "0";
    /**
     * These three values are the 0, 1 and 2 codes described for accountType.
     */
    public static final String ACCOUNT_INDIVIDUAL = "1";
    public static final String ACCOUNT_BUSINESS = "2";

    /**
     * 认证类型(1:业务员 2:服务商)
     */
    public static final int AUTHTYPE_SALES_REP = 1;
    /**
     * These match the 1 and 2 listed for the authType field.
     */
    public static final int AUTHTYPE_TYPE_SERVICE_MERCHANT = 2;

    /**
     * 商户状态 0:正常 1:未认证 2: 认证中 3:认证失败 6:限制成7后商户需到业务员或代理商处修改二类商户开户信息
     */
    private String auditStatus;
    /**
     * 主要用于注册未激活的类型值
     */
    private int userStatus;
    /**
     * 主要用于商户上传资料未通过的类型值
     */
    private String dataStatus;
    /**
     * 操作员id
     */
    private int id;

    /**
     * 商户名称
     */
    private String realName;

    /**
     * 银行卡及法人认证img
     */
    private String bankCardwhithManImg;

    /**
     * 法人证件正面认证img
     */
    private String legalIdPositiveImg;

    /**
     * 法人证件反面号
     */
    private String legalIdNegativeImg;
    /**
     * 银行卡正面
     */
    private String bankCardImg;
    /**
     * 额外备注信息
     */
    private String remark;

    /**
     * 代理系统类型
     */
    private int systemType;
    /**
     * 定位： 1:沈阳 2:大连 3:成都 4:北京 5：南京 6: 温州
     */
    private String regionCode;
    /**
     * realName为空时，邀请码
     */
    private String oprInviteCode;
    /**
     * 虚拟账户余额
     */
    private String virAccoutUsable;
    /**
     * web端 提现金额说明
     */
    private String withDrawExplain;
    /**
     * 开机箱服务开关（2关闭）
     */
    private int openOrderBox = 2;
    /**
     * 爱零售服务--离线存储转发服务是否开通
     */
    private String openCycleSend;
    /**
     * 点餐系统--物料订购服务是否开通
     */
    private String openOrderMateriel;
    /**
     * MCC商户列表入口始终开放 是否开通， 1 开通, 2 关闭
     */
    private String openEnterMccMcht;
    /**
     * 新云闪付服务--是否开通
     */
    private String openXDService;
    /**
     * 新云闪付服务--小贷申请中有效期，单位秒
     */
    private int XDvalidateTime;
    /**
     * 代拉潜力商户 是否开通， 1 开通, 2 关闭
     */
    private String openLatentMerchant = "2";

    /**
     * 资金优先开通： 1关闭 2开通
     */
    private int priorityOpen = 2;
    /**
     * 股东增票和V票服务 是否开通 1 开通 0 关闭
     */
    private String ztserviceOpen;
    /**
     * web端 入驻开店说明
     */
    private String enterMchtExplain;
    /**
     * 被驳回次数
     */
    private int rejectedCount;
    /**
     * 0-不可用，1-可用
     */
    private int financeUsable;
    /**
     * 服务信息
     */
    private ProxyModel proxy;
    /**
     * The nested models are held by reference and printed through their own toString; a null one
     * prints as the word null.
     */
    private UserBankModel systemUserBank;
    private SystemUserModel systemUser;
    /**
     * 是否显示弹框 0.不显示 1.显示
     */
    private int bombShow;
    /**
     * 弹框广告链接
     */
    private String bombAdvertUrl;
    /**
     * 商户费率优惠提示 0:自由编辑 1:手机收银台默认显示
     */
    private String mchtRateHint;
    /**
     * APP开关 1 可用 2 不可用
     */
    private String apiKey;
    private String mgApiKey;
    /**
     * This field is read and written through getXdH5Url and setXdH5Url, so accessor-based tools
     * see the property as xdH5Url, while field-based ones see xd_h5_url.
     */
    private String xd_h5_url;
    /**
     * 追踪服务头像
     */
    private String headImage;

    /**
     * 客服链接
     */
    private String kfWebChatUrl;

    /**
     * 是否开关新云闪付
     */
    private String openLvbStatus;

    /**
     * 是否是对公户
     */
    private String isCorporate;

    /**
     * 是否是对公户
     * 0-公户，1-对私，2-对公
     */
    private String accountType;

    /**
     * 新云闪付是否开关营业执照输入判断重复
     */
    private String openCorporateStatus;

    /**
     * 营业执照检测状态
     * 0-默认，1-已重复，2-未重复,3--营业执照号未保存
     */
    private String corporateAuditStatus;

    /**
     * 营业执照名称
     */
    private String businessName;

    /**
     * 营业执照号
     */
    private String businessLicNo;

    /**
     * 开关入驻商户
     */
    private String openEnterHaoDaMcht;
    /**
     * 返回分享链接
     */
    private String relPathShare;
    /**
     * 代理商资质协议签订状态
     * 0-未签订，1-审核中，2-已签订
     */
    private String agentProtocolStatus;
    /**
     * 1,代理商黑名单
     */
    private String userBlack;

    /**
     * 代理商资质协议版本
     * 0-老用户签订老协议
     * 1-新用户签订新协议
     * 2-老用户续签新协议
     */
    private String agentProVersion;

    /**
     * 服务费账户现金宝重新命名
     */
    private String serviceGoldName;
    /**
     * 是否可以预约提现 -0-可预约，1-不可预约
     */
    private String serviceGoldSwitch;

    /**
     * 商户基础认证状态  1-商户基础信息认证中  2-商户基础信息认证失败 3-商户基础信息认证成功
     */
    private String certificationFlag;

    /**
     * 是否开始预约提现，0-未开启，1-开启
     */
    private int isReserve;

    /**
     * 可服务提现时间：1:00-24:00
     */
    private String reservePeriod;

    /**
     * 是否绑定标签
     */
    private LabelModel labelModel;

    /**
     * 轮播图
     */
    private List<BannerImagerModel> posterAdvert;
    /**
     * 码后付金额分账
     */
    private int accountTag;
    /**
     * 认证类型(1:业务员 2:服务商)
     */
    private int authType;

    public int getAccountTag() {
        return accountTag;
    }

    /**
     * Returns the String code; compare it with ACCOUNT_PUBLIC, ACCOUNT_INDIVIDUAL or
     * ACCOUNT_BUSINESS using equals.
     */
    public String getAccountType() {
        return accountType;
    }

    public String getAgentProVersion() {
        return agentProVersion;
    }

    public String getAgentProtocolStatus() {
        return agentProtocolStatus;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Reads auditStatus under the accessor name AuthStatus; accessor-based tools therefore see the
     * property as authStatus, while toString and field-based tools use auditStatus.
     */
    public String getAuthStatus() {
        return auditStatus;
    }

    /**
     * An int code, matched with == against AUTHTYPE_SALES_REP (1) or
     * AUTHTYPE_TYPE_SERVICE_MERCHANT (2); it is 0 until set.
     */
    public int getAuthType() {
        return authType;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public String getBankCardwhithManImg() {
        return bankCardwhithManImg;
    }

    public String getBombAdvertUrl() {
        return bombAdvertUrl;
    }

    public int getBombShow() {
        return bombShow;
    }

    public String getBusinessLicNo() {
        return businessLicNo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCertificationFlag() {
        return certificationFlag;
    }

    public String getCorporateAuditStatus() {
        return corporateAuditStatus;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getEnterMchtExplain() {
        return enterMchtExplain;
    }

    /**
     * Returns 0 on a new instance, which the field's comment lists as not usable.
     */
    public int getFinanceUsable() {
        return financeUsable;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getId() {
        return id;
    }

    public String getIsCorporate() {
        return isCorporate;
    }

    /**
     * Returns 0 on a new instance, which the field's comment lists as not started.
     */
    public int getIsReserve() {
        return isReserve;
    }

    public String getKfWebChatUrl() {
        return kfWebChatUrl;
    }

    public LabelModel getLabelModel() {
        return labelModel;
    }

    public String getLegalIdNegativeImg() {
        return legalIdNegativeImg;
    }

    public String getLegalIdPositiveImg() {
        return legalIdPositiveImg;
    }

    public String getMchtRateHint() {
        return mchtRateHint;
    }

    public String getMgApiKey() {
        return mgApiKey;
    }

    public String getOpenCorporateStatus() {
        return openCorporateStatus;
    }

    public String getOpenCycleSend() {
        return openCycleSend;
    }

    public String getOpenEnterHaoDaMcht() {
        return openEnterHaoDaMcht;
    }

    public String getOpenEnterMccMcht() {
        return openEnterMccMcht;
    }

    /**
     * Starts as "2", the value the field's comment lists as closed, rather than as null.
     */
    public String getOpenLatentMerchant() {
        return openLatentMerchant;
    }

    public String getOpenLvbStatus() {
        return openLvbStatus;
    }

    /**
     * Returns 2 on a new instance because of the field initializer; the field's comment lists 2 as
     * closed.
     */
    public int getOpenOrderBox() {
        return openOrderBox;
    }

    public String getOpenOrderMateriel() {
        return openOrderMateriel;
    }

    public String getOpenXDService() {
        return openXDService;
    }

    public String getOprInviteCode() {
        return oprInviteCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model; it
     * is null until setPosterAdvert is called.
     */
    public List<BannerImagerModel> getPosterAdvert() {
        return posterAdvert;
    }

    /**
     * Starts at 2 on a new instance, which is the value the field's comment lists as open.
     */
    public int getPriorityOpen() {
        return priorityOpen;
    }

    /**
     * Null until setProxy is called, so callers that read proxy fields must check for null first.
     */
    public ProxyModel getProxy() {
        return proxy;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * A plain counter set from outside; nothing in this class increments it.
     */
    public int getRejectedCount() {
        return rejectedCount;
    }

    public String getRelPathShare() {
        return relPathShare;
    }

    public String getRemark() {
        return remark;
    }

    public String getReservePeriod() {
        return reservePeriod;
    }

    public String getServiceGoldName() {
        return serviceGoldName;
    }

    public String getServiceGoldSwitch() {
        return serviceGoldSwitch;
    }

    public int getSystemType() {
        return systemType;
    }

    public SystemUserModel getSystemUser() {
        return systemUser;
    }

    public UserBankModel getSystemUserBank() {
        return systemUserBank;
    }

    public String getUserBlack() {
        return userBlack;
    }

    public int getUserStatus() {
        return userStatus;
    }

    /**
     * The balance is a String, so any arithmetic must parse it first, and parsing null or
     * non-numeric text, e.g. with new BigDecimal, throws.
     */
    public String getVirAccoutUsable() {
        return virAccoutUsable;
    }

    public String getWithDrawExplain() {
        return withDrawExplain;
    }

    /**
     * The field's comment gives the unit as seconds, so 600 means ten minutes; the value is 0
     * until set.
     */
    public int getXDvalidateTime() {
        return XDvalidateTime;
    }

    public String getXdH5Url() {
        return xd_h5_url;
    }

    /**
     * The field's comment lists "1" as open and "0" as closed, the same pair as
     * FLAG_SERVICE_MONEY_OPEN and FLAG_SERVICE_MONEY_CLOSE.
     */
    public String getZtserviceOpen() {
        return ztserviceOpen;
    }

    public void setAccountTag(int accountTag) {
        this.accountTag = accountTag;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAgentProVersion(String agentProVersion) {
        this.agentProVersion = agentProVersion;
    }

    public void setAgentProtocolStatus(String agentProtocolStatus) {
        this.agentProtocolStatus = agentProtocolStatus;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Stores any string; the codes listed for auditStatus are not checked.
     */
    public void setAuthStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }

    public void setBankCardwhithManImg(String bankCardwhithManImg) {
        this.bankCardwhithManImg = bankCardwhithManImg;
    }

    public void setBombAdvertUrl(String bombAdvertUrl) {
        this.bombAdvertUrl = bombAdvertUrl;
    }

    public void setBombShow(int bombShow) {
        this.bombShow = bombShow;
    }

    public void setBusinessLicNo(String businessLicNo) {
        this.businessLicNo = businessLicNo;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCertificationFlag(String certificationFlag) {
        this.certificationFlag = certificationFlag;
    }

    public void setCorporateAuditStatus(String corporateAuditStatus) {
        this.corporateAuditStatus = corporateAuditStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setEnterMchtExplain(String enterMchtExplain) {
        this.enterMchtExplain = enterMchtExplain;
    }

    public void setFinanceUsable(int financeUsable) {
        this.financeUsable = financeUsable;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCorporate(String isCorporate) {
        this.isCorporate = isCorporate;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public void setKfWebChatUrl(String kfWebChatUrl) {
        this.kfWebChatUrl = kfWebChatUrl;
    }

    public void setLabelModel(LabelModel labelModel) {
        this.labelModel = labelModel;
    }

    public void setLegalIdNegativeImg(String legalIdNegativeImg) {
        this.legalIdNegativeImg = legalIdNegativeImg;
    }

    public void setLegalIdPositiveImg(String legalIdPositiveImg) {
        this.legalIdPositiveImg = legalIdPositiveImg;
    }

    public void setMchtRateHint(String mchtRateHint) {
        this.mchtRateHint = mchtRateHint;
    }

    public void setMgApiKey(String mgApiKey) {
        this.mgApiKey = mgApiKey;
    }

    public void setOpenCorporateStatus(String openCorporateStatus) {
        this.openCorporateStatus = openCorporateStatus;
    }

    public void setOpenCycleSend(String openCycleSend) {
        this.openCycleSend = openCycleSend;
    }

    public void setOpenEnterHaoDaMcht(String openEnterHaoDaMcht) {
        this.openEnterHaoDaMcht = openEnterHaoDaMcht;
    }

    public void setOpenEnterMccMcht(String openEnterMccMcht) {
        this.openEnterMccMcht = openEnterMccMcht;
    }

    public void setOpenLatentMerchant(String openLatentMerchant) {
        this.openLatentMerchant = openLatentMerchant;
    }

    public void setOpenLvbStatus(String openLvbStatus) {
        this.openLvbStatus = openLvbStatus;
    }

    /**
     * Overwrites the default of 2 with any int, with no range check.
     */
    public void setOpenOrderBox(int openOrderBox) {
        this.openOrderBox = openOrderBox;
    }

    public void setOpenOrderMateriel(String openOrderMateriel) {
        this.openOrderMateriel = openOrderMateriel;
    }

    public void setOpenXDService(String openXDService) {
        this.openXDService = openXDService;
    }

    public void setOprInviteCode(String oprInviteCode) {
        this.oprInviteCode = oprInviteCode;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this model.
     */
    public void setPosterAdvert(List<BannerImagerModel> posterAdvert) {
        this.posterAdvert = posterAdvert;
    }

    public void setPriorityOpen(int priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public void setProxy(ProxyModel proxy) {
        this.proxy = proxy;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRejectedCount(int rejectedCount) {
        this.rejectedCount = rejectedCount;
    }

    public void setRelPathShare(String relPathShare) {
        this.relPathShare = relPathShare;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReservePeriod(String reservePeriod) {
        this.reservePeriod = reservePeriod;
    }

    public void setServiceGoldName(String serviceGoldName) {
        this.serviceGoldName = serviceGoldName;
    }

    public void setServiceGoldSwitch(String serviceGoldSwitch) {
        this.serviceGoldSwitch = serviceGoldSwitch;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public void setSystemUser(SystemUserModel systemUser) {
        this.systemUser = systemUser;
    }

    public void setSystemUserBank(UserBankModel systemUserBank) {
        this.systemUserBank = systemUserBank;
    }

    public void setUserBlack(String userBlack) {
        this.userBlack = userBlack;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setVirAccoutUsable(String virAccoutUsable) {
        this.virAccoutUsable = virAccoutUsable;
    }

    public void setWithDrawExplain(String withDrawExplain) {
        this.withDrawExplain = withDrawExplain;
    }

    public void setXDvalidateTime(int XDvalidateTime) {
        this.XDvalidateTime = XDvalidateTime;
    }

    public void setXdH5Url(String xd_h5_url) {
        this.xd_h5_url = xd_h5_url;
    }

    public void setZtserviceOpen(String ztserviceOpen) {
        this.ztserviceOpen = ztserviceOpen;
    }

    @Override
    public String toString() {
        // Builds one line from the fields by hand, so a new field appears here only if it is added
        // to this list. kfWebChatUrl is not listed, and reservePeriod is the only String printed
        // without quotes. Nested objects and the list are printed through their own toString.
        return "RealNameAuthModel{" +
                "auditStatus='" + auditStatus + '\'' +
                ", userStatus=" + userStatus +
                ", dataStatus='" + dataStatus + '\'' +
                ", id=" + id +
                ", realName='" + realName + '\'' +
                ", bankCardwhithManImg='" + bankCardwhithManImg + '\'' +
                ", legalIdPositiveImg='" + legalIdPositiveImg + '\'' +
                ", legalIdNegativeImg='" + legalIdNegativeImg + '\'' +
                ", bankCardImg='" + bankCardImg + '\'' +
                ", remark='" + remark + '\'' +
                ", systemType=" + systemType +
                ", regionCode='" + regionCode + '\'' +
                ", oprInviteCode='" + oprInviteCode + '\'' +
                ", virAccoutUsable='" + virAccoutUsable + '\'' +
                ", withDrawExplain='" + withDrawExplain + '\'' +
                ", openOrderBox=" + openOrderBox +
                ", openCycleSend='" + openCycleSend + '\'' +
                ", openOrderMateriel='" + openOrderMateriel + '\'' +
                ", openEnterMccMcht='" + openEnterMccMcht + '\'' +
                ", openXDService='" + openXDService + '\'' +
                ", XDvalidateTime=" + XDvalidateTime +
                ", openLatentMerchant='" + openLatentMerchant + '\'' +
                ", priorityOpen=" + priorityOpen +
                ", ztserviceOpen='" + ztserviceOpen + '\'' +
                ", enterMchtExplain='" + enterMchtExplain + '\'' +
                ", rejectedCount=" + rejectedCount +
                ", financeUsable=" + financeUsable +
                ", proxy=" + proxy +
                ", systemUserBank=" + systemUserBank +
                ", systemUser=" + systemUser +
                ", bombShow=" + bombShow +
                ", bombAdvertUrl='" + bombAdvertUrl + '\'' +
                ", mchtRateHint='" + mchtRateHint + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", mgApiKey='" + mgApiKey + '\'' +
                ", xd_h5_url='" + xd_h5_url + '\'' +
                ", headImage='" + headImage + '\'' +
                ", openLvbStatus='" + openLvbStatus + '\'' +
                ", isCorporate='" + isCorporate + '\'' +
                ", accountType='" + accountType + '\'' +
                ", openCorporateStatus='" + openCorporateStatus + '\'' +
                ", corporateAuditStatus='" + corporateAuditStatus + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLicNo='" + businessLicNo + '\'' +
                ", openEnterHaoDaMcht='" + openEnterHaoDaMcht + '\'' +
                ", relPathShare='" + relPathShare + '\'' +
                ", agentProtocolStatus='" + agentProtocolStatus + '\'' +
                ", userBlack='" + userBlack + '\'' +
                ", agentProVersion='" + agentProVersion + '\'' +
                ", serviceGoldName='" + serviceGoldName + '\'' +
                ", serviceGoldSwitch='" + serviceGoldSwitch + '\'' +
                ", certificationFlag='" + certificationFlag + '\'' +
                ", labelModel=" + labelModel +
                ", posterAdvert=" + posterAdvert +
                ", accountTag=" + accountTag +
                ", isReserve=" + isReserve +
                ", reservePeriod=" + reservePeriod +
                ", authType=" + authType +
                '}';
    }
}

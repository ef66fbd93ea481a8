/*
 * Profile of the signed-in user as a Serializable bean: identity and organisation ids, proxy data,
 * audit and data status codes, feature switches, service keys and URLs, and nested message, label
 * and update objects. The static constants are the code values the status and switch fields take,
 * typed as int or String to match each field. Gson fills instances by field name and reads
 * accessToken from the key access_token. Because a no-arg constructor exists, the field
 * initializers run, so openOrderBox, openLatentMerchant and priorityOpen keep their closed
 * defaults when JSON omits them.
 */
package com.torderel.platform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {

    /**
     * Java serialization checks this id when reading a stored UserModel; changing it makes earlier
     * serialized copies fail to load.
     */
    private static final long serialVersionUID = 6204994179590410977L;
    /**
     * Admin and staff codes are Strings, the same type as adminFlag and proxyAdminFlag, so compare
     * them with equals.
     */
    public static final String FLAG_ADMIN = "0";//管理员
    public static final String FLAG_STAFF = "1";//员工
    /**
     * Shares the value "0" with FLAG_ADMIN, so any string equal to one equals the other; code that
     * must tell these roles apart cannot do it from this value alone.
     */
    public static final String FLAG_PROXY_ADMIN = "0";//代理商管理员
    public static final String FLAG_PROXY_STAFF = "3";//代理商员工
    /**
     * Audit codes run as decimal strings "1" through "19"; values read from JSON are new String
     * objects, so only equals gives the right answer, since == compares identity.
     */
    public static final String AUDIT_STATUS_NOT_AUDITED = "1";//未认证
    public static final String AUDIT_STATUS_AUDIT_FAIL = "2";//认证失败
    public static final String AUDIT_STATUS_AUDITING = "3";//认证中
    public static final String AUDIT_STATUS_REAUDIT_FAIL = "4";//复审未通过

    public static final String AUDIT_STATUS_UNVERIFIED = "5";//验证未通过
    public static final String AUDIT_STATUS_VERIFY_FAIL = "6";//待复审(认证未完成)
    public static final String AUDIT_STATUS_VERIFIED = "7";//已验证(认证已完成)

    public static final String AUDIT_STATUS_PAUSE_UNAUDIT = "8";//暂停未审核
    public static final String AUDIT_STATUS_PAUSE_AUDIT_FAIL = "9";//暂停审核未通过


    public static final String AUDIT_STATUS_PAUSE_AUDIT = "10";//暂停已审核
    public static final String AUDIT_STATUS_RECOVER_NOT_AUDIT = "11";//恢复未审核
    public static final String AUDIT_STATUS_RECOVER_AUDIT_FAIL = "12";//恢复审核未通过

    public static final String AUDIT_STATUS_RECOVER_AUDITED = "13";//恢复已审核
    public static final String AUDIT_STATUS_CLOSE_UNADITED = "14";//关闭待审核

    public static final String AUDIT_STATUS_CLOSE_AUDIT_FAIL = "15";//关闭待审核未通过
    public static final String AUDIT_STATUS_CLOSE_AUDITED = "16";//关闭审核通过
    public static final String AUDIT_STATUS_FIRST_CLASS_PROXY_DATA_ADD = "17";//一级代理商提单

    public static final String AUDIT_STATUS_FIRST_CLASS_PROXY_AUDIT_FAIL = "18";//一级代理商提单审核失败
    public static final String AUDIT_STATUS_FIRST_CLASS_PROXY_AUDIT_SUCCESS = "19";//一级代理商提单审核成功
    /**
     * User status codes are ints matching userStatus; as 0 is both USER_STATUS_PASSED and the int
     * default, a UserModel whose userStatus was never set reads as passed.
     */
    public static final int USER_STATUS_PASSED = 0;//审核通过
    public static final int USER_STATUS_FORBID = 1;//禁用
    public static final int USER_STATUS_SUSPEND = 2;//挂起
    public static final int USER_STATUS_CLOSED = 3;//停用
    /**
     * Data status codes "0" to "6" match the String dataStatus; an unset dataStatus is null and
     * equals none of them.
     */
    public static final String DATA_STATUS_NORMAL = "0";//正常
    public static final String DATA_STATUS_PASSED = "1";//通过
    public static final String DATA_STATUS_PASSING = "2";//审核中
    public static final String DATA_STATUS_REJECT = "3";//驳回
    public static final String DATA_STATUS_TO_MODIFY_THE_IDENTITY_CARD = "4";//待修改身份证信息
    public static final String DATA_STATUS_TO_MODIFY_THE_BANK_CARD = "5";//待修改银行卡信息
    public static final String DATA_STATUS_TO_MODIFY = "6";//待修改
    /**
     * Values for ztserviceOpen, which has no initializer and stays null until set, so neither code
     * matches by default.
     */
    public static final String ZT_SERVICE_OPEN = "1";//打开自由提现功能
    public static final String ZT_SERVICE_CLOSE = "2";//关闭自由提现功能
    /**
     * int codes for openOrderBox, which starts at ORDER_BOX_CLOSE (2).
     */
    public static final int ORDER_BOX_OPEN = 1;//开启下单盒子
    public static final int ORDER_BOX_CLOSE = 2;//关闭下单盒子
    /**
     * String pairs "1"/"2" for openOrderMateriel, openEnterMccMcht and openEnterHaoDaMcht; those
     * fields have no initializer, so they are null, not closed, until a value arrives.
     */
    public static final String ORDER_MATERIEL_OPEN = "1";//开启代理商下单物料
    public static final String ORDER_MATERIEL_CLOSE = "2";//关闭代理商下单物料
    public static final String ENTER_MCCMCHT_OPEN = "1";//开通MCC入件
    public static final String ENTER_MCCMCHT_CLOSE = "2";//关闭MCC入件
    public static final String ENTER_HAODA_OPEN = "1";//开通好哒入件
    public static final String ENTER_HAODA_CLOSE = "2";//关闭好哒入件

    /**
     * Four codes for openLatentMerchant, which starts at LATENT_MERCHANT_FORBIDDEN ("2").
     */
    public static final String LATENT_MERCHANT_OPEN = "1";//开通潜在商户
    public static final String LATENT_MERCHANT_FORBIDDEN = "2";//关闭潜在商户
    public static final String LATENT_MERCHANT_OPEN_ONLY_2_0 = "3";//开通2.0潜在商户
    public static final String LATENT_MERCHANT_OPEN_ONLY_1_0 = "4";//开通1.0潜在商户

    /**
     * Values for takePhoneStatus, a String with no default.
     */
    public static final String ALLOW_TAKE_PHOTO_FROM_GALLERY = "1";//允许从相册上传照片
    public static final String DISALLOW_TAKE_PHOTO_FROM_GALLERY = "2";//禁止从相册上传照片

    /**
     * int codes for priorityOpen, which starts at PRIORITY_CLOSE (2).
     */
    public final static int PRIORITY_OPEN = 1;
    public final static int PRIORITY_CLOSE = 2;

    /**
     * Levels for proxyLevel; an unset proxyLevel is 0 and matches none of the three.
     */
    public static final int PROXY_LEVEL_1 = 1;//1级代理商
    public static final int PROXY_LEVEL_2 = 2;//2级代理商
    public static final int PROXY_LEVEL_3 = 3;//3级代理商

    /**
     * Same int type as systemType; an unset systemType is 0, so it does not equal this value by
     * default.
     */
    public static final int SYSTEM_TYPE_MERGE = 4;//新版系统，即合并系统

    /**
     * int id; getStringSystemId returns it as text, e.g. "0" when never set.
     */
    private int systemId;//机构ID

    private String systemName;//机构名称

    private String userName;//登录名称

    /**
     * A long, while id and systemId are ints.
     */
    private long proxyId;//代理商userId

    private String proxyNo;//代理商编号
    /**
     * 管理员标识
     */
    private String adminFlag;

    /**
     * 代理商管理员标识
     */
    private String proxyAdminFlag;

    /**
     * 代理商地区id
     */
    private String proxyAreaId;

    /**
     * 手机号码
     */
    private String mobile;

    private String cardId;//卡号

    /**
     * 授权状态
     */
    private String authStatus;

    /**
     * 用户审核状态
     */
    private int userStatus;

    /**
     * 资料审核状态
     */
    private String dataStatus;

    /**
     * 代理商级别
     */
    private int proxyLevel;

    //用于访问后台
    @SerializedName(value = "access_token") //用于本地json
    private String accessToken;

    /**
     * int that reads 0 until set; SYSTEM_TYPE_MERGE is the one value defined for it here.
     */
    private int systemType;

    private String oprInviteCode;//工号
    /**
     * 控制下单盒子的开关（1:开启，2:关闭）
     */
    private int openOrderBox = ORDER_BOX_CLOSE;
    /**
     * 是否开启下单物料（1：开启，2：禁用）
     */
    private String openOrderMateriel;
    /**
     * 是否开通MCC入件（1：开启，2：禁用）
     */
    private String openEnterMccMcht;
    /**
     * 是否开通好哒入件（1：开启，2：禁用）
     */
    private String openEnterHaoDaMcht;
    /**
     * 控制潜在商户
     */
    private String openLatentMerchant = LATENT_MERCHANT_FORBIDDEN;

    /**
     * Starts at PRIORITY_CLOSE (2), so priority reads as closed unless a setter call or a JSON
     * value changes it.
     */
    private int priorityOpen = PRIORITY_CLOSE;

    private String regionCode;//地区代码

    /**
     * String with no initializer, so it is null until set and matches neither gallery code.
     */
    private String takePhoneStatus;//允许从相册内上传照片（1：允许，2：禁止）

    private String ztserviceOpen;//自由提现功能开关（1：打开，2：关闭）

    private MessageModel messageModel;//APP推送消息
    /**
     * int id, separate from systemId and the long proxyId; reads 0 until set.
     */
    private int id;

    //更新
    private UpdateInfo version;

    /**
     * 供宜联接的接口调用
     */
    private String apiKey;

    /**
     * 供民工调用宜联的两个接口的用
     */
    private String mgApiKey;

    /**
     * 个人综合业绩去看接口
     */
    private String performanceUrl;

    /**
     * 学习模块模块化界面地址
     */
    private String studyModulUrl;

    private LabelModel labelModel;
    private String headImage;


    /**
     * String, not boolean: holds whatever text the source sends, and toString leaves it out.
     */
    private String isSeven;
    /**
     * Role code kept as a String, so the values listed beside it must be compared as text, e.g.
     * "1" rather than 1.
     */
    private String isTag;//角色改版 0:旧版本 1:一级代理  2:二级代理  3:一级运营商  4:二级运营商

    /**
     * Gson maps by field name, so its JSON key is isOpenFeedback; the accessors isIsOpenFeedback
     * and setOpenFeedback play no part in that mapping.
     */
    private boolean isOpenFeedback;

    /**
     * 聚合电子签约
     */
    //1签署接口 2查询接口
    private Number oprType;
    /**
     * needAgreement, sign and signAgreement are Strings with no initializer, so each is null until
     * set; of the three only sign appears in toString.
     */
    private String needAgreement;
    private String sign;
    private String signAgreement;

    /* 用户账户类型 */
    private String accountType;//0 民工宝用户（卡友） 1民工宝代理商 2民工宝商户  5品牌商户

    /**
     * 代理商提单需要的普通字段
     */
    private String brhCode;

    /**
     * int that reads 0 until set; toString prints it.
     */
    private int authType;

    /**
     * Gson calls this no-arg constructor when one exists, which is what lets the field
     * initializers above apply to parsed instances.
     */
    public UserModel() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAdminFlag() {
        return adminFlag;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public int getAuthType() {
        return authType;
    }

    public String getBrhCode() {
        return brhCode;
    }

    public String getCardId() {
        return cardId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getId() {
        return id;
    }

    public String getIsSeven() {
        return isSeven;
    }

    public String getIsTag() {
        return isTag;
    }

    public LabelModel getLabelModel() {
        return labelModel;
    }

    /**
     * Returns the nested object itself, so changes made through it show in this UserModel.
     */
    public MessageModel getMessageModel() {
        return messageModel;
    }

    public String getMgApiKey() {
        return mgApiKey;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNeedAgreement() {
        return needAgreement;
    }

    public String getOpenEnterHaoDaMcht() {
        return openEnterHaoDaMcht;
    }

    public String getOpenEnterMccMcht() {
        return openEnterMccMcht;
    }

    public String getOpenLatentMerchant() {
        return openLatentMerchant;
    }

    public int getOpenOrderBox() {
        return openOrderBox;
    }

    public String getOpenOrderMateriel() {
        return openOrderMateriel;
    }

    public String getOprInviteCode() {
        return oprInviteCode;
    }

    /**
     * Returns the Number as stored; callers choose intValue or another conversion to compare it
     * with the 1 and 2 codes noted on the field.
     */
    public Number getOprType() {
        return oprType;
    }

    public String getPerformanceUrl() {
        return performanceUrl;
    }

    public int getPriorityOpen() {
        return priorityOpen;
    }

    public String getProxyAdminFlag() {
        return proxyAdminFlag;
    }

    public String getProxyAreaId() {
        return proxyAreaId;
    }

    public long getProxyId() {
        return proxyId;
    }

    public int getProxyLevel() {
        return proxyLevel;
    }

    public String getProxyNo() {
        return proxyNo;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getSign() {
        return sign;
    }

    public String getSignAgreement() {
        return signAgreement;
    }

    /**
     * Concatenating with "" yields the decimal text of systemId, e.g. 1024 gives "1024" and an
     * unset id gives "0"; the result is never null.
     */
    public String getStringSystemId() {
        return systemId + "";
    }

    public String getStudyModulUrl() {
        return studyModulUrl;
    }

    public int getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public int getSystemType() {
        return systemType;
    }

    public String getTakePhoneStatus() {
        return takePhoneStatus;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public UpdateInfo getVersion() {
        return version;
    }

    public String getZtserviceOpen() {
        return ztserviceOpen;
    }

    public boolean isIsOpenFeedback() {
        return isOpenFeedback;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAdminFlag(String adminFlag) {
        this.adminFlag = adminFlag;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setBrhCode(String brhCode) {
        this.brhCode = brhCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSeven(String isSeven) {
        this.isSeven = isSeven;
    }

    public void setIsTag(String isTag) {
        this.isTag = isTag;
    }

    public void setLabelModel(LabelModel labelModel) {
        this.labelModel = labelModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public void setMgApiKey(String mgApiKey) {
        this.mgApiKey = mgApiKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedAgreement(String needAgreement) {
        this.needAgreement = needAgreement;
    }

    public void setOpenEnterHaoDaMcht(String openEnterHaoDaMcht) {
        this.openEnterHaoDaMcht = openEnterHaoDaMcht;
    }

    public void setOpenEnterMccMcht(String openEnterMccMcht) {
        this.openEnterMccMcht = openEnterMccMcht;
    }

    /**
     * Writes isOpenFeedback; isIsOpenFeedback is its reader.
     */
    public void setOpenFeedback(boolean openFeedback) {
        isOpenFeedback = openFeedback;
    }

    public void setOpenLatentMerchant(String openLatentMerchant) {
        this.openLatentMerchant = openLatentMerchant;
    }

    /**
     * Stores any int; nothing checks that it is ORDER_BOX_OPEN or ORDER_BOX_CLOSE.
     */
    public void setOpenOrderBox(int openOrderBox) {
        this.openOrderBox = openOrderBox;
    }

    public void setOpenOrderMateriel(String openOrderMateriel) {
        this.openOrderMateriel = openOrderMateriel;
    }

    public void setOprInviteCode(String oprInviteCode) {
        this.oprInviteCode = oprInviteCode;
    }

    public void setOprType(Number oprType) {
        this.oprType = oprType;
    }

    public void setPerformanceUrl(String performanceUrl) {
        this.performanceUrl = performanceUrl;
    }

    public void setPriorityOpen(int priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public void setProxyAdminFlag(String proxyAdminFlag) {
        this.proxyAdminFlag = proxyAdminFlag;
    }

    public void setProxyAreaId(String proxyAreaId) {
        this.proxyAreaId = proxyAreaId;
    }

    public void setProxyId(long proxyId) {
        this.proxyId = proxyId;
    }

    /**
     * Stores any int; values outside 1 to 3 are kept as given.
     */
    public void setProxyLevel(int proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public void setProxyNo(String proxyNo) {
        this.proxyNo = proxyNo;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignAgreement(String signAgreement) {
        this.signAgreement = signAgreement;
    }

    public void setStudyModulUrl(String studyModulUrl) {
        this.studyModulUrl = studyModulUrl;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public void setTakePhoneStatus(String takePhoneStatus) {
        this.takePhoneStatus = takePhoneStatus;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setVersion(UpdateInfo version) {
        this.version = version;
    }

    public void setZtserviceOpen(String ztserviceOpen) {
        this.ztserviceOpen = ztserviceOpen;
    }

    /**
     * Lists most fields one by one, with nulls printed as null (inside quotes for Strings);
     * isSeven, isTag, isOpenFeedback, oprType, needAgreement, signAgreement and brhCode are not
     * included.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "systemId=" + systemId +
                ", systemName='" + systemName + '\'' +
                ", userName='" + userName + '\'' +
                ", proxyId=" + proxyId +
                ", proxyNo='" + proxyNo + '\'' +
                ", adminFlag='" + adminFlag + '\'' +
                ", proxyAdminFlag='" + proxyAdminFlag + '\'' +
                ", proxyAreaId='" + proxyAreaId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cardId='" + cardId + '\'' +
                ", authStatus='" + authStatus + '\'' +
                ", userStatus=" + userStatus +
                ", dataStatus='" + dataStatus + '\'' +
                ", proxyLevel=" + proxyLevel +
                ", accessToken='" + accessToken + '\'' +
                ", systemType=" + systemType +
                ", oprInviteCode='" + oprInviteCode + '\'' +
                ", openOrderBox=" + openOrderBox +
                ", openOrderMateriel='" + openOrderMateriel + '\'' +
                ", openEnterMccMcht='" + openEnterMccMcht + '\'' +
                ", openEnterHaoDaMcht='" + openEnterHaoDaMcht + '\'' +
                ", openLatentMerchant='" + openLatentMerchant + '\'' +
                ", priorityOpen=" + priorityOpen +
                ", regionCode='" + regionCode + '\'' +
                ", takePhoneStatus='" + takePhoneStatus + '\'' +
                ", ztserviceOpen='" + ztserviceOpen + '\'' +
                ", messageModel=" + messageModel +
                ", id=" + id +
                ", version=" + version +
                ", apiKey='" + apiKey + '\'' +
                ", mgApiKey='" + mgApiKey + '\'' +
                ", performanceUrl='" + performanceUrl + '\'' +
                ", studyModulUrl='" + studyModulUrl + '\'' +
                ", labelModel=" + labelModel +
                ", headImage='" + headImage + '\'' +
                ", sign='" + sign + '\'' +
                ", authType=" + authType +
                ", accountType='" + accountType + '\'' +
                '}';
    }
}

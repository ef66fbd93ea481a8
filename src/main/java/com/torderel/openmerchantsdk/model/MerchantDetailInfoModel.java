/*
 * Holds one merchant application as a serializable bag of string fields: identity, settlement
 * bank, legal person and agent ID data, numbered photo and licence slots each paired with a source
 * flag, rates, device SN lists and per-field review results. Most members are plain get/set pairs
 * that store what they are given without checks. A few methods derive values: getPosArr and
 * getHaodaArr flatten the SN lists into arrays, getOpenState picks one of two service lists by
 * level, isRemarkPass reads remarkMap, and getBrandMchtNo reads through the group model. Static
 * channel lists are built once at class load, while availableAreaId and areaLimit are static,
 * mutable and shared by every instance. getOpenState uses whatever level and service lists are set
 * at the moment it is called.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户信息实体，该类包含了商户相关所有信息
 */

public class MerchantDetailInfoModel implements Serializable {

    /**
     * isCoMarketing takes "1" for yes and "2" for no, so a null, blank or "0" value matches
     * neither constant; setIsCoMarketing stores any string without checking it.
     */
    public static final String NO_CO_MARKETING = "2";
    public static final String IS_CO_MARKETING = "1";
    /**
     * Values for proxySettleStatus; setProxySettleStatus does not compare its argument with them,
     * so other strings are kept as given.
     */
    public static final String NO_PROXY_SETTLE = "0";
    public static final String IS_PROXY_SETTLE = "1";
    /**
     * Same encoding as BUSINESS_LICENSS and PERSONAL_BUSINESS_LICENSS further down: "0" means a
     * licence exists and "1" means none, matching businessLicenseFlag, so comparing against either
     * pair gives the same answer.
     */
    public static final String IS_BUSINESS_LICENSS = "0";
    public static final String NO_BUSINESS_LICENSS = "1";

    /**
     * usePriority is the field these two values fit; its setter stores any string, so only a
     * comparison against these constants tells the cases apart.
     */
    public static final String NO_SUPPORT_PRIORITY = "0";   //支持优先结算(0否 1是)
    public static final String IS_SUPPORT_PRIORITY = "1";
    public static final String POS_TYPE = "1";              // 机器类型(0 音频 1蓝牙)
    /**
     * These reuse the "0"/"1" encoding of the priority and proxy flags, so comparing a field
     * against the wrong pair still compiles and can still match.
     */
    public static final String PAY_FAILED = "0";            // 订购是否成功(0否 1是)
    public static final String PAY_SUCCESS = "1";

    public static final String SOURCE_OPEN_MERCHANT = "1";              // 1报单
    public static final String SOURCE_OPEN_REGISTER = "0";

    /**
     * 渠道
     */
    public static final String CHANNEL_HS = "002120";  // 和商

    /**
     * Channel codes are six-character strings compared as text; parsing them to a number would
     * drop the leading zeros and break equality with channelKind values.
     */
    public static final String CHANNEL_XPOS = "002121";  // 秀拍

    public static final String CHANNEL_XPOS_PRISE = "002221";  // 秀拍（优刷付）

    public static final String CHANNEL_HPOS = "002122";  // 得拍

    public static final String CHANNEL_HQB = "002123";  // 和钱包

    public static final String CHANNEL_HPOSPRO = "002124";  // 得推排

    public static final String CHANNEL_HPOS_PRISE = "002222";  // 得拍（优刷付）

    public static final String CHANNEL_HPOSPRO_PRISE = "002224";  // 得推排（优刷付）
    /**
     * CHANNEL_HS and CHANNEL_HS_1B share a description but have different codes; both are put into
     * H_POS_CHANNELS, so a lookup in that list treats them alike.
     */
    public static final String CHANNEL_HSYX = "002125";  // 和商阳信


    public static final String CHANNEL_XYF = "002126";  // 享赢付

    public static final String CHANNEL_XYF_PRO = "002226";  // 享赢付（优刷付）
    public static final String CHANNEL_HS_1B = "002130";  // 和商


    public static final String CHANNEL_XYF_SIGN = "002127";  // 享赢付 一签多

    public static final String CHANNEL_XYF_SIGN_PRO = "002227";  // 享赢付（优刷付） 一签多
    /**
     * Each of these six codes carries a three-letter tag in its comment; all six, plus the four
     * XYF codes above, are added to XYF_CHANNELS.
     */
    public static final String CHANNEL_XSY_1K = "002133";  // 享赢商   PSY
    public static final String CHANNEL_XSY_1M = "002134";  // 享赢商实单   SSH
    public static final String CHANNEL_XSY_1N = "002135";  // 享赢商一签多   ASS
    public static final String CHANNEL_XSY_PRO_2K = "002233";  // 享赢商（优付通）   PSY
    public static final String CHANNEL_XSY_PRO_2M = "002234";  // 享赢商实单（优付通）   SSH
    public static final String CHANNEL_XSY_PRO_2N = "002235";  // 享赢商一签多（优付通）   ASS

    /**
     * 机构号
     */
    public static final String BRH_015002 = "015002";

    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes the runtime
     * reject those streams with an InvalidClassException.
     */
    private static final long serialVersionUID = -8046270798539534282L;

    private String mchtSimpleName;   //商户简称
    private String merchantName;     //商户名称
    private String mccId;            // 经营编码（杉德商编）
    private String mchtMobile;
    private String industryLicenseDesc; // 经营类目描述
    /**
     * Minimum and maximum category counts are strings; this class never parses them or compares
     * them with currentCount, so any range check has to parse both and deal with null.
     */
    private String industryMinCount;   //经营类目:最少经营类目个数
    private String industryMaxCount;   //经营类目:最多经营类目个数
    private String brh;
    private String bigFlag;     // 是否开通代付,是否是大商户(0否1是)
    private String terminalPrice;  // 上机费用
    public static final String BUSINESS_LICENSS = "0";      // 是否有营业执照 (0有 1无)
    public static final String PERSONAL_BUSINESS_LICENSS = "1";  //是否有营业执照 (0有 1无)
    /**
     * SOURCE_CAMERA and SOURCE_NORMAL both equal "1", so a stored source value cannot tell them
     * apart; SOURCE_UNKNOWN "2" is the one value outside the gallery/camera pair.
     */
    public static final String SOURCE_CAMERA = "1";                // 照片来源(0图库 1相机)
    public static final String SOURCE_GALLERY = "0";                // 照片来源(0图库 1相机)
    public static final String SOURCE_NORMAL = "1";                 // 照片来源(0图库 1相机)
    public static final String SOURCE_UNKNOWN = "2";
    /**
     * SOURCE_MODIFY has the same value "0" as SOURCE_GALLERY, so which field a value is read from
     * decides its meaning.
     */
    public static final String SOURCE_MODIFY = "0";                 // 是否为补录（0:不是 1：是）
    /**
     * Values stored in remarkMap; isRemarkPass compares only against STATUS_REMARK_PASS, so "1"
     * and any unknown code both count as not passed.
     */
    public static final String STATUS_REMARK_NO_PASS = "1";
    public static final String STATUS_REMARK_PASS = "2";// 2通过 1 驳回
    /**
     * Defaults to false; no method here sets it except its setter.
     */
    private boolean industryFlag; // 经营类目标记
    /**
     * Static, so these two are shared by every instance, start as null and true, and are skipped
     * by Java serialization; a deserialized model sees whatever the current process holds, not the
     * sender's values.
     */
    public static List<String> availableAreaId;
    public static boolean areaLimit = true; //  地区限制
    /**
     * The reference is final but the list is an ordinary ArrayList, so an add or remove anywhere
     * changes it for all code in the process.
     */
    public static final ArrayList<String> H_POS_CHANNELS = new ArrayList<>();
    public static final ArrayList<String> XYF_CHANNELS = new ArrayList<String>();

    static {
        // Static initializers run in textual order, so the list field above already exists when
        // this block adds its four codes.
        H_POS_CHANNELS.add(CHANNEL_HS);
        H_POS_CHANNELS.add(CHANNEL_HQB);
        H_POS_CHANNELS.add(CHANNEL_HSYX);
        H_POS_CHANNELS.add(CHANNEL_HS_1B);
    }

    static {
        // Ten codes: the four XYF codes and the six XSY codes. CHANNEL_XPOS, CHANNEL_XPOS_PRISE,
        // CHANNEL_HPOS, CHANNEL_HPOSPRO, CHANNEL_HPOS_PRISE and CHANNEL_HPOSPRO_PRISE are in
        // neither list.
        XYF_CHANNELS.add(CHANNEL_XYF);
        XYF_CHANNELS.add(CHANNEL_XYF_PRO);
        XYF_CHANNELS.add(CHANNEL_XYF_SIGN);
        XYF_CHANNELS.add(CHANNEL_XYF_SIGN_PRO);
        XYF_CHANNELS.add(CHANNEL_XSY_1K);
        XYF_CHANNELS.add(CHANNEL_XSY_1M);
        XYF_CHANNELS.add(CHANNEL_XSY_1N);
        XYF_CHANNELS.add(CHANNEL_XSY_PRO_2K);
        XYF_CHANNELS.add(CHANNEL_XSY_PRO_2M);
        XYF_CHANNELS.add(CHANNEL_XSY_PRO_2N);
    }

    /**
     * Every image field here holds a string and has a matching ...Source field using the
     * gallery/camera codes; the two are set separately, so changing the image leaves the old
     * source value in place until it is set too.
     */
    private String signPicture;           //  签章照
    private String signPictureSource;           //  签章照, 照片来源(0图库 1相机)
    /**
     * Follows the same image-plus-source pattern as signPicture, with supportSource carrying the
     * origin code.
     */
    private String support;
    private String supportSource;
    /*商户基本信息*/
    private String unionNo;                      //银联商户号
    private String merchantId;           //商户号帐号
    private String organizationcode;    // 自定义的机构代码
    /**
     * Chooses which list getOpenState reads: only LEVEL_CASH_BOX is tested, and every other value,
     * including null and LEVEL_HAODA, falls to the haoda list.
     */
    private String level;                     // 1:收银宝付款, 2:浩达付款

    /**
     * Both service lists start empty rather than null, so getOpenState works on a fresh object;
     * once a setter puts null here, getOpenState needs the list for the current level to be
     * non-null.
     */
    private List<String> cashboxOpenServiceList = new ArrayList<>();//已经开通服务列表
    private List<String> haodaOpenServiceList = new ArrayList<>();//已经开通服务列表

    /**
     * Meant to hold one of the CHANNEL_ codes; setChannelKind does not check it against them or
     * the channel lists.
     */
    private String channelKind;                 // 经营渠道

    private String source;
    private String unionName;                //银联・商户名称
    private String mccGroup;                  // 分类编码
    private String usePriority;      // 结算时间选择  0否 1是  支持优先结算

    /**
     * Only LEVEL_CASH_BOX is compared in this class; LEVEL_HAODA is not read here because
     * getOpenState sends every non-cash-box level to the same branch.
     */
    public static final String LEVEL_CASH_BOX = "1";
    public static final String LEVEL_HAODA = "2";

    /*其他*/
    private String merchantSource;//商户来源
    /**
     * Client version and coordinates are plain strings; no parsing or range check is made when
     * they are set.
     */
    private String clientVersion;
    private String latitude;
    private String longitude;
    private String licenceType;

    /*商户签约信息*/
    private String merchantContact;          //商户联系人
    private String bankRegionCode;//银行地区码
    private String taxRegistrationNo;//税务登记号
    private String gender;                  // 法人性别(0男 1女)
    private String birthDate;              // 法人生日(yyyyMMdd)
    private String periodValidity;                // 身份证有效期(yyyyMMdd, 长期则传99991231)
    private String bankRegionName;//银行地区文本名称
    private String bankName;                // 银行名称
    private String cardId;                      // 法人身份证
    private String bankAccName;            // 开户名
    private String collectBankCode;//代理收款行编码
    private String bankAccout;                // 银行账户
    private String agentIdCardFront;    // 代理人证件正面
    /*快速签约*/
    private String taxRegistrationSource;//税务登记证，照片来源(0图库 1相机)
    /*商户照片信息*/
    private String legalIdPositiveSource;
    /**
     * Both repeat flags default to false and are only changed through their setters; the model
     * never works out whether an account or ID card is a duplicate.
     */
    private boolean isBankAccoutRepeat;// 是否已存在
    private String bankAccoutOCR;            // 银行账户 OCR识别
    private String businessAddress;              // 营业地址
    private String businessLicense;           //json字符串
    private String businessLicenseFlag;       // 是否有营业执照 (0有 1无)//判断
    private String legalIdPositive;         // 法人证件正面
    private String legalIdNegative;         // 法人证件反面
    private boolean isPersonIdCardRepeat;// 是否已存在
    private String cardIdOCR;                // 法人身份证 OCR识别

    private String accoutType;                 //结算方式 (00对公 01对私)
    private String proxySettleStatus;         // 是否代理结算 (0否 1是)
    private String isCoMarketing;         // 是否共同营销商户 (1是 2否)
    private String lastModifiedTime;

    /**
     * Starts as an empty map keyed by string; setPhotoModels swaps in a new map, so entries put
     * into the old one are no longer reachable from this object.
     */
    private HashMap<String, PhotoModel> photoModels = new HashMap<>();
    /*商户图片*/
    private String businessLicenseSource;
    private String businessLicenseNo;            // 营业执照号
    private String businessRegionCode;           //地区码
    /**
     * Read and written only through getBusinessRegionTxt and setBusinessRegionTxt, so by JavaBeans
     * naming the property appears as businessRegionTxt, not businessRegionName.
     */
    private String businessRegionName;           //文字
    private String businessSecondLevelDes;             //商户经营      经营名称二级
    private String businessFirstLevelDes;             //商户经营         经营名称一级
    private String channelKindDesc;
    //收银宝和浩达的费率和sn
    private PayRateBySnModel haodaRate;
    private PayRateBySnModel posRate;
    private List<CheckSnModel> haodaSnList;
    private List<CheckSnModel> posSnList;
    // 协议通道信息
    private String priLicAgreement;
    private String priLicAgreementSource;
    // 协议通道信息: END
    // 组团商户信息
    private GroupMerchantModel groupMerchantModel;
    //组团商户信息：END

    private ActivationFeeModel activationFee;// 激活费用对象

    // 数据核验
    private String assessmentMethod; // 评估方式：	0、爬虫；1、半自动模式
    /**
     * Kept as a string; no numeric parsing or bounds check happens in this class.
     */
    private String authScore; // 核验分数
    // 身份证相关
    private String agentGender;
    /**
     * These agent ID fields are stored apart from the legal person's gender, birthDate,
     * periodValidity and cardId fields; nothing here copies values between the two sets.
     */
    private String agentBirthDate;
    private String agentPeriodValidity;
    private String agentCardIdOCR;
    private String agentCardIdAdd;
    private String frontalPortrait;
    private String frontalPortraitSource;
    /**
     * Defaults to false; the model does not consult it itself.
     */
    private boolean isSkipSave;

    private String applyRemark;
    // 各字段审核结果(2通过 1驳回), 不含的字段视为通过
    public Map<String, String> remarkMap = new HashMap<>();

    public String getFrontalPortrait() {
        return frontalPortrait;
    }

    public void setFrontalPortrait(String frontalPortrait) {
        this.frontalPortrait = frontalPortrait;
    }

    public String getFrontalPortraitSource() {
        return frontalPortraitSource;
    }

    public void setFrontalPortraitSource(String frontalPortraitSource) {
        this.frontalPortraitSource = frontalPortraitSource;
    }

    public String getSignPicture() {
        return signPicture;
    }

    public void setSignPicture(String signPicture) {
        this.signPicture = signPicture;
    }

    public String getSignPictureSource() {
        return signPictureSource;
    }

    public void setSignPictureSource(String signPictureSource) {
        this.signPictureSource = signPictureSource;
    }

    public String getAssessmentMethod() {
        return assessmentMethod;
    }

    public void setAssessmentMethod(String assessmentMethod) {
        this.assessmentMethod = assessmentMethod;
    }

    public String getAuthScore() {
        return authScore;
    }

    public void setAuthScore(String authScore) {
        this.authScore = authScore;
    }

    public String getAgentGender() {
        return agentGender;
    }

    public void setAgentGender(String agentGender) {
        this.agentGender = agentGender;
    }

    public String getAgentBirthDate() {
        return agentBirthDate;
    }

    public void setAgentBirthDate(String agentBirthDate) {
        this.agentBirthDate = agentBirthDate;
    }

    public String getAgentPeriodValidity() {
        return agentPeriodValidity;
    }

    public void setAgentPeriodValidity(String agentPeriodValidity) {
        this.agentPeriodValidity = agentPeriodValidity;
    }

    public String getAgentCardIdOCR() {
        return agentCardIdOCR;
    }

    public void setAgentCardIdOCR(String agentCardIdOCR) {
        this.agentCardIdOCR = agentCardIdOCR;
    }

    public String getAgentCardIdAdd() {
        return agentCardIdAdd;
    }

    public void setAgentCardIdAdd(String agentCardIdAdd) {
        this.agentCardIdAdd = agentCardIdAdd;
    }

    public ActivationFeeModel getActivationFee() {
        return activationFee;
    }

    public void setActivationFee(ActivationFeeModel activationFee) {
        this.activationFee = activationFee;
    }

    public String getBigFlag() {
        return bigFlag;
    }

    public void setBigFlag(String bigFlag) {
        this.bigFlag = bigFlag;
    }

    /**
     * Accessors for the nine category photo slots and their sources; each pair is independent, and
     * nothing orders or compacts the slots.
     */
    public String getPicture9Source() {
        return picture9Source;
    }

    public void setPicture9Source(String picture9Source) {
        this.picture9Source = picture9Source;
    }

    public String getPicture9() {
        return picture9;
    }

    public void setPicture9(String picture9) {
        this.picture9 = picture9;
    }

    public String getPicture8Source() {
        return picture8Source;
    }

    public void setPicture8Source(String picture8Source) {
        this.picture8Source = picture8Source;
    }

    public String getPicture8() {
        return picture8;
    }

    public void setPicture8(String picture8) {
        this.picture8 = picture8;
    }

    public String getPicture7Source() {
        return picture7Source;
    }

    public void setPicture7Source(String picture7Source) {
        this.picture7Source = picture7Source;
    }

    public String getPicture7() {
        return picture7;
    }

    public void setPicture7(String picture7) {
        this.picture7 = picture7;
    }

    public String getPicture6Source() {
        return picture6Source;
    }

    public void setPicture6Source(String picture6Source) {
        this.picture6Source = picture6Source;
    }

    public String getPicture6() {
        return picture6;
    }

    public void setPicture6(String picture6) {
        this.picture6 = picture6;
    }

    public String getPicture5Source() {
        return picture5Source;
    }

    public void setPicture5Source(String picture5Source) {
        this.picture5Source = picture5Source;
    }

    public String getPicture5() {
        return picture5;
    }

    public void setPicture5(String picture5) {
        this.picture5 = picture5;
    }

    public String getPicture4Source() {
        return picture4Source;
    }

    public void setPicture4Source(String picture4Source) {
        this.picture4Source = picture4Source;
    }

    public String getPicture4() {
        return picture4;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    public String getPicture3Source() {
        return picture3Source;
    }

    public void setPicture3Source(String picture3Source) {
        this.picture3Source = picture3Source;
    }

    public String getPicture3() {
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public String getPicture2Source() {
        return picture2Source;
    }

    public void setPicture2Source(String picture2Source) {
        this.picture2Source = picture2Source;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture1Source() {
        return picture1Source;
    }

    public void setPicture1Source(String picture1Source) {
        this.picture1Source = picture1Source;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    /**
     * 经营类别 多张照片
     */

    private String picture1;
    /**
     * Nine fixed slots, picture1 to picture9, each with its own source; adding a tenth photo needs
     * new fields and accessors, not just a larger count.
     */
    private String picture1Source;

    private String picture2;
    private String picture2Source;

    private String picture3;
    private String picture3Source;

    private String picture4;
    private String picture4Source;

    private String picture5;
    private String picture5Source;

    private String picture6;
    private String picture6Source;

    private String picture7;
    private String picture7Source;

    private String picture8;
    private String picture8Source;

    private String picture9;
    private String picture9Source;

    /**
     * Accessors for ten licence slots, one more than the picture slots; the same slot-and-source
     * pairing applies.
     */
    public String getIndustryLicense10Source() {
        return industryLicense10Source;
    }

    public void setIndustryLicense10Source(String industryLicense10Source) {
        this.industryLicense10Source = industryLicense10Source;
    }

    public String getIndustryLicense10() {
        return industryLicense10;
    }

    public void setIndustryLicense10(String industryLicense10) {
        this.industryLicense10 = industryLicense10;
    }

    public String getIndustryLicense9Source() {
        return industryLicense9Source;
    }

    public void setIndustryLicense9Source(String industryLicense9Source) {
        this.industryLicense9Source = industryLicense9Source;
    }

    public String getIndustryLicense9() {
        return industryLicense9;
    }

    public void setIndustryLicense9(String industryLicense9) {
        this.industryLicense9 = industryLicense9;
    }

    public String getIndustryLicense8Source() {
        return industryLicense8Source;
    }

    public void setIndustryLicense8Source(String industryLicense8Source) {
        this.industryLicense8Source = industryLicense8Source;
    }

    public String getIndustryLicense8() {
        return industryLicense8;
    }

    public void setIndustryLicense8(String industryLicense8) {
        this.industryLicense8 = industryLicense8;
    }

    public String getIndustryLicense7Source() {
        return industryLicense7Source;
    }

    public void setIndustryLicense7Source(String industryLicense7Source) {
        this.industryLicense7Source = industryLicense7Source;
    }

    public String getIndustryLicense7() {
        return industryLicense7;
    }

    public void setIndustryLicense7(String industryLicense7) {
        this.industryLicense7 = industryLicense7;
    }

    public String getIndustryLicense6Source() {
        return industryLicense6Source;
    }

    public void setIndustryLicense6Source(String industryLicense6Source) {
        this.industryLicense6Source = industryLicense6Source;
    }

    public String getIndustryLicense6() {
        return industryLicense6;
    }

    public void setIndustryLicense6(String industryLicense6) {
        this.industryLicense6 = industryLicense6;
    }

    public String getIndustryLicense5Source() {
        return industryLicense5Source;
    }

    public void setIndustryLicense5Source(String industryLicense5Source) {
        this.industryLicense5Source = industryLicense5Source;
    }

    public String getIndustryLicense5() {
        return industryLicense5;
    }

    public void setIndustryLicense5(String industryLicense5) {
        this.industryLicense5 = industryLicense5;
    }

    public String getIndustryLicense4Source() {
        return industryLicense4Source;
    }

    public void setIndustryLicense4Source(String industryLicense4Source) {
        this.industryLicense4Source = industryLicense4Source;
    }

    public String getIndustryLicense4() {
        return industryLicense4;
    }

    public void setIndustryLicense4(String industryLicense4) {
        this.industryLicense4 = industryLicense4;
    }

    public String getIndustryLicense3Source() {
        return industryLicense3Source;
    }

    public void setIndustryLicense3Source(String industryLicense3Source) {
        this.industryLicense3Source = industryLicense3Source;
    }

    public String getIndustryLicense3() {
        return industryLicense3;
    }

    public void setIndustryLicense3(String industryLicense3) {
        this.industryLicense3 = industryLicense3;
    }

    public String getIndustryLicense2Source() {
        return industryLicense2Source;
    }

    public void setIndustryLicense2Source(String industryLicense2Source) {
        this.industryLicense2Source = industryLicense2Source;
    }

    public String getIndustryLicense2() {
        return industryLicense2;
    }

    public void setIndustryLicense2(String industryLicense2) {
        this.industryLicense2 = industryLicense2;
    }

    public String getIndustryLicense1Source() {
        return industryLicense1Source;
    }

    public void setIndustryLicense1Source(String industryLicense1Source) {
        this.industryLicense1Source = industryLicense1Source;
    }

    public String getIndustryLicense1() {
        return industryLicense1;
    }

    public void setIndustryLicense1(String industryLicense1) {
        this.industryLicense1 = industryLicense1;
    }

    /**
     * Ten licence slots numbered 1 to 10, each followed by its source field; the numbering in the
     * name is the only link between a slot and its source.
     */
    private String industryLicense1;

    private String industryLicense1Source;

    private String industryLicense2;

    private String industryLicense2Source;

    private String industryLicense3;

    private String industryLicense3Source;

    private String industryLicense4;

    private String industryLicense4Source;

    private String industryLicense5;

    private String industryLicense5Source;

    private String industryLicense6;

    private String industryLicense6Source;

    private String industryLicense7;

    private String industryLicense7Source;

    private String industryLicense8;

    private String industryLicense8Source;

    private String industryLicense9;

    private String industryLicense9Source;

    private String industryLicense10;

    private String industryLicense10Source;

    // 代理人信息
    private String agentCardNo;    // 受益人银行卡
    /**
     * Each agent image has a ...Source field next to it, except agentIdCardFront, whose image
     * field is declared earlier with the signing fields.
     */
    private String agentProtocolPicture;    // 代理协议图
    private String agentProtocolPictureSource;
    private String agentCardIdPicture;    // 受益人银行卡图
    private String agentCardIdPictureSource;
    private String agentIdCardFrontSource;    // 身份证正面图
    private String agentIdCardBack;           // 身份证反面图
    private String agentIdCardBackSource;
    private String agentFlag;         //特殊标记 0无 1有代理人；
    private String orgCode;                // 机构代码
    private String orgCodeSource;
    /**
     * Bank card image and its origin code, following the same image-plus-source pattern.
     */
    private String bankCardPositive;
    private String bankCardPositiveSource;

    public String getLegalIdPositiveSource() {
        return legalIdPositiveSource;
    }

    public void setLegalIdPositiveSource(String legalIdPositiveSource) {
        this.legalIdPositiveSource = legalIdPositiveSource;
    }

    public String getLegalIdNegativeSource() {
        return legalIdNegativeSource;
    }

    public void setLegalIdNegativeSource(String legalIdNegativeSource) {
        this.legalIdNegativeSource = legalIdNegativeSource;
    }

    public String getLegalIdPositive() {
        return legalIdPositive;
    }

    public void setLegalIdPositive(String legalIdPositive) {
        this.legalIdPositive = legalIdPositive;
    }

    public String getLegalIdNegative() {
        return legalIdNegative;
    }

    public void setLegalIdNegative(String legalIdNegative) {
        this.legalIdNegative = legalIdNegative;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of order, so moving this line
     * changes nothing at runtime.
     */
    private String legalIdNegativeSource;

    private String cardIdAdd;

    public String getPriLicAgreementSource() {
        return priLicAgreementSource;
    }

    public void setPriLicAgreementSource(String priLicAgreementSource) {
        this.priLicAgreementSource = priLicAgreementSource;
    }

    public String getPriLicAgreement() {
        return priLicAgreement;
    }

    public void setPriLicAgreement(String priLicAgreement) {
        this.priLicAgreement = priLicAgreement;
    }

    public String getBankCardPositiveSource() {
        return bankCardPositiveSource;
    }

    public void setBankCardPositiveSource(String bankCardPositiveSource) {
        this.bankCardPositiveSource = bankCardPositiveSource;
    }

    public String getBankCardPositive() {
        return bankCardPositive;
    }

    public void setBankCardPositive(String bankCardPositive) {
        this.bankCardPositive = bankCardPositive;
    }

    public String getAgentIdCardBackSource() {
        return agentIdCardBackSource;
    }

    public void setAgentIdCardBackSource(String agentIdCardBackSource) {
        this.agentIdCardBackSource = agentIdCardBackSource;
    }

    public String getAgentCardIdPictureSource() {
        return agentCardIdPictureSource;
    }

    public void setAgentCardIdPictureSource(String agentCardIdPictureSource) {
        this.agentCardIdPictureSource = agentCardIdPictureSource;
    }

    public String getAgentProtocolPictureSource() {
        return agentProtocolPictureSource;
    }

    public void setAgentProtocolPictureSource(String agentProtocolPictureSource) {
        this.agentProtocolPictureSource = agentProtocolPictureSource;
    }

    public String getOrgCodeSource() {
        return orgCodeSource;
    }

    public void setOrgCodeSource(String orgCodeSource) {
        this.orgCodeSource = orgCodeSource;
    }

    public String getCardIdAdd() {
        return cardIdAdd;
    }

    public void setCardIdAdd(String cardIdAdd) {
        this.cardIdAdd = cardIdAdd;
    }

    public String getAgentFlag() {
        return agentFlag;
    }

    public void setAgentFlag(String agentFlag) {
        this.agentFlag = agentFlag;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getAgentCardIdPicture() {
        return agentCardIdPicture;
    }

    public void setAgentCardIdPicture(String agentCardIdPicture) {
        this.agentCardIdPicture = agentCardIdPicture;
    }

    public String getAgentIdCardBack() {
        return agentIdCardBack;
    }

    public void setAgentIdCardBack(String agentIdCardBack) {
        this.agentIdCardBack = agentIdCardBack;
    }

    public String getAgentIdCardFrontSource() {
        return agentIdCardFrontSource;
    }

    public void setAgentIdCardFrontSource(String agentIdCardFrontSource) {
        this.agentIdCardFrontSource = agentIdCardFrontSource;
    }

    public String getAgentIdCardFront() {
        return agentIdCardFront;
    }

    public void setAgentIdCardFront(String agentIdCardFront) {
        this.agentIdCardFront = agentIdCardFront;
    }

    public String getAgentProtocolPicture() {
        return agentProtocolPicture;
    }

    public void setAgentProtocolPicture(String agentProtocolPicture) {
        this.agentProtocolPicture = agentProtocolPicture;
    }

    public String getAgentCardNo() {
        return agentCardNo;
    }

    public void setAgentCardNo(String agentCardNo) {
        this.agentCardNo = agentCardNo;
    }

    public boolean isIndustryFlag() {
        return industryFlag;
    }

    public void setIndustryFlag(boolean industryFlag) {
        this.industryFlag = industryFlag;
    }

    /**
     * An int, so it defaults to 0 and needs no parsing, unlike industryMinCount and
     * industryMaxCount, which are strings.
     */
    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Count selected in the current session; no method here updates it from the picture or licence
     * slots.
     */
    private int currentCount;// 本次已选中数量

    /**
     * 经营类目:最少经营类目个数
     */
    public String getIndustryMinCount() {
        return industryMinCount;
    }

    /**
     * 经营类目:最少经营类目个数
     */
    public void setIndustryMinCount(String industryMinCount) {
        this.industryMinCount = industryMinCount;
    }

    /**
     * 经营类目:最多经营类目个数
     */
    public String getIndustryMaxCount() {
        return industryMaxCount;
    }

    /**
     * 经营类目:最多经营类目个数
     */
    public void setIndustryMaxCount(String industryMaxCount) {
        this.industryMaxCount = industryMaxCount;
    }

    public String getIndustryLicenseDesc() {
        return industryLicenseDesc;
    }

    public void setIndustryLicenseDesc(String industryLicenseDesc) {
        this.industryLicenseDesc = industryLicenseDesc;
    }

    // 品牌商户号, 无组团商户信息时为空串
    public String getBrandMchtNo() {
        // Only the group object is checked for null; when it exists, the result is whatever
        // getMerchantNO returns, which this class does not check.
        return groupMerchantModel != null ? groupMerchantModel.getMerchantNO() : "";
    }

    public GroupMerchantModel getGroupMerchantModel() {
        return groupMerchantModel;
    }

    /**
     * Setting null makes getBrandMchtNo return the empty string instead of a number.
     */
    public void setGroupMerchantModel(GroupMerchantModel groupMerchantModel) {
        this.groupMerchantModel = groupMerchantModel;
    }

    public String getMchtMobile() {
        return mchtMobile;
    }

    public void setMchtMobile(String mchtMobile) {
        this.mchtMobile = mchtMobile;
    }

    public String getUserMerchantPic() {
        return userMerchantPic;
    }

    /**
     * Stored as given, with its origin code kept separately in userMerchantPicSource.
     */
    public void setUserMerchantPic(String userMerchantPic) {
        this.userMerchantPic = userMerchantPic;
    }

    public String getUserMerchantPicSource() {
        return userMerchantPicSource;
    }

    public void setUserMerchantPicSource(String userMerchantPicSource) {
        this.userMerchantPicSource = userMerchantPicSource;
    }

    // [接口参数] 是否组团商户
    public void setIsCoMarketing(String isCoMarketing) {
        // The setter sits apart from getIsCoMarketing further down; together they form the
        // isCoMarketing bean property.
        this.isCoMarketing = isCoMarketing;
    }

    // [接口参数] 是否有营业执照 (0有 1无)
    public String getBusinessLicenseFlag() {
        return businessLicenseFlag;
    }

    // [接口参数] 是否有营业执照 (0有 1无)
    public void setBusinessLicenseFlag(String businessLicenseFlag) {
        this.businessLicenseFlag = businessLicenseFlag;
    }

    private String userMerchantPic;// 商户微信小程序码
    private String userMerchantPicSource;// 商户微信小程序码照片来源(0图库 1相机)

    // 经营类目(string ，如果是个体业务：商户简称回显)
    public String getBusinessLicense() {
        return businessLicense;
    }

    // 经营类目 ：json字符串(如果是个体业务：商户简称回显)
    public void setBusinessLicense(String businessLicense) {
        // Stored unchanged; no JSON parsing or checking happens here.
        this.businessLicense = businessLicense;
    }

    public String getBusinessLicenseSource() {
        return businessLicenseSource;
    }

    public void setBusinessLicenseSource(String businessLicenseSource) {
        this.businessLicenseSource = businessLicenseSource;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getAccoutType() {
        return accoutType;
    }

    public void setAccoutType(String accoutType) {
        this.accoutType = accoutType;
    }

    public String getBankRegionName() {
        return bankRegionName;
    }

    public void setBankRegionName(String bankRegionName) {
        this.bankRegionName = bankRegionName;
    }

    public String getBankRegionCode() {
        return bankRegionCode;
    }

    public void setBankRegionCode(String bankRegionCode) {
        this.bankRegionCode = bankRegionCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public String getBankAccout() {
        return bankAccout;
    }

    public void setBankAccout(String bankAccout) {
        this.bankAccout = bankAccout;
    }

    public String getBankAccoutOCR() {
        return bankAccoutOCR;
    }

    public void setBankAccoutOCR(String bankAccoutOCR) {
        this.bankAccoutOCR = bankAccoutOCR;
    }

    public String getCollectBankCode() {
        return collectBankCode;
    }

    public void setCollectBankCode(String collectBankCode) {
        this.collectBankCode = collectBankCode;
    }

    public String getMerchantContact() {
        return merchantContact;
    }

    public void setMerchantContact(String merchantContact) {
        this.merchantContact = merchantContact;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getPeriodValidity() {
        return periodValidity;
    }

    public void setPeriodValidity(String periodValidity) {
        this.periodValidity = periodValidity;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardIdOCR() {
        return cardIdOCR;
    }

    public void setCardIdOCR(String cardIdOCR) {
        this.cardIdOCR = cardIdOCR;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getTaxRegistrationSource() {
        return taxRegistrationSource;
    }

    public void setTaxRegistrationSource(String taxRegistrationSource) {
        this.taxRegistrationSource = taxRegistrationSource;
    }


    /**
     * Tax registration image; its origin is held in taxRegistrationSource and its number in
     * taxRegistrationNo, each set on its own.
     */
    public String getTaxRegistration() {
        return taxRegistration;
    }

    public void setTaxRegistration(String taxRegistration) {
        this.taxRegistration = taxRegistration;
    }

    public String getTaxRegistrationNo() {
        return taxRegistrationNo;
    }

    public void setTaxRegistrationNo(String taxRegistrationNo) {
        this.taxRegistrationNo = taxRegistrationNo;
    }

    /**
     *  税务登记证
     */
    private String taxRegistration;

    public String getUsePriority() {
        return usePriority;
    }

    public void setUsePriority(String usePriority) {
        this.usePriority = usePriority;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * <p>Title: getTerminalPrice</p>
     * <p>Description: 返回终端费用</p>
     *
     * @return String 费用数额
     */
    public String getTerminalPrice() {
        // Returned as the raw string; any arithmetic needs parsing and a null check by the caller.
        return terminalPrice;
    }

    /**
     * <p>Title: setTerminalPrice</p>
     * <p>Description: 设置终端价格</p>
     *
     * @param terminalPrice 价格
     */
    public void setTerminalPrice(String terminalPrice) {
        this.terminalPrice = terminalPrice;
    }

    public String getMchtSimpleName() {
        return mchtSimpleName;
    }

    public void setMchtSimpleName(String mchtSimpleName) {
        this.mchtSimpleName = mchtSimpleName;
    }

    public String getMccId() {
        return mccId;
    }

    public void setMccId(String mccId) {
        this.mccId = mccId;
    }

    public String getMccGroup() {
        return mccGroup;
    }

    public void setMccGroup(String mccGroup) {
        this.mccGroup = mccGroup;
    }

    /**
     * Returns the raw string; compare it with IS_CO_MARKETING or NO_CO_MARKETING, since any other
     * value, including null, matches neither.
     */
    public String getIsCoMarketing() {
        return isCoMarketing;
    }

    public String getOrganizationcode() {
        return organizationcode;
    }

    public void setOrganizationcode(String organizationcode) {
        this.organizationcode = organizationcode;
    }

    public String getBusinessRegionCode() {
        return businessRegionCode;
    }

    public void setBusinessRegionCode(String businessRegionCode) {
        this.businessRegionCode = businessRegionCode;
    }

    public String getBusinessFirstLevelDes() {
        return businessFirstLevelDes;
    }

    public void setBusinessFirstLevelDes(String businessFirstLevelDes) {
        this.businessFirstLevelDes = businessFirstLevelDes;
    }

    public String getBusinessSecondLevelDes() {
        return businessSecondLevelDes;
    }

    public void setBusinessSecondLevelDes(String businessSecondLevelDes) {
        this.businessSecondLevelDes = businessSecondLevelDes;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getSupportSource() {
        return supportSource;
    }

    public void setSupportSource(String supportSource) {
        this.supportSource = supportSource;
    }

    /**
     * Copies the SN of each posSnList entry in list order. Example: entries with SNs "A" and "B"
     * give ["A", "B"]; a null list and an empty list both give a zero-length array.
     */
    public String[] getPosArr() {
        if (posSnList == null) {
            // Returning a new empty array spares callers a null check.
            return new String[0];
        }

        // The array length equals the list size, so every slot is filled by the loop below; a null
        // SN from an entry is stored as null.
        String[] arr = new String[posSnList.size()];
        for (int i = 0; i < posSnList.size(); i++) {
            arr[i] = posSnList.get(i).getSn();
        }

        return arr;
    }

    /**
     * Same conversion as getPosArr, but over haodaSnList; a null list gives a zero-length array.
     */
    public String[] getHaodaArr() {
        if (haodaSnList == null) {
            return new String[0];
        }

        String[] arr = new String[haodaSnList.size()];
        for (int i = 0; i < haodaSnList.size(); i++) {
            arr[i] = haodaSnList.get(i).getSn();
        }

        return arr;
    }

    public PayRateBySnModel getHaodaRate() {
        return haodaRate;
    }

    public void setHaodaRate(PayRateBySnModel haodaRate) {
        this.haodaRate = haodaRate;
    }

    public PayRateBySnModel getPosRate() {
        return posRate;
    }

    public void setPosRate(PayRateBySnModel posRate) {
        this.posRate = posRate;
    }

    public List<CheckSnModel> getHaodaSnList() {
        return haodaSnList;
    }

    public void setHaodaSnList(List<CheckSnModel> haodaSnList) {
        this.haodaSnList = haodaSnList;
    }

    public List<CheckSnModel> getPosSnList() {
        return posSnList;
    }

    public void setPosSnList(List<CheckSnModel> posSnList) {
        this.posSnList = posSnList;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by getOpenState.
     */
    public List<String> getCashboxOpenServiceList() {
        return cashboxOpenServiceList;
    }

    public void setCashboxOpenServiceList(List<String> cashboxOpenServiceList) {
        this.cashboxOpenServiceList = cashboxOpenServiceList;
    }

    public List<String> getHaodaOpenServiceList() {
        return haodaOpenServiceList;
    }

    public void setHaodaOpenServiceList(List<String> haodaOpenServiceList) {
        this.haodaOpenServiceList = haodaOpenServiceList;
    }

    // 按付款级别查对应的已开通服务列表, 已开通返回"1", 否则"0"
    public String getOpenState(String s) {
        // equalsIgnoreCase on the constant handles a null level by returning false, sending it to
        // the haoda branch instead of throwing.
        if (LEVEL_CASH_BOX.equalsIgnoreCase(level)) {
            // Example: with level "1" and a cash-box list of ["A"], getOpenState("A") returns "1"
            // and getOpenState("B") returns "0"; the haoda list is not read in this branch.
            if (cashboxOpenServiceList.contains(s)) {
                return "1";
            }
        } else if (haodaOpenServiceList.contains(s)) {
            return "1";
        }
        // Both branches fall through to here when the service is not in the chosen list.
        return "0";
    }

    /**
     * Returns the live map, so entries added through it become part of this model.
     */
    public HashMap<String, PhotoModel> getPhotoModels() {
        return photoModels;
    }

    public void setPhotoModels(HashMap<String, PhotoModel> photoModels) {
        this.photoModels = photoModels;
    }

    public String getLevel() {
        return level;
    }

    public boolean isPersonIdCardRepeat() {
        return isPersonIdCardRepeat;
    }

    /**
     * Named without the "is" prefix, so by JavaBeans rules the getter and setter form the property
     * personIdCardRepeat.
     */
    public void setPersonIdCardRepeat(boolean personIdCardRepeat) {
        isPersonIdCardRepeat = personIdCardRepeat;
    }

    /**
     * Changing level changes which list later getOpenState calls read; lists already set are kept.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isBankAccoutRepeat() {
        return isBankAccoutRepeat;
    }

    public void setBankAccoutRepeat(boolean bankAccoutRepeat) {
        isBankAccoutRepeat = bankAccoutRepeat;
    }

    public String getBusinessRegionTxt() {
        return businessRegionName;
    }

    /**
     * Writes businessRegionName; there is no setter under that field's own name.
     */
    public void setBusinessRegionTxt(String businessRegionName) {
        this.businessRegionName = businessRegionName;
    }

    public boolean isSkipSave() {
        return isSkipSave;
    }

    /**
     * Paired with isSkipSave; as with the other boolean flags, the property name drops the "is".
     */
    public void setSkipSave(boolean skipSave) {
        isSkipSave = skipSave;
    }

    // 字段不在审核结果中或标记为通过时视为通过
    public boolean isRemarkPass(String s) {
        // Example: with remarkMap {"cardId": "1"}, isRemarkPass("cardId") is false,
        // isRemarkPass("bankName") is true because the key is absent, and a value of "2" is true.
        // A key stored with a null value is present but fails equalsIgnoreCase, so it counts as
        // not passed.
        return !remarkMap.containsKey(s) || STATUS_REMARK_PASS.equalsIgnoreCase(remarkMap.get(s));
    }

    public String getSource() {
        return source;
    }

    /**
     * Stored as given; SOURCE_OPEN_MERCHANT and SOURCE_OPEN_REGISTER are the defined "1"/"0"
     * values, but the setter does not check them.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getBrh() {
        return brh;
    }

    /**
     * Stored as given; BRH_015002 is the only branch code defined as a constant here.
     */
    public void setBrh(String brh) {
        this.brh = brh;
    }

    public String getChannelKind() {
        return channelKind;
    }

    /**
     * No check against the CHANNEL_ codes or the channel lists happens on set.
     */
    public void setChannelKind(String channelKind) {
        this.channelKind = channelKind;
    }

    public String getChannelKindDesc() {
        return channelKindDesc;
    }

    public void setChannelKindDesc(String channelKindDesc) {
        this.channelKindDesc = channelKindDesc;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    /**
     * Kept as an opaque string; this class does not parse or compare it.
     */
    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are set independently, so one can change without the other.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLicenceType() {
        return licenceType;
    }

    /**
     * Stored as given; no licence-type constants are defined in this class.
     */
    public void setLicenceType(String licenceType) {
        this.licenceType = licenceType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Stored separately from unionNo; setting one leaves the other unchanged.
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantSource() {
        return merchantSource;
    }

    public void setMerchantSource(String merchantSource) {
        this.merchantSource = merchantSource;
    }

    public String getProxySettleStatus() {
        return proxySettleStatus;
    }

    /**
     * Accepts any string; NO_PROXY_SETTLE and IS_PROXY_SETTLE are the defined values.
     */
    public void setProxySettleStatus(String proxySettleStatus) {
        this.proxySettleStatus = proxySettleStatus;
    }

    public String getUnionName() {
        return unionName;
    }

    /**
     * Separate from merchantName; setting one leaves the other unchanged.
     */
    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getUnionNo() {
        return unionNo;
    }

    /**
     * Stored as given; no format or length check is made.
     */
    public void setUnionNo(String unionNo) {
        this.unionNo = unionNo;
    }


}

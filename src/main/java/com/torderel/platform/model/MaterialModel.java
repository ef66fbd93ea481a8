/*
 * Holds one merchant's submitted materials as a mutable, Serializable bean: contact and merchant
 * details, region and bank data, device and box pricing, MCC choice, audit feedback, and, for each
 * picture, a local File, an upload/audit FileState, a server URL and a source string. Nearly every
 * member is a plain field accessor, but a few change their input: the card id is upper-cased,
 * empty region names are skipped, a blank auth score becomes "0", yuan prices are computed once
 * and cached, and the favourable flag depends on the level. Two string-keyed path maps are kept
 * apart, one of them created lazily. The string and int constants supply key names and code values
 * for callers to compare with these fields, and toString prints the fields without going through
 * the getters.
 */
package com.torderel.platform.model;

import android.text.TextUtils;

import app.log.LogUtil2;
import app.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Java serialization writes every non-static, non-transient field of this class. If any non-null
 * field holds an object that is not Serializable at run time, writeObject throws
 * NotSerializableException. That covers the model-typed fields, the lists, the maps and the File
 * references.
 */
public class MaterialModel implements Serializable {

    /**
     * The UID is fixed, so default serialization still reads streams after fields are added or
     * removed; the missing fields take their Java defaults. Changing a field's declared type still
     * breaks reading such a stream.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key-name constants. Apart from LEVEL_MERCHANT, which isFavorable reads, none of the
     * constants declared here is read by this class itself. Each value is a plain string that
     * callers use as a key, and several match the name of a field below.
     */
    public static final String STATUS = "status";
    public static final String ERRORCODE = "errorCode";
    public static final String FIELD = "field";
    public static final String REJECTREASON = "rejectReason";
    public static final String REMARK = "remark";
    public static final String AUDITLIST = "auditList";
    public static final String MOBILE = "mobile";
    /**
     * The constant is called REALNAME but its value is the string "merchantContact", which is also
     * the name of the merchantContact field. Search for the value, not the constant name, when
     * tracing where that key is used.
     */
    public static final String REALNAME = "merchantContact";
    public static final String MERCHANT_NAME = "merchantName";
    public static final String COLLECT_BANKCODE = "bankCode";
    public static final String ACCOUT_TYPE = "accoutType";
    public static final String CARDID = "cardId";
    public static final String BANK_ACCNAME = "bankAccName";
    public static final String BANK_ACCOUT = "bankAccout";
    public static final String BRANCH_NAME = "oaaBankName";
    public static final String LEVEL = "level";
    public static final String BUYDEVICE = "buyDevice";
    public static final String ISBUYDEVICE = "isBuyDevice";
    public static final String ADDRESS = "address";
    public static final String REGIONCODE = "regionCode";
    public static final String CITY_CODE = "cityCode";
    public static final String PROVINCE_CODE = "provinceCode";
    public static final String COUNTY_CODE = "countyCode";
    public static final String SERVICE_TYPE = "serviceType";

    /**
     * Picture key names. PICTURE1_FILE and PICTURE1FILE hold the same string, so either one
     * reaches the same map entry: addPicPath(PICTURE1_FILE, p) followed by
     * getPicPath(PICTURE1FILE) returns p.
     */
    public static final String SIGNCONTRACT = "signContract";
    public static final String PICTURE1_FILE = "picture1File";
    public static final String PICTURE2_FILE = "picture2File";
    public static final String BUSINESS_LICENSEFILE = "businessLicenseFile";
    public static final String PICTURE1FILE = "picture1File";
    public static final String LEGAL_ID_POSITIVE_FILE = "legalIdPositiveFile";
    public static final String LEGAL_ID_NEGATIVE_FILE = "legalIdNegativeFile";
    public static final String LEASE_AGREEMENTFILE = "leaseAgreementFile";
    /**
     * String codes named for rentSnStatus. Because they are Strings, compare them with equals
     * rather than ==. A value outside "0" to "3", or a null status, matches none of them.
     */
    public static final String RENT_SN_STATUS_NEVER_BIND = "0";
    public static final String RENT_SN_STATUS_EXAMINING = "1";
    /** 暂停 */
    public static final String RENT_SN_STATUS_PAUSE = "2";
    /** 已审核 */
    public static final String RENT_SN_STATUS_EXAMINED = "3";

    /**
     * The isOneCertificate field is an int with no initializer, so a new model holds 0 and reads
     * as IS_ONE_CERTIFICATE_NO until setIsOneCertificate is called.
     */
    public static final int IS_ONE_CERTIFICATE_NO = 0;
    public static final int IS_ONE_CERTIFICATE_YES = 1;


    /**
     * isOneCertificateCode also starts at 0, so a fresh model equals IS_ONE_CERTIFICATE_CODE_NO
     * until it is set.
     */
    public static final int IS_ONE_CERTIFICATE_CODE_NO = 0;
    public static final int IS_ONE_CERTIFICATE_CODE_YES = 1;

    /**
     * String codes named for snApplication. That field starts as null, so none of these codes
     * match until setSnApplication stores a value.
     */
    public static final String SN_APPLICATION_OTHER = "0";
    public static final String SN_APPLICATION_RENT = "1";
    public static final String SN_APPLICATION_PURCHASE = "2";
    public static final String SN_APPLICATION_GIVEN = "3";
    /**
     * The values match the documented meaning of agentFlag: "1" for agent and "0" for not agent.
     * Any other value, including null, equals neither constant.
     */
    public static final String IS_AGENT = "1";
    public static final String IS_NOT_AGENT = "0";
    /**
     * LEVEL_SHANGGUAN_MERCHANT holds "2", the same value as LEVEL_MERCHANT, so a level of "2"
     * equals both. isFavorable tests LEVEL_MERCHANT, and its result is the same whichever of the
     * two constants a caller used to set the level.
     */
    public static final String LEVEL_PERSON = "1";
    public static final String LEVEL_MERCHANT = "2";
    public static final String LEVEL_QRCODE = "3";
    public static final String LEVEL_SHANGGUAN_MERCHANT = "2";
    public static final String LEVEL_HAODA = "4";

    /**
     * These values line up with the note on chooseAble: "1" means selectable and "0" means not.
     */
    public static final String CHOOSE_METHOD_ABLE = "1";
    public static final String CHOOSE_METHOD_UNABLE = "0";

    /**
     * PRIORITY_AUDIT_AVAILABLE and PRIORITY_AUDIT_USED both hold "1", so a value of "1" passes an
     * equals test against either of them, while PRIORITY_AUDIT_UNUSED is "2".
     */
    public static final String PRIORITY_AUDIT_AVAILABLE = "1";
    public static final String PRIORITY_AUDIT_UNUSED = "2";
    public static final String PRIORITY_AUDIT_USED = "1";
    /**
     * Flag values named for a3RegisteFlag. A null or any other string equals neither constant.
     */
    public static final String IS_A3REGISTEFLAG = "1";
    public static final String IS_NOT_A3REGISTEFLAG = "0";


    /**
     * Here the negative value is "2", not the "0" used by most other flags in this class, so a "0"
     * equals neither IS_JOINTED_MARKET nor IS_NOT_JOINTED_MARKET.
     */
    public static final String IS_NOT_JOINTED_MARKET = "2";
    public static final String IS_JOINTED_MARKET = "1";

    /**
     * Values named for usePriority, which starts as null and so matches neither value until it is
     * set.
     */
    public static final String NOT_USE_PRIORITY = "0";
    public static final String USE_PRIORITY = "1";

    /**
     * The source field has no initializer, so a new model holds 0. That matches none of these
     * constants, SOURCE_DEFAULT included. Callers that expect -1 must call
     * setSource(SOURCE_DEFAULT) themselves.
     */
    public static final int SOURCE_DEFAULT = -1;
    public static final int SOURCE_SG = 1;
    public static final int SOURCE_KTB = 3;
    public static final int SOURCE_OPEN_REGISTER = 4;

    /**
     * Fields without an initializer start as null for objects, false for booleans and 0 for ints.
     * Their accessors store and return values unchanged unless a comment on that accessor says
     * otherwise.
     */
    private String SN;
    private String snApplication;
    private String rentSnStatus;
    private String chooseAble;// 用来标记SN选择方式是否可用(0:不可用1:可用)
    private String terminalPrice;
    private String merchantPccName;
    /**
     * Starts false. The class never derives it from businessLicenseFile or businessLicenseUrl, so
     * callers must keep it in step with those fields.
     */
    private boolean hasBusinessLicense;

    protected String merchantContact;// 商户联系人
    protected String merchantName;// 商户名称
    protected String merchantId;
    protected String partnerNo;
    protected String cardId;
    protected String address;
    protected String provinceCode;
    protected String cityCode;
    protected String serviceType;
    protected String provinceName;
    protected String cityName;
    protected String bankCode;
    protected String accoutType;
    protected String bankCardNum;
    protected String bankAccName;
    protected String isBuyDevice;
    protected String level;
    protected String mobile;
    protected String fullAddress; // 完整的详细地址
    protected String rejectReason;// 退回原因
    private String merchantPcc;

    /**
     * Local picture files. java.io.File is Serializable, so each one is written as its path and
     * not as the file's contents.
     */
    private File legalIdPositiveFile;//法人身份证正面
    private File leaseAgreementFile;//租赁协议照片
    private File legalIdNegativeFile;//法人身份证反面
    private File picture1File;
    private File businessLicenseFile;//营业执照照片
    private File picture2File;
    /**
     * This state has no initializer and starts as null, unlike the three id-card states below,
     * which start as NOT_UPLOAD. Code reading getSignImageState must handle null.
     */
    private FileState signImageState;
    /**
     * These three id-card states start as NOT_UPLOAD, so a fresh model never returns null for them
     * unless a caller stores null.
     */
    private FileState idcardPosState = FileState.NOT_UPLOAD;
    private FileState idcardNegState = FileState.NOT_UPLOAD;
    private FileState idcardOnHandState = FileState.NOT_UPLOAD;
    private String manualBranchName;// 手动输入开户支行
    /**
     * This is the raw flag. isFavorable also requires level to equal LEVEL_MERCHANT, while
     * toString prints this raw value.
     */
    private boolean favorable = false;
    private boolean hasBox;//是否有箱子
    /**
     * A cache for getBoxActivityPriceYuan. While it is null, the next call to that getter computes
     * it from boxActivityPrice.
     */
    private String boxActivityPriceYuan;

    private String unionNum;

    private String liscenseNum;
    private String unionName;
    /**
     * These public MCC display names start as "" rather than null, so isEmpty checks and string
     * concatenation work on them before anything is assigned. No method here changes them or
     * isChanged.
     */
    public String latestMccSortTypeName = "";
    public String latestMccInfoDescr = "";
    public boolean isChanged = false;

    private ArrayList<String> fieldStringList;

    private String saleContent;
    /**
     * These public path strings are separate from the File fields, from keyFilePathMap and from
     * mPicHash. Setting picture1FilePath does not change picture1File or any map entry, and the
     * reverse holds too.
     */
    public String legalIdPositive;

    public String legalIdPostiveFilePath;
    public String legalIdNegativeFilePath;
    public String picture1FilePath;
    public String bankCardPositiveFilePath;
    public String businessLicenseFilePath;
    public String picture2FilePath;
    private String authStatus;
    private String serviceTypeName; // 业务类型名称
    private String boxPrice;
    private String boxDesc;
    private String boxDefaultPrice;
    private String boxDefaultPriceYuan;
    private String boxDefaultDesc;
    private String boxActivityPrice;


    private String privilegeContent;

    /**
     * The plain audit-result fields: field, status and errorCode. Their setters store values
     * unchanged.
     */
    private String field;
    private String status;
    private String errorCode;

    /**
     * Starts false, so a new model reports isFirstSubmit() as true until setReSubmit(true) is
     * called.
     */
    private boolean isReSubmit;

    private String fieldStringPinjie;
    private String activityId;
    private String activitySubText;

    private String licenseType;
    private String payType;
    private String settleRate; // 结算费率id
    private String settleCycles; // 结算周期id

    /**
     * Null until setRemark is called. The getter returns the same list object, so changes made
     * through it show up in this model.
     */
    private ArrayList<MistakeFieldModel> remark;
    private ArrayList<String> clearPhotoList;


    private String loginUsername;

    /**
     * These five states have no initializer and start as null, so any check on them must allow
     * null as well as the six FileState values.
     */
    private FileState rentAgreementState;
    private FileState shopDoorState;
    private FileState posState;
    private FileState shopWholeViewState;
    private FileState productState;
    /**
     * The server-side URLs for the pictures. They are stored independently of the matching
     * FileState fields; setting a URL does not change any state.
     */
    private String businessLicenseUrl;       //营业执照照片
    private String organizationStructCodeUrl;//组织机构代码证
    private String taxRegistrationNumUrl;    //税务登记证
    private String openPermitLicenceUrl;     //开户许可证
    private String signContractUrl;
    private String rentAgreementUrl;
    private String shopDoorUrl;
    private String posUrl;
    private String shopWholeViewUrl;
    private String productUrl;


    private String taxRegisterNum;//税务登记号
    private String organizationStructCode;

    /**
     * Compare it with the SOURCE_* constants. It starts at 0, which matches none of them.
     */
    private int source;

    private String levelName;

    private boolean branchManualInput;//手动输入支行名称

    private String bankPccName;



    private AssessmentMethod assesExplain;


    /**
     * 经度
     */
	private String longitude;
	 /**
     * 纬度
     */
	private String latitude;
	/**
	 * Kept as an unparsed string; no method here reads it as a time.
	 */
	private String lastModifiedTime;

    private String applyRemark;

    /**
     * Returns null until setApplyRemark is called.
     */
    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    private String settleRateDisplay;
    /**
     * Declared as HashMap but only ever created as a LinkedHashMap, in addPicPath, so iteration
     * follows the order of first insertion. Because the field is public, outside code can replace
     * it or set it to null. A null map makes the three methods below act as if it were empty.
     */
    public HashMap<String,String> mPicHash;

	/**
	 * Group photo URLs. Their accessors use names without the underscore, for example
	 * getGroupPhotoUrl1 for groupPhotoUrl_1.
	 */
	private String groupPhotoUrl_1;
    private String groupPhotoUrl_2;
    private String groupPhotoUrl_3;
    private String merchantgroupPhotoUrl;

    /**
     * Creates the map on the first call. Calling it again with an existing key replaces the path
     * but keeps the key's original position. For example, adding a then b, then adding a again,
     * still iterates a, b.
     */
    public void addPicPath(String key, String path){
        if (mPicHash == null){
            mPicHash = new LinkedHashMap<>();
        }
        mPicHash.put(key,path);
    }

    /**
     * Returns null when no path was ever added, when the key is absent, or when the stored path
     * itself is null. Callers cannot tell these cases apart.
     */
    public String getPicPath(String key){
        if (mPicHash == null){
            return null;
        }
        // Sends the current map size to LogUtil2.log on every lookup, before the value is fetched.
        LogUtil2.log("size----"+mPicHash.size());
        return mPicHash.get(key);
    }

    /**
     * Returns the removed path, or null when there was none. The map stays allocated even after
     * its last entry is removed.
     */
    public String removePic(String key){
        if (mPicHash == null){
            return null;
        }
        return mPicHash.remove(key);
    }

    private CycleRateModel cycleRateModel;

    private String cycleDisplay;
    private String bankName;


    /**
     * Stored independently of level; nothing here derives one from the other.
     */
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Starts false. Nothing here ties it to whether manualBranchName is set.
     */
    public boolean isBranchManualInput() {
        return branchManualInput;
    }

    public void setBranchManualInput(boolean branchManualInput) {
        this.branchManualInput = branchManualInput;
    }

    public String getBankPccName() {
        return this.bankPccName;
    }

    public void setBankPccName(String bankPccName) {
        this.bankPccName = bankPccName;
    }
    /**
     * Reads submitClientVersion, which is declared just below. Java allows a member to be used
     * before the line that declares it.
     */
    public String getSubmitClientVersion() {
        return submitClientVersion;
    }

    public void setSubmitClientVersion(String submitClientVersion) {
        this.submitClientVersion = submitClientVersion;
    }

    private String submitClientVersion; // 提交时客户端版本号


    /**
     * The upload and audit progress of a single picture. Java serialization writes enum constants
     * by name, so the constants can be reordered safely, but renaming one breaks reading streams
     * that stored the old name.
     */
    public enum FileState {
        NOT_EXIST,
        NOT_UPLOAD,
        UPLOAD_SUCCESS,
        AUDIT_FAIL,
        AUDIT_SUCCESS,
        UPLOAD_FAIL
    }

    /**
     * Returns null until set, because posState has no initializer.
     */
    public FileState getPosState() {
        return posState;
    }

    public void setPosState(FileState posState) {
        this.posState = posState;
    }

    public FileState getProductState() {
        return productState;
    }

    public void setProductState(FileState productState) {
        this.productState = productState;
    }

    public FileState getShopDoorState() {
        return shopDoorState;
    }

    public void setShopDoorState(FileState shopDoorState) {
        this.shopDoorState = shopDoorState;
    }

    /**
     * Stores the whole-view picture state, which also starts as null.
     */
    public void setShopWholeViewState(FileState shopWholeViewState) {
        this.shopWholeViewState = shopWholeViewState;
    }

    /**
     * Null until set, like the other picture states in this group.
     */
    public FileState getRentAgreementState() {
        return rentAgreementState;
    }

    public void setRentAgreementState(FileState rentAgreementState) {
        this.rentAgreementState = rentAgreementState;
    }

    /**
     * Returns the stored URL unchanged. Nothing here checks or normalises its format.
     */
    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getOrganizationStructCodeUrl() {
        return organizationStructCodeUrl;
    }

    public void setOrganizationStructCodeUrl(String organizationStructCodeUrl) {
        this.organizationStructCodeUrl = organizationStructCodeUrl;
    }

    public String getTaxRegistrationNumUrl() {
        return taxRegistrationNumUrl;
    }

    public void setTaxRegistrationNumUrl(String taxRegistrationNumUrl) {
        this.taxRegistrationNumUrl = taxRegistrationNumUrl;
    }

    public String getOpenPermitLicenceUrl() {
        return openPermitLicenceUrl;
    }

    public void setOpenPermitLicenceUrl(String openPermitLicenceUrl) {
        this.openPermitLicenceUrl = openPermitLicenceUrl;
    }

    public String getRentAgreementUrl() {
        return rentAgreementUrl;
    }

    public void setRentAgreementUrl(String rentAgreementUrl) {
        this.rentAgreementUrl = rentAgreementUrl;
    }

    public String getShopDoorUrl() {
        return shopDoorUrl;
    }

    public void setShopDoorUrl(String shopDoorUrl) {
        this.shopDoorUrl = shopDoorUrl;
    }

    public String getPosUrl() {
        return posUrl;
    }

    public void setPosUrl(String posUrl) {
        this.posUrl = posUrl;
    }

    public String getShopWholeViewUrl() {
        return shopWholeViewUrl;
    }

    public void setShopWholeViewUrl(String shopWholeViewUrl) {
        this.shopWholeViewUrl = shopWholeViewUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    /**
     * The SN field is spelled in capitals, and its accessors keep that spelling as getSN and
     * setSN.
     */
    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    /**
     * Compare the result with the SN_APPLICATION_* codes using equals. It is null until set.
     */
    public String getSnApplication() {
        return snApplication;
    }

    public void setSnApplication(String snApplication) {
        this.snApplication = snApplication;
    }

    /**
     * Compare the result with the RENT_SN_STATUS_* codes. It is null until set.
     */
    public String getRentSnStatus() {
        return rentSnStatus;
    }

    public void setRentSnStatus(String rentSnStatus) {
        this.rentSnStatus = rentSnStatus;
    }

    /**
     * Returns the raw value. Compare it with CHOOSE_METHOD_ABLE or CHOOSE_METHOD_UNABLE.
     */
    public String getChooseAble() {
        return chooseAble;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    /**
     * Returned exactly as stored. Unlike the box prices, it gets no cached yuan conversion.
     */
    public String getTerminalPrice() {
        return terminalPrice;
    }

    public void setTerminalPrice(String terminalPrice) {
        this.terminalPrice = terminalPrice;
    }

    public String getMerchantPccName() {
        return merchantPccName;
    }

    public void setMerchantPccName(String merchantPccName) {
        this.merchantPccName = merchantPccName;
    }

    public boolean isHasBusinessLicense() {
        return hasBusinessLicense;
    }

    public void setHasBusinessLicense(boolean hasBusinessLicense) {
        this.hasBusinessLicense = hasBusinessLicense;
    }

    public String getMerchantContact() {
        return merchantContact;
    }

    public void setMerchantContact(String merchantContact) {
        this.merchantContact = merchantContact;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * Normalises the id before storing it: every "*" becomes "X", then the whole string is
     * upper-cased. For example, "12ab*" is stored as "12ABX".
     */
    public void setCardId(String cardId) {
        // The method is called on the argument directly, so passing null throws
        // NullPointerException and keeps the previous cardId.
        this.cardId = cardId.replace("*","X").toUpperCase();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Null or empty input is ignored and the previous name is kept, so this setter cannot clear
     * the field.
     */
    public void setProvinceName(String provinceName) {
        // TextUtils.isEmpty is true only for null or length zero. A name that is just a space, "
        // ", is therefore stored.
        if (!TextUtils.isEmpty(provinceName)) {
            this.provinceName = provinceName;
        }
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Same rule as setProvinceName: null or "" leaves the stored city name unchanged, and
     * whitespace is still stored.
     */
    public void setCityName(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            this.cityName = cityName;
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAccoutType() {
        return accoutType;
    }

    public void setAccoutType(String accoutType) {
        this.accoutType = accoutType;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    /**
     * Stored as given. Unlike setCardId, no characters are replaced or upper-cased.
     */
    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public String getIsBuyDevice() {
        return isBuyDevice;
    }

    public void setIsBuyDevice(String isBuyDevice) {
        this.isBuyDevice = isBuyDevice;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Changing the level can change what isFavorable returns, even if the favorable flag stays the
     * same.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Returns the stored File reference. Nothing here checks that the file exists on disk.
     */
    public File getLegalIdPositiveFile() {
        return legalIdPositiveFile;
    }

    public void setLegalIdPositiveFile(File legalIdPositiveFile) {
        this.legalIdPositiveFile = legalIdPositiveFile;
    }

    /**
     * Reads leaseAgreementSource, which is declared near the end of the class with the other
     * source strings.
     */
    public String getLeaseAgreementSource(){
        return this.leaseAgreementSource;
    }

    public void setLeaseAgreementSource(String leaseAgreementSource){
        this.leaseAgreementSource = leaseAgreementSource;
    }

    public File getLegalIdNegativeFile() {
        return legalIdNegativeFile;
    }

    public void setLegalIdNegativeFile(File legalIdNegativeFile) {
        this.legalIdNegativeFile = legalIdNegativeFile;
    }

    public File getBusinessLicenseFile() {
        return businessLicenseFile;
    }

    public void setBusinessLicenseFile(File businessLicenseFile) {
        this.businessLicenseFile = businessLicenseFile;
    }

    public File getPicture1File() {
        return picture1File;
    }

    public void setPicture1File(File picture1File) {
        this.picture1File = picture1File;
    }

    public File getPicture2File() {
        return picture2File;
    }

    public void setPicture2File(File picture2File) {
        this.picture2File = picture2File;
    }

    /**
     * The signature File is kept separately from signImageState. Setting one does not update the
     * other.
     */
    public File getSignImage() {
        return signImage;
    }

    public void setSignImage(File signImage) {
        this.signImage = signImage;
    }

    public FileState getIdcardPosState() {
        return idcardPosState;
    }

    public void setIdcardPosState(FileState idcardPosState) {
        this.idcardPosState = idcardPosState;
    }

    public FileState getIdcardNegState() {
        return idcardNegState;
    }

    public void setIdcardNegState(FileState idcardNegState) {
        this.idcardNegState = idcardNegState;
    }

    public FileState getIdcardOnHandState() {
        return idcardOnHandState;
    }

    public void setIdcardOnHandState(FileState idcardOnHandState) {
        this.idcardOnHandState = idcardOnHandState;
    }

    public String getManualBranchName() {
        return manualBranchName;
    }

    public void setManualBranchName(String manualBranchName) {
        this.manualBranchName = manualBranchName;
    }

    /**
     * Returns true only when both conditions hold: favorable is true and level equals "2". For
     * example, favorable true with level "1" gives false, and favorable true with level "2" gives
     * true.
     */
    public boolean isFavorable() {
        // Putting the constant first makes a null level give false instead of throwing
        // NullPointerException.
        return favorable && LEVEL_MERCHANT.equals(level);
    }

    public void setFavorable(boolean favorable) {
        this.favorable = favorable;
    }

    public boolean isHasBox() {
        return hasBox;
    }

    public void setHasBox(boolean hasBox) {
        this.hasBox = hasBox;
    }

    public String getUnionNum() {
        return unionNum;
    }

    public void setUnionNum(String unionNum) {
        this.unionNum = unionNum;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    /**
     * Backed by liscenseNum and paired with setBusinessLiscenseNum, whose name is spelled
     * differently. Both methods use the same field.
     */
    public String getBusinessLicenseNum() {
        return liscenseNum;
    }

    public void setBusinessLiscenseNum(String liscenseNum) {
        this.liscenseNum = liscenseNum;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this model
     * and in toString.
     */
    public ArrayList<String> getFieldStringList() {
        return fieldStringList;
    }

    public void setFieldStringList(ArrayList<String> fieldStringList) {
        this.fieldStringList = fieldStringList;
    }

    public String getSaleContent() {
        return saleContent;
    }

    public void setSaleContent(String saleContent) {
        this.saleContent = saleContent;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getBoxDesc() {
        return boxDesc;
    }

    public void setBoxDesc(String boxDesc) {
        this.boxDesc = boxDesc;
    }

    public String getBoxDefaultPrice() {
        return boxDefaultPrice;
    }

    public void setBoxDefaultPrice(String boxDefaultPrice) {
        this.boxDefaultPrice = boxDefaultPrice;
    }

    public String getBoxDefaultDesc() {
        return boxDefaultDesc;
    }

    public void setBoxDefaultDesc(String boxDefaultDesc) {
        this.boxDefaultDesc = boxDefaultDesc;
    }


    /**
     * Looks the key up in keyFilePathMap, which is created with the object, so this never fails on
     * a missing map. An absent key gives null.
     */
    public String getFilePath(String key) {
        return keyFilePathMap.get(key);
    }

    /**
     * Overwrites any path already stored under the key. HashMap accepts null keys and null values,
     * so both are stored as given.
     */
    public void setFilePath(String key, String filePath) {
        keyFilePathMap.put(key, filePath);
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public void setPrivilegeContent(String privilegeContent) {
        this.privilegeContent = privilegeContent;
    }

    public String getMerchantPcc() {
        return merchantPcc;
    }

    public void setMerchantPcc(String merchantPcc) {
        this.merchantPcc = merchantPcc;
    }

    /**
     * Stored and returned as given; nothing here builds it from fieldStringList.
     */
    public String getFieldStringPinjie() {
        return fieldStringPinjie;
    }

    public void setFieldStringPinjie(String fieldStringPinjie) {
        this.fieldStringPinjie = fieldStringPinjie;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivitySubText() {
        return activitySubText;
    }

    public void setActivitySubText(String activitySubText) {
        this.activitySubText = activitySubText;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Backed by the settleRate field, so the accessor name and the field name differ. toString
     * prints it as settleRate.
     */
    public String getSettleRateId() {
        return settleRate;
    }

    public void setSettleRateId(String settleRate) {
        this.settleRate = settleRate;
    }

    /**
     * Backed by settleCycles, which toString prints under that name.
     */
    public String getSettleCycleId() {
        return settleCycles;
    }

    public void setSettleCycleId(String settleCycles) {
        this.settleCycles = settleCycles;
    }

    // converted lazily from the raw price on first access
    public String getBoxActivityPriceYuan() {
        // The converted value is cached after the first call. Calling setBoxActivityPrice later
        // does not refresh it. If StringUtils.toYuan returns null, the cache stays empty and the
        // conversion is tried again on the next call.
        if (boxActivityPriceYuan == null) {
            boxActivityPriceYuan = StringUtils.toYuan(boxActivityPrice);
        }
        return boxActivityPriceYuan;
    }

    /**
     * Replaces the cache directly. Passing null makes the next getBoxActivityPriceYuan call
     * recompute the value from boxActivityPrice.
     */
    public void setBoxActivityPriceYuan(String boxActivityPriceYuan) {
        this.boxActivityPriceYuan = boxActivityPriceYuan;
    }

    public String getBoxDefaultPriceYuan() {
        // Same caching as the activity price: the result of StringUtils.toYuan on boxDefaultPrice
        // is kept until setBoxDefaultPriceYuan replaces it, and setBoxDefaultPrice alone does not
        // clear it.
        if (boxDefaultPriceYuan == null) {
            boxDefaultPriceYuan = StringUtils.toYuan(boxDefaultPrice);
        }
        return boxDefaultPriceYuan;
    }

    public void setBoxDefaultPriceYuan(String boxDefaultPriceYuan) {
        this.boxDefaultPriceYuan = boxDefaultPriceYuan;
    }

    public String getBoxActivityPrice() {
        return boxActivityPrice;
    }

    /**
     * Does not reset boxActivityPriceYuan. After a price change, call
     * setBoxActivityPriceYuan(null) if the yuan value must follow the new price.
     */
    public void setBoxActivityPrice(String boxActivityPrice) {
        this.boxActivityPrice = boxActivityPrice;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    /**
     * Separate from address, fullAddress and postAddress. No method copies a value between any of
     * them.
     */
    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    /**
     * The getter name doubles the "is"; it returns the same flag that setReSubmit writes.
     */
    public boolean isIsReSubmit() {
        return isReSubmit;
    }

    /**
     * Writes the flag that both isIsReSubmit and isFirstSubmit read.
     */
    public void setReSubmit(boolean reSubmit) {
        isReSubmit = reSubmit;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public String getPostReceiver() {
        return postReceiver;
    }

    public void setPostReceiver(String postReceiver) {
        this.postReceiver = postReceiver;
    }

    /**
     * Always the opposite of isReSubmit. A new model gives true, and after setReSubmit(true) it
     * gives false.
     */
    public boolean isFirstSubmit() {
        return !isReSubmit;
    }

    public ArrayList<MistakeFieldModel> getRemark() {
        return remark;
    }

    public void setRemark(ArrayList<MistakeFieldModel> remark) {
        this.remark = remark;
    }

    public String getLoginUsername() {
        return loginUsername;
    }

    public void setLoginUsername(String loginUsername) {
        this.loginUsername = loginUsername;
    }

    public String getCountyCode() {
        return countyCode;
    }

    /**
     * Null or empty input is ignored and the current code is kept, so this setter cannot reset the
     * county code to null.
     */
    public void setCountyCode(String countyCode) {
        if (!TextUtils.isEmpty(countyCode)) {
            this.countyCode = countyCode;
        }
    }

    public String getCountyName() {
        return countyName;
    }

    /**
     * Null or empty input is ignored, the same rule as setCountyCode.
     */
    public void setCountyName(String countyName) {
        if (!TextUtils.isEmpty(countyName)) {
            this.countyName = countyName;
        }
    }

    public String getSignContractUrl() {
        return signContractUrl;
    }

    public void setSignContractUrl(String signContractUrl) {
        this.signContractUrl = signContractUrl;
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

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    /**
     * Returns null until set. Serializing this model needs the stored AssessmentMethod object to
     * be Serializable.
     */
    public AssessmentMethod getAssesExplain() {
        return assesExplain;
    }

    public void setAssesExplain(AssessmentMethod assesExplain) {
        this.assesExplain = assesExplain;
    }

    public String getSettleRateDisplay() {
        return settleRateDisplay;
    }

    public void setSettleRateDisplay(String settleRateDisplay) {
        this.settleRateDisplay = settleRateDisplay;
    }

    public CycleRateModel getCycleRateModel() {
        return cycleRateModel;
    }

    public String getCycleDisplay() {
        return cycleDisplay;
    }

    public void setCycleDisplay(String cycleDisplay) {
        this.cycleDisplay = cycleDisplay;
    }

    /**
     * The object is stored by reference. cycleDisplay is not derived from it here, so callers must
     * keep the two consistent.
     */
    public void setCycleRateModel(CycleRateModel cycleRateModel) {
        this.cycleRateModel = cycleRateModel;
    }

    public String getGroupPhotoUrl1() {
        return groupPhotoUrl_1;
    }

    public void setGroupPhotoUrl1(String groupPhotoUrl_1) {
        this.groupPhotoUrl_1 = groupPhotoUrl_1;
    }

    public String getGroupPhotoUrl2() {
        return groupPhotoUrl_2;
    }

    public void setGroupPhotoUrl2(String groupPhotoUrl_2) {
        this.groupPhotoUrl_2 = groupPhotoUrl_2;
    }

    public String getGroupPhotoUrl3() {
        return groupPhotoUrl_3;
    }

    public void setGroupPhotoUrl3(String groupPhotoUrl_3) {
        this.groupPhotoUrl_3 = groupPhotoUrl_3;
    }

    public String getMerchantGroupPhotoUrl() {
        return merchantgroupPhotoUrl;
    }

    public void setMerchantGroupPhotoUrl(String merchantgroupPhotoUrl) {
        this.merchantgroupPhotoUrl = merchantgroupPhotoUrl;
    }

    /**
     * Reads the int userStatus, which starts at 0 until setUserStatus is called.
     */
    @SuppressWarnings("unused")
    public int getUserStatus() {
        return userStatus;
    }

    @SuppressWarnings("unused")
    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Stored by reference. For serialization to work, a non-null IdModel must be Serializable.
     */
    public IdModel getIdOcrModel() {
        return idOcrModel;
    }

    public void setIdOcrModel(IdModel idOcrModel) {
        this.idOcrModel = idOcrModel;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getSaLimitAmt() {
        return saLimitAmt;
    }

    public void setSaLimitAmt(String saLimitAmt) {
        this.saLimitAmt = saLimitAmt;
    }

    /**
     * Returns 0 for a model whose source was never set. That equals none of the SOURCE_*
     * constants.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getBrandMchtName() {
        return brandMchtName;
    }

    public void setBrandMchtName(String brandMchtName) {
        this.brandMchtName = brandMchtName;
    }

    public String getBrandMchtNo() {
        return brandMchtNo;
    }

    public void setBrandMchtNo(String brandMchtNo) {
        this.brandMchtNo = brandMchtNo;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    public String getOrganizationStructCode() {
        return organizationStructCode;
    }

    public void setOrganizationStructCode(String organizationStructCode) {
        this.organizationStructCode = organizationStructCode;
    }

    public String getTaxRegisterNum() {
        return taxRegisterNum;
    }

    public void setTaxRegisterNum(String taxRegisterNum) {
        this.taxRegisterNum = taxRegisterNum;
    }

    /**
     * Returns the list itself, so changes made by callers go straight into this model's state.
     */
    public ArrayList<String> getClearPhotoList() {
        return clearPhotoList;
    }

    public void setClearPhotoList(ArrayList<String> clearPhotoList) {
        this.clearPhotoList = clearPhotoList;
    }

    /**
     * The source strings from here down are plain values with no default. Each pairs by name with
     * a picture field but is stored separately from it.
     */
    public String getPicture1Source() {
        return picture1Source;
    }

    public void setPicture1Source(String picture1Source) {
        this.picture1Source = picture1Source;
    }

    public String getPicture2Source() {
        return picture2Source;
    }

    public void setPicture2Source(String picture2Source) {
        this.picture2Source = picture2Source;
    }

    public String getPicture3Source() {
        return picture3Source;
    }

    public void setPicture3Source(String picture3Source) {
        this.picture3Source = picture3Source;
    }

    public String getPicture4Source() {
        return picture4Source;
    }

    public void setPicture4Source(String picture4Source) {
        this.picture4Source = picture4Source;
    }

    public String getPicture5Source() {
        return picture5Source;
    }

    public void setPicture5Source(String picture5Source) {
        this.picture5Source = picture5Source;
    }

    public String getPicture6Source() {
        return picture6Source;
    }

    public void setPicture6Source(String picture6Source) {
        this.picture6Source = picture6Source;
    }

    public String getPicture7Source() {
        return picture7Source;
    }

    public void setPicture7Source(String picture7Source) {
        this.picture7Source = picture7Source;
    }

    public String getPicture8Source() {
        return picture8Source;
    }

    public void setPicture8Source(String picture8Source) {
        this.picture8Source = picture8Source;
    }

    public String getPicture9Source() {
        return picture9Source;
    }

    public void setPicture9Source(String picture9Source) {
        this.picture9Source = picture9Source;
    }

    public String getBusinessLicenseSource() {
        return businessLicenseSource;
    }

    public void setBusinessLicenseSource(String businessLicenseSource) {
        this.businessLicenseSource = businessLicenseSource;
    }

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

    /**
     * The setter is declared before its getter here, and both use the signContractSource field.
     */
    public void setSignContractSource(String signContractSource) {
        this.signContractSource = signContractSource;
    }

    public String getSignContractSource() {
        return this.signContractSource;
    }

    public String getBankCardPositiveSource() {
        return bankCardPositiveSource;
    }

    public void setBankCardPositiveSource(String bankCardPositiveSource) {
        this.bankCardPositiveSource = bankCardPositiveSource;
    }

    public String getOrgCodeSource() {
        return orgCodeSource;
    }

    public void setOrgCodeSource(String orgCodeSource) {
        this.orgCodeSource = orgCodeSource;
    }

    public String getTaxRegistrationSource() {
        return taxRegistrationSource;
    }

    public void setTaxRegistrationSource(String taxRegistrationSource) {
        this.taxRegistrationSource = taxRegistrationSource;
    }

    public String getUserMerchantPicSource() {
        return userMerchantPicSource;
    }

    public void setUserMerchantPicSource(String userMerchantPicSource) {
        this.userMerchantPicSource = userMerchantPicSource;
    }

    /**
     * Kept as a string; nothing here parses it as a number.
     */
    public String getHaodaAmountRate() {
        return haodaAmountRate;
    }

    public void setHaodaAmountRate(String haodaAmountRate) {
        this.haodaAmountRate = haodaAmountRate;
    }

    /**
     * key: 图片对应的字段名, value: 该图片路径
     */
    public HashMap<String, String> keyFilePathMap = new HashMap<>();


    /**
     * The body is empty, but field initializers still run before it regardless of where they
     * appear in the class: the id-card, bank-card, business-licence and store states become
     * NOT_UPLOAD, keyFilePathMap starts empty, authScore starts as "0" and the two latest MCC
     * names start as "".
     */
    public MaterialModel() {
    }

    /**
     * The signature file, read by getSignImage and setSignImage further up.
     */
    private File signImage; //签名文件

    private String merchantAddress;

    /**
     * The MCC fields start with an m, but their accessors drop it, for example getMccSortCode for
     * mMccSortCode.
     */
    private String mMccSortCode;//父级MCC的code
    private String mMccInfoCode;//子级MCC的code
    private String mMccInfoId;//子级MCC的id
    private String mMccSortName;//父级MCC的名字
    private String mMccInfoDescr;//子级MCC的名字

    private String auditStatus;

    private String isCoMarketing;

    /**
     * Plain strings. They are compared with the PRIORITY_* and USE_PRIORITY constants only by
     * callers, not by this class.
     */
    private String priorityOpen;
    private String priorityUsed;

    private String usePriority;

    /**
     * The haoda flag is a boolean field that starts false and is reached through isHaodaFlag and
     * setHaodaFlag.
     */
    private boolean haoda_flag = false;

    private String userMerchantPicSource;

    private IdModel idOcrModel;

    /**
     * countyCode and countyName use guarded setters that ignore null and empty input, unlike most
     * fields in this class.
     */
    private String countyCode;
    private String countyName;
    private String mchtSimpleName; //商户简单名称
    private String brandMchtNo;
    private String brandMchtName;
    /**
     * 是否代理商: "1" 代理商, "0" 非代理商
     */
    private String agentFlag;
    /**
     * These agent picture fields hold strings, not Files. Their source strings are declared a few
     * lines below.
     */
    private String agentCardIdPicture;

    private String agentProtocolPicture;

    /**
     * Reads agentCardIdPictureSource, which is declared after this method.
     */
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

    private String agentCardIdPictureSource;

    private String agentProtocolPictureSource;

    private String bankCardUrl; //银行卡正面URL

    private String bankCardPositiveSource;

    /**
     * Stored exactly as given and kept separate from bankCardNum.
     */
    private String bankAccoutOCR;

    /**
     * Starts as NOT_UPLOAD, so getBankCardState is non-null unless null is stored explicitly.
     */
    private FileState bankCardState = FileState.NOT_UPLOAD;

    public String getAgentFlag() {
        return agentFlag;
    }

    public void setAgentFlag(String agentFlag) {
        this.agentFlag = agentFlag;
    }

    public String getAgentCardIdPicture() {
        return agentCardIdPicture;
    }

    public void setAgentCardIdPicture(String agentCardIdPicture) {
        this.agentCardIdPicture = agentCardIdPicture;
    }

    public String getAgentProtocolPicture() {
        return agentProtocolPicture;
    }

    public void setAgentProtocolPicture(String agentProtocolPicture) {
        this.agentProtocolPicture = agentProtocolPicture;
    }

    public FileState getBankCardState() {
        return bankCardState;
    }

    public void setBankCardState(FileState bankCardState) {
        this.bankCardState = bankCardState;
    }

    public String getBankAccoutOCR() {
        return bankAccoutOCR;
    }

    public void setBankAccoutOCR(String bankAccoutOCR) {
        this.bankAccoutOCR = bankAccoutOCR;
    }

    public String getBankCardUrl() {
        return bankCardUrl;
    }

    public void setBankCardUrl(String bankCardUrl) {
        this.bankCardUrl = bankCardUrl;
    }

    public String getIdcardPosUrl() {
        return idcardPosUrl;
    }

    public void setIdcardPosUrl(String idcardPosUrl) {
        this.idcardPosUrl = idcardPosUrl;
    }

    public String getIdcardNegUrl() {
        return idcardNegUrl;
    }

    public void setIdcardNegUrl(String idcardNegUrl) {
        this.idcardNegUrl = idcardNegUrl;
    }

    public String getIdcardOnHandUrl() {
        return idcardOnHandUrl;
    }

    public void setIdcardOnHandUrl(String idcardOnHandUrl) {
        this.idcardOnHandUrl = idcardOnHandUrl;
    }

    /**
     * These id-card URLs are kept apart from idcardPosState and the related states. Uploading or
     * auditing a picture changes neither field automatically.
     */
    private String idcardPosUrl;            //身份证正面URL
    private String idcardNegUrl;            //身份证反面URL
    private String idcardOnHandUrl;         //手持身份证URL

    /**
     * Both start as NOT_UPLOAD, unlike the shop and POS states, which start as null.
     */
    private FileState businessLiscenseState = FileState.NOT_UPLOAD;
    private FileState storeState = FileState.NOT_UPLOAD;

    /**
     * The getter name doubles the "is"; the matching setter is setFinished.
     */
    public boolean isIsFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    /**
     * Protected and false by default, so subclasses may set it directly without calling
     * setFinished.
     */
    protected boolean isFinished = false;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public FileState getBusinessLiscenseState() {
        return businessLiscenseState;
    }

    public void setBusinessLiscenseState(FileState businessLiscenseState) {
        this.businessLiscenseState = businessLiscenseState;
    }

    public FileState getStoreState() {
        return storeState;
    }

    public void setStoreState(FileState storeState) {
        this.storeState = storeState;
    }


    /**
     * Through these methods it never returns null or "": the field starts as "0" and the setter
     * replaces empty input with "0".
     */
    public String getAuthScore() {
        return authScore;
    }

    public void setAuthScore(String authScore) {
        // For example, setAuthScore(null) and setAuthScore("") both store "0", while
        // setAuthScore("85") stores "85".
        this.authScore = TextUtils.isEmpty(authScore)? "0" :authScore; //如果是空的 就设置成0
    }

    private String authScore = "0"; //用户认证打分

    /**
     * Returns 0, which is IS_ONE_CERTIFICATE_NO, until set.
     */
    public int getIsOneCertificate() {
        return isOneCertificate;
    }

    public void setIsOneCertificate(int isOneCertificate) {
        this.isOneCertificate = isOneCertificate;
    }

    public int getIsOneCertificateCode() {
        return isOneCertificateCode;
    }

    public void setIsOneCertificateCode(int isOneCertificateCode) {
        this.isOneCertificateCode = isOneCertificateCode;
    }

    /**
     * Stores the pass flag, which is read back through isIsfrontalPortraitPass.
     */
    public void setIsfrontalPortraitPass(boolean isfrontalPortraitPass) {
        this.isfrontalPortraitPass = isfrontalPortraitPass;

    }

    public boolean isIsfrontalPortraitPass() {
        return isfrontalPortraitPass;
    }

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

    private int isOneCertificate;

    private int isOneCertificateCode;

    /**
     * A string reference kept separately from frontalPortraitSource and the pass flag.
     */
    private String frontalPortrait;

    private String frontalPortraitSource;

    private boolean isfrontalPortraitPass;

    private String rateName;//费率名称


    private String saLimitAmt;

    private int userStatus;                                        // 用户状态


    /**
     * Returns the raw flag, null until set. Compare it with IS_A3REGISTEFLAG or
     * IS_NOT_A3REGISTEFLAG.
     */
    public String getA3RegisteFlag() {
        return a3RegisteFlag;
    }

    public void setA3RegisteFlag(String a3RegisteFlag) {
        this.a3RegisteFlag = a3RegisteFlag;
    }

    /**
     * 日限额
     */
    private String dayQuota;

    /**
     * A separate field from bankPccName. Setting either one leaves the other unchanged.
     */
    private String bankPcc;

    /**
     * picture7 to picture9 are protected, so subclasses can read them directly without calling
     * these accessors.
     */
    protected String picture7;
    protected String picture8;
    protected String picture9;
    private String picture1Source;
    private String picture2Source;
    private String picture3Source;
    private String picture4Source;
    private String picture5Source;
    private String picture6Source;
    private String picture7Source;
    private String picture8Source;
    private String picture9Source;
    private String businessLicenseSource;
    private String legalIdPositiveSource;
    private String legalIdNegativeSource;
    private String leaseAgreementSource;
    private String signContractSource;
    private String orgCodeSource;
    private String taxRegistrationSource;
    private String haodaAmountRate;

    public String getPicture7() {
        return picture7;
    }

    public void setPicture7(String picture7) {
        this.picture7 = picture7;
    }

    public String getPicture8() {
        return picture8;
    }

    public void setPicture8(String picture8) {
        this.picture8 = picture8;
    }

    public String getPicture9() {
        return picture9;
    }

    public void setPicture9(String picture9) {
        this.picture9 = picture9;
    }

    public String getBankPcc() {
        return bankPcc;
    }

    public void setBankPcc(String bankPcc) {
        this.bankPcc = bankPcc;
    }


    /**
     * The field value is stored independently of fieldStringList and fieldStringPinjie.
     */
    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * auditStatus is a separate field from status and authStatus; none of them is derived from
     * another here.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getMchtSimpleName() {
        return mchtSimpleName;
    }

    public void setMchtSimpleName(String mchtSimpleName) {
        this.mchtSimpleName = mchtSimpleName;
    }

    public String getMccSortCode() {
        return mMccSortCode;
    }

    public void setMccSortCode(String mMccSortCode) {
        this.mMccSortCode = mMccSortCode;
    }

    public String getMccInfoCode() {
        return mMccInfoCode;
    }

    public void setMccInfoCode(String mMccInfoCode) {
        this.mMccInfoCode = mMccInfoCode;
    }

    public String getMccInfoId() {
        return mMccInfoId;
    }

    public void setMccInfoId(String mMccInfoId) {
        this.mMccInfoId = mMccInfoId;
    }

    public String getMccSortName() {
        return mMccSortName;
    }

    public void setMccSortName(String mMccSortName) {
        this.mMccSortName = mMccSortName;
    }

    public String getMccInfoDescr() {
        return mMccInfoDescr;
    }

    public void setMccInfoDescr(String mMccInfoDescr) {
        this.mMccInfoDescr = mMccInfoDescr;
    }

    public String getIsCoMarketing() {
        return isCoMarketing;
    }

    public void setIsCoMarketing(String isCoMarketing) {
        this.isCoMarketing = isCoMarketing;
    }

    public String getPriorityOpen() {
        return priorityOpen;
    }

    public void setPriorityOpen(String priorityOpen) {
        this.priorityOpen = priorityOpen;
    }

    public String getPriorityUsed() {
        return priorityUsed;
    }

    public void setPriorityUsed(String priorityUsed) {
        this.priorityUsed = priorityUsed;
    }

    /**
     * Returns the raw value. Compare it with USE_PRIORITY or NOT_USE_PRIORITY.
     */
    public String getUsePriority() {
        return usePriority;
    }

    public void setUsePriority(String usePriority) {
        this.usePriority = usePriority;
    }

    /**
     * The accessor names drop the underscore used in the field name haoda_flag.
     */
    public boolean isHaodaFlag() {
        return haoda_flag;
    }

    public void setHaodaFlag(boolean haoda_flag) {
        this.haoda_flag = haoda_flag;
    }

    /**
     * 地址
     */
    private String postAddress;
    private String a3RegisteFlag;
    /**
     * 收货人
     */
    private String postReceiver;

    /**
     * Reads postPcc, which is declared just after this setter pair.
     */
    public String getPostPcc() {
        return this.postPcc;
    }

    public void setPostPcc(String postPcc) {
        this.postPcc = postPcc;
    }

    private String postPcc;


    /**
     * Can return null, because signImageState has no initializer.
     */
    public FileState getSignImageState() {
        return signImageState;
    }

    public void setSignImageState(FileState signImageState) {
        this.signImageState = signImageState;
    }


    /**
     * Returns the field as stored, null until set.
     */
    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads fields directly rather than through getters, so it shows the raw favorable flag
     * instead of isFavorable, and shows null yuan prices until their getters have been called.
     * Calling it never triggers those conversions.
     */
    @Override
    public String toString() {
        // Nested objects, lists and maps are printed through their own toString. A null string
        // field prints as 'null' inside the quotes, which looks the same as the literal text
        // "null".
        return "MaterialModel{picture7='" + picture7 + '\'' +
                ", picture8='" + picture8 + '\'' +
                ", picture9='" + picture9 + '\'' +
                ", haoda_flag=" + haoda_flag +
                ", merchantContact='" + merchantContact + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", partnerNo='" + partnerNo + '\'' +
                ", cardId='" + cardId + '\'' +
                ", address='" + address + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", accoutType='" + accoutType + '\'' +
                ", bankCardNum='" + bankCardNum + '\'' +
                ", bankAccName='" + bankAccName + '\'' +
                ", isBuyDevice='" + isBuyDevice + '\'' +
                ", level='" + level + '\'' +
                ", mobile='" + mobile + '\'' +
                ", fullAddress='" + fullAddress + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", legalIdPositiveFile=" + legalIdPositiveFile +
                ", leaseAgreementFile=" + leaseAgreementFile +
                ", legalIdNegativeFile=" + legalIdNegativeFile +
                ", picture1File=" + picture1File +
                ", businessLicenseFile=" + businessLicenseFile +
                ", picture2File=" + picture2File +
                ", signImageState=" + signImageState +
                ", idcardPosState=" + idcardPosState +
                ", idcardNegState=" + idcardNegState +
                ", idcardOnHandState=" + idcardOnHandState +
                ", unionNum='" + unionNum + '\'' +
                ", unionName='" + unionName + '\'' +
                ", liscenseNum='" + liscenseNum + '\'' +
                ", fieldStringList=" + fieldStringList +
                ", saleContent='" + saleContent + '\'' +
                ", legalIdPositive='" + legalIdPositive + '\'' +
                ", legalIdPostiveFilePath='" + legalIdPostiveFilePath + '\'' +
                ", legalIdNegativeFilePath='" + legalIdNegativeFilePath + '\'' +
                ", picture1FilePath='" + picture1FilePath + '\'' +
                ", bankCardPositiveFilePath='" + bankCardPositiveFilePath + '\'' +
                ", businessLicenseFilePath='" + businessLicenseFilePath + '\'' +
                ", picture2FilePath='" + picture2FilePath + '\'' +
                ", serviceTypeName='" + serviceTypeName + '\'' +
                ", boxPrice='" + boxPrice + '\'' +
                ", boxDesc='" + boxDesc + '\'' +
                ", boxDefaultPrice='" + boxDefaultPrice + '\'' +
                ", boxDefaultDesc='" + boxDefaultDesc + '\'' +
                ", manualBranchName='" + manualBranchName + '\'' +
                ", boxActivityPrice='" + boxActivityPrice + '\'' +
                ", privilegeContent='" + privilegeContent + '\'' +
                ", merchantPcc='" + merchantPcc + '\'' +
                ", merchantAddress='" + merchantAddress + '\'' +
                ", boxDefaultPriceYuan='" + boxDefaultPriceYuan + '\'' +
                ", favorable=" + favorable +
                ", hasBox=" + hasBox +
                ", boxActivityPriceYuan='" + boxActivityPriceYuan + '\'' +
                ", bankPcc='" + bankPcc + '\'' +
                ", postAddress='" + postAddress + '\'' +
                ", activityId='" + activityId + '\'' +
                ", fieldStringPinjie='" + fieldStringPinjie + '\'' +
                ", postReceiver='" + postReceiver + '\'' +
                ", activitySubText='" + activitySubText + '\'' +
                ", licenseType='" + licenseType + '\'' +
                ", payType='" + payType + '\'' +
                ", settleRate='" + settleRate + '\'' +
                ", settleCycles='" + settleCycles + '\'' +
                ", rentAgreementState=" + rentAgreementState +
                ", shopDoorState=" + shopDoorState +
                ", posState=" + posState +
                ", shopWholeViewState=" + shopWholeViewState +
                ", productState=" + productState +
                ", businessLicenseUrl='" + businessLicenseUrl + '\'' +
                ", organizationStructCodeUrl='" + organizationStructCodeUrl + '\'' +
                ", taxRegistrationNumUrl='" + taxRegistrationNumUrl + '\'' +
                ", openPermitLicenceUrl='" + openPermitLicenceUrl + '\'' +
                ", rentAgreementUrl='" + rentAgreementUrl + '\'' +
                ", shopDoorUrl='" + shopDoorUrl + '\'' +
                ", posUrl='" + posUrl + '\'' +
                ", shopWholeViewUrl='" + shopWholeViewUrl + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", SN='" + SN + '\'' +
                ", snApplication='" + snApplication + '\'' +
                ", rentSnStatus='" + rentSnStatus + '\'' +
                ", chooseAble='" + chooseAble + '\'' +
                ", terminalPrice='" + terminalPrice + '\'' +
                ", merchantPccName='" + merchantPccName + '\'' +
                ", hasBusinessLicense=" + hasBusinessLicense +
                ", idcardPosUrl='" + idcardPosUrl + '\'' +
                ", idcardNegUrl='" + idcardNegUrl + '\'' +
                ", idcardOnHandUrl='" + idcardOnHandUrl + '\'' +
                ", bankCardUrl='" + bankCardUrl + '\'' +
                ", signContractUrl='" + signContractUrl + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", lastModifiedTime='" + lastModifiedTime + '\'' +
                ", applyRemark='" + applyRemark + '\'' +
                ", mPicHash=" + mPicHash +
                ", settleRateDisplay='" + settleRateDisplay + '\'' +
                ", groupPhotoUrl_1='" + groupPhotoUrl_1 + '\'' +
                ", groupPhotoUrl_2='" + groupPhotoUrl_2 + '\'' +
                ", groupPhotoUrl_3='" + groupPhotoUrl_3 + '\'' +
                ", merchantgroupPhotoUrl='" + merchantgroupPhotoUrl + '\'' +
                ", cycleRateModel=" + cycleRateModel +
                ", cycleDisplay='" + cycleDisplay + '\'' +
                ", bankName='" + bankName + '\'' +
                ", levelName='" + levelName + '\'' +
                ", branchManualInput=" + branchManualInput +
                ", bankPccName='" + bankPccName + '\'' +
                ", submitClientVersion='" + submitClientVersion + '\'' +
                ", authStatus='" + authStatus + '\'' +
                ", userStatus=" + userStatus +
                ", idOcrModel=" + idOcrModel +
                ", rateName='" + rateName + '\'' +
                ", saLimitAmt='" + saLimitAmt + '\'' +
                ", source=" + source +
                ", dayQuota='" + dayQuota + '\'' +
                ", organizationStructCode='" + organizationStructCode + '\'' +
                ", taxRegisterNum='" + taxRegisterNum + '\'' +
                ", clearPhotoList=" + clearPhotoList +
                ", picture1Source='" + picture1Source + '\'' +
                ", picture2Source='" + picture2Source + '\'' +
                ", picture3Source='" + picture3Source + '\'' +
                ", picture4Source='" + picture4Source + '\'' +
                ", picture5Source='" + picture5Source + '\'' +
                ", picture6Source='" + picture6Source + '\'' +
                ", picture7Source='" + picture7Source + '\'' +
                ", picture8Source='" + picture8Source + '\'' +
                ", picture9Source='" + picture9Source + '\'' +
                ", businessLicenseSource='" + businessLicenseSource + '\'' +
                ", legalIdPositiveSource='" + legalIdPositiveSource + '\'' +
                ", legalIdNegativeSource='" + legalIdNegativeSource + '\'' +
                ", leaseAgreementSource='" + leaseAgreementSource + '\'' +
                ", signContractSource='" + signContractSource + '\'' +
                ", bankCardPositiveSource='" + bankCardPositiveSource + '\'' +
                ", orgCodeSource='" + orgCodeSource + '\'' +
                ", taxRegistrationSource='" + taxRegistrationSource + '\'' +
                ", userMerchantPicSource='" + userMerchantPicSource + '\'' +
                ", haodaAmountRate='" + haodaAmountRate + '\'' +
                ", latestMccSortTypeName='" + latestMccSortTypeName + '\'' +
                ", latestMccInfoDescr='" + latestMccInfoDescr + '\'' +
                ", isChanged=" + isChanged +
                ", mMccSortName='" + mMccSortName + '\'' +
                ", mMccInfoDescr='" + mMccInfoDescr + '\'' +
                ", mMccSortCode='" + mMccSortCode + '\'' +
                ", mMccInfoCode='" + mMccInfoCode + '\'' +
                ", mMccInfoId='" + mMccInfoId + '\'' +
                ", isCoMarketing='" + isCoMarketing + '\'' +
                ", usePriority='" + usePriority + '\'' +
                ", priorityOpen='" + priorityOpen + '\'' +
                ", priorityUsed='" + priorityUsed + '\'' +
                ", isfrontalPortraitPass=" + isfrontalPortraitPass +
                ", frontalPortrait='" + frontalPortrait + '\'' +
                ", frontalPortraitSource='" + frontalPortraitSource + '\'' +
                ", authScore='" + authScore + '\'' +
                ", isOneCertificate=" + isOneCertificate +
                ", isOneCertificateCode=" + isOneCertificateCode +
                ", assesExplain=" + assesExplain +
                ", isFinished=" + isFinished +
                ", postPcc='" + postPcc + '\'' +
                ", storeState=" + storeState +
                ", businessLiscenseState=" + businessLiscenseState +
                ", bankCardState=" + bankCardState +
                ", keyFilePathMap=" + keyFilePathMap +
                ", auditStatus='" + auditStatus + '\'' +
                ", field='" + field + '\'' +
                ", status='" + status + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", isReSubmit=" + isReSubmit +
                ", remark=" + remark +
                ", loginUsername='" + loginUsername + '\'' +
                ", countyCode='" + countyCode + '\'' +
                ", countyName='" + countyName + '\'' +
                ", signImage=" + signImage +
                ", mchtSimpleName='" + mchtSimpleName + '\'' +
                ", brandMchtNo='" + brandMchtNo + '\'' +
                ", brandMchtName='" + brandMchtName + '\'' +
                ", bankAccoutOCR='" + bankAccoutOCR + '\'' +
                ", agentFlag='" + agentFlag + '\'' +
                ", agentCardIdPicture='" + agentCardIdPicture + '\'' +
                ", agentProtocolPicture='" + agentProtocolPicture + '\'' +
                ", agentCardIdPictureSource='" + agentCardIdPictureSource + '\'' +
                ", agentProtocolPictureSource='" + agentProtocolPictureSource + '\'' +
                '}';
    }
}

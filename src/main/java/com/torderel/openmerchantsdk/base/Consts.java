/*
 * Shared constants: request codes, intent and storage keys, merchant field keys, and URLs built
 * from app.market.ApiConfig.baseUrl. A few fields are mutable statics that hold caller identity
 * and a develop flag.
 */
package com.torderel.openmerchantsdk.base;

/**
 * Description : 通用常量
 */
public class Consts {


    /**
     * Request code sent with the camera permission request, so the result can be matched in the
     * permission callbacks.
     */
    public static final int RC_CAMERA_PERM = 123;   // 相机权限

    public static final String FROMACTIVITY = "from_activity";

    /**
     * Plain activity class names, not fully qualified ones.
     */
    public static final String JOIN_MERCHANT_GROUP = "JoinMerchantGroupActivity";
    public static final String MERCHANT_BUSINESS_INFO_CASH = "OpenMerchantBusinessInfoCashboxActivity";
    public static final String MERCHANT_EXTRA_INFO = "MerchantExtraInfoActivity";
    public static final String MERCHANT_BUSINESS_INFO_HAODA = "MerchantAccountInfoActivity";


    /**
     * Boxed and non-final, so any caller can switch it; it starts as false.
     */
    public static Boolean DEVELOP = false;
    /**
     * These hosts are computed once, when Consts is initialized; a later change to
     * ApiConfig.baseUrl does not update them. With base B, this one is B + "/hqk-extend".
     */
    public static String API_HOST_SIGN_H5 = app.market.ApiConfig.baseUrl + "/hqk-extend";
    public static String API_HOST_H5 = app.market.ApiConfig.baseUrl + "/extend";
    //SDK正式域名
    public static String API_HOST_SDK = app.market.ApiConfig.baseUrl + "/partner-sdk/";
    public static String API_VERSION_SDK = "/mchtBase/";

    /**
     * 系统标识
     */
    public static final String SYSTEM_ID = "system_id";

    /**
     * 身份ID：调用方身份唯一标识
     */
    public static String MEMBER_ID = "";

    /**
     * 调用方身份信息
     */
    public static String USER_SYSTEM_ID = "";

    public static final String MERCHANT_DETAIL_INFO_MODEL = "merchant_detail_info_model";

    /**
     * String keys for the merchant detail fields; changing a value changes the key that every user
     * of the constant reads or writes.
     */
    public static class Merchant {
        /**
         * 营业执照注册号
         */
        public static final String BUSINESS_LICENSE_NO = "businessLicenseNo";
        /**
         * 组织机构代码证号
         */
        public static final String ORGANIZATION_CODE = "organizationcode";
        /**
         * 税务登记证号
         */
        public static final String TAX_REGISTRATION_NO = "taxRegistrationNo";
        /**
         * 法人代表姓名
         */
        public static final String MERCHANT_CONTACT = "merchantContact";
        /**
         * 身份证号
         */
        public static final String CARD_ID = "cardId";
        /**
         * 行业许可证
         */
        public static final String INDUSTRY_NO = "industryLicense";
        /**
         * MCC编号
         */
        public static final String MCC_ID = "mccId";
        /**
         * 银行开户名
         */
        public static final String BANK_ACC_NAME = "bankAccName";
        /**
         * 银行账号
         */
        public static final String BANK_ACCOUT = "bankAccout";
        /**
         * 开户银行
         */
        public static final String BANK_NAME = "bankName";
        /**
         * 联行号
         */
        public static final String UNION_NO = "unionNo";
        /**
         * 银行地址
         */
        public static final String BANK_REGION_CODE = "bankRegionCode";
        /**
         * 经营地址
         */
        public static final String BUSINESS_ADDRESS = "businessAddress";
        /**
         * 商户电子签名图片id
         */
        public static final String MERCHANT_SIGN = "signPicture";
        /**
         * 商户简称
         */
        public static final String MCHT_SIMPLE_NAME = "mchtSimpleName";
        /**
         * 业务代表卡号
         */
        public static final String AGENT_CARD_NO = "agentCardNo";
        /**
         * 商户名字
         */
        public static final String MERCHANT_NAME = "merchantName";


        /**
         * 经营区域区县级
         */
        public static final String BUSINESS_REGION_NAME = "businessRegionName";
        /**
         * 经营区域区县级Code
         */
        public static final String BUSINESS_REGION_CODE = "businessRegionCode";

    }

    /**
     * Activity request codes; the values 1000, 1001 and 1005 to 1008 are all distinct, so
     * onActivityResult can tell which screen returned.
     */
    public static final int REQUESTCODE_PROVINCE = 1005;
    public static final int REQUESTCODE_MCC = 1006;
    public static final int REQUESTCODE_BANK = 1007;
    public static final int REQUEST_CODE_TAKE_PHOTO = 1000;
    public static final int REQUEST_CODE_BANK_BRANCH = 1001;

    // 上传商户照片
    public static final int REQUEST_CODE_SHOP_PHOTO = 1008;

    /**
     * Prefix for merchant keys: with it, "mccId" becomes "merchant_mccId".
     */
    public static final String MERCHANGT_KEY_PREFIX = "merchant_";

    /**
     * Both URLs are built from the same base and the same path, so they are equal.
     */
    public static final String URL_HAODA_SIMPLE_NAME = app.market.ApiConfig.baseUrl + "/assets/generate/1514528182528.html";
    public static final String URL_CASHBOX_SIMPLE_NAME = app.market.ApiConfig.baseUrl + "/assets/generate/1514528182528.html";


    public static final String DETAIL_AREA_MODEL = "detail_area_model";
    /**
     * Adds a bracketed suffix to a message: String.format(ERROR_FORMAT_STR, "Failed", "E1") gives
     * "Failed[E1]".
     */
    public static final String ERROR_FORMAT_STR = "%s[%s]";
    public static final String PACKAGE_NAME = "com.torderel.openmerchantsdk";

    public static final String EXTRA_AUTO_LOCATE = "extra_auto_locate";
    /**
     * 存储的文件
     */
    public static final String PICTURE_CACHE = "pictureCache/";

    public static final String SCHEME_TORDEREL = "torderel://";
    public static final int TORDEREL_NEED_SDCARD = 20;

    public static final String MERCHANTDETAILINFOMODEL_DIR = "dir_merchants";

    public static final String EXTRA_REGIONLIST = "regionList";
    public static final String EXTRA_AREAMODEL = "extraAreaModel";

    /**
     * One minute in milliseconds: 60 * 1000 = 60000, held as a long.
     */
    public static final long COUNT_DOWN_TIME_60S = 60 * 1000;
}

/*
 * Describes one document photo slot (ID card sides, store shots, bank card, licences and the like)
 * as a serializable model. String type keys are shared by three lookups: TITLE_MAP gives each key
 * its display title, RESULT_NO_SHOW_ABLUM_ITMES lists the keys whose album picker is hidden, and
 * INDUSTRY_LICENSE_LIST groups the ten industry-licence slots. Each instance carries its key,
 * picType code, status, description and either a network path or a local bitmap path. getFrescoUri
 * then picks which of those sources to display, falling back to a placeholder resource.
 */
package com.torderel.openmerchantsdk.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torderel.openmerchantsdk.util.FrescoUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PhotoModel implements Serializable {
    /**
     * Each status is the previous one plus one, so the values are 0, 1 and 2; inserting a constant
     * into the chain shifts every later value.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_REMERK_FAILED = STATUS_NORMAL + 1;
    public static final int STATUS_REMARK_SUCCESS = STATUS_REMERK_FAILED + 1;
    /**
     * Type keys are matched with String.equals in the lookups below, so their exact spelling, as
     * written, is what must match.
     */
    public static final String PHOTO_IDCARD_PRE = "IDCARDPRE";
    public static final String PHOTO_IDCARD_BAK = "IDCARDBAK";
    public static final String PHOTO_IDCARD_HAND = "IDCARDHAND";

    public static final String PHOTO_FRONTAL_PORTRAIT = "FORNTALPORTRAIT";
    public static final String PHOTO_DOOR = "ATDOORPHOTO";
    public static final String PHOTO_STORE = "STOREPHOTO";
    public static final String PHOTO_GOODS = "GOODSPHOTO";
    public static final String PHOTO_CASHER = "PHOTOCASHER";
    public static final String PHOTO_MERCHATGROUP = "PHOTOMERCHATGROUP";

    public static final String PHOTO_BANKCARD = "BUSINESSBANKCARD";
    public static final String PHOTO_PRILIC_AGREEMENT = "PHOTOPRILICAGREEMENT";
    public static final String PHOTO_OPEN_PERMIT_LICENSE = "OPENPERMITLICENCE";

    public static final String PHOTO_AGENT_CARD_ID = "PHOTOAGENTCARDID";
    public static final String PHOTO_AGENT_CARD_PRE = "PHOTOAGENTCARDPRE";
    public static final String PHOTO_AGENT_CARD_BAK = "PHOTOAGENTCARDBAK";
    public static final String PHOTO_AGENT_PROTOCOL = "PHOTOAGENTPROTOCOL";

    public static final String PHOTO_GROUP = "GROUPPHOTO";
    public static final String PHOTO_GROUP_2 = "GROUPPHOTO2";
    public static final String PHOTO_GROUP_3 = "GROUPPHOTO3";
    public static final String PHOTO_SUPPORT = "PHOTOSUPPORT";

    public static final String PHOTO_SIGNATURE_PICTURE = "SIGNATURE_PICTURE";

    public static final String PHOTO_INDUSTRY_LICENSE_1 = "INDUSTRYLICENSE1";
    public static final String PHOTO_INDUSTRY_LICENSE_2 = "INDUSTRYLICENSE2";
    public static final String PHOTO_INDUSTRY_LICENSE_3 = "INDUSTRYLICENSE3";
    public static final String PHOTO_INDUSTRY_LICENSE_4 = "INDUSTRYLICENSE4";
    public static final String PHOTO_INDUSTRY_LICENSE_5 = "INDUSTRYLICENSE5";
    public static final String PHOTO_INDUSTRY_LICENSE_6 = "INDUSTRYLICENSE6";
    public static final String PHOTO_INDUSTRY_LICENSE_7 = "INDUSTRYLICENSE7";
    public static final String PHOTO_INDUSTRY_LICENSE_8 = "INDUSTRYLICENSE8";
    public static final String PHOTO_INDUSTRY_LICENSE_9 = "INDUSTRYLICENSE9";
    public static final String PHOTO_INDUSTRY_LICENSE_10 = "INDUSTRYLICENSE10";

    public static final String PHOTO_LICENSE = "BUSINESSLICENSE";
    public static final String PHOTO_ORGANIZATION_STRUCT_CODE = "ORGANIZATIONSTRUCTCODE";
    public static final String PHOTO_TAX_REGISTRATION_NUM = "TAXREGISTRATIONCERTIFICATE";
    public static final String PHOTO_RENTAL = "RENTAL";
    public static final String IMAGE_PICTYPE_PARAMS = "picType";

    /** 图片来源 */
    public static final String IMAGE_FROM_GALLERY = "0";
    /**
     * Source codes are strings and not a contiguous range: gallery "0", camera "1", OCR "4",
     * remake "9".
     */
    public static final String IMAGE_FROM_CAMERA = "1";
    public static final String IMAGE_FROM_ISREMAKE = "9";

    public static final String IMAGE_FROM_OCR = "4";

    /** 以下类型的图片不显示相册 */
    public static final String[] RESULT_NO_SHOW_ABLUM_ITMES = { PHOTO_IDCARD_PRE,
            PHOTO_IDCARD_BAK, PHOTO_IDCARD_HAND,
            PHOTO_BANKCARD };

    private String picSource; // 区别是否是拍照

    /** 标题 */
    public static final Map<String, String> TITLE_MAP;

    /**
     * Linear scan over the four hidden-album keys. It returns false only on an exact match, so
     * PHOTO_BANKCARD gives false and PHOTO_STORE gives true. A null or unknown type also gives
     * true, because equals on a non-null array element with a null argument is false.
     */
    public static boolean isShowAblumByPhotoType(String photoType) {
        for (int i = 0; i < RESULT_NO_SHOW_ABLUM_ITMES.length; ++i) {
            if ( RESULT_NO_SHOW_ABLUM_ITMES[i].equals(photoType)) {
                return false;
            }
        }
        return true;
    }
    static {
        // Runs once at class load and fills a mutable HashMap with every type key declared above,
        // so a lookup with any of those constants returns a title and any other string returns
        // null. Several keys share one title: the three group keys and the ten industry-licence
        // keys.
        TITLE_MAP = new HashMap<>();
        TITLE_MAP.put(PHOTO_IDCARD_PRE, "身份证正面照");
        TITLE_MAP.put(PHOTO_IDCARD_BAK, "身份证反面照");
        TITLE_MAP.put(PHOTO_IDCARD_HAND, "手持身份证照");

        TITLE_MAP.put(PHOTO_FRONTAL_PORTRAIT, "活体识别");
        TITLE_MAP.put(PHOTO_DOOR, "店铺门头照");
        TITLE_MAP.put(PHOTO_STORE, "店铺内全景照");
        TITLE_MAP.put(PHOTO_GOODS, "商品照");
        TITLE_MAP.put(PHOTO_CASHER, "收银台照");
        TITLE_MAP.put(PHOTO_MERCHATGROUP, "商户合影照");

        TITLE_MAP.put(PHOTO_BANKCARD, "银行卡正面照");
        TITLE_MAP.put(PHOTO_PRILIC_AGREEMENT, "对私授权协议");
        TITLE_MAP.put(PHOTO_OPEN_PERMIT_LICENSE, "开户许可证");

        TITLE_MAP.put(PHOTO_AGENT_CARD_ID, "被委托人手持身份证照");
        TITLE_MAP.put(PHOTO_AGENT_CARD_PRE, "被委托人身份证正面");
        TITLE_MAP.put(PHOTO_AGENT_CARD_BAK, "被委托人身份证反面");
        TITLE_MAP.put(PHOTO_AGENT_PROTOCOL, "委托清算协议");

        TITLE_MAP.put(PHOTO_GROUP, "补充资料");
        TITLE_MAP.put(PHOTO_GROUP_2, "补充资料");
        TITLE_MAP.put(PHOTO_GROUP_3, "补充资料");
        TITLE_MAP.put(PHOTO_SUPPORT, "辅助证明材料");

        TITLE_MAP.put(PHOTO_SIGNATURE_PICTURE, "直销体系注册签名照片");

        TITLE_MAP.put(PHOTO_LICENSE, "营业执照");
        TITLE_MAP.put(PHOTO_ORGANIZATION_STRUCT_CODE, "组织机构代码证");
        TITLE_MAP.put(PHOTO_TAX_REGISTRATION_NUM, "税务登记证");
        TITLE_MAP.put(PHOTO_RENTAL, "租赁协议");

        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_1, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_2, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_3, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_4, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_5, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_6, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_7, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_8, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_9, "行业许可证");
        TITLE_MAP.put(PHOTO_INDUSTRY_LICENSE_10, "行业许可证");
    }

    /** 以下的行业许可证图片类型 */
    public static final String[] INDUSTRY_LICENSE_LIST = {
            PHOTO_INDUSTRY_LICENSE_1, PHOTO_INDUSTRY_LICENSE_2,
            PHOTO_INDUSTRY_LICENSE_3, PHOTO_INDUSTRY_LICENSE_4,
            PHOTO_INDUSTRY_LICENSE_5, PHOTO_INDUSTRY_LICENSE_6,
            PHOTO_INDUSTRY_LICENSE_7, PHOTO_INDUSTRY_LICENSE_8,
            PHOTO_INDUSTRY_LICENSE_9, PHOTO_INDUSTRY_LICENSE_10 };

    /**
     * Fourteen picType codes. The last one, "9999", is the same value the picType field starts
     * with.
     */
    public static final String IMAGE_TYPE[] = { "0001", "0002", "0003",
            "0004", "0005", "0006", "0007", "0008", "0009", "0010", "0011",
            "0012", "0013", "9999" };


    public String photoNameKey;
    /**
     * Defaults to "9999", the final IMAGE_TYPE entry, until a caller assigns another code.
     */
    public String picType = "9999";
    public int resId;
    public String description;
    public String networkPath;
    /**
     * When true, getFrescoUri uses networkPath and ignores bmpPath even if one is set.
     */
    public boolean isPathFromNet;
    public int status;
    /**
     * 本地图片路径
     */
    private String bmpPath;

    /**
     * 取得本地图片路径
     */
    public String getBmpPath() {
        return this.bmpPath;
    }

    /**
     * Static accessors return the matching type-key constants unchanged, so they can be used
     * without an instance.
     */
    public static String getPhotoCasher() {
        return PhotoModel.PHOTO_CASHER;
    }

    public static String getPhotoStore() {
        return PhotoModel.PHOTO_STORE;
    }

    public static String getPhotoGoods() {
        return PhotoModel.PHOTO_GOODS;
    }

    public static String getPhotoGroup() {
        return PhotoModel.PHOTO_GROUP;
    }

    public static String getPhotoGroup2() {
        return PhotoModel.PHOTO_GROUP_2;
    }

    public static String getPhotoGroup3() {
        return PhotoModel.PHOTO_GROUP_3;
    }

    public static String getPhotoBankcard() {
        return PhotoModel.PHOTO_BANKCARD;
    }

    public static String getPhotoMerchatgroup() {
        return PhotoModel.PHOTO_MERCHATGROUP;
    }

    public static String getPhotoAgentCardId() {
        return PhotoModel.PHOTO_AGENT_CARD_ID;
    }

    public static String getPhotoAgentProtocol() {
        return PhotoModel.PHOTO_AGENT_PROTOCOL;
    }

    public static String getPhotoOpenPermitLicense() {
        return PhotoModel.PHOTO_OPEN_PERMIT_LICENSE;
    }

    /**
     * 根据本地和网络图片获取图片Uri
     *
     * @param resId   占位图
     */
    public Uri getFrescoUri(Context context, int resId) {
        // Source priority is network, then local file, then placeholder. With isPathFromNet false
        // and bmpPath "/a.jpg", the result is a file Uri. With bmpPath null or "",
        // TextUtils.isEmpty sends control to the resource branch. That branch uses the resId
        // parameter, not the resId field.
        Uri uri;
        if (isPathFromNet) {
            uri = FrescoUtils.getNetUri(networkPath);
        } else if (!TextUtils.isEmpty(bmpPath)) {
            uri = FrescoUtils.getFileUri(bmpPath);
        } else {
            uri = FrescoUtils.getResUri(context, resId);
        }
        return uri;
    }

    /**
     * 设置本地图片地址
     */
    public void setBmpPath(String path) {
        // The path is stored without any check; an empty string behaves like null in getFrescoUri.
        this.bmpPath = path;
    }

    /**
     * 图片来源，区别是否是拍照
     */
    public String getPicSource() {
        return picSource;
    }

    /**
     * Stores any string; nothing compares it against the IMAGE_FROM_* codes.
     */
    public void setPicSource(String picSource) {
        this.picSource = picSource;
    }
}

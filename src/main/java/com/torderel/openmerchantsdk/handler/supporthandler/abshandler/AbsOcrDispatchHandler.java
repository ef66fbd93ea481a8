/*
 * Base for the OCR module handler. It holds the shared key strings for a request and its result,
 * and pins the module name. KEY_RESULT_TYPE selects between ID-card field extraction and full-text
 * recognition, and other keys carry the photo path, title, image name and album or in-app camera
 * choices. The ID-card result fields are keyed by the constants from KEY_NAME on.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsOcrDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.ocr";
    /**
     * Its value is expected to be one of the two RESULT_TYPE constants below.
     */
    public static final String KEY_RESULT_TYPE = "result_type";
    /**
     * 根据照片获得身份证信息
     */
    public static final String RESULT_TYPE_CARD_INFO = "result_type_card_info";
    /**
     * 执行全文识别
     */
    public static final String RESULT_TYPE_DEFAULT = "result_type_default";
    /**
     * File path of the photo that recognition runs on.
     */
    public static final String KEY_PHOTO_FILE_PATH = "photoFilePath";
    public static final String KEY_TITLE_NAME = "titleName";
    public static final String KEY_WRITE_BITMAP_RES = "write_bitmap_res";
    public static final String FRONT_REMAKE = "isRemake";
    public static final String BACK_REMAKE = "isRemake";
    public static final String KEY_IMAGE_NAME = "imageName";
    /**
     * 是否显示相册
     */
    public final static String KEY_IS_SHOW_ALBUM = "is_show_album";
    /**
     * The result values for the album key are equal in size and opposite in sign, so a caller can
     * tell them apart by sign alone.
     */
    public final static int RESULT_NO_SHOW_ALBUM = -1000;
    public final static int RESULT_SHOW_ALBUM = 1000;
    /**
     * 是否在系统相机调取之前 调取APP 相机
     */
    public final static String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA_CALLERY = "is_need_jump_openmerchant_camera_callery";
    /**
     * Flag for the in-app camera alone, as distinct from the camera-plus-gallery key above. Each
     * has its own result code below, -100 and -101.
     */
    public final static String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA = "is_need_jump_openmerchant_camera";
    public final static int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA = -100;
    public final static int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA_CALLERY = -101;
    //身份证信息
    public static final String KEY_NAME = "name";
    public static final String KEY_SEX = "sex";
    public static final String KEY_DATE = "date";
    public static final String KEY_DAY = "day";
    public static final String KEY_YEAR = "year";
    public static final String KEY_MONTH = "month";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_ID_CARD_NUMBER = "id_card_number";
    public static final String KEY_ID_CARD = "idCard";
    public static final String KEY_VALIDITY = "validity";

    public AbsOcrDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Final, so subclasses cannot move this handler to another module name.
     */
    @Override
    protected final String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public abstract void onResponsed();

}

/*
 * Base for the bank-card OCR module handler. It defines the keys for the recognized bank name,
 * card name and card number, and for the photo path and image name. It reuses the album and in-app
 * camera keys and result codes of the general OCR handler with identical values, and leaves
 * onResponsed to subclasses.
 */
package com.torderel.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;

public abstract class AbsOrcBankDispatchHandler extends UriDispatcherHandler {

    public static final String MODULE_NAME = "openMerchant.ocrBank";
    public static final String KEY_CARD_TYPE = "bankName";
    public static final String KEY_BANK_NAME = "bankName";
    /**
     * Card fields filled in from the recognized bank card, keyed next to the source photo path and
     * image name.
     */
    public static final String KEY_CARD_NAME = "cardName";
    public static final String KEY_CARD_NUM = "cardNum";
    public static final String KEY_PHOTO_FILE_PATH = "photoFilePath";
    public static final String KEY_IMAGE_NAME = "imageName";
    /**
     * 是否显示相册
     */
    public final static String KEY_IS_SHOW_ALBUM = "is_show_album";
    /**
     * Same values as the matching album results in AbsOcrDispatchHandler, so both modules answer
     * the album choice with the same codes.
     */
    public final static int RESULT_NO_SHOW_ALBUM = -1000;
    public final static int RESULT_SHOW_ALBUM = 1000;
    /**
     * 是否在系统相机调取之前 调取APP 相机
     */
    public final static String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA_CALLERY = "is_need_jump_openmerchant_camera_callery";
    /**
     * Paired with the result codes -100 and -101 below, the same pair the general OCR handler
     * uses.
     */
    public final static String KEY_IS_NEED_JUMP_OPENMERCHANT_CAMERA = "is_need_jump_openmerchant_camera";
    public final static int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA = -100;
    public final static int RESULT_NEED_JUMP_OPEN_MERCHANT_CAMERA_CALLERY = -101;

    public AbsOrcBankDispatchHandler(Application application) {
        super(application);
    }

    /**
     * Not final, unlike the general OCR handler, so a subclass may override the module name.
     */
    @Override
    protected String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public abstract void onResponsed();
}

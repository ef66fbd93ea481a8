/*
 * Identity-card OCR camera screen built on AbstractBankCardActivity. onPostCreate reads the side
 * and output path from the intent, sets the title and the optional action button, and initialises
 * IdCardApi with scanListener. Each preview frame is sent to the SDK cropped to the overlay mask.
 * The listener turns a success into a result intent and an error into a mapped result code, and
 * both finish the screen. The SDK is released in onDestroy, and the initIntent overloads build the
 * launch intents.
 */
package com.torderel.platform.activity.other;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.torderel.platform.R;
import com.torderel.platform.ui.ItemChooserDialog;
import com.sensetime.sample.common.bankcard.AbstractBankCardActivity;
import com.sensetime.sample.common.bankcard.ActivityUtils;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

import java.util.Arrays;
import java.util.List;

/**
 * 身份证识别页（商汤 OCR 的相机页）。识别成功返回 RESULT_OK，extra_card_side 为 1（人像面）或
 * 2（国徽面），并带上该面的文字与结果图片路径；SDK 错误按 ActivityUtils 转成结果码返回。
 * 显示操作按钮时可选拍照（-100）或相册（-101），由调用方自行打开相机或相册。
 */
public class IdCardActivity extends AbstractBankCardActivity {

    public final static String EXTRA_SIDE = "extra_scan_side";
    public final static String EXTRA_PHOTO_PATH = "extra_photo_path";
    public final static String EXTRA_SHOW_ACTION = "extra_show_action";
    public final static String KEY_NAVIGATE_INDEX = "navigateIndex";
    public final static String TITLE_NAME = "titleName";

    /**
     * Any other value, including a missing extra, is treated as the front side.
     */
    public final static String SIDE_FRONT = "IDCARDPRE";
    public final static String SIDE_BACK = "IDCARDBAK";

    public final static int NAVIGATE_INDEX_DEFAULT = 0;
    /**
     * initIntent writes it under KEY_NAVIGATE_INDEX; this class itself does not read it back.
     */
    public final static int NAVIGATE_INDEX_OPEN_MERCHANT = 1000;

    /**
     * 1 means front and 2 means back. It is used when the OCR result does not report a side.
     */
    private int cardSide;
    /**
     * When this is null or empty, no result image is written.
     */
    private String photoPath;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        // Example: "IDCARDBAK" gives 2, while null or "IDCARDPRE" gives 1.
        cardSide = SIDE_BACK.equals(intent.getStringExtra(EXTRA_SIDE)) ? 2 : 1;
        photoPath = intent.getStringExtra(EXTRA_PHOTO_PATH);

        String title = intent.getStringExtra(TITLE_NAME);
        mTitleView.setVisibility(View.VISIBLE);
        // A caller-supplied title wins; otherwise the side picks the default title.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        } else {
            mTitleView.setText(cardSide == 2 ? R.string.idcard_scan_back : R.string.idcard_scan_front);
        }

        // The action button stays hidden unless the caller asked for it.
        if (intent.getBooleanExtra(EXTRA_SHOW_ACTION, false)) {
            mActionView.setText(R.string.album_or_photo);
        } else {
            mActionView.setVisibility(View.GONE);
        }

        // Initialised here with the model files under FILES_PATH and the scan listener; paired
        // with IdCardApi.release in onDestroy.
        IdCardApi.init(FILES_PATH + "SenseID_OCR.lic", FILES_PATH + "SenseID_Ocr_Idcard.model", "YOUR_SENSEID_API_KEY",
                "YOUR_SENSEID_API_SECRET", scanListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IdCardApi.release();
    }

    private OnIdCardScanListener scanListener = new OnIdCardScanListener() {
        @Override
        public void onOnlineCheckBegin() {
            mLoadingView.setVisibility(View.VISIBLE);
            // Each 350 ms turn spins -360 degrees, and the end callback restarts it with this same
            // listener, so the spinner keeps turning.
            mLoadingView.animate().rotationBy(-360f).setDuration(350).setInterpolator(new LinearInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Resetting to 0 keeps the rotation value from growing by 360 on every
                            // turn.
                            mLoadingView.setRotation(0);
                            mLoadingView.animate().rotationBy(-360f).setDuration(350).setListener(this).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
        }

        @Override
        public void onSuccess(String requestId, IdCardInfo info) {
            // With null info the screen finishes with the default RESULT_CANCELED and no data.
            if (info != null) {
                setResult(RESULT_OK, buildResult(info));
            }
            finish();
        }

        @Override
        public void onError(String requestId, ResultCode resultCode) {
            // ActivityUtils maps the SDK ResultCode to an int result code; no data intent is
            // attached.
            setResult(ActivityUtils.convertResultCode(resultCode));
            finish();
        }
    };

    /**
     * 人像面：姓名、号码、性别、民族、生日、住址；国徽面：签发机关、有效期限。结果图片写到调用方给的路径。
     */
    private Intent buildResult(IdCardInfo info) {
        // When getSide() returns -1, the side requested at launch is used.
        int side = info.getSide() == -1 ? cardSide : info.getSide();
        Intent data = new Intent();
        data.putExtra("extra_card_side", side);
        if (side == 1) {
            data.putExtra("extra_name", info.getName());
            data.putExtra("extra_number", info.getNumber());
            data.putExtra("extra_sex", info.getSex());
            data.putExtra("extra_nation", info.getNation());
            data.putExtra("extra_birthday_year", info.getYear());
            data.putExtra("extra_birthday_month", info.getMonth());
            data.putExtra("extra_birthday_day", info.getDay());
            // The joined birthday is added only when all three parts are present; for example year
            // 1990, month 1 and day 2 give "1990-1-2".
            if (info.getYear() != null && info.getMonth() != null && info.getDay() != null) {
                data.putExtra("extra_birthday", info.getYear() + "-" + info.getMonth() + "-" + info.getDay());
            }
            data.putExtra("extra_address", info.getAddress());
            data.putExtra("extra_front_image_source", info.getFrontSource().name());
            // The path extra is added only when the image was actually written there.
            if (saveImage(info.getFrontImage())) {
                data.putExtra("extra_front_result_image", photoPath);
            }
        } else {
            data.putExtra("extra_authority", info.getAuthority());
            data.putExtra("extra_timelimit", info.getTimeLimit());
            data.putExtra("extra_back_image_source", info.getBackSource().name());
            if (saveImage(info.getBackImage())) {
                data.putExtra("extra_back_result_image", photoPath);
            }
        }
        return data;
    }

    private boolean saveImage(Bitmap image) {
        // Short-circuits, so nothing is written without an image and a path; the result is false
        // if the write fails.
        return image != null && !TextUtils.isEmpty(photoPath) && ImageUtil.saveBitmapToFile(image, photoPath);
    }

    /**
     * 0 拍照：返回 -100；1 相册：返回 -101。
     */
    @Override
    protected void actionClick() {
        // Position 0 of R.array.send_img_item means camera and position 1 means album.
        String[] items = getResources().getStringArray(R.array.send_img_item);
        List<String> list = Arrays.asList(items);
        ItemChooserDialog chooser = new ItemChooserDialog(this, list);
        chooser.setItemClickListener((position) -> {
            Intent intent = new Intent();
            // Passes the caller's is_show_album value back unchanged, defaulting to 0.
            intent.putExtra("is_show_album", getIntent().getIntExtra("is_show_album", 0));
            if (position == 0) {
                // -100 and -101 cannot clash with RESULT_OK (-1) or RESULT_CANCELED (0), so the
                // caller can tell them apart.
                setResult(-100, intent);
                finish();
            } else if (position == 1) {
                setResult(-101, intent);
                finish();
            }
        });
        chooser.show();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The mask bounds are converted to camera-preview coordinates and sent with the rotation,
        // so the SDK reads only the framed area.
        IdCardApi.inputScanImage(this, data, mCamera.getPreviewSize(),
                mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getMaskBounds()), mCamera.getRotationDegrees());
    }

    /**
     * Package-private builder that takes the target class, so H5IdCardActivity can reuse it.
     */
    static Intent initIntent(Activity activity, Class<? extends IdCardActivity> target, String side, String photoFilePath,
                             boolean showAction, int navigateIndex) {
        Intent intent = new Intent(activity, target);
        intent.putExtra(EXTRA_SIDE, side);
        intent.putExtra(EXTRA_PHOTO_PATH, photoFilePath);
        intent.putExtra(EXTRA_SHOW_ACTION, showAction);
        intent.putExtra(KEY_NAVIGATE_INDEX, navigateIndex);
        return intent;
    }

    /**
     * isNeedJumpOpenMerchantCamera：显示拍照/相册按钮，选中后交给调用方处理。
     */
    public static Intent initIntent(Activity activity, String side, String photoFilePath,
                                    boolean isNeedJumpOpenMerchantCamera, int navigateIndex) {
        // Always targets IdCardActivity and repeats the showAction value under
        // is_need_jump_openmerchant_camera.
        Intent intent = initIntent(activity, IdCardActivity.class, side, photoFilePath, isNeedJumpOpenMerchantCamera,
                navigateIndex);
        intent.putExtra("is_need_jump_openmerchant_camera", isNeedJumpOpenMerchantCamera);
        return intent;
    }

    public static void navigateForResult(Activity activity, String side, String photoFilePath, int requestCode) {
        // The short form hides the action button.
        navigateForResult(activity, side, photoFilePath, requestCode, false);
    }

    public static void navigateForResult(Activity activity, String side, String photoFilePath, int requestCode,
                                         boolean isShowActionView) {
        Intent intent = initIntent(activity, IdCardActivity.class, side, photoFilePath, isShowActionView,
                NAVIGATE_INDEX_DEFAULT);
        activity.startActivityForResult(intent, requestCode);
    }
}

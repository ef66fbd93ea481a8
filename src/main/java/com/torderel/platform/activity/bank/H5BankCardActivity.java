/*
 * A bank-card scanning screen built on AbstractBankCardActivity: it feeds camera preview frames to
 * BankCardApi and returns the recognised card details to its caller. onPostCreate reads the photo
 * Uri and OCR file path that initIntent packs into the intent, finishes at once if both are
 * missing, sets up the action button according to the navigate index, and then initialises
 * BankCardApi with scanListener. onPreviewFrame passes each frame to the SDK, and scanListener
 * finishes the screen on error or success; on success it writes the result image to ocrPath and
 * sets RESULT_BANK_OK. The action button opens a chooser that either starts the system camera,
 * writing to photoUri, or finishes with result -100 or -101 so the caller can handle the photo or
 * the album itself.
 */
package com.torderel.platform.activity.bank;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.torderel.platform.R;
import com.torderel.platform.ui.ItemChooserDialog;
import com.sensetime.sample.common.bankcard.AbstractBankCardActivity;
import com.sensetime.sample.common.bankcard.ActivityUtils;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class H5BankCardActivity extends AbstractBankCardActivity {

    /**
     * EXTRA_PHOTO_PATH carries a Uri (a Parcelable), not a path string; EXTRA_OCR_PATH carries the
     * raw file path of the same file.
     */
    public static final String EXTRA_PHOTO_PATH = "extra_photo_path";
    public static final String EXTRA_OCR_PATH = "extra_ocr_path";
    /**
     * Result code set, together with the card extras, when a scan succeeds with a non-null
     * BankCardInfo.
     */
    public static final int RESULT_BANK_OK = -1995;
    public static final String TITLE_NAME = "titleName";
    /**
     * Uri of the photo file, passed to the system camera as MediaStore.EXTRA_OUTPUT.
     */
    private Uri photoUri;
    /**
     * File path that the SDK's result bitmap is saved to and that is returned in
     * extra_card_result_image.
     */
    private String ocrPath;
    public static final String KEY_NAVIGATE_INDEX = "navigateIndex";
    public static final int NAVIGATE_INDEX_OPEN_MERCHANT = 1000;
    public static final int NAVIGATE_INDEX_DEFAULT = 0;
    public static final int NAVIGATE_INDEX_DEFAULT_TEXT = 1;
    /**
     * NAVIGATE_INDEX_DEFAULT_TEXT hides the action button; any other value shows the
     * album-or-photo action.
     */
    private int navigateIndex;
    /**
     * Copy of the is_show_album extra, or an empty string when it is absent; it is sent back in
     * the chooser's result intent.
     */
    private String isShowAlbum;

    @Override
    protected void actionClick() {
        showImageChooser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.getIntExtra("extra_card_orientation", 2);
        ocrPath = intent.getStringExtra(EXTRA_OCR_PATH);

        navigateIndex = intent.getIntExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_DEFAULT);
        photoUri = intent.getParcelableExtra(EXTRA_PHOTO_PATH);
        // Without a photo Uri and an OCR path there is nowhere to write results, so the screen
        // closes, and the return keeps BankCardApi.init from running.
        if (photoUri == null && TextUtils.isEmpty(ocrPath)) {
            finish();
            return;
        }
        isShowAlbum = intent.getStringExtra("is_show_album") == null ? "" : intent.getStringExtra("is_show_album");


        navigateIndex = intent.getIntExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_DEFAULT);
        // INVISIBLE hides the button but keeps its layout space; the title is shown only when a
        // non-empty TITLE_NAME extra is present.
        if (navigateIndex == NAVIGATE_INDEX_DEFAULT_TEXT) {
            mActionView.setVisibility(View.INVISIBLE);
        } else {
            photoUri = intent.getParcelableExtra(EXTRA_PHOTO_PATH);
            String titleName = intent.getStringExtra(TITLE_NAME);
            if (!TextUtils.isEmpty(titleName)) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(titleName);
            }
            mActionView.setText(R.string.album_or_photo);
            mActionView.setOnClickListener(this::onPhotoButtonClick);
        }
        // Loads the licence and model files from FILES_PATH and registers scanListener, which
        // receives the outcome of the frames sent by onPreviewFrame.
        BankCardApi.init(FILES_PATH + "SenseID_OCR.lic",
                FILES_PATH + "SenseID_Ocr_Bankcard.model",
                "YOUR_SENSEID_API_KEY",
                "YOUR_SENSEID_API_SECRET",
                scanListener);
    }

    /**
     * Every callback except onOnlineCheckBegin ends the activity.
     */
    private OnBankCardScanListener scanListener = new OnBankCardScanListener() {
        @Override
        public void onError(String errorMsg, ResultCode resultCode) {
            // The SDK's ResultCode is mapped to an activity result code by
            // ActivityUtils.convertResultCode.
            setResult(ActivityUtils.convertResultCode(resultCode));
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            mLoadingView.setVisibility(View.VISIBLE);
            // Spinner: one linear -360 degree turn in 350 ms; onAnimationEnd resets the rotation
            // to 0 and starts another turn with the same listener, so it keeps spinning until the
            // activity finishes.
            mLoadingView.animate().rotationBy(-360).setDuration(350).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoadingView.setRotation(0);
                    mLoadingView.animate().rotationBy(-360).setDuration(350).setListener(this).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }

        @Override
        public void onSuccess(String accessToken, final BankCardInfo info) {
            // With a null info no result is set, so the caller gets RESULT_CANCELED unless a
            // result was set earlier.
            if (info != null) {
                Intent data = new Intent();
                data.putExtra("extra_card_number", info.getCardNumber());
                data.putExtra("extra_bank_name", info.getBankName());
                data.putExtra("extra_bank_id", info.getBankId());
                data.putExtra("extra_card_name", info.getCardName());
                data.putExtra("extra_card_type", info.getCardType());
                // The bitmap is written to ocrPath, and only the path goes into the intent, not
                // the image.
                if (info.getResultImage() != null) {
                    ImageUtil.saveBitmapToFile(info.getResultImage(), ocrPath);
                    data.putExtra("extra_card_result_image", ocrPath);
                }
                setResult(RESULT_BANK_OK, data);
            }
            finish();
        }
    };

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        BankCardApi.inputScanImage(H5BankCardActivity.this,
                data,
                mCamera.getPreviewSize(),
                mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getMaskBounds()),
                mCamera.getRotationDegrees());
    }

    /**
     * Same as the four-argument overload with NAVIGATE_INDEX_DEFAULT.
     */
    public static Intent initIntent(Activity activity, String photoPath, boolean isNeedJumpOpenMerchantCamera) {
        return initIntent(activity, photoPath, isNeedJumpOpenMerchantCamera, NAVIGATE_INDEX_DEFAULT);
    }

    /**
     * photoPath is stored twice, as a Uri in EXTRA_PHOTO_PATH and as a raw path in EXTRA_OCR_PATH,
     * so the camera and the OCR result use the same file.
     */
    public static Intent initIntent(Activity activity, String photoPath, boolean isNeedJumpOpenMerchantCamera, int navigateIndex) {
        Intent intent = new Intent(activity, H5BankCardActivity.class);
        Uri uri;
        File photoFile = new File(photoPath);
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(activity, "com.imipay.hqk.fileprovider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(EXTRA_PHOTO_PATH, uri);
        intent.putExtra(EXTRA_OCR_PATH, photoPath);
        intent.putExtra("extra_card_orientation", 2);
        intent.putExtra(KEY_NAVIGATE_INDEX, navigateIndex);
        // Read in handleChooserResult to choose between opening the camera here and returning
        // -100.
        intent.putExtra("is_need_jump_openmerchant_camera", isNeedJumpOpenMerchantCamera);
        return intent;
    }


    private void showImageChooser() {
        // intent2 carries isShowAlbum back to the caller for both chooser results.
        Intent intent2 = new Intent();
        intent2.putExtra("is_show_album", isShowAlbum);
        // Items come from R.array.send_img_item; only positions 0 and 1 are handled, and any other
        // position does nothing.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.send_img_item));
        ItemChooserDialog dialog = new ItemChooserDialog(H5BankCardActivity.this, list);
        dialog.setItemClickListener(which -> {
            handleChooserResult(intent2, which);
        });
        dialog.show();
    }

    private void handleChooserResult(Intent intent2, int which) {
        switch (which) {
            case 0:// 拍照
                // With the flag false the camera is opened from here; with it true the screen
                // finishes with -100 and the caller does the capture.
                if (!getIntent().getBooleanExtra("is_need_jump_openmerchant_camera", false)) {
                    openCamera();
                } else {
                    H5BankCardActivity.this.setResult(-100, intent2);
                    H5BankCardActivity.this.finish();
                }
                break;
            case 1:// 相册
                H5BankCardActivity.this.setResult(-101, intent2);
                H5BankCardActivity.this.finish();
                break;
            default:
                break;
        }
    }

    private void onPhotoButtonClick(View view) {
        showImageChooser();
    }

    private void openCamera() {
        // FLAG_ACTIVITY_FORWARD_RESULT together with finish() sends the camera's result to the
        // activity that started this one for a result, not to this activity.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the screen in NAVIGATE_INDEX_DEFAULT_TEXT mode; responseCode is used as the request
     * code.
     */
    public static void navigateForResult(Activity activity, int responseCode) {
        Intent intent = new Intent(activity, H5BankCardActivity.class);
        intent.putExtra("extra_card_orientation", 2);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_DEFAULT_TEXT);
        activity.startActivityForResult(intent, responseCode);
    }

    /**
     * Uses the camera-jump flag true, so choosing the photo item returns -100 rather than opening
     * the camera.
     */
    public static void navigateForResult(Activity activity, String path, int responseCode) {
        activity.startActivityForResult(initIntent(activity, path, true), responseCode);
    }
}

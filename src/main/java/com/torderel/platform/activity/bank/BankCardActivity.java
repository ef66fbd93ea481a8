/*
 * Runs a bank card OCR scan on the camera preview and reports the card fields to the caller.
 * onPostCreate reads the launch extras, sets up the action button and initialises BankCardApi with
 * scanListener. Each preview frame is then fed to the API, which answers through that listener:
 * card data with RESULT_BANK_OK, or a converted error code. The action button instead offers a
 * chooser that either opens the system camera, with its result forwarded to the caller, or
 * finishes with -100 or -101. The static initIntent and navigate methods build the launch intent,
 * and two static flags they set shape the next launch until onDestroy resets them.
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

public class BankCardActivity extends AbstractBankCardActivity {

    public final static String KEY_NAVIGATE_INDEX = "navigateIndex";
    public final static String TITLE_NAME = "titleName";

    /**
     * In onPostCreate, 0 labels the action button for taking a photo and 1 hides the button. Any
     * other value, such as 1000, labels it for album or photo.
     */
    public final static int NAVIGATE_INDEX_DEFAULT = 0;
    public final static int NAVIGATE_INDEX_DEFAULT_TEXT = 1;

    public final static int NAVIGATE_INDEX_OPEN_MERCHANT = 1000;

    /*用ocr识别后返回的自定义的code*/
    public final static int RESULT_BANK_OK = -1995;

    /**
     * EXTRA_PHOTO_PATH carries a Uri, the target the camera writes to. EXTRA_OCR_PATH carries a
     * plain file path where the scanned card image is saved.
     */
    public final static String EXTRA_PHOTO_PATH = "extra_photo_path";
    public final static String EXTRA_OCR_PATH = "extra_ocr_path";
    /**
     * Static, so a value set by navigateForResult before launching reaches the new instance.
     * onDestroy sets it back to true, so later launches show the button by default.
     */
    static boolean showActionView = true;
    private Uri photoUri;
    private String ocrPath;
    private int navigateIndex;
    //是否显示本地相册
    private String isShowAlbum;
    /**
     * Static for the same reason. When it is true at onPostCreate, the action button always offers
     * the chooser dialog. onDestroy clears it.
     */
    static boolean showAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showActionView = true;
        showAlbum = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();

        intent.getIntExtra("extra_card_orientation", 2);
        ocrPath = intent.getStringExtra(EXTRA_OCR_PATH);
        navigateIndex = intent.getIntExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_DEFAULT);

        photoUri = intent.getParcelableExtra(EXTRA_PHOTO_PATH);

        // close if neither a photo uri nor an OCR path was provided
        if (photoUri == null && TextUtils.isEmpty(ocrPath)) {
            finish();
            return;
        }

        // A missing extra becomes an empty string, so the equalsIgnoreCase checks below and in
        // showPhotoChooser never run on null.
        isShowAlbum = intent.getStringExtra("is_show_album") == null ? "" : intent.getStringExtra("is_show_album");
        navigateIndex = intent.getIntExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_DEFAULT);

        // Text mode makes the action view INVISIBLE, so it keeps its space. It also skips the
        // title and the click handler.
        if (navigateIndex == NAVIGATE_INDEX_DEFAULT_TEXT) {
            mActionView.setVisibility(View.INVISIBLE);
        } else {

            photoUri = intent.getParcelableExtra(EXTRA_PHOTO_PATH);
            String title = intent.getStringExtra(TITLE_NAME);
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(title);
            }

            mActionView.setText(navigateIndex == NAVIGATE_INDEX_DEFAULT ? R.string.take_photo : R.string.album_or_photo);
            // "-1000" forces the photo label whatever navigateIndex is. The same value makes
            // showPhotoChooser finish with -100 at once, without a dialog.
            if(isShowAlbum.equalsIgnoreCase("-1000")){
                mActionView.setText(R.string.take_photo);
            }

            if(!showActionView){
                mActionView.setVisibility(View.GONE);
            }

            // Setting isShowAlbum to "1000" cancels any "-1000" passed in, so the chooser dialog
            // is shown while the static flag is on.
            if(showAlbum) {
                navigateIndex = 111;
                isShowAlbum = "1000";
            }

            mActionView.setOnClickListener(view -> BankCardActivity.this.onActionViewClick(view));
        }

        // Initialisation runs in both modes, using the licence and model files under FILES_PATH.
        // It is reached only when a photo Uri or an OCR path was given. scanListener receives the
        // outcomes for frames passed in through onPreviewFrame.
        BankCardApi.init(FILES_PATH + "SenseID_OCR.lic", FILES_PATH + "SenseID_Ocr_Bankcard.model", "YOUR_SENSEID_API_KEY",
                "YOUR_SENSEID_API_SECRET", scanListener);
    }

    private OnBankCardScanListener scanListener = new OnBankCardScanListener() {
        @Override
        public void onOnlineCheckBegin() {
            // Shows the spinner and turns it one full turn every 350 ms. onAnimationEnd resets the
            // rotation to 0 and restarts with the same listener, so the spin loops and the
            // rotation never builds up beyond one turn.
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.animate().rotationBy(-360f).setDuration(350).setInterpolator(new LinearInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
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
        public void onSuccess(String detectString, BankCardInfo bankCardInfo) {
            // If the card info is null, the activity finishes without setting a result, so the
            // caller gets RESULT_CANCELED unless an earlier setResult ran.
            if (bankCardInfo != null) {
                Intent data = new Intent();
                data.putExtra("extra_card_number", bankCardInfo.getCardNumber());
                data.putExtra("extra_bank_name", bankCardInfo.getBankName());
                data.putExtra("extra_bank_id", bankCardInfo.getBankId());
                data.putExtra("extra_card_name", bankCardInfo.getCardName());
                data.putExtra("extra_card_type", bankCardInfo.getCardType());
                // The image is written to ocrPath, and its path added, only when the scan produced
                // one. Callers must treat extra_card_result_image as optional.
                if (bankCardInfo.getResultImage() != null) {
                    ImageUtil.saveBitmapToFile(bankCardInfo.getResultImage(), ocrPath);
                    data.putExtra("extra_card_result_image", ocrPath);
                }
                setResult(RESULT_BANK_OK, data);
            }
            finish();
        }

        @Override
        public void onError(String s, ResultCode resultCode) {
            // ActivityUtils maps the SDK ResultCode to an int result code. No data intent is
            // attached.
            setResult(ActivityUtils.convertResultCode(resultCode));
            finish();
        }
    };


    /**
     * The same intent, echoing is_show_album, is the data for every result set from here or from
     * onChooserResult.
     */
    private void showPhotoChooser() {
        Intent intent = new Intent();
        intent.putExtra("is_show_album", isShowAlbum);

        String[] orgAry = getResources().getStringArray(R.array.send_img_item);
        List<String> _list = Arrays.asList(orgAry);
        // With "-1000" no dialog appears, and the activity finishes with -100 right away.
        if(isShowAlbum.equalsIgnoreCase("-1000")){
            setResult(-100, intent);
            finish();
        } else{
            ItemChooserDialog chooser = new ItemChooserDialog(this, _list);
            // The tapped position goes to onChooserResult together with the shared result intent.
            chooser.setItemClickListener((position) -> {
                onChooserResult(intent, position);
            });
            chooser.show();
        }
    }

    private void onActionViewClick(View v) {
        showPhotoChooser();
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT sends the camera's result to whoever started this activity.
     * finish removes this screen, so the camera returns straight there. The photo is written to
     * photoUri from the launch extras.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivity(intent);
        finish();
    }

    @Override
    protected void actionClick() {
        showPhotoChooser();
    }

    /**
     * Position 0 opens the camera here, unless the caller asked to open it itself; then the
     * activity finishes with -100. Position 1 finishes with -101. Any other position matches no
     * case and leaves the activity open.
     */
    private void onChooserResult(Intent intent, int which) {
        switch (which) {
            case 0:
                if (getIntent().getBooleanExtra("is_need_jump_openmerchant_camera", false)) {
                    setResult(-100, intent);
                    finish();
                } else {
                    openCamera();
                }
                break;
            case 1:
                setResult(-101, intent);
                finish();
                break;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each frame goes to the API with the preview size, the overlay's mask converted from view
        // to camera-preview coordinates, and the rotation. This gives the API the region of the
        // on-screen card frame.
        BankCardApi.inputScanImage(this, data, mCamera.getPreviewSize(), mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getMaskBounds()), mCamera.getRotationDegrees());
    }

    public static Intent initIntent(Activity activity, String ocrPhotoSaveFile, boolean isNeedJumpOpenMerchantCamera) {
        return initIntent(activity, ocrPhotoSaveFile, isNeedJumpOpenMerchantCamera, NAVIGATE_INDEX_DEFAULT);
    }

    public static Intent initIntent(Activity activity, String ocrPhotoSaveFile, boolean isNeedJumpOpenMerchantCamera, int navigateIndex) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        File photoFile = new File(ocrPhotoSaveFile);
        if (Build.VERSION.SDK_INT > 23) {
            Uri mPhotoSaveUri = FileProvider.getUriForFile(activity, "com.imipay.hqk.fileprovider", photoFile);
            intent.putExtra(EXTRA_PHOTO_PATH, mPhotoSaveUri);
        } else {
            intent.putExtra(EXTRA_PHOTO_PATH, Uri.fromFile(photoFile));
        }
        intent.putExtra(EXTRA_OCR_PATH, ocrPhotoSaveFile);
        intent.putExtra("extra_card_orientation", 2);
        intent.putExtra(KEY_NAVIGATE_INDEX, navigateIndex);
        intent.putExtra("is_need_jump_openmerchant_camera", isNeedJumpOpenMerchantCamera);
        return intent;
    }

    public static void navigateForResult(Activity activity, String ocrPhotoSaveFile, int requestCode){
        Intent intent = initIntent(activity,ocrPhotoSaveFile,false);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Sets the static showActionView before the launch, so it applies to the instance this start
     * creates. It stays in effect until that instance is destroyed.
     */
    public static void navigateForResult(Activity activity, String ocrPhotoSaveFile, int requestCode,boolean isShowActionView){
        Intent intent = initIntent(activity,ocrPhotoSaveFile,false);
        showActionView = isShowActionView;
        activity.startActivityForResult(intent,requestCode);
    }

    //显示从本地图片选择的方式
    public static void navigateForResultShowAlbum(Activity activity, String ocrPhotoSaveFile, int requestCode, boolean showAlbum){
        Intent intent = initIntent(activity,ocrPhotoSaveFile,false);
        // Writes the static flag that onPostCreate reads; onDestroy resets it to false.
        BankCardActivity.showAlbum = showAlbum;
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Builds its own intent in text mode, with no photo or OCR path extras.
     */
    public static void navigateForResult(Activity activity, int requestCode){
        Intent intent = new Intent(activity, BankCardActivity.class);
        intent.putExtra("extra_card_orientation", 2);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_DEFAULT_TEXT);
        activity.startActivityForResult(intent,requestCode);
    }

}

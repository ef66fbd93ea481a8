/*
 * Drives one photo step of a registration flow for one of four picture types (0 to 3), chosen by
 * an intent extra. For that type it shows a title, a tip, a sample picture and the current photo,
 * lets the user capture a new photo, and returns the updated registration model. init must run
 * first, since it loads the model, the type and the picture map that the other methods read.
 * Capture creates an empty file and launches an in-app scanner or the system camera with request
 * code 1003. onActivityResult then stores any OCR fields, records the path under the type's map
 * key and refreshes the preview, reading the currentImagePath, imageFile and takePhotoType that
 * the capture left behind.
 */
package app.regist.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.activity.bank.BankCardActivity;
import com.torderel.platform.activity.other.IdCardActivity;
import com.torderel.platform.model.OcrModel;
import com.torderel.platform.model.RegisetV2Model;
import com.imipay.hqk.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import app.util.BitmapLoader;
import app.util.StorageUtils;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import app.imageutil.ActivityResultListener;
import contract.BankInfoContract;
import contract.CardPhotoView;

public class CardPhotoPresenter implements BankInfoContract, ActivityResultListener {

    private BaseActivity activity;
    private CardPhotoView view;
    /**
     * Path of the photo for the current type: taken from the picture map in initPage, pointed at
     * the new file before a capture, and set to null by clearImage.
     */
    private String currentImagePath;
    private int takePhotoType;
    private HashMap<String, String> pictures;
    /**
     * Image reference already held by the model, used when no local bitmap can be loaded; hasImage
     * and showBigImage read it.
     */
    private String savedImagePath;
    private boolean imageType;
    private String fileName;
    /**
     * File created by the latest capture; onActivityResult builds the media-scan URI from it, so a
     * capture must have run before a result arrives.
     */
    private File imageFile;
    private RegisetV2Model registerModel;
    private Uri outputUri;

    public CardPhotoPresenter(BaseActivity baseActivity, CardPhotoView cardPhotoView) {
        this.activity = baseActivity;
        this.view = cardPhotoView;
    }

    /**
     * Shows the bitmap at imagePath, or the camera placeholder with the delete button hidden when
     * nothing loads, for example after clearImage passes null.
     */
    private void loadPreview(String imagePath) {
        Bitmap fullImage = BitmapLoader.load(imagePath);
        if (fullImage == null) {
            fullImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_camera_v);
            view.setDeleteShow(false);
        }
        view.setCameraImage(fullImage);
    }

    private void capturePhoto() {
        try {
            File file = getPhotoDirectory();
            // Stops here when getPhotoDirectory has just finished the activity because storage is
            // missing or low.
            if (activity.isFinishing()) {
                return;
            }
            if (!file.exists()) {
                file.mkdir();
            }
            fileName = createImageFileName();
            imageFile = new File(file, fileName);
            // The file exists before any capture screen runs; a cancelled or failed result deletes
            // it again in onActivityResult.
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            currentImagePath = imageFile.getAbsoluteFile().getPath();
            // Types 0, 1 and 3 open in-app scanner screens that receive the target path, and type
            // 2 uses the system camera. All of them use request code 1003, the only code
            // onActivityResult acts on.
            switch (takePhotoType) {
                case 0:
                    IdCardActivity.navigateForResult(activity, "IDCARDPRE", currentImagePath, 1003);
                    break;
                case 1:
                    IdCardActivity.navigateForResult(activity, "IDCARDBAK", currentImagePath, 1003);
                    break;
                case 2:
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startCameraIntent(intent);
                    break;
                case 3:
                    BankCardActivity.navigateForResult(activity, currentImagePath, 1003);
                    break;
                default:
            }
        } catch (IOException ex) {
            Log.e("Exception", "error", ex);
        }
    }

    /**
     * Records imagePath as current and stores it in the picture map under the type's key, so a
     * null path stores null. The preview is refreshed only while the presenter is not released,
     * but the map is updated either way.
     */
    private void saveImagePath(String imagePath) {
        currentImagePath = imagePath;
        if (activity != null && view != null) {
            loadPreview(imagePath);
            view.setDeleteShow(!TextUtils.isEmpty(imagePath));
        }
        switch (takePhotoType) {
            case 0:
                pictures.put("IDCARDPRE", imagePath);
                break;
            case 1:
                pictures.put("IDCARDBAK", imagePath);
                break;
            case 2:
                pictures.put("IDCARDHAND", imagePath);
                break;
            case 3:
                pictures.put("bankCardImg", imagePath);
                break;
            default:
        }
    }

    /**
     * Records the scanned card number from the result extra; the OCR flag is 1 only for a
     * non-empty number. A null intent clears the number and sets the flag to 0. Nothing happens
     * before init has loaded the model.
     */
    private void saveBankCardOcr(Intent data) {
        if (registerModel == null) {
            return;
        }
        OcrModel ocrModel = registerModel.getOcrInfo();
        if (ocrModel == null) {
            ocrModel = new OcrModel();
            registerModel.setOcrInfo(ocrModel);
        }
        if (data == null) {
            ocrModel.setOcrBankCard("");
            ocrModel.setIsBankCardOcr(0);
        } else {
            String cardId = data.getStringExtra("extra_card_number");
            if (TextUtils.isEmpty(cardId)) {
                ocrModel.setIsBankCardOcr(0);
            } else {
                ocrModel.setIsBankCardOcr(1);
            }
            // The number is stored as returned, so an absent extra stores null rather than an
            // empty string.
            ocrModel.setOcrBankCard(cardId);
        }

    }

    /**
     * Stores the issuing authority and validity text, with nulls turned into empty strings. The
     * back-side flag depends on the authority extra alone, so a validity period without an
     * authority still gives 0.
     */
    private void saveIdCardBackOcr(Intent data) {
        if (registerModel == null) {
            return;
        }
        OcrModel ocrModel = registerModel.getOcrInfo();
        if (ocrModel == null) {
            ocrModel = new OcrModel();
            registerModel.setOcrInfo(ocrModel);
        }
        if (data == null) {
            ocrModel.setIssuedOrgan("");
            ocrModel.setValidTime("");
            ocrModel.setIsIdCardNegOcr(0);
        } else {
            ocrModel.setIssuedOrgan(StringUtils.emptyIfNull(data.getStringExtra("extra_authority")));
            ocrModel.setValidTime(StringUtils.emptyIfNull(data.getStringExtra("extra_timelimit")));
            if (TextUtils.isEmpty(data.getStringExtra("extra_authority"))) {
                ocrModel.setIsIdCardNegOcr(0);
            } else {
                ocrModel.setIsIdCardNegOcr(1);
            }
        }

    }

    private void saveIdCardFrontOcr(Intent data) {
        if (registerModel == null) {
            return;
        }
        OcrModel ocrModel = registerModel.getOcrInfo();
        if (ocrModel == null) {
            ocrModel = new OcrModel();
            registerModel.setOcrInfo(ocrModel);
        }

        // With no result data, the OCR info is replaced by a fresh model that carries over only
        // the validity time and issuing authority. Front-side fields read earlier are dropped and
        // the front flag becomes 0.
        if (data == null) {
            OcrModel tmp = new OcrModel();
            tmp.setValidTime(ocrModel.getValidTime());
            tmp.setIssuedOrgan(ocrModel.getIssuedOrgan());
            tmp.setIsIdCardPosOcr(0);

            registerModel.setOcrInfo(tmp);
        } else {
            ocrModel.setOcrName(StringUtils.emptyIfNull(data.getStringExtra("extra_name")));
            ocrModel.setOcrIdCard(StringUtils.emptyIfNull(data.getStringExtra("extra_number")));
            ocrModel.setSex(StringUtils.emptyIfNull(data.getStringExtra("extra_sex")));
            ocrModel.setNation(StringUtils.emptyIfNull(data.getStringExtra("extra_nation")));
            ocrModel.setBirthYear(StringUtils.emptyIfNull(data.getStringExtra("extra_birthday_year")));
            ocrModel.setBirthMonth(StringUtils.emptyIfNull(data.getStringExtra("extra_birthday_month")));
            ocrModel.setBirthDay(StringUtils.emptyIfNull(data.getStringExtra("extra_birthday_day")));
            ocrModel.setAddress(StringUtils.emptyIfNull(data.getStringExtra("extra_address")));

            // Success is judged only by the name extra, so other fields may be empty while the
            // flag is 1.
            if (TextUtils.isEmpty(data.getStringExtra("extra_name"))) {
                ocrModel.setIsIdCardPosOcr(0);
            } else {
                ocrModel.setIsIdCardPosOcr(1);
            }
        }


    }

    /**
     * Builds card id, then type tag, then a random int, then .jpg. For type 3 with nextInt
     * returning -42, the name ends in bank-42.jpg, since the random part can be negative. It reads
     * registerModel, so init must have run.
     */
    private String createImageFileName() {
        String title = null;
        switch (takePhotoType) {
            case 0:
                title = "pre";
                break;
            case 1:
                title = "nat";
                break;
            case 2:
                title = "hand";
                break;
            case 3:
                title = "bank";
                break;
            default:
        }
        int ran = new Random().nextInt();
        return registerModel.getCardId() + title + ran + ".jpg";
    }

    /**
     * Shows or hides the delete button from the model's per-type flag; an unknown type hides it.
     */
    private void updateDeleteButton(int type) {
        boolean enableDelete = false;
        switch (type) {
            case 0:
                enableDelete = registerModel.isbPositiveFlag();
                break;
            case 1:
                enableDelete = registerModel.isbNegativeFlag();
                break;
            case 2:
                enableDelete = registerModel.isbManFlag();
                break;
            case 3:
                enableDelete = registerModel.isbBankFlag();
                break;
            default:
        }
        view.setDeleteShow(enableDelete);
    }

    /**
     * Returns the image reference the model already holds for the type, or null for an unknown
     * type.
     */
    private String getSavedImage(int type) {
        switch (type) {
            case 0:
                return registerModel.getLegalIdPositiveImg();
            case 1:
                return registerModel.getLegalIdNegativeImg();
            case 2:
                return registerModel.getCardwhithManImg();
            case 3:
                return registerModel.getBankCardImg();
            default:
                return null;
        }
    }

    /**
     * Prefers the local file. If the file cannot be decoded, it falls back to the model's stored
     * reference, which is passed to the view as a string with the delete button following the
     * model flag. Only when that reference is also empty does it show the placeholder. The
     * fallback is kept in savedImagePath for hasImage and showBigImage.
     */
    private void showImageOrDefault(String imagePath, int type) {
        Bitmap fullImage = BitmapLoader.load(imagePath);
        if (fullImage == null) {
            savedImagePath = getSavedImage(type);
            if (TextUtils.isEmpty(savedImagePath)) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_camera_v);
                view.setDeleteShow(false);
                view.setCameraImage(bitmap);
            } else {
                view.setCameraImage(savedImagePath);
                updateDeleteButton(type);
            }
        } else {
            view.setCameraImage(fullImage);
        }
    }

    private void startCameraIntent(Intent intent) {
        if (Build.VERSION.SDK_INT > 23) {
            outputUri = FileProvider.getUriForFile(activity, "com.imipay.hqk.fileprovider", imageFile);
        } else {
            outputUri = Uri.fromFile(imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * Fills the screen for the type with title, tip text, sample picture and the photo already in
     * the picture map. An unknown type leaves title and tip null, keeps the default sample and
     * leaves currentImagePath unchanged.
     */
    private void initPage(int type) {
        String title = null;
        String info = null;
        int imageId = R.drawable.templatebig_2;
        switch (type) {
            case 0:
                title = activity.getString(R.string.idcard_pre);
                info = activity.getString(R.string.photo_idcard_bak_desc_m);
                imageId = R.drawable.templatebig_2;
                currentImagePath = pictures.get("IDCARDPRE");
                break;
            case 1:
                title = activity.getString(R.string.idcard_nav);
                info = activity.getString(R.string.photo_idcard_bak_desc_m);
                imageId = R.drawable.templatebig_3;
                currentImagePath = pictures.get("IDCARDBAK");
                break;
            case 2:
                title = activity.getString(R.string.idcard_hand);
                info = activity.getString(R.string.photo_idcard_hand_desc_m);
                imageId = R.drawable.templatebig_1;
                currentImagePath = pictures.get("IDCARDHAND");
                break;
            case 3:
                title = activity.getString(R.string.bankcard_pre);
                info = activity.getString(R.string.photo_bank_card_desc);
                imageId = R.drawable.templatebig_4;
                currentImagePath = pictures.get("bankCardImg");
                break;
            default:
        }


        view.showTitle(title);
        view.setTipInfo(info);
        showImageOrDefault(currentImagePath, type);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imageId);
        view.setSampleImage(bitmap);
    }

    /**
     * Type 2 has no OCR step, so only its photo path is recorded.
     */
    private void saveOcrResult(Intent data) {
        switch (takePhotoType) {
            case 0:
                saveIdCardFrontOcr(data);
                break;
            case 1:
                saveIdCardBackOcr(data);
                break;
            case 3:
                saveBankCardOcr(data);
                break;
            default:
        }
    }

    public void takePhoto() {
        capturePhoto();
    }

    /**
     * Toggles the enlarged view and fills it from the local file, or from the model's stored
     * reference when the file cannot be loaded; with neither, only the visibility changes.
     */
    public void showBigImage(boolean isShow) {
        view.setBigImageShow(isShow);
        Bitmap fullImage = BitmapLoader.load(currentImagePath);
        if (fullImage != null) {
            view.setBigImage(fullImage);
        } else if (!TextUtils.isEmpty(savedImagePath)) {
            view.setBigImage(savedImagePath);
        }
    }

    @Override
    public void release() {
        // After release only saveImagePath and the post-OCR part of onActivityResult check for a
        // missing activity or view; the other public methods use them directly.
        this.view = null;
        this.activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancel or error code deletes the empty file made by capturePhoto; the picture map
        // and preview are left as they were.
        if (resultCode == Activity.RESULT_CANCELED || StringUtils.isCancelResult(resultCode) || StringUtils.isErrorResult(resultCode)) {
            File file = new File(currentImagePath);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        } else {
            // OCR extras are saved first, then the new path goes into the map and preview; a
            // released presenter stops before the media scan.
            if (requestCode == 1003) {
                saveOcrResult(data);
                saveImagePath(currentImagePath);
                if (activity == null) {
                    return;
                }

                Uri contentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(activity, "com.imipay.hqk.fileprovider", imageFile);
                } else {
                    String url = "file://" + imageFile.getAbsolutePath();
                    contentUri = Uri.parse(url);
                }

                if (activity != null) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    activity.sendBroadcast(mediaScanIntent);
                }
            }
        }
    }

    public File getPhotoDirectory() {
        // Finishing the activity does not stop this method; the directory is still created and
        // returned, and the caller checks whether the activity is finishing.
        if (!StorageUtils.isExternalStorageMounted() || StorageUtils.getAvailableSpace() < 5) {
            ToastUtils2.show(activity.getString(R.string.sd_storage_not_enough));
            activity.finish();
        }
        // Photos go in a fixed folder at the external storage root, created on first use; mkdir's
        // result is not checked, and capturePhoto tests existence again.
        File sd = Environment.getExternalStorageDirectory();
        File f = new File(sd, "torderelPicture");
        if (!f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.mkdir();
        }
        return f;
    }

    /**
     * True when the local photo file exists or the model already holds an image reference for this
     * type.
     */
    public boolean hasImage() {
        return StorageUtils.isFileExist(currentImagePath) || !TextUtils.isEmpty(savedImagePath);
    }

    /**
     * Must run before the other methods: reads the model, the type (default 0) and the picture map
     * from the launching intent, then draws the page.
     */
    public void init() {
        Intent intent = view.getExtraIntent();
        registerModel = (RegisetV2Model) intent.getSerializableExtra("register_v2_model");

        imageType = intent.getBooleanExtra("register_v2_imag_type", false);
        takePhotoType = intent.getIntExtra("register_v2_takephoto", 0);
        pictures = registerModel.getPictures();
        initPage(takePhotoType);
    }

    /**
     * Puts null in the map entry, shows the placeholder and hides delete. Clearing savedImagePath
     * keeps showBigImage and hasImage from falling back to the model's stored reference.
     */
    public void clearImage() {
        saveImagePath(null);
        savedImagePath = null;
    }

    /**
     * With no current photo the activity closes without setting a result; otherwise it returns the
     * model and the type with result code 1001.
     */
    public void finishWithResult() {
        if (TextUtils.isEmpty(currentImagePath)) {
            activity.finish();
        } else {
            Intent data = new Intent();
            data.putExtra("register_v2_model_back", registerModel);
            data.putExtra("register_v2_takephoto", takePhotoType);
            activity.setResult(1001, data);
            activity.finish();
        }
    }
}

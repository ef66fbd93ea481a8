/*
 * Drives the bank-card step of registration: it reads a serialized registration model from the
 * launching intent, keeps it in step with the screen, and returns it to the caller once the server
 * accepts the card. As the card number is typed, the watcher strips spaces and, from three digits
 * on, matches the prefix against a card-bin list loaded once at construction, filling in or
 * clearing the bank name and id. Bank, branch and area choices, the photo page and the card scan
 * all come back through onActivityResult, keyed by the request codes the open and start methods
 * use. onSubmit validates the model field by field and only then posts it with the phone and SMS
 * code; on success the model goes into the result intent and the activity finishes.
 */
package app.regist.presenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.activity.address.ProvinceActivity;
import com.torderel.platform.activity.bank.BankBranchActivity;
import com.torderel.platform.activity.bank.BankCardActivity;
import com.torderel.platform.activity.bank.BankListActivity;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.OcrModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.mvpview.regist.Regist2TakephotoActivity;
import com.imipay.hqk.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.cardbin.CardBinDefaults;
import app.cardbin.CardBinHelper2;
import app.util.MediaScanHelper;
import app.util.StorageUtils;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import app.imageutil.ActivityResultListener;
import app.market.MarketApi;
import callback.ApiCallback;
import mvp.BankInfoContract;
import mvp.BankInfoView;

public class BankInfoPresenter implements ActivityResultListener, BankInfoContract {

    /**
     * Used for strings, toasts and starting child pages. It is nulled by release, so methods that
     * touch it must not run afterwards.
     */
    protected BaseActivity activity;
    protected BankInfoView view;
    /**
     * The model being edited. It starts as the intent extra and is replaced by the copy the photo
     * page returns under request 1000.
     */
    protected RegisetV2Model registModel;

    /**
     * Bin list scanned by matchBankByCardNumber. When it is null or empty, typing only stores the
     * card id and never changes the bank.
     */
    private List<CardBinModel> bankCardBins;

    /**
     * Set by startTakeBankCardPhoto before the scan page opens. handleOcrResult later records its
     * path as the card picture, so it stays null only if no scan file was prepared.
     */
    private File bankCardImageFile;

    /**
     * Only afterTextChanged acts. It also fires when fillBankInfo or handleOcrResult set the
     * number from code, not just on typing.
     */
    private TextWatcher bankNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The field may hold a grouped number, so spaces are removed first: "1234 5678"
            // becomes "12345678", length 8, which takes the matching branch.
            String number = StringUtils.removeSpaces(editable.toString());
            int len = number.length();
            // Matching starts only at three digits. For shorter input the stored card id follows
            // the field, while bank name and tip keep their earlier values.
            if (len >= 3) {
                matchBankByCardNumber(number);
            } else {
                registModel.setBankCardId(number);
            }
            // An emptied field brings back the prompt tip. The bank name shown stays as it was,
            // because the shorter-input branch does not touch it.
            if (len == 0) {
                view.setBankNumTipsShowState(true, activity.getString(R.string.r2_please_add_or_scan_bankinfo));
            }
        }
    };

    /**
     * The order matters: the model must be read before anything uses it, and the bins must be
     * loaded and the watcher attached before fillBankInfo sets the number, so that setting it
     * already runs bank matching.
     */
    public BankInfoPresenter(BaseActivity activity, BankInfoView view) {
        this.activity = activity;
        this.view = view;
        this.view.showTitle(activity.getString(R.string.r2_add_bank_info));
        // If the extra is missing, the model is null and fillBankInfo returns without filling the
        // screen.
        this.registModel = (RegisetV2Model) this.view.getExtraIntent().getSerializableExtra("register_v2_model");

        loadCardBinList();

        this.view.setBankNumberWatcher(bankNumWatcher);
        this.view.setBankNumFormatWatcher(0);

        fillBankInfo(this.registModel);
    }

    /**
     * Only calls MediaScanHelper.scanFile on the file. The picture itself is uploaded later, when
     * the base presenter's uploadAll walks the pictures map that saveBankCardPicture fills.
     */
    @TargetApi(8)
    private void uploadBankCardImage(File file) {
        MediaScanHelper.getInstance().scanFile(activity, file);
    }

    /**
     * The id is stored before any lookup, so it follows the input even when no bins are loaded.
     * Banks are tried in list order and the first one with any bin that prefixes the number wins:
     * with bin "123", "12345678" matches and the search stops.
     */
    private void matchBankByCardNumber(String number) {
        registModel.setBankCardId(number);
        if (bankCardBins == null || bankCardBins.size() == 0) {
            return;
        }
        for (CardBinModel bank : bankCardBins) {
            boolean isMatched = false;
            // Each CardBinModel must return a non-null bin list, or this loop fails.
            for (String bin : bank.getBinNums()) {
                if (number.startsWith(bin)) {
                    isMatched = true;
                    break;
                }
            }
            // A match hides the tip and sets the bank name and id together. The branch is left as
            // it was.
            if (isMatched) {
                view.setBankNumTipsShowState(false, "");
                String bankName = bank.getBankName();
                String bankId = bank.getBankCode();
                this.registModel.setBankName(bankName);
                this.registModel.setBankId(bankId);
                view.setBankName(bankName);
                return;
            }
        }
        // No bank matched: show the unsupported tip and clear the name and branch.
        view.setBankNumTipsShowState(true, activity.getString(R.string.r2_unsupper_bank));
        view.setBankName("");
        view.setBankBranch("");
        // Both are set to null rather than empty; fillBankInfo tests for exactly this pair of
        // nulls to tell that the watcher cleared them.
        this.registModel.setBankName(null);
        this.registModel.setBankId(null);

    }

    /**
     * Stores the path under "bankCardImg", the key that updatePrephotoTip, checkBankPhoto and the
     * base presenter's upload switch all read. Without a prepared file, nothing changes.
     */
    private void saveBankCardPicture() {
        if (bankCardImageFile != null) {
            //将银行卡照片保存到图片中
            registModel.getPictures().put("bankCardImg", bankCardImageFile.getAbsolutePath());
            uploadBankCardImage(bankCardImageFile);
        }
    }


    /**
     * An empty file is created before the scan page opens, and its path is passed to that page.
     * The answer comes back under request 1223. On an I/O error the failure is only logged and no
     * scan page opens.
     */
    private void startTakeBankCardPhoto() {
        try {
            File dir = getImageDir();
            if (!dir.exists()) {
                dir.mkdir();
            }
            String fileName = createBankCardImageName();

            bankCardImageFile = new File(dir, fileName);
            // Deleting first and then creating means an empty file always sits at the path before
            // the scan page writes to it.
            if (bankCardImageFile.exists()) {
                bankCardImageFile.delete();
            }
            bankCardImageFile.createNewFile();
            BankCardActivity.navigateForResult(activity, bankCardImageFile.getAbsolutePath(), 1223, false);
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }

    }

    /**
     * Called after a new card is scanned. It drops the area (through a fresh UserBankModel), the
     * branch and both bank flags, so area and branch must be chosen again. The bank name and id
     * are not reset here; the watcher sets them from the new number.
     */
    private void clearBankInfo() {
        registModel.setUserBankModel(new UserBankModel());
        registModel.setBankPcc(null);
        registModel.setBranchId(null);
        registModel.setBranchName(null);

        view.setBankAddr(null);
        view.setBankBranch(null);
        //清除银行卡信息标记
        registModel.setBankFlag(false);
        registModel.setBankItemFlag(false);
    }

    /**
     * 输入验证
     */
    private boolean validateInput(RegisetV2Model registModel) {
        if (registModel == null) {
            return false;
        }
        if (!StringUtils.isBankCardValid(registModel.getBankCardId())) {
            // 若检验失败
            view.showErrorTips(activity.getString(R.string.r2_bank_info_error));
            return false;
        }
        UserBankModel userBankModel = registModel.getUserBankModel();
        if (userBankModel == null || userBankModel.getDetailAreaModel() == null) {
            // 检查银行地区
            view.showErrorTips(activity.getString(R.string.r2_bank_addr_error));
            return false;
        }
        String branchId = registModel.getBranchId();
        // The branch name is read from the screen, not the model, so both the stored branch id and
        // the visible branch text must be non-empty.
        String branchName = view.getBankBranch();
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(branchName)) {
            view.showErrorTips(activity.getString(R.string.r2_bank_branch_error));
            // 检查银行分行
            return false;
        }
        if (!StringUtils.isPhoneValid(registModel.getPhone())) {
            view.showErrorTips(activity.getString(R.string.r2_phone_error));
            return false;
        }

        String smsCode = view.getSmsCode();
        // Only a minimum length of six characters is checked here; longer codes pass.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6) {
            view.showErrorTips(activity.getString(R.string.r2_smscode_error));
            return false;
        }
        return !checkBankPhoto(registModel);
    }

    /**
     * 修改OCR信息中当前卡号
     *
     * @param newCardNum 添加到ocr字段的卡号
     */
    private void updateOcrInfo(String newCardNum) {
        if (this.registModel == null) {
            return;
        }
        OcrModel ocrInfo = this.registModel.getOcrInfo();
        if (ocrInfo == null) {
            ocrInfo = new OcrModel();
        }

        if (TextUtils.isEmpty(newCardNum)) {
            ocrInfo.setOcrBankCard("");
            ocrInfo.setIsBankCardOcr(0);
        } else {
            ocrInfo.setIsBankCardOcr(1);
            ocrInfo.setOcrBankCard(newCardNum);
        }

        this.registModel.setOcrInfo(ocrInfo);
    }

    /**
     * The name is the ID card number, then "bank", then a random int that can be negative, for
     * example "…bank-42.jpg". Each scan therefore usually gets a new file rather than overwriting
     * the last one.
     */
    private String createBankCardImageName() {
        Random random = new Random();
        int r = random.nextInt();
        return this.registModel.getCardId() + "bank" + r + ".jpg";
    }

    /**
     * Prefers the cached bin file when CardBinHelper2 reports it ready, and otherwise falls back
     * to the built-in defaults. It runs once, from the constructor, so a cache that becomes ready
     * later is not picked up.
     */
    private void loadCardBinList() {
        CardBinHelper2 cardBinHelper2 = CardBinHelper2.getInstance();
        boolean binListReady = cardBinHelper2.isCachedFileReady("card_18.json", "card_18.json");
        if (binListReady) {
            bankCardBins = cardBinHelper2.loadList("card_18.json");
        } else {
            bankCardBins = CardBinDefaults.getDefaultBins();
        }
    }

    /**
     * Known codes map to a toast each; 0 is also Activity.RESULT_CANCELED. The -1995 code carries
     * the card number. Any other code, including RESULT_OK (-1), still keeps the captured picture.
     */
    private void handleOcrResult(int resultCode, Intent data) {
        switch (resultCode) {
            case 0:
                ToastUtils2.show(R.string.scan_canceled);
                break;
            case 2:
            case 3:
                ToastUtils2.show(R.string.error_camera);
                break;
            case 4:
                ToastUtils2.show(R.string.license_file_not_found);
                break;
            case 5:
                ToastUtils2.show(R.string.error_wrong_state);
                break;
            case 6:
                ToastUtils2.show(R.string.license_expire);
                break;
            case 7:
                ToastUtils2.show(R.string.error_package_name);
                break;
            case 8:
                ToastUtils2.show(R.string.license_invalid);
                break;
            case 9:
                ToastUtils2.show(R.string.timeout);
                break;
            case 10:
                ToastUtils2.show(R.string.model_fail);
                break;
            case 11:
                ToastUtils2.show(R.string.model_not_found);
                break;
            case 12:
                ToastUtils2.show(R.string.error_api_key_secret);
                break;
            case 13:
                ToastUtils2.show(R.string.model_expire);
                break;
            case 14:
                ToastUtils2.show(R.string.error_server);
                break;
            case 20:
                ToastUtils2.show(R.string.network_timeout);
                break;
            case 21:
                ToastUtils2.show(R.string.invalid_arguments);
                break;
            case -1995:
                // With no data there is no number to apply, so only the picture is kept. The toast
                // appears only when no image file was prepared.
                if (data == null) {
                    saveBankCardPicture();
                    if (bankCardImageFile == null) {
                        Toast.makeText(activity, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // A null or empty number resets the OCR marks through updateOcrInfo.
                String cardNum = data.getStringExtra("extra_card_number");
                updateOcrInfo(cardNum);
                // Setting the number runs the watcher, which stores the card id and the matched
                // bank. clearBankInfo runs after that, so it removes only the area and branch left
                // from the previous card.
                view.setBankNum(StringUtils.format(cardNum, 0));
                clearBankInfo();
                saveBankCardPicture();
                break;
            default:
                saveBankCardPicture();
                if (bankCardImageFile == null) {
                    Toast.makeText(activity, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The chosen bank comes back in onActivityResult under request 1089.
     */
    public void openBankList() {
        Intent intent = new Intent(activity, BankListActivity.class);
        activity.startActivityForResult(intent, 1089);
    }

    /**
     * update layout after the registModel changed
     */
    public void reloadRegistModel() {
        fillBankInfo(registModel);
    }

    /**
     * fill the bank info layout
     */
    public void fillBankInfo(RegistModel registModel) {
        if (registModel == null) {
            return;
        }
        view.setName(registModel.getUserName());
        view.setIdCard(registModel.getCardId());
        // Setting the number runs the watcher, which clears the stored bank when no bin matches.
        // A bank already picked from the list for such a card is kept.
        String storedBankName = registModel.getBankName();
        String storedBankId = registModel.getBankId();
        view.setBankNum(StringUtils.format(registModel.getBankCardId(), 0));
        if (registModel.getBankName() == null && registModel.getBankId() == null) {
            registModel.setBankName(storedBankName);
            registModel.setBankId(storedBankId);
        }
        view.setBankName(registModel.getBankName());
        view.setPhoneNum(StringUtils.format(registModel.getPhone(), 1100));
        DetailAreaModel areaModel = registModel.getUserBankModel().getDetailAreaModel();
        if (areaModel != null) {
            String province = areaModel.getProvName();
            String city = areaModel.getCityName();
            String area = areaModel.getDistrictName();
            String bankAddress = province + city + area;
            view.setBankAddr(bankAddress);
        }
        view.setBankBranch(registModel.getBranchName());
        // The tip reflects whatever "bankCardImg" path the model already holds.
        updatePrephotoTip();
    }

    //更新银行卡照显示
    public void updatePrephotoTip() {
        HashMap<String, String> pictures = registModel.getPictures();
        String bankprephototip = StorageUtils.isPathValid(pictures.get("bankCardImg")) ? activity
                .getString(R.string.user_account_status_normal) : activity.getString(R.string.r2_please_update);
        view.setBankPrephotoTip(bankprephototip);
    }

    @Override
    public void release() {
        activity = null;
        view = null;
    }

    /**
     * Nothing is sent when validation fails; validateInput has already shown the reason.
     */
    public void onSubmit(String identifyUrl) {
        if (validateInput(this.registModel)) {
            submitBankInfo();
        }

    }

    /**
     * The bank item flag is cleared before the request, so it becomes true only in onSuccess. The
     * model, view and activity are copied into finals, which lets the callback keep its own
     * references even if release nulls the fields while the request is in flight.
     */
    protected void submitBankInfo() {
        this.registModel.setBankItemFlag(false);
        view.showProgress();
        String leaveMobile = StringUtils.normalizePhone(view.getPhoneNum());
        this.registModel.setLeaveBankMobile(leaveMobile);

        String bankCardId = this.registModel.getBankCardId();
        String bankName = this.registModel.getBankName();
        String bankId = this.registModel.getBankId();
        String province = this.registModel.getBranchId();
        String city = this.registModel.getBranchName();
        String smsCode = view.getSmsCode();
        final RegisetV2Model model = this.registModel;
        final BankInfoView v = view;
        final BaseActivity a = activity;
        MarketApi.getInstance().submitBankCardInfo(model, leaveMobile, smsCode, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                v.hideProgress();
                // setbBankFlag is the flag RegistFlowPresenter reads back through isbBankFlag to
                // mark the bank item as passed. The model returns under "register_v2_model_back",
                // its REGISTER_BACK_V2_MODEL key.
                model.setBankItemFlag(true);
                model.setbBankFlag(true);
                Intent data = new Intent();
                data.putExtra("register_v2_model_back", model);
                v.viewSetResult(data);
                a.setResult(Activity.RESULT_OK, data);
                a.finish();
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                v.showOtherStatus(code, msg);
            }

            @Override
            public void onError(VolleyError error) {
                v.showNetError(error);
            }
        });
    }

    /**
     * 检查是否已有银行卡照片，没有则提示并返回 true
     */
    protected boolean checkBankPhoto(RegisetV2Model registModel) {
        HashMap<String, String> pics = registModel.getPictures();
        String bankPic = pics.get("bankCardImg");
        if (!StorageUtils.isPathValid(bankPic)) {
            view.showErrorTips(activity.getString(R.string.r2_add_bank_photo));
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照页面返回
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            registModel = (RegisetV2Model) data.getSerializableExtra("register_v2_model_back");
            int whichPhoto = data.getIntExtra("register_v2_takephoto", 0);
            if (registModel == null) {
                return;
            }
            // The photo page echoes back the value that openTakePhoto sent, 3, so only then is the
            // card photo tip refreshed.
            if (whichPhoto == 3) {
                updatePrephotoTip();
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1089:
                    // A bank picked from the list overrides the bank the watcher matched; the card
                    // number is not checked against it again, and the branch is kept.
                    BankModel bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    String bankName = bankModel.getBankName();
                    String bankId = bankModel.getBankCode();
                    view.setBankName(bankName);
                    this.registModel.setBankName(bankName);
                    this.registModel.setBankId(bankId);
                    break;
                case 1092:
                    // The branch is written both to the model and to its UserBankModel.
                    BankModel bankBranchModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    String branchName = bankBranchModel.getUnionName();
                    String branchId = bankBranchModel.getUnionNo();
                    this.registModel.setBranchId(branchId);
                    this.registModel.setBranchName(branchName);
                    this.registModel.getUserBankModel().setBranchName(branchName);
                    this.registModel.getUserBankModel().setBranchId(branchId);
                    view.setBankBranch(branchName);
                    break;
                case 1098:
                    // The district code becomes the bank pcc that openBankBranchSelect passes on,
                    // so branch lookup depends on the area chosen here. The displayed address is
                    // the three names joined without separators.
                    DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    String province = areaModel.getProvName();
                    String city = areaModel.getCityName();
                    String district = areaModel.getDistrictName();
                    String distrctcode = areaModel.getDistrictCode();
                    String bankAddress = province + city + district;
                    view.setBankAddr(bankAddress);
                    this.registModel.setBankPcc(distrctcode);
                    this.registModel.getUserBankModel().setDetailAreaModel(areaModel);
                    break;
            }
        }

        // The scan page answers with -1995 or an error code, not RESULT_OK, so every answer to
        // request 1223 is handled outside the switch.
        if (requestCode == 1223) {
            handleOcrResult(resultCode, data);
        }
    }


    /**
     * Copies the phone shown on screen into the model with its spaces removed.
     */
    public void savePhone(Intent data) {
        String phone = view.getPhoneNum();
        this.registModel.setPhone(StringUtils.removeSpaces(phone));
    }

    /**
     * When the SD card is missing or StorageUtils.getFreeSpace() is below 5, it shows a toast and
     * finishes the activity. The picture folder sits directly under the external storage root and
     * is created when absent.
     */
    public File getImageDir() {
        if (!StorageUtils.isSdCardAvailable() || StorageUtils.getFreeSpace() < 5) {
            ToastUtils2.show(activity, "SD卡不存在或者内存空间不足");
            activity.finish();
        }
        File sdfile = Environment.getExternalStorageDirectory();
        File file = new File(sdfile, "torderelPicture");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * 银行卡信息页面，触发相机拍摄
     */
    public void openTakePhoto() {
        Intent intent = new Intent();
        intent.putExtra(RegistFlowPresenter.REGIST_V2_MODEL, registModel);
        intent.putExtra("register_v2_takephoto", 3);
        intent.setClass(activity, Regist2TakephotoActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    public void startOcrScan() {
        startTakeBankCardPhoto();
    }

    public void openProvinceSelect() {
        ProvinceActivity.showForResult(activity, 1098);
    }

    /**
     * The bank id and pcc come from the model and are null until a bank and an area have been set.
     */
    public void openBankBranchSelect() {
        String bankCode = this.registModel.getBankId();
        String bankPcc = this.registModel.getBankPcc();
        Intent intent = new Intent(activity, BankBranchActivity.class)
                .putExtra("extraBankPcc", bankPcc)
                .putExtra("extraBankCode", bankCode);
        activity.startActivityForResult(intent, 1092);
    }
}

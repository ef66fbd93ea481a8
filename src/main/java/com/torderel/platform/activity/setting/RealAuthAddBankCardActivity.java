/*
 * Collects a bank card number for real-name verification, either typed or filled from a
 * card-scanning screen, next to the user's name and masked ID number. A text watcher enables
 * confirm only for lengths 9 to 29 and swaps the scan icon for a clear icon. Scanning needs camera
 * and storage permissions, creates an empty image file in the cache directory and starts
 * BankCardActivity with request code 1223; onActivityResult hands the outcome to handleOcrResult
 * and then deletes that file. Confirm either opens RealAuthActivity with the number or returns it
 * to the caller, depending on the intent_from extra.
 */
package com.torderel.platform.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.activity.bank.BankCardActivity;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.ui.ClearTextEditView;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.StringValidator;
import com.torderel.platform.ui.ToastUtils2;

public class RealAuthAddBankCardActivity extends BaseActivity {
    @BindView(R.id.realAuthTitle)
    RelativeLayout bgTitleLayout;
    @BindView(R.id.title_center)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.ci_bank)
    ClearTextEditView clearTextEditView;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.id_card_tv_right)
    TextView idCard;
    @BindView(R.id.name_tv_right)
    TextView name;
    UserModel userModel;
    /**
     * Intent extra key; only the value INTENT_FROM_MEFRAGMENT changes how confirm hands back the
     * number.
     */
    public static final String INTENT_FROM="intent_from";
    /**
     * Key for the entered card number; RealAuthActivity reads the same key both from its launch
     * intent and from returned results.
     */
    public static final String ADD_BANKCARD_INFO="add_bankCard_info";
    public static final String INTENT_FROM_MEFRAGMENT="intent_from_mefragment";




    /**
     * All three must be granted before a scan starts; if any is missing the whole set is requested
     * at once.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Image path handed to the scanner; set in openOcr and deleted in onActivityResult once the
     * scan result is handled.
     */
    private File ocrImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realauth_add_bankcard);
        ButterKnife.bind(this);
        initTitleBar();
        userModel=getUserModel();
        name.setText(userModel.getUserName());
        if(StringValidator.isMeaningful(userModel.getCardId())){
            // Same masking as RealAuthActivity: 123456789012345678 shows as 1234**********5678.
            idCard.setText(userModel.getCardId().replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1**********$2"));
        }
        bindListeners();

    }



    /**
     * The name is "bank" and a random int, which may be negative. For example, -42 gives
     * "bank-42.jpg".
     */
    private String generateImageName() {
        Random random = new Random();
        // Names can repeat across calls; openOcr deletes any existing file of the same name before
        // creating it.
        int i = random.nextInt();
        return "bank" + i + ".jpg";
    }

    private void bindListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openOcr();
            }
        });
        // Disabled until the watcher sees a valid length, so an empty field cannot be confirmed.
        btnSure.setEnabled(false);
        clearTextEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character in the field, whether typed or set from a scan: 8 keeps
                // confirm off, 9 through 29 turn it on, 30 turns it off again.
                if (s.length() > 8&&s.length()<30) {
                    scan.setVisibility(View.GONE);
                    clear.setVisibility(View.VISIBLE);
                    btnSure.setEnabled(true);
                } else {
                    scan.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    btnSure.setEnabled(false);
                }
            }
        });


        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Emptying the field runs the watcher with length 0, which brings back the scan
                // icon and disables confirm.
                clearTextEditView.setText("");
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Launched with intent_from set to INTENT_FROM_MEFRAGMENT, it starts a new
                // RealAuthActivity carrying the trimmed number; in every other case it returns the
                // number as a RESULT_OK result for the caller's onActivityResult.
                if(getIntent().getStringExtra(INTENT_FROM)!=null&&INTENT_FROM_MEFRAGMENT.equals(getIntent().getStringExtra(INTENT_FROM))){
                    Intent intent = new Intent(context, RealAuthActivity.class);
                    intent.putExtra(ADD_BANKCARD_INFO,clearTextEditView.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra(ADD_BANKCARD_INFO,clearTextEditView.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }

    private void initTitleBar() {

        bgTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        back.setColorFilter(Color.parseColor("#000000"));

        title.setText("添加实名银行卡");
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The annotation ties this method to request code 123, the code passed to requestPermissions
     * below, so EasyPermissions can call it again once all the permissions are granted.
     */
    @AfterPermissionGranted(123)
    private void openOcr() {
        if (EasyPermissions.hasPermissions(this, permissions)) {

            try {
                File dirFile = getdirFile2();
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }

                final String finalFile = generateImageName();
                ocrImageFile = new File(dirFile, finalFile);
                // 保证空文件
                if (ocrImageFile.exists()) {
                    ocrImageFile.delete();
                }
                ocrImageFile.createNewFile();

                // Request code 1223 is what onActivityResult matches to route the answer into
                // handleOcrResult.
                BankCardActivity.navigateForResult(RealAuthAddBankCardActivity.this, ocrImageFile.getAbsolutePath(), 1223, false);
            } catch (IOException ioExp) {
                // If the file cannot be created the scan is not started and only the exception is
                // logged.
                Log.e("Exception", "error", ioExp);
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, permissions);
        }
    }


    public File getdirFile2() {
        // When storage is unavailable or below the threshold the user sees a toast and the
        // activity finishes, yet the directory is still created and returned, so the caller goes
        // on.
        if (StorageUtils.isExternalStorageAvailable() && StorageUtils.getAvailableSpace() >= 5) {
        } else {
            ToastUtils2.showToastMessage(context, "SD卡不存在或者内存空间不足");
            finish();
        }
        // The directory lives under the app's internal cache, whatever the external-storage check
        // found.
        File dirFile = new File(getCacheDir(), "torderelPicture");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        return dirFile;
    }

    /**
     * @param resultCode  -1995：成功 0：取消扫描 2,3：相机打开失败 4：无法读取授权文件 5:错误的状态 6:授权过期
     *                    7:包名错误 8:无效的License 9：超时 10：模型初始化失败 11：未找到模型 12：没有api_key和api_secret
     *                    13：模型过期 14：服务器错误 20：网络超时 21：不合法的参数
     * @param data
     */
    private void handleOcrResult(final int resultCode, final Intent data) {
        switch (resultCode) {
            // Success with no data returns without filling the field, and the error toast shows
            // only when ocrImageFile is null.
            case -1995:
                if (data == null) {
                    if (ocrImageFile == null) {
                        Toast.makeText(this.context, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT)
                                .show();
                    }
                    return;
                }

                String cardNumber = data.getStringExtra("extra_card_number");
                // Setting the text runs the watcher, so a long enough scanned number enables
                // confirm straight away.
                clearTextEditView.setText(StringUtils.formatCardNumber(cardNumber,0));
                break;
            case 0:
                ToastUtils2.showToast(R.string.scan_canceled);
                break;

            case 20:
                ToastUtils2.showToast(R.string.network_timeout);
                break;
            case 21:
                ToastUtils2.showToast(R.string.invalid_arguments);
                break;
            case 2:
            case 3:
                ToastUtils2.showToast(R.string.error_camera);
                break;
            case 4:
                ToastUtils2.showToast(R.string.license_file_not_found);
                break;
            case 6:
                ToastUtils2.showToast(R.string.license_expire);
                break;
            case 8:
                ToastUtils2.showToast(R.string.license_invalid);
                break;
            case 9:
                ToastUtils2.showToast(R.string.timeout);
                break;
            case 10:
                ToastUtils2.showToast(R.string.model_fail);
                break;
            case 11:
                ToastUtils2.showToast(R.string.model_not_found);
                break;
            case 13:
                ToastUtils2.showToast(R.string.model_expire);
                break;
            case 14:
                ToastUtils2.showToast(R.string.error_server);
                break;
            case 12:
                ToastUtils2.showToast(R.string.error_api_key_secret);
                break;
            case 5:
                ToastUtils2.showToast(R.string.error_wrong_state);
                break;
            case 7:
                ToastUtils2.showToast(R.string.error_package_name);
                break;
            default:
                // Codes not listed, such as 1, end here; the toast appears only when no image file
                // was set up, otherwise nothing is shown.
                if (ocrImageFile == null) {
                    Toast.makeText(this.context, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every answer to request 1223, success or error code, reaches handleOcrResult.
        if (requestCode == 1223) {
            handleOcrResult(resultCode, data);
            // Deleting after each result, whatever its code, keeps scan images from piling up in
            // the cache directory.
            if (ocrImageFile != null && ocrImageFile.exists()) {
                ocrImageFile.delete();
            }
        }
    }
}

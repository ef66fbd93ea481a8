/*
 * Collects the three ID-card photos and the holder's name and ID number during registration. The
 * model arrives in the intent and is handed to Regist2TakephotoActivity for each photo. The copy
 * that screen returns replaces it, the text fields take any recognised values, and refreshStates
 * enables the confirm button only when every photo path is valid. On confirm, finishWithModel
 * validates the typed name and number, stores them in the model and returns it with RESULT_OK.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.OcrModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.ui.ToastUtils2;

import app.util.StorageUtils;
import app.util.StringUtils;

/**
 * 完善信息：身份证照片（正面、反面、手持）。每张照片在 Regist2TakephotoActivity 中拍摄，
 * 三张齐全后以 register_v2_model_back 返回，并置 idCardItemFlag 和姓名、身份证号（正面识别所得，未识别时手动输入）。
 */
public class Regist2IdCardInfoActivity extends MvpBaseActivity implements View.OnClickListener {
    /**
     * Request code for the photo screen; onActivityResult accepts a result only when it pairs this
     * code with TAKE_PHOTO_RESULT.
     */
    private static final int TAKE_PHOTO_REQUEST = 1000;
    /**
     * Result code the photo screen must return on confirm; a plain RESULT_OK from that screen is
     * ignored by onActivityResult.
     */
    private static final int TAKE_PHOTO_RESULT = 1001;

    /**
     * Keys into the model's picture map. The array index is both the photo type passed to the
     * photo screen and the position in stateViews, so these orders must stay aligned with the
     * click cases.
     */
    private static final String[] PICTURE_KEYS = {"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"};

    /**
     * After each accepted photo result this reference is replaced by the model the photo screen
     * sent back, not merged with it.
     */
    private RegisetV2Model registModel;
    /**
     * Read once from the intent and only forwarded unchanged to every photo screen opened from
     * here.
     */
    private boolean imageType;

    private TextView[] stateViews;
    private EditText etName;
    private EditText etIdCard;
    private Button btnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist2_idcard_info);
        showTitle(getString(R.string.r2_idcard_info));
        Intent intent = getExtraIntent();
        registModel = (RegisetV2Model) intent.getSerializableExtra("register_v2_model");
        // A fresh model stands in when the caller sent none, so the getters below and the picture
        // lookups have an object to read.
        if (registModel == null) {
            registModel = new RegisetV2Model();
        }
        imageType = intent.getBooleanExtra("register_v2_imag_type", false);
        stateViews = new TextView[]{
                (TextView) findViewById(R.id.tv_idcard_pre_state),
                (TextView) findViewById(R.id.tv_idcard_bak_state),
                (TextView) findViewById(R.id.tv_idcard_hand_state)};
        etName = (EditText) findViewById(R.id.et_name);
        etIdCard = (EditText) findViewById(R.id.et_idcard);
        etName.setText(registModel.getUserName());
        etIdCard.setText(registModel.getCardId());
        btnSure = (Button) findViewById(R.id.btn_sure);
        initViewEvent();
        // Runs after the views are found, so the labels and the confirm button reflect any photos
        // already in the incoming model.
        refreshStates();
    }

    @Override
    public void initViewEvent() {
        findViewById(R.id.rl_idcard_pre).setOnClickListener(this);
        findViewById(R.id.rl_idcard_bak).setOnClickListener(this);
        findViewById(R.id.rl_idcard_hand).setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_idcard_pre:
                openTakePhoto(0);
                break;
            case R.id.rl_idcard_bak:
                openTakePhoto(1);
                break;
            case R.id.rl_idcard_hand:
                openTakePhoto(2);
                break;
            case R.id.btn_sure:
                finishWithModel();
                break;
            default:
                break;
        }
    }

    private void openTakePhoto(int type) {
        Intent intent = new Intent(this, Regist2TakephotoActivity.class);
        intent.putExtra("register_v2_model", registModel);
        intent.putExtra("register_v2_imag_type", imageType);
        intent.putExtra("register_v2_takephoto", type);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST);
    }

    /**
     * A photo counts as taken only when its entry in the picture map is a path that
     * StorageUtils.isPathValid accepts.
     */
    private boolean isPhotoDone(int type) {
        return StorageUtils.isPathValid(registModel.getPictures().get(PICTURE_KEYS[type]));
    }

    /**
     * Example: with the first two photos valid and the third missing, the first two labels show
     * the normal status, the third asks for an upload, allDone ends false and the confirm button
     * is disabled.
     */
    private void refreshStates() {
        boolean allDone = true;
        for (int i = 0; i < stateViews.length; i++) {
            boolean done = isPhotoDone(i);
            stateViews[i].setText(done ? R.string.user_account_status_normal : R.string.r2_please_update);
            allDone &= done;
        }
        btnSure.setEnabled(allDone);
    }

    /**
     * The name is checked before the ID number, so at most one toast appears, and nothing is
     * written to the model when either check fails.
     */
    private void finishWithModel() {
        String name = StringUtils.removeBlank(etName.getText().toString());
        String cardId = StringUtils.removeBlank(etIdCard.getText().toString());
        if (!StringUtils.isRealName(name)) {
            ToastUtils2.showToast(this, R.string.format_error_realname);
            return;
        }
        if (!StringUtils.isIdCard(cardId)) {
            ToastUtils2.showToast(this, R.string.format_error_idcard);
            return;
        }
        registModel.setUserName(name);
        registModel.setCardId(cardId);
        // The flag is recomputed from the photo paths at the moment of confirming, not taken from
        // the button state.
        boolean allDone = isPhotoDone(0) && isPhotoDone(1) && isPhotoDone(2);
        registModel.setIdCardItemFlag(allDone);
        Intent data = new Intent();
        data.putExtra("register_v2_model_back", registModel);
        viewSetResult(data);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, or a missing intent, leaves the model, the text fields
        // and the labels as they were.
        if (requestCode == TAKE_PHOTO_REQUEST && resultCode == TAKE_PHOTO_RESULT && data != null) {
            RegisetV2Model back = (RegisetV2Model) data.getSerializableExtra("register_v2_model_back");
            if (back != null) {
                registModel = back;
            }
            // 正面识别出的姓名、身份证号填入输入框
            OcrModel ocr = registModel.getOcrInfo();
            if (ocr != null && !TextUtils.isEmpty(ocr.getOcrName())) {
                etName.setText(ocr.getOcrName());
            }
            if (ocr != null && !TextUtils.isEmpty(ocr.getOcrIdCard())) {
                etIdCard.setText(ocr.getOcrIdCard());
            }
            // The labels and the button are refreshed after the model swap because isPhotoDone
            // reads the new model.
            refreshStates();
        }
    }
}

/*
 * Confirms real-name details before phone verification: it shows the signed-in user's name and
 * masked ID number, and holds one chosen bank card in two places, the label tvBankCard and the
 * field bankCardId. The card comes first from the launching intent, either a serialized
 * UserBankModel or a plain card-number extra, and can later be replaced by results from the
 * add-card screens. The confirm button checks only that tvBankCard shows text, then passes name,
 * bankCardId and ID number to VerifyPhoneActivity. onCreate must bind views, run initView and only
 * then loadBankCardInfo, since initView fills userModel and blanks the card texts that
 * loadBankCardInfo then sets.
 */
package com.torderel.platform.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.ui.Common4ItemView;
import com.torderel.platform.ui.BankCardDialog;

import app.log.LogUtil2;

import app.util.StringUtils;
import app.util.StringValidator;

/**
 * 实名认证确认
 *
 */
public class RealAuthActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_KEY_USERNAME = "EXTRA_KEY_USERNAME";
    public static final String EXTRA_KEY_IDCARDNO = "EXTRA_KEY_IDCARDNO";
    public static final String EXTRA_KEY_BANKCARDNO = "EXTRA_KEY_BANKCARDNO";
    public static final String EXTRA_KEY_PHONE = "EXTRA_KEY_PHONE";
    /**
     * Extras key for a serializable UserBankModel; when it carries a non-empty card number it wins
     * over the plain add_bankCard_info extra.
     */
    public static final String USER_BANK_MODEL_INTENT_KEY = "userBankModel";
    /**
     * Request code for the card-entry screen reached through the bankCardNo row; its result lands
     * in mBankCardNo.
     */
    public static final int ADD_BANK_CARD = 101;
    /**
     * Request code for RealAuthAddBankCardActivity; its result lands in tvBankCard, the label that
     * gates confirmation.
     */
    public static final int REALAUTH_ADD_BANK_CARD = 1001;
    @BindView(R.id.userName)
    Common4ItemView mUserName;//姓名
    @BindView(R.id.idCardNo)
    Common4ItemView mIdCardNo;//身份证号码
    @BindView(R.id.bankCardNo)
    Common4ItemView mBankCardNo;//银行卡号码
    @BindView(R.id.btn_sure)
    Button btnSure;//确认按钮
    @BindView(R.id.realAuthTitle)
    RelativeLayout bgTitleLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView title;
    @BindView(R.id.tv_bankCard)
    TextView tvBankCard;
    @BindView(R.id.img_bankCard)
    ImageView imgBankCard;
    @BindView(R.id.changeBankCard)
    RelativeLayout changeBankCard;


    /**
     * Filled in initView and read again in onClick, so confirm forwards the same name and ID
     * number the screen shows.
     */
    UserModel userModel;

    BankCardDialog bankCardDialog;
    /**
     * Card number sent on confirm; stays empty until an intent extra or a returned result supplies
     * one.
     */
    private String bankCardId="";

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realauth);
        ButterKnife.bind(this);
        initView();
        loadBankCardInfo();
    }

    /**
     * Sources are tried in order: a UserBankModel whose card number is meaningful sets the logo,
     * row text and label and returns; otherwise the add_bankCard_info string, if present, fills
     * only the label. With neither, both texts stay blank and confirm is refused.
     */
    private void loadBankCardInfo() {
        mBankCardNo.setRightText("");
        tvBankCard.setText("");
        if(this.getIntent().getExtras() != null){
            UserBankModel userBankModel = (UserBankModel)this.getIntent().getExtras().getSerializable(USER_BANK_MODEL_INTENT_KEY);
            if (userBankModel != null) {
                // Assigned even when empty or null, so if the model has no card the fallback below
                // may still replace it.
                bankCardId = userBankModel.getBankCardId();
                // Known bank IDs pick a matching logo and any other meaningful ID falls back to
                // the default logo; with no bank ID the layout's own image is left in place.
                if (StringValidator.isMeaningful(userBankModel.getBankId())){
                    switch (userBankModel.getBankId()) {
                        case "102100099996":
                            imgBankCard.setImageResource(R.drawable.ic_bank_gs_01);
                            break;
                        case "103100000026":
                            imgBankCard.setImageResource(R.drawable.ic_bank_ny_01);
                            break;
                        case "104100000004":
                            imgBankCard.setImageResource(R.drawable.ic_bank_zg_01);
                            break;
                        case "105100000017":
                            imgBankCard.setImageResource(R.drawable.ic_bank_js_01);
                            break;
                        case "302100011000":
                            imgBankCard.setImageResource(R.drawable.ic_bank_zx_01);
                            break;
                        case "301290000007":
                            imgBankCard.setImageResource(R.drawable.ic_bank_jt_01);
                            break;
                        case "309391000011":
                            imgBankCard.setImageResource(R.drawable.ic_bank_xy_01);
                            break;
                        case "304100040000":
                            imgBankCard.setImageResource(R.drawable.ic_bank_hx_01);
                            break;
                        case "305100000013":
                            imgBankCard.setImageResource(R.drawable.ic_bank_ms_01);
                            break;
                        case "306581000003":
                            imgBankCard.setImageResource(R.drawable.ic_bank_gf_01);
                            break;
                        case "308584000013":
                            imgBankCard.setImageResource(R.drawable.ic_bank_zs_01);
                            break;
                        case "403100000004":
                            imgBankCard.setImageResource(R.drawable.ic_bank_yz_01);
                            break;
                        case "310290000013":
                            imgBankCard.setImageResource(R.drawable.ic_bank_pf_01);
                            break;
                        case "307584007998":
                            imgBankCard.setImageResource(R.drawable.ic_bank_pa_01);
                            break;
                        default:
                            imgBankCard.setImageResource(R.drawable.ic_bank_default);
                            break;

                    }
                }
                if (StringValidator.isMeaningful(bankCardId)) {
                    mBankCardNo.setRightText(StringUtils.formatBankCardNo(userBankModel.getBankCardId()));
                    // The label shows the bank name and last four characters, e.g. card
                    // 1234567890123456 at a bank named X gives "X(3456)". A card of fewer than
                    // four characters leaves the label blank, which later makes confirm ask for a
                    // card.
                    if(userBankModel.getBankCardId().length()>=4){
                        tvBankCard.setText(userBankModel.getBankName() + '(' + userBankModel.getBankCardId().substring(userBankModel.getBankCardId().length() - 4, userBankModel.getBankCardId().length()) + ')');
                    }
                    bankCardId=userBankModel.getBankCardId();
                    // Returning here keeps the plain-string extra from overriding a card taken
                    // from the model.
                    return;
                }
            }
        }

        if(this.getIntent().getStringExtra("add_bankCard_info")!=null){
            // This path shows the formatted number itself in the label rather than bank name plus
            // last digits.
            tvBankCard.setText(StringUtils.formatBankCardNo(this.getIntent().getStringExtra("add_bankCard_info")));
            bankCardId=this.getIntent().getStringExtra("add_bankCard_info");
        }

    }

    private void initView() {
        setTitle("实名认证");
        bgTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        back.setColorFilter(Color.parseColor("#000000"));
        title.setText("实名认证");
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.black));
        userModel = getUserModel();

        mUserName.setRightText(userModel.getUserName());
        if (StringValidator.isMeaningful(userModel.getCardId())) {
            // Masks the middle ten digits of the first 18-character stretch that fits the pattern,
            // e.g. 123456789012345678 becomes 1234**********5678; an ID that does not fit the
            // pattern is shown as is.
            mIdCardNo.setRightText(userModel.getCardId().replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1**********$2"));
        }
        // The row is set up as a tappable entry with an arrow but then hidden, so the visible way
        // to pick a card is the changeBankCard area.
        mBankCardNo.getmIvRightArrow().setVisibility(View.VISIBLE);
        mBankCardNo.getItemRightTv().setTextColor(getResources().getColor(R.color.gray_A9A9A9));
        mBankCardNo.setRightText("");
        tvBankCard.setText("");
        mBankCardNo.setClickable(true);
        mBankCardNo.setOnClickListener(this);
        mBankCardNo.setVisibility(View.GONE);

        back.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        changeBankCard.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave the current card untouched; only the code is
        // logged.
        if (resultCode != RESULT_OK) {
            LogUtil2.log("MyInfoActivity  resultCode=" + resultCode);
            return;
        }

        switch (requestCode) {
            case ADD_BANK_CARD:
                // Fills the hidden row, not tvBankCard, so this result alone does not satisfy the
                // confirm check.
                if(data!=null&&data.getStringExtra("real_auth_bankCardId")!=null){
                    mBankCardNo.setRightText(StringUtils.formatBankCardNo(data.getStringExtra("real_auth_bankCardId")));
                    bankCardId=data.getStringExtra("real_auth_bankCardId");
                }
                break;
            case REALAUTH_ADD_BANK_CARD:
                // Reads the same key RealAuthAddBankCardActivity writes when it returns a result,
                // replacing both the label and bankCardId.
                if(data!=null&&data.getStringExtra("add_bankCard_info")!=null){
                    tvBankCard.setText(StringUtils.formatBankCardNo(data.getStringExtra("add_bankCard_info")));
                    bankCardId=data.getStringExtra("add_bankCard_info");
                }
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_sure: {
                // Whitespace-only text counts as no card. bankCardId itself is not checked, so the
                // label alone decides.
                if (tvBankCard.getText() == null || tvBankCard.getText().toString().trim().equals("")) {
                    displayToast("请先选择银行卡");
                } else {
                    Intent intent = new Intent(context, VerifyPhoneActivity.class);
                    intent.putExtra("userName",userModel.getUserName());
                    intent.putExtra("bankCardId",bankCardId);
                    intent.putExtra("idCardNumber",userModel.getCardId());
                    startActivity(intent);
                }
                break;
            }
            case R.id.back:
                finish();
                break;
            case R.id.bankCardNo: {
                Intent intent = new Intent(this, Regist2AdBankInfoActivity.class);
                // Prefills the card-entry screen with name and ID number taken from the
                // application's user info, not from userModel.
                RegistModel registModel = new RegisetV2Model();
                UserModel userInfo = IApplication.getApplication().getUserInfo();
                String cardId = userInfo.getCardId();
                registModel.setUserName(userInfo.getUserName());
                registModel.setCardId(cardId);
                intent.putExtra("intentType", "intentType_RealAuth");
                intent.putExtra("register_v2_model", registModel);
                intent.putExtra("register_v2_type", true);
                startActivityForResult(intent, ADD_BANK_CARD);
                break;
            }
            case R.id.changeBankCard:
                // With no card shown the add-card screen opens straight away; otherwise a dialog
                // offers to view or change the current one.
                if(TextUtils.isEmpty(tvBankCard.getText())){
                    Intent intent = new Intent(context, RealAuthAddBankCardActivity.class);
                    startActivityForResult(intent,REALAUTH_ADD_BANK_CARD);
                }else {
                    // Created on the first tap and reused on later ones.
                    if (bankCardDialog == null){
                        bankCardDialog = new BankCardDialog(context);
                    }

                    bankCardDialog.show();
                    // The dialog receives the label text as displayed, e.g. bank name plus last
                    // four digits, not the full number.
                    bankCardDialog.setCardInfo(tvBankCard.getText().toString());
                    // A fresh listener replaces the previous one on each tap; only changing the
                    // card starts the add-card screen, with the same request code as the direct
                    // path.
                    bankCardDialog.setListener(new BankCardDialog.OnBankCardActionListener() {
                        @Override
                        public void onCardInfoClick() {
                            bankCardDialog.dismiss();
                        }

                        @Override
                        public void onChangeCardClick() {
                            bankCardDialog.dismiss();
                            Intent intent = new Intent(context, RealAuthAddBankCardActivity.class);
                            startActivityForResult(intent,REALAUTH_ADD_BANK_CARD);
                        }

                        @Override
                        public void onBackClick() {
                            bankCardDialog.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

}

/*
 * Shows and edits the signed-in user's account, real-name and bank card details. Each onResume
 * requests the operator info state. Its callback stores that state and then queries real-name
 * authentication, whose result is saved into the user model, checked for blocking statuses and
 * then drawn into the views, with the bank section chosen from the stored service state. A
 * blocking status opens a dialog whose confirmation queries the account status and, on success,
 * logs out. registModel is created during onCreate and collects the displayed bank data that the
 * card action reads, and the titleKey extra selects which section of the layout shows.
 */
package com.torderel.platform.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.escrow.BankInfoIsUpdatedModel;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.ui.CommonItemView;

import callback.ApiCallback;
import callback.JsonCallback;

import app.api.ErrorMessages;
import app.market.MarketApi;
import app.session.UserSession;
import app.userstore.UserInfoStore;
import app.util.AppPreferences;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;

import app.log.LogUtil2;

/**
 * Description: 个人信息设置页面
 */

public class MyInfoActivity extends BaseActivity {
    /**
     * Null until the first real-name query succeeds; the bank card tap returns early while it is
     * null.
     */
    public RealNameAuthModel mRealNameAuthModel; // 用户鉴权信息

    @BindView(R.id.lnl_setgament)
    LinearLayout mLnlSetGament;  // 设置项页面
    @BindView(R.id.lnl_userinfo)
    LinearLayout mLnlUserInfo;  // 可操作界面

    @BindView(R.id.user_mobile)
    CommonItemView mUserMobile;  // 更改手机号码

    @BindView(R.id.login_account)
    CommonItemView mLoginAccount;
    @BindView(R.id.bank_card_id)
    CommonItemView mBankCardId;
    @BindView(R.id.bank_name)
    CommonItemView mBankName;
    @BindView(R.id.branch_name)
    CommonItemView mBranchName;

    @BindView((R.id.id_civ_proxy_id))
    CommonItemView mIdCivProxyId;       // 代理商名称

    @BindView(R.id.tv_device_auth_tips)
    TextView mTvDeviceAuthTips;
    @BindView(R.id.tv_info_status)
    TextView mTvInfoStatus;

    @BindView(R.id.civ_company_name)
    CommonItemView mCivCompanyName;
    @BindView(R.id.civ_business_licence)
    CommonItemView mCivBusinessLicence;
    @BindView(R.id.civ_account_type)
    CommonItemView mCivAccountType;

    /**
     * Set by oprInfoCallback before loadRealNameAuth runs, so its service state is available when
     * the auth result arrives.
     */
    private OprInfoStateModel oprInfoStateModel;
    /**
     * Created in setListener during onCreate, before onResume starts any request, so the callbacks
     * that fill it do not find it null.
     */
    private RegistModel registModel;

    /**
     * 注销
     */
    private ApiCallback<String> logoutCallback = new JsonCallback<String>() {

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

        @Override
        public void onSuccess(String str) {
            super.onSuccess(str);
            // Pending requests are cancelled before logging out so that no later callback updates
            // this screen once the login screen opens.
            MarketApi.getInstance().cancelAllRequests();
            logout();
            clearAccountCache();
        }
    };

    /**
     * On success, opens the bank information screen with a RegisetV2Model prefilled from the
     * application's user info, like the bank card tap but without the intentType extra; errors and
     * failures show a toast.
     */
    private ApiCallback<RegistModel> registCallback = new ApiCallback<RegistModel>() {
        @Override
        public void onError(VolleyError volleyError) {
            progressDialogBoxDismiss();
            ToastUtils2.showMessage(MyInfoActivity.this, ErrorMessages.getErrorMessage(volleyError, MyInfoActivity.this));
        }

        @Override
        public void onFailure(String s, String s2) {
            progressDialogBoxDismiss();
            // A failure pair such as ("E01", "Timeout") is shown as "Timeout[E01]".
            ToastUtils2.showMessage(MyInfoActivity.this, s2 + "[" + s + "]");
        }

        @Override
        public void onSuccess(RegistModel registModel) {
            progressDialogBoxDismiss();
            if (registModel != null) {
                Intent intent = new Intent(MyInfoActivity.this , Regist2AdBankInfoActivity.class);
                RegistModel model = new RegisetV2Model();

                UserModel userModel = IApplication.getApplication().getUserInfo();
                String cardID = userModel.getCardId();
                model.setUserName(userModel.getUserName());
                model.setCardId(cardID);

                intent.putExtra("register_v2_model", model);
                intent.putExtra("register_v2_type", true);
                startActivityForResult(intent, 1001);
            }
        }
    };

    private ApiCallback<OprInfoStateModel> oprInfoCallback = new ApiCallback<OprInfoStateModel>() {
        @Override
        public void onError(VolleyError volleyError) {
            progressDialogBoxDismiss();
            ToastUtils2.showMessage(MyInfoActivity.this, ErrorMessages.getErrorMessage(volleyError, MyInfoActivity.this));
        }

        @Override
        public void onFailure(String s, String s2) {
            progressDialogBoxDismiss();
            ToastUtils2.showMessage(context, s2 + "[" + s + "]");
        }

        @Override
        public void onSuccess(OprInfoStateModel oprInfoStateModel) {
            progressDialogBoxDismiss();
            // A null state ends the chain here, so the real-name query is not made and the views
            // keep their previous content.
            if (oprInfoStateModel == null) {
                return;
            }

            MyInfoActivity.this.oprInfoStateModel = oprInfoStateModel;

            loadRealNameAuth();
        }
    };

    /**
     * 设置账户类型
     */
    private void setAccountTypeText(RealNameAuthModel model) {
        if (model == null) {
            return;
        }
        // String.valueOf turns a null value into "null", which falls to the default case and shows
        // the individual text instead of failing in the switch. "0" shows the public account text,
        // "2" the individual business text, and "1" or any other value the individual text.
        String isCorporate = String.valueOf(model.getIsCorporate());
        switch (isCorporate) {
            case "0":
                mCivAccountType.setMiddleText(getString(R.string.account_public));
                break;
            case "1":
                mCivAccountType.setMiddleText(getString(R.string.account_individual));
                break;
            case "2":
                mCivAccountType.setMiddleText(getString(R.string.account_individual_business));
                break;
            default:
                mCivAccountType.setMiddleText(getString(R.string.account_individual));
                break;
        }

    }

    private void handleServiceState() {
        // Only "0" and "5" change the bank section; any other state leaves whatever
        // updateBankViewByState and earlier loads set.
        if (oprInfoStateModel.getServiceState().equals("0")) { // 绑卡成功
            showBankInfo(mRealNameAuthModel);
            checkAccountStatus();

        } else if (oprInfoStateModel.getServiceState().equals("5")) {// 未绑卡
            showAddBankCard();
        }
    }

    private void saveUserAuthInfo() {
        // Copies the fresh statuses and invite code into the current user model, persists it
        // through UserInfoStore and sets it on the application, all before deciding what to show.
        int userStatus = mRealNameAuthModel.getUserStatus();
        String authStatus = mRealNameAuthModel.getAuthStatus();

        UserModel userModel = getUserModel();
        userModel.setAuthStatus(authStatus);
        userModel.setUserStatus(userStatus);
        userModel.setOprInviteCode(mRealNameAuthModel.getOprInviteCode());
        UserInfoStore.getInstance().updateUser(this, userModel);
        IApplication.getApplication().setUserInfo(userModel);
        handleUserStatus(userStatus, authStatus);
    }

    /**
     * authStatus is read from mRealNameAuthModel while model supplies everything else; both
     * callers pass mRealNameAuthModel, so these are the same object.
     */
    private void updateUserInfoView(RealNameAuthModel model) {
        showProxyInfo(model);
        registModel.setSystemType(model.getSystemType());
        mLoginAccount.setMiddleText(getUserModel().getSystemName());

        String authStatus = mRealNameAuthModel.getAuthStatus();
        String dataStatus = model.getDataStatus();
        // For example, authStatus "2" with remark "R" shows the refused tip and the auth_tip text
        // built from "R", while the same status with an empty remark shows the tip and hides the
        // status line.
        if ("3".equals(dataStatus) || "6".equals(dataStatus) || "4".equals(dataStatus)
                || "2".equals(authStatus) || "4".equals(authStatus) || "6".equals(authStatus)) {
            mUserMobile.setMiddleText(model.getSystemUser().getMaskMobile());
            mTvDeviceAuthTips.setText(R.string.real_name_auth_has_been_refused);
            mTvDeviceAuthTips.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getRemark())) {
                mTvInfoStatus.setVisibility(View.VISIBLE);
                mTvInfoStatus.setText(getString(R.string.auth_tip, model.getRemark()));
            } else {
                mTvInfoStatus.setVisibility(View.GONE);
            }
        } else {
            mUserMobile.setMiddleText(model.getSystemUser().getMaskMobile());
            // INVISIBLE keeps the tip's space in the layout, while GONE removes the status line
            // entirely.
            mTvDeviceAuthTips.setVisibility(View.INVISIBLE);
            mTvInfoStatus.setVisibility(View.GONE);
        }

        registModel.setUserName(model.getRealName());
        registModel.phone = model.getSystemUser().getMobile();
        registModel.setCardId(model.getSystemUser().getIdCard());
        registModel.bankCardImg = model.getBankCardImg();
        registModel.setRegionCode(model.getRegionCode());
    }

    /**
     * 隐藏银行卡详细信息，显示添加银行卡按钮。
     */
    private void showAddBankCard() {
        // Shows only the card number row and hides the bank name and branch rows.
        setBankViewVisibility(View.VISIBLE, View.GONE);

        mBankCardId.setRightTextVisible(View.VISIBLE);
        mBankCardId.setRightText(R.string.add);

        mUserMobile.setRightTextVisible(View.VISIBLE);

        // Clearing the bank model makes a later card tap record bankActionType 4.
        registModel.setUserBankModel(null);
    }

    /**
     * 显示银行卡信息
     *
     * @param model
     */
    private void showBankInfo(RealNameAuthModel model) {
        // If bankModel is null, the rows are still shown but keep whatever text they already had.
        setBankViewVisibility(View.VISIBLE, View.VISIBLE);
        UserBankModel bankModel = model.getSystemUserBank();
        if (bankModel != null) {
            mBankCardId.setMiddleText(StringUtils.maskBankCardNo(bankModel.getBankCardId()));
            mBankName.setMiddleText(bankModel.getBankName());
            mBranchName.setMiddleText(bankModel.getBranchName());
            registModel.setUserBankModel(bankModel);
        }
        mBankCardId.setRightTextVisible(View.VISIBLE);
        // Account types "1" and "2" and an empty value keep a change action; any other value, such
        // as "0", hides and disables it.
        if (TextUtils.equals(model.getIsCorporate(), "1")||TextUtils.isEmpty(model.getIsCorporate())||TextUtils.equals(model.getIsCorporate(), "2")) {
            mBankCardId.setRightText(R.string.change);
            // The remote check runs only when the screen was opened with titleKey "2", and it may
            // hide the action later, once its response arrives.
            String titleKey = (getIntent().getStringExtra("titleKey") == null ? "" : getIntent().getStringExtra("titleKey"));
            if("2".equals(titleKey)){
                //请求后台接口，判断当前银行账户是否能更换
                checkBankInfoUpdated();
            }
        } else {
            mBankCardId.setRightTextVisible(View.GONE);
            mBankCardId.setItemRightTvEnable(false);
        }
        mUserMobile.setRightTextVisible(View.VISIBLE);
    }

    /**
     * 显示服务商信息
     *
     * @param model
     */
    private void showProxyInfo(RealNameAuthModel model) {
        // The proxy row is shown even without a proxy, in which case it keeps its previous text.
        mIdCivProxyId.setVisibility(View.VISIBLE);
        if (model.getProxy() != null) {
            mIdCivProxyId.setMiddleText(StringUtils.formatDisplayName(model.getProxy().getProxyName()));
        }
    }

    private void initView() {
        mIdCivProxyId.setVisibility(View.VISIBLE);

        mCivAccountType.setVisibility(View.VISIBLE);
    }

    private void checkBankInfoUpdated(){
        // Errors and failures are ignored, leaving the change action as showBankInfo set it; only
        // an isUpdated value of "1" removes it.
        MarketApi.getInstance().queryBankInfoUpdated(IApplication.getApplication().getUserInfo().getAccessToken(), new ApiCallback<BankInfoIsUpdatedModel>() {
            @Override
            public void onError(VolleyError volleyError) {

            }

            @Override
            public void onFailure(String s, String s2) {

            }

            @Override
            public void onSuccess(BankInfoIsUpdatedModel bankInfoIsUpdatedModel) {
                if("1".equals(bankInfoIsUpdatedModel.getIsUpdated())){
                    mBankCardId.setEnabled(false);
                    mBankCardId.setRightTextVisible(View.GONE);
                }
            }
        });
    }

    /**
     * The card number row takes a separate visibility from the two detail rows so the add-card
     * state can show the number row alone.
     */
    private void setBankViewVisibility(int cardIdVisibility, int otherVisibility) {
        mBankCardId.setVisibility(cardIdVisibility);
        mBankName.setVisibility(otherVisibility);
        mBranchName.setVisibility(otherVisibility);
    }

    /**
     * 处理鉴权状态
     *
     * @param authStatus
     */
    private void handleAuthStatus(String authStatus) {
        // Reached only for userStatus 2. For example, authStatus "3" ends in the system error
        // dialog, which, like the blocking one, leads to logout on confirmation.
        switch (authStatus) {
            case "17":
            case "10":
            case "11":
            case "12":
            case "18":
                showAuthDialog(R.string.auth_forbid);
                break;
            case "1":
            case "2":
            case "6":
            case "4":
                updateUserInfoView(mRealNameAuthModel);
                break;
            default:
                showAuthDialog(R.string.system_error);
                break;
        }
    }

    private void handleUserStatus(int userStatus, String authStatus) {
        // userStatus 1 or 3 blocks the user whatever the authStatus, 2 defers to
        // handleAuthStatus's explicit code list, and any other value relies on
        // StringUtils.isAuthForbidden instead.
        switch (userStatus) {
            case 1:
            case 3:
                showAuthDialog(R.string.auth_forbid);
                break;
            case 2:
                handleAuthStatus(authStatus);
                break;
            default:
                if (StringUtils.isAuthForbidden(authStatus))
                    showAuthDialog(R.string.auth_forbid);
                else
                    updateUserInfoView(mRealNameAuthModel);
        }
    }

    private void clearAccountCache() {
        // Only the cached account in UserSession is cleared here; logout has already reset the
        // login flag.
        UserSession.getInstance().setUserAccount(null);
    }

    private void updateBankViewByState(String serviceState) {
        // Runs before handleServiceState. State "2" hides the whole bank section, and it stays
        // hidden because handleServiceState acts only on "0" and "5".
        switch (serviceState) {
            case "2":
                setBankViewVisibility(View.GONE, View.GONE);
                break;
        }
    }

    private void setListener() {
        registModel = new RegistModel();
        mBankCardId.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records 3 when registModel holds a card set by showBankInfo and 4 when
                // showAddBankCard cleared it; the value is set even if the tap is then ignored.
                bankActionType = (registModel.getUserBankModel() == null) ? 4 : 3;
                if (mRealNameAuthModel == null) { // 无数据不处理
                    return;
                }
                // A corporate audit status of "1" blocks the change and shows a toast instead.
                if("1".equals(mRealNameAuthModel.getCorporateAuditStatus())){
                    ToastUtils2.showMessage(MyInfoActivity.this, getString(R.string.cannot_change_bankcard));
                    return;
                }
                Intent intent = new Intent(MyInfoActivity.this, Regist2AdBankInfoActivity.class);
                // The bank screen receives a RegisetV2Model with the name and card id from the
                // application's user info, under request code 1001; its changes show up through
                // the reload in onResume.
                RegistModel model = new RegisetV2Model();
                UserModel userModel = IApplication.getApplication().getUserInfo();
                String cardID = userModel.getCardId();
                model.setUserName(userModel.getUserName());
                model.setCardId(cardID);
                intent.putExtra("intentType", "intentType_chageCard");
                intent.putExtra("register_v2_model", model);
                intent.putExtra("register_v2_type", true);
                startActivityForResult(intent, 1001);
            }
        });

        mUserMobile.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the mobile number first goes through CheckLoginPasswordActivity, with
                // the access token and regist_type 5.
                Intent intent = new Intent();
                intent.setClass(MyInfoActivity.this, CheckLoginPasswordActivity.class);
                intent.putExtra("access_token", getUserModel().getAccessToken());
                intent.putExtra("regist_type", 5);
                startActivity(intent);
            }
        });
    }

    /**
     * Callers choose the layout section through titleKey: "1" shows the user info part and "2" the
     * settings part.
     */
    public static void startActivity(Context context, String titleKey) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        intent.putExtra("titleKey", titleKey);
        context.startActivity(intent);
    }

    /**
     * 鉴权查询
     */
    private void loadRealNameAuth() {
        // The dialog is closed in onFinish of the callback below.
        progressDialogBoxShow(getString(R.string.loading), true);

        ApiCallback<RealNameAuthModel> callback = new JsonCallback<RealNameAuthModel>() {

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(RealNameAuthModel realNameAuthModel) {
                super.onSuccess(realNameAuthModel);
                // The model is stored first because saveUserAuthInfo and the view methods read the
                // field, not the argument. Bank visibility by state is then set before
                // handleServiceState so that "0" and "5" can override it.
                mRealNameAuthModel = realNameAuthModel;
                saveUserAuthInfo();
                updateBankViewByState(oprInfoStateModel.getServiceState());
                handleServiceState();
                setAccountTypeText(mRealNameAuthModel);
            }
        };
        MarketApi.getInstance().queryRealNameAuth(getUserModel().getAccessToken(), callback);
    }

    private void checkAccountStatus() {
        // Without a cached account, the card action stays as showBankInfo left it.
        if (UserSession.getInstance().getUserAccount() == null) {
            return;
        }
        int status = UserSession.getInstance().getUserAccount().getAccountStatus();
        // Account status 2, 3 or 4 disables and hides the card action.
        if (status == 2 || status == 3 || status == 4) {
            mBankCardId.setItemRightTvEnable(false);
            mBankCardId.setRightTextVisible(View.GONE);
        }

    }

    /**
     * 初始化页面
     */
    private void initViews() {
        initView();
        fillUserInfo();
        setListener();
    }

    /**
     * Shows the locally stored mobile number until the real-name result replaces it with the
     * masked one.
     */
    private void fillUserInfo() {
        mUserMobile.setMiddleText(getUserModel().getMobile());
        mLoginAccount.setMiddleText(getUserModel().getSystemName());
    }

    /**
     * 请求操作员信息
     */
    private void requestOprInfo() {
        progressDialogBoxShow(getString(R.string.loading), true);
        // Called on every onResume, so returning from the bank or mobile screens reloads all the
        // data.
        MarketApi.getInstance().queryOprInfoState("", oprInfoCallback);
    }

    private void logout() {
        // Clears the logging user id and sets is_login to "FALSE" before opening LoginActivity
        // with fromLauncher false and request code 1.
        displayToast(R.string.account_logout_seccess);

        LogUtil2.setUserId("");

        AppPreferences.putString2(IApplication.getContext(), "is_login", "FALSE");
        Intent loginIntent = new Intent(MyInfoActivity.this, LoginActivity.class);

        loginIntent.putExtra("fromLauncher", false);
        startActivityForResult(loginIntent, 1);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    private void showAuthDialog(int msgResId) {
        // The dialog cannot be cancelled, so confirming is the only way out; confirming queries
        // the account status and logs out when that query succeeds.
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .title(R.string.title_warm_tips)
                .content(msgResId)
                .positiveText(R.string.confirm)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        MarketApi.getInstance().queryAccountStatus(getUserModel().getAccessToken(), logoutCallback);
                    }
                });
        // Skipped while the activity is finishing, since the auth result can arrive after the user
        // has left.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Set by the bank card tap.
     */
    private int bankActionType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged; fresh data comes from the request made in the onResume that
        // follows the return.
        if (resultCode != Activity.RESULT_OK) {
            LogUtil2.log("MyInfoActivity  resultCode=" + resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Clearing the window background leaves drawing to the layout's own background.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        String titleKey = (getIntent().getStringExtra("titleKey") == null ? "" : getIntent().getStringExtra("titleKey"));
        // Any other titleKey, including the empty default, keeps both sections as the layout
        // declares them.
        if (titleKey.equals("1")) {
            mLnlSetGament.setVisibility(View.GONE);
            mLnlUserInfo.setVisibility(View.VISIBLE);
            setTitle("");
        } else if (titleKey.equals("2")) {
            mLnlSetGament.setVisibility(View.VISIBLE);
            mLnlUserInfo.setVisibility(View.GONE);
            setTitle("");
        }

        // initViews creates registModel, which must exist before onResume starts the requests.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestOprInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A progress dialog from a request still in flight is closed when the screen stops;
        // onResume shows a new one for the next request.
        progressDialogBoxDismiss();
    }
}

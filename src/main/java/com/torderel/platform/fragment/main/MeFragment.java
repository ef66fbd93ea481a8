/*
 * Drives the account tab of the main screen. It shows the signed-in user's name, mobile number,
 * avatar and real-name state, and sends taps on its rows to other screens, to the dialer, to an
 * in-app browser, to avatar upload or to logout. Views are bound in onCreateView, the user model
 * is loaded and click listeners are attached in onActivityCreated, and onStart sets the name and
 * mobile again. Selecting the tab queries the real-name record, and its callback stores the record
 * and redraws the avatar and name. Logout goes through a confirm dialog, then a server call, then
 * local cleanup, after which the login screen opens and the host activity finishes.
 */
package com.torderel.platform.fragment.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.activity.setting.AboutActivity;
import com.torderel.platform.activity.setting.MyInfoActivity;
import com.torderel.platform.activity.setting.RealAuthActivity;
import com.torderel.platform.activity.setting.RealAuthAddBankCardActivity;
import com.torderel.platform.activity.setting.RegistActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.TagTabFragment;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.ui.BottomTabView;
import com.torderel.platform.ui.ImageChooser;
import com.torderel.platform.ui.RoundImageView;

import app.log.LogUtil2;

import callback.ApiCallback;
import callback.JsonCallback;
import callback.ProgressCallback;

import app.api.ErrorMessages;

import app.market.ApiConfig;
import app.market.MarketApi;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;

import app.util.AppPreferences;
import app.util.StringValidator;
import com.torderel.platform.ui.ToastUtils2;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import app.session.UserSession;

/**
 * A tab fragment that builds its own bottom-bar button for the TagTabFragment base and acts as the
 * click listener for every row attached in bindClickListeners.
 */
public class MeFragment extends TagTabFragment implements View.OnClickListener {

    /**
     * ButterKnife fills these fields in onCreateView, and unbind sets them back to null in
     * onDestroyView, so the network callbacks check mIvAvatar, mRealNameTv, mInviteCodeTv and
     * realAuthState for null before using them.
     */
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_real_name)
    TextView mRealNameTv;
    @BindView(R.id.rl_root_user_info)
    RelativeLayout mRootUserInfoRl;
    @BindView(R.id.fl_real_auth)
    FrameLayout mFlRealAuth;
    @BindView(R.id.fl_service_phone)
    FrameLayout mContactFl;
    @BindView(R.id.fl_my_privacy_agreement)
    FrameLayout mPrivacyFl;
    @BindView(R.id.fl_my_online_consultation)
    FrameLayout mOnlineConsultationFl;
    @BindView(R.id.fl_my_about_soft)
    FrameLayout mAboutFl;
    @BindView(R.id.fl_my_info)
    FrameLayout mFlMyInfo;
    @BindView(R.id.fl_my_Settlement)
    FrameLayout mFlMySettlement;
    @BindView(R.id.fl_my_motify_password)
    FrameLayout mFlMyMotifyPassword;
    @BindView(R.id.iv_avatar)
    RoundImageView mIvAvatar;
    @BindView(R.id.bt_logout)
    Button mBtLogout;
    @BindView(R.id.real_auth_state)
    TextView realAuthState;
    @BindView(R.id.txt_soft_version)
    TextView mTxtSoftVersion;
    /**
     * User info taken from the application in onActivityCreated and again in onStart; showMobile
     * reads the mobile number from it.
     */
    private UserModel userModel;
    private static final String TAG = MeFragment.class
            .getSimpleName();
    /**
     * The host activity, cast in onAttach and cleared in onDestroy; the upload and logout
     * callbacks test it for null because a request can finish after the fragment is gone.
     */
    private MainActivity mainActivity;
    /**
     * The one shared fragment returned by getInstance.
     */
    private static MeFragment instance;
    private Unbinder unbinder;
    private ArrayList<MessageModel> messageModels;
    /**
     * The last real-name record from the server; it stays null until the first successful query,
     * so the online-consultation row does nothing before then.
     */
    private RealNameAuthModel realNameAuthModel;
    /**
     * Camera and storage permissions, all of which must be granted before the image chooser opens.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private BottomTabView tabView;

    /**
     * Handles the upload started by uploadAvatar. Every outcome first dismisses the progress
     * dialog shown before the upload; on success the returned string is loaded into the avatar as
     * an image source.
     */
    private ProgressCallback<String> avatarUploadCallback = new ProgressCallback<String>() {

        @Override
        public void onProgress(int process) {

        }

        @Override
        public void onSuccess(String s) {
            // Stops here if the fragment was destroyed while the upload ran, because the dialog
            // and the toast both need the activity.
            if (mainActivity == null) {
                return;
            }
            mainActivity.progressDialogBoxDismiss();
            if (mIvAvatar != null) {
                Glide.with(mainActivity)
                        .load(s)
                        .centerCrop()
                        .placeholder(R.drawable.ic_head)
                        .into(mIvAvatar);
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            if (mainActivity == null) {
                return;
            }
            mainActivity.progressDialogBoxDismiss();
            ToastUtils2.showToast(mainActivity, errorMessage
                    + "[" + errorCode + "]");
        }

        @Override
        public void onNetworkError(VolleyError e) {
            if (mainActivity == null) {
                return;
            }
            mainActivity.progressDialogBoxDismiss();
            ToastUtils2.showToast(mainActivity, ErrorMessages
                    .getErrorMessage(e, mainActivity));
        }
    };
    private ImageChooser imageChooser;
    private ImageChooser.ChooseCallback imageChooserCallback;

    /**
     * Result of refreshUserInfo. The record is stored in the field before refreshHeadImage runs,
     * because that method reads the field and not its argument.
     */
    private ApiCallback<RealNameAuthModel> realNameAuthCallback = new ApiCallback<RealNameAuthModel>() {

        @Override
        public void onSuccess(RealNameAuthModel realNameAuthModel) {
            MeFragment.this.realNameAuthModel = realNameAuthModel;
            // Shares the record through the session so other code can read it.
            UserSession.getInstance().setRealNameAuth(realNameAuthModel);
            refreshHeadImage();
            showRealName(realNameAuthModel);
            showMobile(realNameAuthModel);
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            ToastUtils2.showToast(mainActivity, errorMessage + "[" + errorCode + "]");
        }

        @Override
        public void onNetworkError(VolleyError e) {
            ToastUtils2.showToast(mainActivity, ErrorMessages.getErrorMessage(e, mainActivity));
        }
    };

    /**
     * Avatar URL from the latest real-name record, or null when the server sent an empty one.
     */
    private String headImageUrl;

    /**
     * Copies the head image into the application's user info and loads it into the avatar with
     * ic_head as the placeholder; an empty value becomes null before it is stored or loaded.
     */
    private void refreshHeadImage() {
        headImageUrl = TextUtils.isEmpty(realNameAuthModel.getHeadImage()) ? null : realNameAuthModel.getHeadImage();
        IApplication.getApplication().getUserInfo().setHeadImage(headImageUrl);   //刷新用户信息
        if (mIvAvatar != null) {
            Glide.with(mainActivity)
                    .load(headImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_head)
                    .into(mIvAvatar);
        }
    }

    /**
     * Last step of logout after the confirm dialog. onFinish dismisses the progress dialog. On
     * success it clears the new-add list, the auth flag, pending requests and the session, then
     * doLogout leaves for the login screen.
     */
    private ApiCallback<String> logoutCallback = new JsonCallback<String>() {
        @Override
        public void onFinish() {
            if (mainActivity != null) {
                mainActivity.progressDialogBoxDismiss();
            }
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            if (mainActivity == null) {
                return;
            }
            // The list is cleared in place, so any holder of the same list, such as the search
            // tab's adapter, sees it empty.
            if (IApplication.getApplication().getNewAddModelList() != null) {
                IApplication.getApplication().getNewAddModelList().clear();
            }
            IApplication.getApplication().setAuthStatus(false);
            MarketApi.getInstance().cancelAllRequests();
            MeFragment.this.clearUserCache();
            doLogout();
        }
    };

    /**
     * Creates the fragment on the first call; every later call returns that same object.
     */
    public static MeFragment getInstance() {
        if (instance == null) {
            synchronized (MeFragment.class) {
                instance = new MeFragment();
            }
        }
        return instance;
    }

    /**
     * Sends the ten row views to onClick. The fields must already be bound, which holds because
     * onActivityCreated, the caller, runs after onCreateView.
     */
    private void bindClickListeners() {
        mOnlineConsultationFl.setOnClickListener(this);
        mPrivacyFl.setOnClickListener(this);
        mAboutFl.setOnClickListener(this);
        mContactFl.setOnClickListener(this);
        mFlMyInfo.setOnClickListener(this);
        mFlMySettlement.setOnClickListener(this);
        mFlMyMotifyPassword.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mFlRealAuth.setOnClickListener(this);
        mBtLogout.setOnClickListener(this);
    }

    /**
     * Asks the user to confirm. Only the positive button starts logout: it shows a progress dialog
     * and sends the current access token to queryAccountStatus with logoutCallback.
     */
    private void showLogoutDialog() {
        new MaterialDialog.Builder(mainActivity)
                .title(R.string.logout)
                .content(R.string.exit_login_mess)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        try {
                            dialog.dismiss();
                            if (mainActivity == null) {
                                return;
                            }
                            // The progress dialog is skipped when the activity is already
                            // finishing.
                            if (!mainActivity.isFinishing()) {
                                mainActivity.progressDialogBoxShow(getString(R.string.account_progressbar_logout), true);
                            }
                            UserModel userModel = IApplication.getApplication().getUserInfo();
                            MarketApi.getInstance().queryAccountStatus(userModel.getAccessToken(), logoutCallback);
                        } catch (Exception e) {
                            LogUtil2.logError(e);
                            if (mainActivity != null) {
                                mainActivity.finish();
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Drops the stored account and stops the session's refresh.
     */
    private void clearUserCache() {
        UserSession userSession = UserSession.getInstance();
        userSession.setUserAccount(null);
        userSession.cancelRefresh();
    }

    /**
     * Marks the user as logged out in both preference stores and sets is_first_login to TRUE. It
     * then clears the activity stack, opens LoginActivity and finishes the host.
     */
    private void doLogout() {
        ToastUtils2.showToastRes(mainActivity, R.string.account_logout_seccess);
        AppPreferences.getPreferences(mainActivity)
                .edit()
                .putString("is_login", "FALSE")
                .putString("is_first_login", "TRUE")
                .apply();
        AppPreferences.putString2(IApplication.getContext(), "is_login", "FALSE");
        mainActivity.mStack.popAll();
        startActivity(new Intent(mainActivity, LoginActivity.class));
        // Called right after startActivity so the slide animation applies to that transition.
        mainActivity.overridePendingTransition(
                R.anim.slide_in,
                R.anim.slide_out
        );
        mainActivity.finish();
    }

    /**
     * Builds the bottom-bar button for this tab from the shared tab layout and keeps it in
     * tabView.
     */
    @Override
    public View createTabView(Context context, LayoutInflater inflater, View layout) {
        tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) layout, false);
        tabView.setIconRes(R.drawable.ic_tab_me_selector);
        tabView.setTypeName(R.string.tab_me);
        return tabView;
    }

    /**
     * Each selection marks the tab, fetches the real-name record again and redraws the auth label.
     */
    @Override
    protected void onTabSelected(View view) {
        view.setSelected(true);
        refreshUserInfo();
        refreshAuthState();
    }

    @Override
    protected void onTabUnselected(View view) {
        view.setSelected(false);
    }

    /**
     * Queries the real-name record with the current access token; realNameAuthCallback applies the
     * result. onActivityResult also calls it for request code 1.
     */
    private void refreshUserInfo() {
        MarketApi.getInstance().queryRealNameAuth(IApplication.getApplication().getUserInfo().getAccessToken(), realNameAuthCallback);
    }

    /**
     * The label comes from the application's auth flag, not from the real-name record, and is
     * skipped while the view is unbound.
     */
    private void refreshAuthState() {
        if (realAuthState != null) {
            if (IApplication.getApplication().isAuthStatus()) {
                realAuthState.setText(R.string.marketbox_me_real_auth_state_yes);
            } else {
                realAuthState.setText(R.string.marketbox_me_real_auth_state_no);
            }
        }
    }

    /**
     * Replaces the user name that onStart set with the real name from the record.
     */
    private void showRealName(RealNameAuthModel realNameAuthModel) {
        if (mRealNameTv == null) {
            return;
        }
        mRealNameTv.setText(realNameAuthModel.getRealName());
    }

    /**
     * The number shown comes from the cached userModel, not from the record passed in.
     */
    private void showMobile(RealNameAuthModel realNameAuthModel) {
        if (mInviteCodeTv == null) {
            return;
        }
        mInviteCodeTv.setText(userModel.getMobile());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    /**
     * Opens RegistActivity with the extra regist_type set to 7; the change-password row leads
     * here.
     */
    private void openRegistActivity() {
        Intent intent = new Intent(mainActivity, RegistActivity.class);
        intent.putExtra("regist_type", 7);
        startActivity(intent);
    }

    /**
     * Runs after onCreateView, so the bound views exist for bindClickListeners; it also clears the
     * session's login flag.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUserInfo();
        initImageChooser();
        bindClickListeners();
        UserSession.getInstance().setLoginFlag(false);
    }

    /**
     * Every result goes to the image chooser first, so a picked photo can reach
     * imageChooserCallback. Request code 1 also fetches the real-name record again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageChooser.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                refreshUserInfo();
                break;
        }
    }

    /**
     * One handler for all rows, chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar://修改头像
                takePhotoPermission();
                break;
            case R.id.fl_real_auth://实名认证
                // Users who are already verified only get a toast; the others go through
                // checkRealAuth.
                if (IApplication.getApplication().isAuthStatus()) {
                    mainActivity.displayToast("已实名认证");
                } else {
                    checkRealAuth();
                }
                break;
            case R.id.bt_logout:
                showLogoutDialog();
                break;
            case R.id.fl_my_info:
                MyInfoActivity.startActivity(mainActivity, "1");//个人信息
                break;
            case R.id.fl_my_motify_password:
                openRegistActivity();
                break;
            case R.id.fl_my_about_soft:
                startActivity(new Intent(mainActivity, AboutActivity.class));
                break;
            case R.id.fl_service_phone:
                // ACTION_DIAL only fills the dialer with the service number; the user still places
                // the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + getResources().getString(R.string.service_phone)));
                startActivity(dialIntent);
                break;
            case R.id.fl_my_Settlement:
                MyInfoActivity.startActivity(mainActivity, "2");//结算账户
                break;
            case R.id.fl_my_online_consultation:
                // The chat URL comes from the real-name record, so the tap is ignored until one
                // has loaded.
                if (realNameAuthModel == null) break;
                InnerBrowserActivity.show(mainActivity, realNameAuthModel.getKfWebChatUrl(), true, true);
                break;
            case R.id.fl_my_privacy_agreement:
                InnerBrowserActivity.show(mainActivity, ApiConfig.PRIVACY_WEB_VIEW, true, true);
                break;
        }
    }

    /**
     * Fetches the real-name record again and picks the next screen by whether a bank card is on
     * file. With no bank record, or no meaningful card id, it opens RealAuthAddBankCardActivity
     * marked as coming from this fragment. Otherwise RealAuthActivity gets the bank record as a
     * serializable extra. The token here comes from the host activity's user model.
     */
    private void checkRealAuth() {
        mainActivity.progressDialogBoxShow(getString(R.string.loading), true);
        ApiCallback callback = new JsonCallback<RealNameAuthModel>() {
            @Override
            public void onFinish() {
                // Dismisses the loading dialog shown before the request, whatever the outcome.
                mainActivity.progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(RealNameAuthModel s) {
                super.onSuccess(s);
                // A null record leaves the user on this screen with no message.
                if (s == null) {
                    return;
                }
                UserBankModel userBankModel = s.getSystemUserBank();
                if (userBankModel == null || !StringValidator.isMeaningful(userBankModel.getBankCardId())) {//判断是否已经添加的银行卡
                    Intent intent = new Intent(mainActivity, RealAuthAddBankCardActivity.class);
                    intent.putExtra("intent_from", "intent_from_mefragment");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mainActivity, RealAuthActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userBankModel", userBankModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        };
        MarketApi.getInstance().queryRealNameAuth(mainActivity.getUserModel().getAccessToken(), callback);
    }

    /**
     * Inflates fragment_me, binds the fields, sets up the title bar and shows the app version
     * name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, container);
        unbinder = ButterKnife.bind(this, root);
        initTitleBar(root);
        mTxtSoftVersion.setText(ApiConfig.APP_VERSION_NAME);
        return root;
    }

    /**
     * The shared title bar's back button is hidden, not removed, so the title keeps its position.
     */
    private void initTitleBar(View root) {
        View titleBarLayout = root.findViewById(R.id.tb);
        titleBarLayout.findViewById(R.id.menu_return).setVisibility(View.INVISIBLE);
        TextView titleView = (TextView) titleBarLayout.findViewById(R.id.title);
        titleView.setText(R.string.marketbox_me_title_content);
        titleView.setTextColor(getActivity().getResources().getColor(R.color.black));
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    /**
     * mainActivity is set to null so late callbacks that check it stop early.
     */
    @Override
    public void onDestroy() {
        mainActivity = null;
        super.onDestroy();
    }

    /**
     * Unbinding sets the view fields to null, which the callbacks' null checks depend on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAuthState();
    }

    /**
     * Reloads user info on every start and shows the user name and mobile; the name is later
     * replaced by the real name once the record arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        userModel = IApplication.getApplication().getUserInfo();
        mRealNameTv.setText(userModel.getUserName());
        mInviteCodeTv.setText(userModel.getMobile());
    }

    /**
     * Shows the uploading dialog and sends the chosen file; avatarUploadCallback dismisses the
     * dialog whatever the result.
     */
    private void uploadAvatar(String path) {
        File file = new File(path);
        mainActivity.progressDialogBoxShow(getString(R.string.uploading_img_head), false);
        MarketApi.getInstance().uploadPicture(file, avatarUploadCallback);
    }

    /**
     * Creates a chooser bound to this fragment and a callback that uploads the chosen photo path;
     * failure and cancel do nothing.
     */
    private void initImageChooser() {
        messageModels = new ArrayList<>();
        imageChooser = new ImageChooser(this);

        imageChooserCallback = new ImageChooser.ChooseCallback() {
            @Override
            public void onSuccess(String photoPath) {
                uploadAvatar(photoPath);
            }

            @Override
            public void onFaild() {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * If all three permissions are held, the chooser opens at once. Otherwise they are requested
     * with code 125, and the annotation makes EasyPermissions run this method again once they are
     * granted, which then opens the chooser.
     */
    @AfterPermissionGranted(125)
    private void takePhotoPermission() {
        if (EasyPermissions.hasPermissions(mainActivity, permissions)) {
            imageChooser.chooseImage(imageChooserCallback);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    125, permissions);
        }
    }

    private void loadUserInfo() {
        userModel = IApplication.getApplication().getUserInfo();
    }

}

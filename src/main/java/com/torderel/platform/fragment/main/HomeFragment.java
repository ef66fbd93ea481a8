/*
 * Drives the home tab: it shows yesterday's trade and merchant figures, a grid of services, an
 * auth-status banner, tips, and several popups, using MarketApi queries whose callbacks update the
 * views. On each start it fetches the real-name auth model. It copies that model into the app-wide
 * user model, refreshes the status banner, reloads the service grid and then its badges, and
 * chooses between the agent-protocol, notification and ad-banner paths. Opening a merchant follows
 * one chain: dispatchService "1010" leads to loadRealNameThen, then handleUserStatus, then
 * fetchSign if the sign is empty, then goOpenMerchant, and finally OpenMerchantActivity or the
 * real-name popup. Views, adapters and the user field are set up in onViewCreated, which runs
 * before onStart's requests can call back into them. State is shared through IApplication's user
 * model and new-add list, UserSession, and the notification keys in AppPreferences.
 */
package com.torderel.platform.fragment.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import adapter.NewAddAdapter;
import adapter.ServiceAdapter;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.dynamic.DynamicActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.activity.search.MerchantCountActivity;
import com.torderel.platform.activity.search.TransactionCountActivity;
import com.torderel.platform.activity.setting.MyInfoActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.TagTabFragment;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.BadgeInfoModel;
import com.torderel.platform.model.BannerImagerModel;
import com.torderel.platform.model.DynamicMoudleAllModel;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.NewAddModel;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.escrow.AuthRequestModel;
import com.torderel.platform.model.escrow.HomeTransModel;
import com.torderel.platform.mvpview.regist.Regist2InfoListActivity;
import com.torderel.platform.receiver.NetworkStateReceiver;
import com.torderel.platform.ui.BottomTabView;
import com.torderel.platform.ui.MarqueeText;
import com.torderel.platform.ui.CommonDialog;
import com.torderel.platform.ui.PopupDialog;
import com.torderel.platform.ui.AdPopupWindow;

import callback.ApiCallback;
import callback.JsonCallback;
import callback.ModelCallback;

import app.api.ErrorMessages;
import listener.ItemClickListener;
import listener.ViewClickListener;
import logging.EventLogger;
import app.market.MarketApi;
import market.MarketConstants;
import app.session.UserSession;
import app.userstore.UserInfoStore;
import app.util.AppPreferences;
import app.util.BrowserLauncher;
import app.util.CacheManager;
import app.util.Md5Util;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import app.util.WeixinUtil;
import navigation.Navigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment. initNetworkState registers it with MainActivity as the network-state
 * listener, so connectivity changes reach onNetworkStateChanged.
 */
public class HomeFragment extends TagTabFragment implements NetworkStateReceiver.NetworkStateListener {

    /**
     * Request code checked in onActivityResult; a matching result with data replaces
     * newSuccessFlag, which applyRealNameAuth reads.
     */
    private static final int REQUEST_DEBT_MANAGE = 1001;
    /**
     * oprType value that, together with OPRTYPE_MANAGEME and proxyLevel, selects the branch in
     * loadTradeSummary and initNewAddList.
     */
    private static final String OPRTYPE_MOBILE = "2";
    private static final String OPRTYPE_MANAGEME = "4";
    /**
     * Rows shown by newAddAdapter. Created in initNewAddList and cleared and refilled by every
     * successful trade summary, so it is null until onViewCreated has run.
     */
    List<NewAddModel> newAddModels;
    @BindView(R.id.rl_auth_status)
    RelativeLayout mAuthStatusRl;
    @BindView(R.id.tv_auth_status)
    MarqueeText mAuthStatusTv;
    @BindView(R.id.iv_right_arrow)
    ImageView mRightArrowIv;
    @BindView(R.id.tv_network_check)
    TextView mNetworkCheckTv;
    @BindView(R.id.gv_item)
    GridView mGvItem;
    @BindView(R.id.new_add_recycler)
    RecyclerView newAddListView;
    @BindView(R.id.check_transaction)
    TextView checkTransaction;
    @BindView(R.id.home_notice_img)
    ImageView noticeImg;
    @BindView(R.id.rl_tips)
    RelativeLayout mRlTips;
    @BindView(R.id.tv_tips)
    TextView mTvTip;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    //money_isShow
    @BindView(R.id.money_isShow)
    ImageView isShowMoney;
    /**
     * Adapter over newAddModels. loadTradeSummary calls changeData on it with the same list after
     * refilling it.
     */
    NewAddAdapter newAddAdapter;
    /**
     * Host context stored in onAttach. Used to inflate the auth popup and to start the detail
     * activities.
     */
    private Context context;
    /**
     * Last value of the is_first_login preference read by shouldShowFirstLogin.
     */
    private String firstLoginFlag;
    /**
     * Keeps handleBombShow from requesting the ad banner more than once per view. It flips to true
     * after the first request and onViewCreated resets it to false.
     */
    private boolean bannerRequested;
    /**
     * Current ad popup. showAdPopup checks it to avoid stacking popups, and the close and click
     * handlers dismiss it.
     */
    private AdPopupWindow adPopup;
    private ServiceAdapter serviceAdapter;
    /**
     * Latest auth model from fetchRealNameAuth. showAdIfBombed reads it when the banner reply
     * arrives, and onDestroy clears it.
     */
    private RealNameAuthModel realNameAuth;
    private ViewClickListener clickListener;
    /**
     * Passed to MainActivity in initListeners so service selections made there reach
     * dispatchService.
     */
    private MainActivity.NormalStateListener normalStateListener;
    /**
     * Toggled by the money_isShow icon. loadTradeSummary and toggleMoneyVisibility print "****"
     * while it is true.
     */
    private boolean moneyHidden = false;
    /**
     * Grid data, and the very list instance given to ServiceAdapter. It is therefore changed in
     * place with clear and addAll, never reassigned, and is padded with blank entries up to a
     * multiple of three.
     */
    private ArrayList<ServicesModel> services = new ArrayList<>();
    /**
     * Unpadded copy of the list last given to setServices. isServicesChanged compares new server
     * data against it.
     */
    private List<ServicesModel> lastServices = new ArrayList<>();
    /**
     * Number of real services before padding.
     */
    private int serviceCount;
    private Unbinder unbinder;
    /**
     * Timer that hides the first-open tip. onDestroyView cancels it.
     */
    private Timer tipTimer;
    private List<String> stringList = new ArrayList<>();
    private UserModel user;
    private List<BannerImagerModel> banners;
    private String newSuccessFlag;
    /**
     * Unmasked trade total from the last summary, restored when the amount is unhidden. It stays
     * empty until the first summary arrives.
     */
    private String lastTradeTotal = "";
    /**
     * Callback used by onStart when UserSession is ready. It stores the fetched model in
     * UserSession.
     */
    private AuthCallback authCallback = HomeFragment::saveRealNameAuth;
    /**
     * Row titles indexed by position: 0 is the trade row and 1 is the merchant row, matching the
     * drawables they are paired with.
     */
    private String[] newAddTitles = new String[]
            {
                    "昨日新增交易(元)",
                    "昨日新增商户(户)",
                    "昨日激活终端(台)"
            };
    /**
     * Set only when the real-name popup's confirm button is pressed, and cleared in onDestroy.
     */
    private MainActivity mainActivity;

    public HomeFragment() {
        // Selections that MainActivity reports through this listener are routed into
        // dispatchService.
        normalStateListener = this::onServiceSelected;
    }

    /**
     * Invoked by fetchRealNameAuth after the fetched model has been saved and applied to the
     * views.
     */
    public interface AuthCallback {
        void onAuthResult(RealNameAuthModel model);
    }

    /**
     * Handles a notification stored in AppPreferences. Type "03" shows a dialog with the saved
     * message, type "02" opens the saved URL in the in-app browser, and any other type only gets
     * cleared. Called at the end of onStart.
     */
    private void handleNotification() {
        String notificationMsgType =
                AppPreferences.getString2(IApplication.getContext(), "notificationMsgType");
        String notificationUrl =
                AppPreferences.getString2(IApplication.getContext(), "notificationUrl");
        if (TextUtils.isEmpty(notificationMsgType)) {
            return;
        }
        switch (notificationMsgType) {
            case "03":
                String notificationMsg =
                        AppPreferences.getString2(IApplication.getContext(), "notificationMsg");
                CommonDialog commonDialog = new CommonDialog(getActivity()
                        , ""
                        , notificationMsg
                        , getString(R.string.sure)
                        , R.color.blue);
                commonDialog.show();
                // Title and message are cleared so the same text is not shown by a later start.
                AppPreferences.putString2(IApplication.getContext(), "notificationTitle",
                        null);
                AppPreferences.putString2(IApplication.getContext(), "notificationMsg", null);
                break;
            case "02":
                if (!TextUtils.isEmpty(notificationUrl)) {
                    InnerBrowserActivity.show(getActivity(), notificationUrl, true, true);
                    // The URL is cleared only after it has been opened; with an empty URL nothing
                    // opens and the key is left as it is.
                    AppPreferences.putString2(IApplication.getContext(), "notificationUrl", null);
                }
                break;
        }
        // The type is cleared in every branch, including unknown types, so each stored
        // notification is handled at most once.
        AppPreferences.putString2(IApplication.getContext(), "notificationMsgType", null);
    }

    /**
     * Shows a dialog that cannot be cancelled. Its confirm button runs confirmLogout, which
     * queries the account status; on success all pending MarketApi requests are cancelled and the
     * user is logged out. onFinish is overridden with an empty body for this request.
     */
    private void showMessageDialog(int message) {
        ApiCallback accountStatusCallback = new JsonCallback<String>() {
            @Override
            public void onSuccess(String jsonObject) {
                super.onSuccess(jsonObject);
                MarketApi.getInstance().cancelAllRequests();
                logout();
            }

            @Override
            public void onFinish() {
                //do nothing
            }
        };

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be closed with back or an outside tap; the confirm button is the only
        // way out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(R.string.title_warm_tips).setMessage(message)
                .setPositiveButton(R.string.confirm,
                        (dialog, which) -> confirmLogout(accountStatusCallback, dialog, which)
                ).create().show();
    }

    /**
     * Marks is_login as FALSE, which shouldShowFirstLogin reads, then starts LoginActivity with
     * fromLauncher false after a 618 ms delay scheduled on a java.util.Timer.
     */
    private void logout() {
        EventLogger.log("退出登录");
        AppPreferences.putString2(IApplication.getContext(), "is_login", "FALSE");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("fromLauncher", false);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }, 618);
    }

    /**
     * Swaps the eye icon. When hidden is false it restores lastTradeTotal, and when true it masks
     * the amount as "****".
     */
    private void toggleMoneyVisibility(boolean hidden) {
        if (!hidden) {
            isShowMoney.setImageResource(R.drawable.show_money);
            tvAmount.setText(lastTradeTotal);
        } else {
            isShowMoney.setImageResource(R.drawable.hide_money);
            tvAmount.setText("****");
        }
    }

    /**
     * 跳转开通商户
     */
    private void goOpenMerchant() {
        // Queries the auth status with the current access token. When isBegin is "0" it opens
        // OpenMerchantActivity directly; any other value, or null, goes to handleRealNameAuth,
        // which checks isReal. Failures and errors are ignored. Callers make sure user has a sign
        // first, because handleUserStatus runs fetchSign when it is empty.
        MarketApi.getInstance()
                .queryAuthStatus(IApplication.getApplication().getUserInfo()
                                .getAccessToken() + "",
                        new ApiCallback<AuthRequestModel>() {
                            @Override
                            public void onSuccess(AuthRequestModel homeModel) {
                                if (homeModel.getIsBegin() != null) {
                                    if (homeModel.getIsBegin().equals("0")) {
                                        // The second argument is md5Hex applied twice to the
                                        // decimal text of the system id.
                                        OpenMerchantActivity.navigate(
                                                HomeFragment.this.getActivity(), user.getSign(), Md5Util
                                                        .md5Hex(
                                                                Md5Util.md5Hex(
                                                                        user.getSystemId()
                                                                                + "")));
                                    } else {
                                        handleRealNameAuth(homeModel);
                                    }
                                }else{
                                    handleRealNameAuth(homeModel);
                                }
                            }

                            @Override
                            public void onFailure(String failCode, String message) {
                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                            }
                        });
    }

    /**
     * 加载角标
     */
    private void loadBadgesWhenReady() {
        // Badges are matched against grid entries, so there is nothing to mark until the services
        // have loaded.
        if (services.size() == 0) {
            return;
        }
        loadBadges();
    }

    /**
     * 首页弹窗广告
     */
    private void loadBanner() {

        // The reply is parsed as JSON holding imgSrc and link. getString throws JSONException if
        // either key is missing, and that exception is logged without showing a popup.
        MarketApi.getInstance().queryUserToken(new ApiCallback<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String imgSrc = jsonObject.getString("imgSrc");
                    String link = jsonObject.getString("link");
                    // Goes through showAdIfBombed, which checks realNameAuth again, because it may
                    // have changed or been cleared while the request was in flight.
                    showAdIfBombed(link, imgSrc);
                } catch (JSONException e) {
                    Log.e(MarketConstants.TAG, "onSuccess: ", e);
                }
            }

            @Override
            public void onFailure(String failCode, String message) {

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });

    }

    /**
     * 查询开通选项
     */
    private void loadOprInfoState() {
        // Fetches the opening state. A null reply is ignored and errors stay silent; otherwise
        // handleOprState decides which tip, if any, to show.
        MarketApi.getInstance()
                .queryOprInfoState("00000000000000000000000000000000", new ApiCallback<OprInfoStateModel>() {
                    @Override
                    public void onSuccess(OprInfoStateModel oprInfoStateModel) {
                        if (oprInfoStateModel == null) {
                            return;
                        }
                        String firstAlertFlag = oprInfoStateModel.getFirstAlertFlag();
                        String state = oprInfoStateModel.getServiceState();
                        handleOprState(firstAlertFlag, state);
                    }

                    @Override
                    public void onFailure(String failCode, String message) {

                    }

                    @Override
                    public void onError(VolleyError volleyError) {

                    }
                });
    }

    /**
     * 查询服务开通状态
     */
    private void queryServiceState(ServicesModel services) {

        // A null service is ignored. Otherwise the state of the clicked service's serverId is
        // queried, failures and errors appear as toasts, and a non-null result goes to
        // MainActivity.oprInfoState with the service.
        if (services == null) {
            return;
        }

        MarketApi.getInstance().queryOprInfoState(services.getServerId(),
                new ApiCallback<OprInfoStateModel>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        ToastUtils2.showToast(getActivity(), ErrorMessages.getErrorMessage
                                (volleyError, getActivity()));
                    }

                    @Override
                    public void onFailure(String failCode, String message) {
                        ToastUtils2.showToast(getActivity(), message + "[" + failCode + "]");
                    }

                    @Override
                    public void onSuccess(OprInfoStateModel oprInfoStateModel) {
                        if (oprInfoStateModel == null) {
                            return;
                        }
                        ((MainActivity) getActivity()).oprInfoState(oprInfoStateModel, services);
                    }
                });
    }

    /**
     * 首页交易数据
     */
    private void loadTradeSummary() {

        // Loads yesterday's trade figures for the current access token, system id and system name,
        // then rebuilds both the adapter rows and the app-wide new-add list from them.
        MarketApi.getInstance()
                .queryHomeTrans(IApplication.getApplication().getUserInfo()
                                .getAccessToken(),
                        IApplication.getApplication().getUserInfo()
                                .getSystemId() + "",
                        IApplication.getApplication().getUserInfo()
                                .getSystemName() + "",

                        new ApiCallback<HomeTransModel>() {
                            @Override
                            public void onSuccess(HomeTransModel transModel) {
                                isShowMoney.setVisibility(View.VISIBLE);
                                // The amount is masked when moneyHidden is set, but lastTradeTotal
                                // always keeps the real value so unhiding can restore it.
                                tvAmount.setText(moneyHidden ? "****" : transModel.getNewTradeTotal() + "");
                                lastTradeTotal = transModel.getNewTradeTotal() + "";
                                // Both lists are cleared first so that repeated tab selections
                                // replace the rows instead of appending duplicates.
                                newAddModels.clear();
                                IApplication.getApplication().getNewAddModelList().clear();
                                String oprType = IApplication.getApplication().getUserInfo()
                                        .getOprType() + "";
                                // If getProxyLevel returns null, the concatenation gives "null"
                                // and parseInt throws NumberFormatException.
                                int proxyLevel = Integer.parseInt(IApplication.getApplication().getUserInfo()
                                        .getProxyLevel() + "");
                                // Example: oprType "1" with proxyLevel 2 takes the first branch;
                                // oprType "2" or "4", or any proxyLevel above 2, takes the else
                                // branch. In both branches the adapter gets one merchant row and
                                // the app-wide list gets a trade row followed by a merchant row.
                                if (!oprType.equals(OPRTYPE_MOBILE) && !oprType.equals
                                        (OPRTYPE_MANAGEME) && proxyLevel <= 2) {
                                    newAddModels.add(new NewAddModel(newAddTitles[1], transModel.getNewMerchantTotal() + "", R.drawable.img_add_merchant));
                                    IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[0], transModel.getNewTradeTotal() + "", R.drawable.img_add_transaction));
                                    IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[1], transModel.getNewMerchantTotal() + "", R.drawable.img_add_merchant));
                                } else {
                                    newAddModels.add(new NewAddModel(newAddTitles[1], transModel.getNewMerchantTotal() + "", R.drawable.img_add_merchant));
                                    IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[0], transModel.getNewTradeTotal() + "", R.drawable.img_add_transaction));
                                    IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[1], transModel.getNewMerchantTotal() + "", R.drawable.img_add_merchant));
                                }
                                // Hands the refilled list to the adapter so it redraws.
                                newAddAdapter.changeData(newAddModels);
                            }

                            @Override
                            public void onFailure(String failCode, String message) {

                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });

    }

    /**
     * An isReal of "1" sets the app-wide auth flag and opens OpenMerchantActivity. Any other
     * value, including null, clears the flag and shows the real-name popup centred with its
     * background at half alpha. Each call inflates a new popup view and overwrites authPopView and
     * authPopup.
     */
    private void handleRealNameAuth(AuthRequestModel homeModel) {
        if (homeModel.getIsReal() != null) {
            if (homeModel.getIsReal().equals("1")) {
                IApplication.getApplication().setAuthStatus(true);
                OpenMerchantActivity.navigate(
                        HomeFragment.this.getActivity(), user.getSign(), Md5Util
                                .md5Hex(
                                        Md5Util.md5Hex(
                                                user.getSystemId() + "")));

            } else {
                IApplication.getApplication().setAuthStatus(false);
                authPopView = LayoutInflater.from(context).inflate(R.layout.popwindow_real_auth_layout, null);
                setupRealNameDialog(authPopView);
                authPopup = new PopupDialog.PopupBuilder(context)
                        .setContentView(authPopView)
                        .setOutsideCancelable(true)
                        .setBackgroundAlpha(0.5f)
                        .create()
                        .showAtLocation(authPopView, Gravity.CENTER, 0, 0);
            }
        } else {
            IApplication.getApplication().setAuthStatus(false);
            authPopView = LayoutInflater.from(context).inflate(R.layout.popwindow_real_auth_layout, null);
            setupRealNameDialog(authPopView);
            authPopup = new PopupDialog.PopupBuilder(context)
                    .setContentView(authPopView)
                    .setOutsideCancelable(true)
                    .setBackgroundAlpha(0.5f)
                    .create()
                    .showAtLocation(authPopView, Gravity.CENTER, 0, 0);
        }

    }

    private void showAuthMessage() {

        // Bound views are null after ButterKnife unbinds in onDestroyView, and this may be called
        // when no view exists.
        if (mAuthStatusTv == null) {
            return;
        }

        // Shows the title of the message that loadMessage cached on the user model, if any.
        MessageModel messageModel = IApplication.getApplication().getUserInfo().getMessageModel();
        if (messageModel != null) {
            mAuthStatusTv.setMarqueeText(messageModel.getTitle());
        }
    }

    /**
     * 加载角标
     */
    private void loadBadges() {
        // Fetches badge info. For each badge, every grid entry with the same serverId gets the
        // badge image as its new-order image; the loops are nested, so the cost is badges times
        // services. A null or empty reply returns without refreshing the grid.
        MarketApi.getInstance().queryBadgeInfo(new ApiCallback<ArrayList<BadgeInfoModel>>() {
            @Override
            public void onSuccess(ArrayList<BadgeInfoModel> badgesList) {
                if (badgesList == null || badgesList.size() == 0) {
                    return;
                }
                try {
                    for (BadgeInfoModel badgeInfoModel : badgesList) {
                        for (int i = 0; i < services.size(); i++) {
                            if (TextUtils.equals(badgeInfoModel.getServerId(),
                                    services.get(i).getServerId())) {
                                services.get(i).setNewOrderImg(badgeInfoModel.getImageUrl());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(MarketConstants.TAG, "onSuccess: ", e);
                }

                // Entries were changed in place, so the adapter has to be told in order to redraw
                // the images.
                serviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String failCode, String message) {

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }

    /**
     * Protocol status "1" or "2" stops here; any other value goes on to handleBombShow.
     * applyRealNameAuth calls this only with a non-empty status, which the switch on a String
     * needs.
     */
    private void handleAgentProtocol(RealNameAuthModel realNameAuth) {
        String agentProtocolStatus = realNameAuth.getAgentProtocolStatus();
        switch (agentProtocolStatus) {
            case "1":
                break;
            case "2":
                break;
            default:
                handleBombShow(realNameAuth);
                break;
        }
    }

    /**
     * The view-details button opens MyInfoActivity and the cancel button does nothing.
     */
    private void showDataStatusDialog(int message) {
        ToastUtils2.showAlertDialog(getActivity(), message, getString(R.string.view_details),
                (dialogInterface, i) -> openMyInfo(dialogInterface, i),
                getString(R.string.alert_dialog_cancel),
                (dialogInterface, i) -> ignoreDialog(dialogInterface, i));
    }

    private void showAdPopup(final String adUrl, final String imgSrc) {

        // At most one ad popup is shown at a time; a second call while one is visible is dropped.
        if (this.adPopup != null && this.adPopup.isShowing()) {
            return;
        }

        final View alertPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_ad, null);
        // Full-screen, focusable popup. The BitmapDrawable background together with outside
        // touchability lets a tap outside dismiss it.
        this.adPopup = new AdPopupWindow(alertPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.adPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.adPopup.setBackgroundDrawable(new BitmapDrawable());
        this.adPopup.setOutsideTouchable(true);
        final SimpleDraweeView imageView = (SimpleDraweeView) alertPopupView.findViewById(R.id.sdv_image);
        // Fresco loads the banner image from imgSrc into the drawee view.
        imageView.setImageURI(imgSrc);
        this.adPopup.showAsDropDown(alertPopupView);

        //点击取消按钮关闭弹窗
        alertPopupView.findViewById(R.id.iv_close).setOnClickListener(
                view -> closeAdPopup(view)
        );

        //点击广告进行跳转
        imageView.setOnClickListener(view -> openAdLink(adUrl, view));

    }

    /**
     * Routes a selected service by code. "1020" opens Weixin when it is installed and otherwise
     * shows a toast. "1006" and "1007" call Navigator.openService with true, "1000" calls it with
     * false, and "1010" re-fetches auth and then checks the user status. Any other code shows an
     * unsupported toast. A null model or code is ignored.
     */
    private void dispatchService(ServicesModel model) {
        if (model == null) {
            return;
        }

        String serviceCode = model.getServiceCode();
        if (serviceCode == null) {
            return;
        }

        switch (serviceCode) {
            case "1020":
                if (WeixinUtil.isInstalled(getContext())) {
                    Navigator.openWeixin(getContext(), model);
                } else {
                    ToastUtils2.showToast(getActivity(), getActivity().getString(R.string.toast_install_weixin));
                }
                break;
            case "1006":
            case "1007":
                Navigator.openService(getContext(), model, true);
                break;
            case "1000":
                Navigator.openService(getContext(), model, false);
                break;
            case "1010":
                loadRealNameThen("1010");
                break;
            default:
                ToastUtils2.showToast(getActivity(), getActivity().getString(R.string.service_no_support_tips));
                break;
        }

    }

    private void handleBombShow(RealNameAuthModel realNameAuth) {
        // Reads a notification target that was stored elsewhere in AppPreferences. It is compared
        // with the logged-in user's system id before it is opened.
        String notificationSystemId =
                AppPreferences.getString2(IApplication.getContext(), "notificationSystemId");
        String notificationUrl =
                AppPreferences.getString2(IApplication.getContext(), "notificationUrl");
        int systemId = IApplication.getApplication().getUserInfo().getSystemId();

        // With bombShow 1 and either notification value missing, the ad banner is requested once
        // per view. In every other case the stored values are consumed. Example: a stored id
        // "123", a user id of 123 and a URL open the browser, while a stored id "456" opens
        // nothing. Both keys are cleared in either outcome.
        if (realNameAuth.getBombShow() == 1
                && (TextUtils.isEmpty(notificationSystemId)
                || TextUtils.isEmpty(notificationUrl))) {
            if (!bannerRequested) {
                loadBanner();
                // Moves false to true, so later auth refreshes skip the banner request until
                // onViewCreated resets the flag.
                bannerRequested = !bannerRequested;
            }
        } else {
            if (!TextUtils.isEmpty(notificationSystemId)
                    && !TextUtils.isEmpty(notificationUrl)
                    && TextUtils.equals(notificationSystemId, systemId + "")) {
                InnerBrowserActivity.show(getActivity(), notificationUrl, true, true);
            }
            AppPreferences.putString2(IApplication.getContext(), "notificationSystemId", null);
            AppPreferences.putString2(IApplication.getContext(), "notificationUrl", null);
        }
    }

    /**
     * The pattern alternates off and on times in milliseconds: wait 100, buzz 400, wait 100, buzz
     * 400. A repeat index of -1 plays it once.
     */
    private void vibrateAlert() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        long[] patterns = new long[]{100, 400, 100, 400};
        vibrator.vibrate(patterns, -1);
    }

    private void showAdIfBombed(final String link, final String imgSrc) {
        if (realNameAuth != null && realNameAuth.getBombShow() == 1) {
            showAdPopup(link, imgSrc);
        }
    }

    /**
     * Only auth states 1, 2, 4 and 6 redraw the status banner; any other state leaves it
     * unchanged.
     */
    private void refreshAuthStatusIfNeeded(String state) {
        if ("1".equals(state)
                || "2".equals(state)
                || "4".equals(state)
                || "6".equals(state)) {
            updateAuthStatusView();
        }
    }

    /**
     * Sets the auth banner from the user model's auth status. A non-null status is required,
     * because a switch on a null String throws NullPointerException.
     */
    private void updateAuthStatusView() {
        UserModel userModel = IApplication.getApplication().getUserInfo();
        String authStatus = userModel.getAuthStatus();

        // While the offline notice is visible the banner is left alone, since initNetworkState and
        // onNetworkStateChanged keep it hidden.
        if (mNetworkCheckTv != null && mNetworkCheckTv.getVisibility() == View.VISIBLE) {
            return;
        }
        mAuthStatusRl.setClickable(true);

        // "1" keeps the current banner, "2" and "6" show the audit-failed text, "4" shows the
        // re-audit-failed text, "7" shows the cached message title when online, and anything else
        // hides the banner.
        switch (authStatus) {
            case "1":
                break;
            case "2":
            case "6":
                mAuthStatusTv.setText(R.string.audit_status_audit_fail);
                mAuthStatusRl.setVisibility(View.VISIBLE);
                break;
            case "4":
                mAuthStatusTv.setText(R.string.audit_status_reaudit_fail);
                mAuthStatusRl.setVisibility(View.VISIBLE);
                break;
            case "7":
                mAuthStatusRl.setVisibility(View.VISIBLE);
                if (StringUtils.isNetworkConnected(getActivity())) {
                    MessageModel messageModel = IApplication.getApplication().getUserInfo().getMessageModel();
                    if (messageModel != null) {
                        mAuthStatusTv.setMarqueeText(messageModel.getTitle());
                    }
                }
                break;
            default:
                mAuthStatusRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Decides what a merchant-opening request leads to. userStatus 1 or 3 gives the forbidden
     * dialog. userStatus 2 gives the forbidden dialog for auth states 10, 11, 12, 17 and 18, a
     * toast for 1, 2, 4 and 6, and a system-error dialog otherwise. Statuses that
     * StringUtils.isBanned reports are also forbidden. Example: userStatus 0 with auth "3" and an
     * empty sign goes to fetchSign, which then calls goOpenMerchant.
     */
    private void handleUserStatus(int userStatus,
                                  String authStatus,
                                  String reason,
                                  String requestCode) {

        if (3 == userStatus
                || 1 == userStatus) {
            showMessageDialog(R.string.auth_forbid);
            return;
        }

        if (2 == userStatus) {
            switch (authStatus) {
                case "10":
                case "11":
                case "12":
                case "17":
                case "18":
                    showMessageDialog(R.string.auth_forbid);
                    break;
                case "1":
                case "2":
                case "4":
                case "6":
                    ToastUtils2.showToast(getActivity(), R.string.hurry_apply_banned);
                    break;
                default:
                    showMessageDialog(R.string.system_error);
                    break;
            }
            return;
        }

        if (StringUtils.isBanned(authStatus)) {
            showMessageDialog(R.string.auth_forbid);
            return;
        }

        // Auth states 1, 2, 4 and 6 only produce the toast; every other state goes on toward
        // opening a merchant.
        switch (authStatus) {
            case "1":
            case "2":
            case "4":
            case "6":
                ToastUtils2.showToast(getActivity(), R.string.hurry_apply_banned);
                break;
            default:
                if (TextUtils.isEmpty(user.getSign())) {
                    fetchSign();
                } else {
                    goOpenMerchant();
                }
                break;
        }

    }

    /**
     * Copies status, invite code, feature switches, keys, label, mobile and id card from the auth
     * model into the shared user model, then stores it app-wide and through UserInfoStore.
     * getProxy and getSystemUser must not return null, since their fields are read directly.
     */
    private void saveUserInfo(RealNameAuthModel realNameAuth) {
        String authStatus = realNameAuth.getAuthStatus();
        int status = realNameAuth.getUserStatus();
        UserModel userModel = IApplication.getApplication().getUserInfo();
        userModel.setAuthStatus(authStatus);
        userModel.setUserStatus(status);
        userModel.setOprInviteCode(realNameAuth.getOprInviteCode());

        userModel.setOpenOrderBox(realNameAuth.getOpenOrderBox());
        userModel.setOpenOrderMateriel(realNameAuth.getOpenOrderMateriel());
        userModel.setOpenEnterMccMcht(realNameAuth.getOpenEnterMccMcht());
        userModel.setOpenEnterHaoDaMcht(realNameAuth.getOpenEnterHaoDaMcht());
        userModel.setOpenLatentMerchant(realNameAuth.getOpenLatentMerchant());
        userModel.setPriorityOpen(realNameAuth.getPriorityOpen());
        userModel.setZtserviceOpen(realNameAuth.getZtserviceOpen());

        userModel.setProxyNo(realNameAuth.getProxy().getProxyNo());
        userModel.setRegionCode(realNameAuth.getRegionCode());
        userModel.setApiKey(realNameAuth.getApiKey());
        userModel.setMgApiKey(realNameAuth.getMgApiKey());

        userModel.setLabelModel(realNameAuth.getLabelModel());
        userModel.setMobile(realNameAuth.getSystemUser().getMobile());
        userModel.setCardId(realNameAuth.getSystemUser().getIdCard());

        IApplication.getApplication().setUserInfo(userModel);
        UserInfoStore.getInstance().updateUser(getActivity(), userModel);
    }

    /**
     * A null old list counts as changed and a null new list as unchanged. A size difference counts
     * as changed. Otherwise entries are compared in pairs by toString, so the result only reflects
     * fields that ServicesModel.toString includes. Example: [A, B] against [A, C] returns true at
     * the second pair.
     */
    private boolean isServicesChanged(List<ServicesModel> oldList, List<ServicesModel> newList) {
        if (oldList == null) {
            return true;
        }
        if (newList == null) {
            return false;
        }

        int size = newList.size();
        int diff = size - oldList.size();

        if (diff != 0) {
            return true;
        }

        for (int i = 0; i < size; i++) {
            ServicesModel oldService = newList.get(i);
            ServicesModel newService = oldList.get(i);
            if (!TextUtils.equals(oldService.toString(), newService.toString())) {
                return true;
            }
        }

        return false;
    }

    private void handleAuthResult(RealNameAuthModel realNameAuth) {
        if (realNameAuth == null) {
            return;
        }

        applyRealNameAuth(realNameAuth);
    }

    /**
     * An empty grid is always filled. Otherwise the grid is rebuilt only when the server list
     * differs from lastServices, which avoids a redraw when nothing changed.
     */
    private void updateServices(List<ServicesModel> services) {
        boolean initialized = this.services == null || this.services.size() == 0;
        if (initialized) {
            setServices(services);
        } else if (isServicesChanged(this.lastServices, services)) {
            setServices(services);
        }
    }

    /**
     * Clears the grid, records the unpadded server list in lastServices, and pads the passed list
     * with blank ServicesModel entries to a multiple of three. Example: 7 services give 7 % 3 = 1,
     * so two blanks are added for 9 cells. A null list leaves the grid empty and the adapter is
     * not notified.
     */
    private void setServices(List<ServicesModel> services) {

        if (this.services != null) {
            this.services.clear();
        }

        if (services == null) {
            return;
        }

        serviceCount = services.size();

        // The copy is taken before padding, so later comparisons use only real entries.
        if (this.lastServices != null) {
            this.lastServices.clear();
            this.lastServices.addAll(services);
        }

        // The padding is appended to the caller's list itself. The blank cells have no serverId,
        // so grid clicks on them are ignored.
        switch (serviceCount % 3) {
            case 1:
                services.add(new ServicesModel());
                services.add(new ServicesModel());
                break;
            case 2:
                services.add(new ServicesModel());
                break;
            default:
                break;
        }

        //设置导航数据
        this.services.addAll(services);
        serviceAdapter.notifyDataSetChanged();

    }

    /**
     * Updates only the app-wide auth flag: isReal "1" sets it to true, while any other value or
     * null sets it to false. Failures and errors leave the flag unchanged.
     */
    private void refreshAuthStatus() {
        MarketApi.getInstance()
                .queryAuthStatus(IApplication.getApplication().getUserInfo()
                                .getAccessToken() + "",
                        new ApiCallback<AuthRequestModel>() {
                            @Override
                            public void onSuccess(AuthRequestModel homeModel) {
                                if (homeModel.getIsReal() != null) {
                                    if (homeModel.getIsReal().equals("1")) {
                                        //认证成功
                                        IApplication.getApplication().setAuthStatus(true);
                                    } else {
                                        //认证失败
                                        IApplication.getApplication().setAuthStatus(false);
                                    }
                                } else {
                                    IApplication.getApplication().setAuthStatus(false);
                                }
                            }

                            @Override
                            public void onFailure(String failCode, String message) {

                            }

                            @Override
                            public void onError(VolleyError volleyError) {

                            }
                        });

    }

    private void loadMessage() {

        // On success the message title goes into the marquee and the model is cached on the user,
        // where showAuthMessage and auth state "7" in updateAuthStatusView read it again.
        ModelCallback<MessageModel> callback = new ModelCallback<MessageModel>() {
            @Override
            public void onSuccess(MessageModel model) {
                if (model == null) {
                    return;
                }
                mAuthStatusTv.setMarqueeText(model.getTitle());
                IApplication.getApplication().getUserInfo().setMessageModel(model);
            }

            @Override
            public void onFailure(String failCode, String message) {

            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        };

        final String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        MarketApi.getInstance().queryMessage(accessToken, callback);
    }

    /**
     * Shared instance, created on first use by getInstance.
     */
    private static HomeFragment instance;

    public static HomeFragment getInstance() {
        // Creates the fragment on the first call and returns the same object on every later call.
        if (instance == null) {
            synchronized (HomeFragment.class) {
                instance = new HomeFragment();
            }
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for popups and navigation, because several handlers use context instead of
        // getActivity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Each new view starts with "fail", so applyRealNameAuth takes the agent-protocol path
        // until onActivityResult stores another value.
        newSuccessFlag = "fail";

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the activity reference and the auth model, and empties the banner list if one was
        // set.
        mainActivity = null;
        realNameAuth = null;
        if (banners != null) {
            banners.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife sets the bound views to null here, and the null checks on mAuthStatusTv,
        // mRlTips and mTvTip depend on that.
        unbinder.unbind();
        if (tipTimer != null) {
            tipTimer.cancel();
        }

        // Emptying the grid data makes updateServices treat the next view as a first load and fill
        // it again.
        if (services != null) {
            services.clear();
        }

        super.onDestroyView();
    }

    @Override
    public View createTabView(Context context, LayoutInflater inflater, View container) {
        // Tab view with the home icon selector and title, inflated without being attached to the
        // container.
        BottomTabView tabView = (BottomTabView) inflater.inflate(
                R.layout.layout_bottom_tab_view,
                (ViewGroup) container,
                false);
        tabView.setIconRes(R.drawable.ic_tab_home_selector);
        tabView.setTypeName(R.string.tab_home);
        return tabView;
    }

    @Override
    protected void onTabSelected(View tabView) {
        // Every selection refreshes the cached message, the trade summary, and the badges if
        // services have loaded.
        tabView.setSelected(true);
        showAuthMessage();
        loadTradeSummary();
        loadBadgesWhenReady();
    }

    @Override
    protected void onTabUnselected(View tabView) {
        tabView.setSelected(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_DEBT_MANAGE results are read. A missing extra sets newSuccessFlag to null,
        // which then sends applyRealNameAuth to handleBombShow.
        if (requestCode == REQUEST_DEBT_MANAGE) {
            if (data != null) {
                newSuccessFlag = data.getStringExtra("extra_is_new_success");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice icon is refreshed on every resume, so returning from DynamicActivity shows
        // the current unread state.
        refreshNoticeIcon();
    }

    public void refreshNoticeIcon() {
        // readUpdateTimeCache may pass null when nothing is cached for the mobile number. A
        // positive new-message count shows the "news" icon, and zero or less shows the plain one.
        MarketApi.getInstance().queryModuleList(readUpdateTimeCache(),
                new ModelCallback<DynamicMoudleAllModel>() {
                    @Override
                    public void onSuccess(DynamicMoudleAllModel model) {
                        if (model.getTotalNewMsgCount() > 0) {
                            noticeImg.setImageResource(R.drawable.home_notice_news);
                        } else {
                            noticeImg.setImageResource(R.drawable.home_notice);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // When UserSession has been marked ready, the fetched model is also stored through
        // authCallback and the flag is reset, so this happens once per ready signal. Otherwise the
        // fetch runs without a callback.
        if (UserSession.getInstance().isReady()) {
            fetchRealNameAuth(authCallback);
            UserSession.getInstance().setReady(false);
        } else {
            fetchRealNameAuth(null);
        }

        loadOprInfoState();

        SharedPreferences preferences = AppPreferences.getPreferences(getActivity());
        // Requires is_login and is_first_login to both be "TRUE". Writing FALSE right afterwards
        // means the data-status dialog appears only once per first login.
        if (shouldShowFirstLogin(preferences)) {
            showModifyDataDialog();
            preferences.edit().putString("is_first_login", "FALSE").apply();
        }

        // Runs last, after the auth fetch has been requested, so a stored notification is shown on
        // the first start that follows it.
        handleNotification();

    }

    @Override
    public void onStop() {
        // Closes any progress dialog fetchSign opened, so it does not outlive the visible
        // fragment.
        super.onStop();
        ((MainActivity) getActivity()).progressDialogBoxDismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The network state and user come first, and the listeners and service
        // adapter must exist before onStart's requests call back into updateServices or
        // loadBadges.
        initNetworkState();
        initUser();
        initListeners();
        initServiceGrid();
        mGvItem.setFocusable(false);

        // Reset for each new view so the ad banner can be requested once more.
        bannerRequested = false;

    }

    /**
     * Fetches the real-name auth model for the current token. On success it stores the model in
     * UserSession and realNameAuth, then in order saves user info, applies the popup logic,
     * refreshes the banner, reloads services, runs the optional callback and refreshes the auth
     * flag. A null model stops the whole chain.
     */
    public void fetchRealNameAuth(final AuthCallback authCallback) {
        JsonCallback<RealNameAuthModel> callback = new JsonCallback<RealNameAuthModel>() {
            @Override
            public void onSuccess(RealNameAuthModel model) {
                if (model == null) {
                    return;
                }
                UserSession.getInstance().setRealNameAuth(model);
                realNameAuth = model;
                // Must run before updateAuthStatusView and the callback, because both read auth
                // status from the shared user model that this call updates.
                saveUserInfo(model);
                handleAuthResult(model);
                updateAuthStatusView();
                loadServices();
                if (authCallback != null) {
                    authCallback.onAuthResult(model);
                }

                refreshAuthStatus();
            }

            @Override
            public void onFinish() {
                //do nothing
            }

            // A timeout asks MainActivity to handle the expired login, but only while the fragment
            // is still attached.
            @Override
            public void onTimeout() {
                BaseActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.loginTimeout();
                }
            }

        };

        String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
        MarketApi.getInstance().queryRealNameAuth(accessToken, callback);
    }

    private static void saveRealNameAuth(RealNameAuthModel model) {
        UserSession.getInstance().setRealNameAuth(model);
    }

    /** * 首次进入首页 弹框 修改数据提示框监听事件*/
    private static void ignoreDialog(DialogInterface dialog, int which) {
    }

    /**
     * 初始化用户信息
     */
    private void initUser() {
        // Creates the new-add list and its adapter, and starts the message request, before the
        // user field is set from the shared user model.
        initNewAddList();
        loadMessage();

        user = IApplication.getApplication().getUserInfo();

    }

    private void confirmLogout(ApiCallback accountStatusCallback, DialogInterface dialog,
                               int which) {
        // The dialog is closed first. Without a user model no account query is sent and nothing
        // more happens.
        dialog.dismiss();
        UserModel userModel = IApplication.getApplication().getUserInfo();
        if (userModel == null) {
            return;
        }
        MarketApi.getInstance().queryAccountStatus(userModel.getAccessToken(), accountStatusCallback);
    }

    private void applyRealNameAuth(RealNameAuthModel realNameAuth) {

        // The arrow is shown only when bombShow is 1; tapping it requests the ad banner again.
        mRightArrowIv.setVisibility(realNameAuth.getBombShow() == 1 ? View.VISIBLE : View.INVISIBLE);
        // The agent-protocol path is taken only while newSuccessFlag is "fail" and the model has a
        // protocol status; every other case goes to handleBombShow.
        if ("fail".equals(newSuccessFlag)
                && !TextUtils.isEmpty(realNameAuth.getAgentProtocolStatus())) {
            handleAgentProtocol(realNameAuth);
        } else {
            handleBombShow(realNameAuth);
        }

    }

    //点击事件监听
    private void initListeners() {
        // One listener serves all the clickable views and branches on the view id; ids without a
        // case do nothing.
        clickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = null;
                switch (v.getId()) {
                    case R.id.iv_right_arrow:
                        loadBanner();
                        break;
                    case R.id.tv_network_check:
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                        break;
                    case R.id.check_transaction:
                        TransactionCountActivity.showTransactionCountActivity(context);
                        break;
                    case R.id.home_notice_img:
                        DynamicActivity.navigate(context);
                        break;
                    case R.id.money_isShow:
                        // Flips the stored flag and redraws the amount right away from
                        // lastTradeTotal.
                        moneyHidden = !moneyHidden;
                        toggleMoneyVisibility(moneyHidden);
                        break;
                    case R.id.rl_auth_status:
                    case R.id.tv_auth_status:
                        // 审核未通过（2、4、6）时打开完善信息
                        if (Arrays.asList("2", "4", "6").contains(IApplication.getApplication().getUserInfo().getAuthStatus()))
                            startActivity(new Intent(context, Regist2InfoListActivity.class));
                        break;
                    default:
                        break;
                }
            }
        };
        mNetworkCheckTv.setOnClickListener(clickListener);
        mAuthStatusRl.setOnClickListener(clickListener);
        mRightArrowIv.setOnClickListener(clickListener);
        mAuthStatusTv.setOnClickListener(clickListener);
        mRlTips.setOnClickListener(clickListener);
        checkTransaction.setOnClickListener(clickListener);
        noticeImg.setOnClickListener(clickListener);
        isShowMoney.setOnClickListener(clickListener);
        ((MainActivity) getActivity())
                .setNormalStateActionListner(normalStateListener);
    }

    private void initNewAddList() {
        // Builds placeholder rows that loadTradeSummary replaces. Unlike loadTradeSummary, rows
        // are appended to the app-wide list here without clearing it first.
        newAddModels = new ArrayList<>();
        String oprType = IApplication.getApplication().getUserInfo().getOprType() + "";
        int proxyLevel = Integer.parseInt(IApplication.getApplication().getUserInfo().getProxyLevel() + "");

        if (!oprType.equals(OPRTYPE_MOBILE) && !oprType.equals
                (OPRTYPE_MANAGEME) && proxyLevel <= 2) {
            newAddModels.add(new NewAddModel(newAddTitles[1], "— —", R.drawable.img_add_merchant));
            IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[0], "— —", R.drawable.img_add_transaction));
            IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[1], "— —", R.drawable.img_add_merchant));
        } else {
            // In this branch the adapter's merchant row starts with an empty value rather than the
            // dash placeholder.
            newAddModels.add(new NewAddModel(newAddTitles[1], "", R.drawable.img_add_merchant));
            IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[0], "— —", R.drawable.img_add_transaction));
            IApplication.getApplication().getNewAddModelList().add(new NewAddModel(newAddTitles[1], "— —", R.drawable.img_add_merchant));
        }

        // Row clicks are reported by position to onNewAddClick.
        newAddAdapter = new NewAddAdapter(context, newAddModels, this::onNewAddClick);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        // Nested scrolling is off, so the list moves with the enclosing layout instead of
        // scrolling on its own.
        newAddListView.setNestedScrollingEnabled(false);
        newAddListView.setHasFixedSize(true);
        newAddListView.setLayoutManager(mLayoutManager);
        newAddListView.setAdapter(newAddAdapter);
    }

    private void onNewAddClick(int position) {
        // The adapter holds only the merchant row, so position 0 opens merchant statistics and
        // other positions do nothing.
        switch (position) {
            case 0:
                MerchantCountActivity.showMerchantCountActivity(context);
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    private void initServiceGrid() {
        // The adapter wraps the services field itself, so every in-place change to that list shows
        // up after notifyDataSetChanged.
        serviceAdapter = new ServiceAdapter(getActivity(), services);
        mGvItem.setAdapter(serviceAdapter);
        mGvItem.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent,
                                      View view, int position, long id) {

                if (services == null) {
                    return;
                }

                // This local variable shadows the services field and holds the tapped grid entry.
                ServicesModel services = HomeFragment.this.services.get(position);

                // Padding cells have no server id, so taps on them are ignored.
                if (TextUtils.isEmpty(services.getServerId())) {
                    return;
                }

                queryServiceState(services);
            }
        });
    }

    private void initNetworkState() {
        // Sets the starting banners from the current connection, then registers for changes
        // through MainActivity.
        if (StringUtils.isNetworkConnected(getActivity())) {
            mNetworkCheckTv.setVisibility(View.GONE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
            mAuthStatusRl.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).setNetworkStateListener(this);
    }

    /**
     * 导航栏Item监听
     */
    private void onServiceSelected(ServicesModel services) {
        // Called through normalStateListener when MainActivity reports a selected service.
        dispatchService(services);
    }

    private void openMyInfo(DialogInterface dialogInterface, int i) {
        startActivity(new Intent(getActivity(), MyInfoActivity.class));
    }

    private void closeAdPopup(View v) {
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
    }

    private void openAdLink(String adUrl, View view) {
        // Opens the ad link in a browser, then closes the popup if it is still showing.
        BrowserLauncher.openUrl(context, adUrl);
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
    }

    private void handleRealNameResult(String requestCode, RealNameAuthModel realNameAuth) {

        // Pulls the user status, auth status and merchant explanation from the freshly fetched
        // model and passes them to handleUserStatus.
        int userStatus = realNameAuth.getUserStatus();
        String authStatus = realNameAuth.getAuthStatus();
        String reason = realNameAuth.getEnterMchtExplain();

        handleUserStatus(userStatus, authStatus, reason, requestCode);
        // After the status checks, the banner is redrawn if the new auth state is one of 1, 2, 4
        // or 6.
        refreshAuthStatusIfNeeded(realNameAuth.getAuthStatus());
    }

    /**
     * 重新查询实名认证信息后校验用户状态
     */
    public void loadRealNameThen(final String requestCode) {
        // Fetches auth again, so the status checks run on current server data instead of cached
        // values.
        fetchRealNameAuth(model -> handleRealNameResult(requestCode, model));
    }

    public void hideTips() {
        // Nothing to hide if the view is unbound or the tip is not on screen; otherwise the tip
        // slides out and becomes GONE.
        if (mRlTips == null) {
            return;
        }

        if (!mRlTips.isShown()) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.top_view_out);
        mRlTips.setAnimation(animation);
        mRlTips.setVisibility(View.GONE);
    }

    /**
     * 是否显示第一次登录 流程
     */
    public boolean shouldShowFirstLogin(SharedPreferences preferences) {
        // Returns false when there is no user model; otherwise returns true only when both
        // is_login and is_first_login equal "TRUE", and keeps the first-login flag in
        // firstLoginFlag.
        UserModel userModel = IApplication.getApplication().getUserInfo();
        if (userModel == null) {
            return false;
        }

        String isLogin = preferences.getString("is_login", "");
        firstLoginFlag = preferences.getString("is_first_login", "");
        return "TRUE".equals(isLogin) && "TRUE".equals(firstLoginFlag);
    }

    /**
     * 首页第一次登录 展示tips
     */
    public void showFirstOpenTip(String flag) {
        // Only the flag "1" shows the first-open tip, which hides itself after 3000 ms.
        if ("1".equals(flag)) {
            String firstOpenTip = getString(R.string.string_first_open);
            showTips(firstOpenTip);

            tipTimer = new Timer();
            // TimerTask runs on the timer's own thread, so the hide is posted to the UI thread.
            // The mTvTip check skips it once the view has been unbound.
            tipTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mTvTip != null) {
                        getActivity().runOnUiThread(this::hideTipsInternal);
                    }
                }

                private void hideTipsInternal() {
                    hideTips();
                }
            }, 3000);
        }

    }

    /**
     * 开通状态  展示tips
     */
    public void handleOprState(String firstAlertFlag, String state) {

        // State "0" shows the first-open tip when the alert flag allows it and "2" shows the
        // under-review tip; every other state shows nothing. A null state makes the switch throw
        // NullPointerException.
        switch (state) {
            case "0":
                showFirstOpenTip(firstAlertFlag);
                break;
            case "2":
                String openChecking = getString(R.string.string_open_checking);
                showTips(openChecking);
                break;
            case "4":
                break;
            default:
                break;
        }
    }

    /**
     * 展示tips
     */
    public void showTips(String message) {

        // If the tip is already visible only its text changes, with no animation and no vibration.
        // Otherwise it slides in and the device vibrates once.
        if (mRlTips == null) {
            return;
        }

        if (mRlTips.isShown()) {
            mTvTip.setText(message);
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.top_view_in);
        mRlTips.setAnimation(animation);
        mTvTip.setText(message);
        mRlTips.setVisibility(View.VISIBLE);

        vibrateAlert();
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // Online hides the offline notice and shows the auth banner without running
        // updateAuthStatusView again; offline does the reverse.
        if (connected) {
            mNetworkCheckTv.setVisibility(View.GONE);
            mAuthStatusRl.setVisibility(View.VISIBLE);
        } else {
            mNetworkCheckTv.setVisibility(View.VISIBLE);
            mAuthStatusRl.setVisibility(View.GONE);
        }
    }

    /**
     * 首页弹框认证
     */
    View authPopView;
    /**
     * The view and dialog of the last real-name popup that handleRealNameAuth built; the popup's
     * click handler dismisses authPopup.
     */
    PopupDialog authPopup;

    /**
     * Sets the popup's text and buttons. Both buttons dismiss the popup, and only the confirm
     * button asks MainActivity to fetch real-name auth info.
     */
    private void setupRealNameDialog(View popView) {
        TextView mContent = (TextView) popView.findViewById(R.id.content);
        mContent.setText("你未进行实名认证或认证未通过，请先实名认证");
        TextView mSureBt = (TextView) popView.findViewById(R.id.sure);
        mSureBt.setText("去认证");
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authPopup != null) {
                    authPopup.dismiss();// 关闭
                }

                switch (v.getId()) {
                    case R.id.sure:
                        mainActivity = (MainActivity) getActivity();
                        mainActivity.getRealNameAuthInfo();
                        break;
                }
            }
        };

        popView.findViewById(R.id.sure).setOnClickListener(onClick);
        popView.findViewById(R.id.cancel).setOnClickListener(onClick);
    }

    private void showModifyDataDialog() {
        String dataStatus = IApplication.getApplication().getUserInfo().getDataStatus();
        // Only data status "1" shows the modification-passed dialog, and a null status makes the
        // switch throw.
        switch (dataStatus) {
            case "1":
                showDataStatusDialog(R.string.dataStatus_modify_passed);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the cached JSON stored under the user's mobile number in the dynamic_update_time cache
     * and turns it into a key-to-string map. It returns null when nothing is cached. If an
     * exception occurs, the partly filled map is returned.
     */
    private Map<String, String> readUpdateTimeCache() {
        Map<String, String> map = null;
        String mobile = IApplication.getApplication().getUserInfo().getMobile();

        map = new HashMap<>();

        try {
            CacheManager cacheManager = CacheManager.getCache(getActivity(), "dynamic_update_time");
            JSONObject jsonObject = cacheManager.getJson(mobile);
            if (jsonObject == null) {
                return null;
            }
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jsonObject.getString(key));
            }
        } catch (Exception e) {
            Log.e(MarketConstants.TAG, "readCache: ", e);
        }

        return map;
    }

    /**
     * 需要通知后台签名
     */
    private void fetchSign() {
        ((MainActivity) getActivity()).progressDialogBoxShow(getResources().getString(R.string
                .page_is_loading), false);
        // The progress dialog shown just before this call is dismissed on every outcome. A
        // non-empty sign is stored on the user and opening continues in goOpenMerchant, while an
        // empty sign ends the flow without any message.
        MarketApi.getInstance().queryUserMap(new ApiCallback<Map>() {
            @Override
            public void onSuccess(Map map) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                Log.d(MarketConstants.TAG, "onSuccess: sign received");
                if (TextUtils.isEmpty((String) map.get("sign"))) {
                    return;
                }
                user.setSign((String) map.get("sign"));
                goOpenMerchant();
            }

            @Override
            public void onFailure(String failCode, String message) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                ToastUtils2.showToast(getActivity(), message + "[" + failCode + "]");
            }

            @Override
            public void onError(VolleyError volleyError) {
                ((MainActivity) getActivity()).progressDialogBoxDismiss();
                ToastUtils2.showToast(getActivity(), ErrorMessages.getErrorMessage
                        (volleyError, getActivity()));
            }
        });
    }

    private void loadServices() {
        // Failures and errors are shown as toasts. On success the grid is updated first and badges
        // are loaded afterwards, because badges are matched against the grid entries.
        MarketApi.getInstance().queryServices(new ApiCallback<ArrayList<ServicesModel>>() {
            @Override
            public void onSuccess(ArrayList<ServicesModel> servicesModels) {

                //设置导航数据
                updateServices(servicesModels);
                //设置角标
                loadBadgesWhenReady();

            }

            @Override
            public void onFailure(String failCode, String message) {
                ToastUtils2.showToast(getActivity(), message + "[" + failCode + "]");
            }

            @Override
            public void onError(VolleyError volleyError) {
                ToastUtils2.showToast(getActivity(), ErrorMessages.getErrorMessage
                        (volleyError, getActivity()));
            }
        });
    }

}

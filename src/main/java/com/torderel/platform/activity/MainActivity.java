/*
 * Main screen. It hosts three tabs in a tagged TagFragment, takes the starting tab from the launch
 * intent, and keeps a connectivity receiver registered from onCreate to onDestroy. Tab fragments
 * hook in through setNormalStateActionListner and setNetworkStateListener. When a service is
 * tapped, oprInfoState either hands it to that listener or shows a toast. For authentication
 * states it also queries real-name info and opens the add-bank-card or real-auth screen.
 * onNewIntent stores a returned real-name model in the session and can switch tabs.
 */
package com.torderel.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torderel.platform.R;
import com.torderel.platform.activity.setting.RealAuthActivity;
import com.torderel.platform.activity.setting.RealAuthAddBankCardActivity;
import com.torderel.platform.base.TagFragment;
import com.torderel.platform.fragment.main.HomeFragment;
import com.torderel.platform.fragment.main.MeFragment;
import com.torderel.platform.fragment.main.SearchFragment;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.receiver.NetworkStateReceiver;

import app.market.MarketApi;
import app.session.UserSession;
import app.util.StringValidator;
import callback.JsonCallback;

/**
 * 首页：底部三个 tab（首页、查询、我的），由 TagFragment 承载。
 */
public class MainActivity extends BaseActivity {

    /**
     * Read both at launch in onCreate and again in onNewIntent.
     */
    private static final String EXTRA_TAB_INDEX = "tab_index";
    /**
     * Lets onCreate find the tab fragment that the FragmentManager restored after recreation, so a
     * second set of tabs is never added.
     */
    private static final String TAG_TABS = "main_tabs";

    /**
     * Set in onCreate, which is why onNewIntent null-checks it.
     */
    private MainTagFragment tagFragment;
    /**
     * May be null, in which case a tap in a normal state is silently ignored.
     */
    private NormalStateListener normalStateListener;
    /**
     * Created in onCreate. setNetworkStateListener dereferences it, so it must not be called
     * before onCreate.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Read once at creation; a missing extra gives 0, the home tab.
     */
    private int startTab;

    /**
     * 打开首页
     *
     * @param index 要显示的 tab：0 首页，1 查询，2 我的
     */
    public static void showMainActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, index);
        context.startActivity(intent);
        // Only an Activity can override its transition, so other contexts start the screen with
        // the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideActionBar();
        startTab = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the restored fragment is reused; a new one is added only when none
        // carries the tag.
        tagFragment = (MainTagFragment) fm.findFragmentByTag(TAG_TABS);
        if (tagFragment == null) {
            tagFragment = new MainTagFragment();
            // The commit runs later, but startTab is already set above, so MainTagFragment can
            // read it in onActivityCreated.
            fm.beginTransaction().add(R.id.fl_main_container, tagFragment, TAG_TABS).commit();
        }

        networkStateReceiver = new NetworkStateReceiver();
        // Registered per instance and paired with the unregister in onDestroy.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive this activity.
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }

    /**
     * 从修改银行卡结果页回来（CLEAR_TOP|SINGLE_TOP），带回最新的实名信息
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see these extras instead of the
        // original launch extras.
        setIntent(intent);
        RealNameAuthModel model = (RealNameAuthModel) intent.getSerializableExtra("mRealNameAuthModel");
        // With no model extra, the cached real-name info in the session is left as it was.
        if (model != null) {
            UserSession.getInstance().setRealNameAuth(model);
        }
        // The tab only changes when the extra is present, so a bare re-delivery keeps the current
        // tab.
        if (intent.hasExtra(EXTRA_TAB_INDEX) && tagFragment != null) {
            tagFragment.setCurrentTab(intent.getIntExtra(EXTRA_TAB_INDEX, 0));
        }
    }

    /**
     * Package-private hook that MainTagFragment uses to read the launch tab.
     */
    int getStartTab() {
        return startTab;
    }

    public void setNormalStateActionListner(NormalStateListener listener) {
        this.normalStateListener = listener;
    }

    public void setNetworkStateListener(NetworkStateReceiver.NetworkStateListener listener) {
        networkStateReceiver.setListener(listener);
    }

    /**
     * 点击首页服务后，按认证状态决定能否进入服务
     */
    public void oprInfoState(OprInfoStateModel model, ServicesModel service) {
        // A null state is treated like a normal one, and the service opens.
        String state = model.getOprState();
        if (state == null || OprInfoStateModel.OPRINFOSTATE_NORMAL.equals(state)
                || OprInfoStateModel.OPRINFOSTATE_BUSSI_PASS.equals(state)) {
            if (normalStateListener != null) {
                normalStateListener.onNormalState(service);
            }
            return;
        }
        // Example: OPRINFOSTATE_AUDIT_REJECT shows the auth toast and then queries real-name info,
        // while an unlisted state only shows the limited toast.
        switch (state) {
            case OprInfoStateModel.OPRINFOSTATE_NO_LIVENESS:
            case OprInfoStateModel.OPRINFOSTATE_AUDIT_REJECT:
            case OprInfoStateModel.OPRINFOSTATE_ADD_BANKCARD:
                displayToast(getString(R.string.main_opr_state_need_auth));
                getRealNameAuthInfo();
                break;
            case OprInfoStateModel.OPRINFOSTATE_AUDIT_ING:
            case OprInfoStateModel.OPRINFOSTATE_BUSSI_AUDIT_ING:
                displayToast(getString(R.string.main_opr_state_auditing));
                break;
            default:
                displayToast(getString(R.string.main_opr_state_limited));
                break;
        }
    }

    /**
     * 查询实名信息后进入实名认证：没有银行卡先添加银行卡，否则进入实名认证页
     */
    public void getRealNameAuthInfo() {
        // The dialog opened here is closed in onFinish.
        progressDialogBoxShow(getString(R.string.loading), true);
        MarketApi.getInstance().queryRealNameAuth(getUserModel().getAccessToken(), new JsonCallback<RealNameAuthModel>() {
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(RealNameAuthModel model) {
                super.onSuccess(model);
                // A null model leaves the session unchanged and opens nothing.
                if (model == null) {
                    return;
                }
                // The session is updated before navigating, so the next screen sees fresh data.
                UserSession.getInstance().setRealNameAuth(model);
                UserBankModel bankModel = model.getSystemUserBank();
                // Without a bank model, or with a card id that StringValidator rejects, the user
                // must add a card before real-name authentication.
                if (bankModel == null || !StringValidator.isMeaningful(bankModel.getBankCardId())) {
                    Intent intent = new Intent(MainActivity.this, RealAuthAddBankCardActivity.class);
                    intent.putExtra("intent_from", "intent_from_mefragment");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, RealAuthActivity.class);
                    intent.putExtra("userBankModel", bankModel);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Shows the server message followed by its code in brackets, as in "msg[code]".
                displayToast(msg + "[" + code + "]");
            }

            @Override
            public void onTimeout() {
                // A timeout goes to the login-timeout handling instead of a toast.
                loginTimeout();
            }
        });
    }

    /**
     * 认证状态正常时，由首页处理点击的服务
     */
    public interface NormalStateListener {
        void onNormalState(ServicesModel service);
    }

    /**
     * 三个 tab 按 0 首页、1 查询、2 我的 的顺序加入
     */
    public static class MainTagFragment extends TagFragment {

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The indexes 0, 1 and 2 must match the tab numbers that showMainActivity documents.
            addTab(HomeFragment.getInstance(), getActivity(), 0, getLayoutInflater());
            addTab(SearchFragment.getInstance(), getActivity(), 1, getLayoutInflater());
            addTab(MeFragment.getInstance(), getActivity(), 2, getLayoutInflater());
            // The view pager is built only after all three tabs have been added.
            setupViewPager();
            // Casting here means this fragment works only inside MainActivity.
            final int tab = ((MainActivity) getActivity()).getStartTab();
            // 页面 fragment 在 ViewPager 第一次布局时才创建，布局完成后再选中 tab
            final View root = getView();
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the tab is selected only once, on the
                    // first layout.
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Guards against the fragment being detached before the layout callback
                    // arrives.
                    if (isAdded()) {
                        setCurrentTab(tab);
                    }
                }
            });
        }
    }
}

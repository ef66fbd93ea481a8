/*
 * Shows a URL in a WebView under a native toolbar, set up from intent extras that the show methods
 * and openWebByNativeBar write. onCreate reads the extras, resets the H5 back-control flag to "0",
 * wires the toolbar buttons and attaches the JS bridge before the first load. While the activity
 * is started, it takes EventBus events from the page to play video fullscreen, copy text or hold a
 * liveness handler. Activity results go to the most recently registered listener. Back presses go
 * first to the fullscreen player, then are swallowed if the page has taken control, then step back
 * through web history, and otherwise close the activity.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.event.ContentEvent;
import com.torderel.platform.model.event.LivenessEvent;
import com.torderel.platform.model.event.VideoEvent;
import com.torderel.platform.ui.AdvancedWebView;
import com.torderel.platform.video.HhrFullScreenPlayer;

import java.util.ArrayList;
import java.util.List;

import app.idcard.BridgeHandlerFactory;
import app.idcard.LivenessHandler;
import app.imageutil.ActivityResultListener;
import app.liveness.ImageFileFinder;
import cn.jzvd.JZVideoPlayer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 应用内浏览器：原生标题栏（返回、关闭、标题）加 WebView，页面通过 __JSBridge__ 调用原生能力。
 */
public class InnerBrowserActivity extends BaseActivity {

    /**
     * Intent extra keys. EXTRA_BACK_TO_FINISH is read in onCreate, but neither show method sets
     * it, so it only arrives through a caller's own intent or through the extras Bundle of the
     * four-argument show.
     */
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_ACTION_BAR = "show_action_bar";
    public static final String EXTRA_BACK_ENABLE = "is_back_enable";
    public static final String EXTRA_BACK_TO_FINISH = "is_back_to_finish";

    @BindView(R.id.web_view)
    AdvancedWebView mWebView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.rl_root_container)
    RelativeLayout mRlRootContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private Unbinder unbinder;
    /**
     * Used as a stack: onActivityResult removes and calls the last entry, and
     * addOnActivityResultListener refuses nulls and duplicates.
     */
    private final List<ActivityResultListener> resultListeners = new ArrayList<>();
    /**
     * 为 true 时返回先在网页历史中后退
     */
    private boolean backEnable;
    /**
     * 为 true 时返回直接关闭页面
     */
    private boolean backToFinish;
    /**
     * Title from EXTRA_TITLE. While it is non-empty, titles reported by the page through
     * onReceivedTitle are ignored.
     */
    private String fixedTitle;
    /**
     * 等待权限（请求码 223）的活体检测
     */
    private LivenessHandler livenessHandler;

    /**
     * @param showActionBar 是否显示原生标题栏
     * @param backEnable    返回是否先回退网页历史
     */
    public static void show(Context context, String url, boolean showActionBar, boolean backEnable) {
        Intent intent = new Intent(context, InnerBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_ACTION_BAR, showActionBar);
        intent.putExtra(EXTRA_BACK_ENABLE, backEnable);
        context.startActivity(intent);
    }

    /**
     * 以固定标题打开；title 为空时显示网页自己的标题
     */
    public static void show(Context context, String url, String title, Bundle extras) {
        Intent intent = new Intent(context, InnerBrowserActivity.class);
        // The caller's extras are copied first, so the URL, title and two flags written after them
        // replace any same-named keys in the Bundle.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // This variant always shows the toolbar and lets back walk web history.
        intent.putExtra(EXTRA_SHOW_ACTION_BAR, true);
        intent.putExtra(EXTRA_BACK_ENABLE, true);
        context.startActivity(intent);
    }

    /**
     * 链接带 nativeBar=0 时隐藏原生标题栏，其余情况显示
     */
    public static void openWebByNativeBar(Activity activity, String url) {
        // Only an explicit nativeBar=0 hides the bar. For example, ?nativeBar=0 gives false, while
        // ?nativeBar=1 or no parameter gives true. An empty url skips parsing and keeps true.
        boolean showNativeBar = true;
        if (!TextUtils.isEmpty(url)) {
            showNativeBar = !"0".equals(Uri.parse(url).getQueryParameter("nativeBar"));
        }
        show(activity, url, showNativeBar, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_browser);
        unbinder = ButterKnife.bind(this);
        hideActionBar();
        // 新打开的网页先由原生返回，网页可用 controlNativeBackButton 接管
        IApplication.getApplication().setIsH5Control("0");

        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        fixedTitle = intent.getStringExtra(EXTRA_TITLE);
        // When an extra is absent, back walks history, does not finish directly, and the toolbar
        // is shown.
        backEnable = intent.getBooleanExtra(EXTRA_BACK_ENABLE, true);
        backToFinish = intent.getBooleanExtra(EXTRA_BACK_TO_FINISH, false);
        mToolbar.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_ACTION_BAR, true) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(fixedTitle)) {
            mTvTitle.setText(fixedTitle);
        }

        // The toolbar back button runs the same chain as the hardware back key. Both close views
        // finish at once and skip web history.
        back.setOnClickListener(v -> onBackPressed());
        close.setOnClickListener(v -> finish());
        tvClose.setOnClickListener(v -> finish());

        // Clients and the bridge are installed before loadUrl, so the first page already gets
        // them. An empty URL leaves a blank WebView.
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on for the bridge pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 有历史可回退时才显示“关闭”
                tvClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // mTvTitle is checked because unbinding sets the bound fields to null, so a title
                // callback that arrives late does nothing.
                if (TextUtils.isEmpty(fixedTitle) && mTvTitle != null) {
                    mTvTitle.setText(title);
                }
            }
        });
        BridgeHandlerFactory.create(this).attachWebView(mWebView);
    }

    /**
     * 只有显示着的浏览器接收它的网页发出的事件（播放视频、复制、活体检测）
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events posted while the activity is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 网页里的原生能力（拍照、扫描等）通过这里收到结果：每次打开界面前后登记一次，
     * 结果只交给最近登记的那个处理者，交出后即移除；处理者接着再打开界面时重新登记
     */
    public void addOnActivityResultListener(ActivityResultListener listener) {
        // A listener that is already present keeps its old position. If others were added after
        // it, it will not be the next one called.
        if (listener != null && !resultListeners.contains(listener)) {
            resultListeners.add(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The last listener receives the result whatever the requestCode is, and is then removed.
        // For example, with [A, B], B is called and [A] remains. With no listeners the result is
        // dropped.
        if (!resultListeners.isEmpty()) {
            resultListeners.remove(resultListeners.size() - 1).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 全屏播放网页给的视频，分享按钮分享 shareUrl
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        JZVideoPlayer.startFullscreen(this, HhrFullScreenPlayer.class, event.getPlayUrl(), event.getTitle(), event.getShareUrl());
    }

    /**
     * 网页要复制的内容放到剪贴板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentEvent(ContentEvent event) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("webview", event.getContent()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivenessEvent(LivenessEvent event) {
        // Only stores the handler, replacing any earlier one. It is used when startLiveness runs
        // after permission 223 is granted.
        livenessHandler = event.getStartLivenessFunction();
    }

    /**
     * 活体检测所需权限授予后开始检测
     */
    @AfterPermissionGranted(223)
    private void startLiveness() {
        // Starts liveness with request code 1003, then registers the stored handler so the result
        // reaches it through onActivityResult. A null handler is skipped by
        // addOnActivityResultListener.
        ImageFileFinder.startLiveness(this, 1003);
        addOnActivityResultListener(livenessHandler);
    }

    /**
     * These override EXTRA_SHOW_ACTION_BAR after creation.
     */
    public void controlActionBarHide() {
        mToolbar.setVisibility(View.GONE);
    }

    public void controlActionBarShow() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 修改标题栏颜色，颜色为 #RRGGBB 形式；解析不了的颜色保持原样
     */
    public void changeToolBarBg(String bgColor, String iconColor, String titleColor) {
        // Each of the three colors is applied on its own. A null or unparseable value leaves that
        // part unchanged.
        Integer bg = parseColor(bgColor);
        if (bg != null) {
            mToolbar.setBackgroundColor(bg);
        }
        Integer icon = parseColor(iconColor);
        if (icon != null) {
            // SRC_IN tints the icon shapes with the given color.
            back.setColorFilter(icon, PorterDuff.Mode.SRC_IN);
            close.setColorFilter(icon, PorterDuff.Mode.SRC_IN);
            tvClose.setTextColor(icon);
        }
        Integer title = parseColor(titleColor);
        if (title != null) {
            mTvTitle.setTextColor(title);
        }
    }

    /**
     * A value without '#' gets one added, so "ff0000" becomes "#ff0000". A wrong length or non-hex
     * text makes Color.parseColor throw IllegalArgumentException, and the method returns null.
     */
    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // A fullscreen video takes the back press first.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // 网页接管返回时原生返回不做任何事
        if ("1".equals(IApplication.getApplication().getIsH5Control())) {
            return;
        }
        // backToFinish overrides backEnable. For example, backEnable true, backToFinish false and
        // a page with history leads to goBack, while backToFinish true skips straight to closing.
        if (!backToFinish && backEnable && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through onBackPressed so it follows the same chain.
        // Returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Every listener still waiting is released before the list is cleared.
        for (ActivityResultListener listener : resultListeners) {
            listener.release();
        }
        resultListeners.clear();
        JZVideoPlayer.releaseAllVideos();
        // The WebView is destroyed before unbind, because unbind sets mWebView to null.
        mWebView.destroy();
        unbinder.unbind();
        super.onDestroy();
    }
}

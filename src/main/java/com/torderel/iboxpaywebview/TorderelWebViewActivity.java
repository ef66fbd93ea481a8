package com.torderel.iboxpaywebview;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.jsbridge.FileChooserCallback;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.JsCallHandler;
import com.torderel.wallet.kits.core.modules.NotSupportedAuthorityException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.widget.Titlebar;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

/**
 * 自定义Webview
 */
public class TorderelWebViewActivity extends AppCompatActivity implements CloseWebViewListener, GoBackListener, TitleBarListener, UriCallback,
        FileChooserCallback, TordeRelWebView.SslErrorListener {

    /**
     * Extra read as a boolean where true, the default, shows the title bar.
     */
    public static final String HAS_TITLE_BAR = "hide_title_bar_key";//是否有titleBar
    public static final String URL = "url_key";
    public static final String TITLE = "title_key";
    public static final String SAVE_PASSWORD = "save_password";
    /**
     * Id of the Close item added in onCreateOptionsMenu and looked up again in
     * onPrepareOptionsMenu.
     */
    private static final int ITEM_ID_CLOSE = -999;
    private boolean mHasTitleBar;
    private String mTitle;
    private String mUrl;
    private TordeRelWebView mMainWebview;
    private Titlebar mTitlebar;
    private boolean mHasSavePwd;
    private UriResponseCallback mUriResponseCallback;
    /**
     * Static handoff slot. setUriResoponseCallback fills it before launch, and initView of the
     * next created instance takes and clears it.
     */
    private static UriResponseCallback sTempCallback;
    private boolean mSyncCookie = true;
    /**
     * When false, back presses are reported to the page as mBackClickId instead of navigating.
     */
    private boolean mIsBackEnable = true;
    private boolean mIsLandscape = false;//是否横屏
    /**
     * The system group holds the activity's own items; the attach group holds items supplied by
     * the page, rebuilt on each menu preparation.
     */
    private static final int MENU_GROUP_ID_SYSTEM = -1;
    private static final int MENU_GROUP_ID_ATTACH = 1;
    private int mBackClickId = -1;
    /**
     * Receives {"menuClicked": id} for page-supplied menu items and for back presses while back is
     * disabled.
     */
    private UriResponseCallback mMenuClickResponseCallbak;
    /**
     * Insertion order decides display: the first entry is always shown and the rest go to
     * overflow. A repeated id replaces the title but keeps its first position.
     */
    private final LinkedHashMap<Integer, String> mAttachMenu = new LinkedHashMap<>();
    private ProgressBar mProgressBar;
    public static final String SYNC_COOKIE = "sync_cookie";//是否同步cookie
    public static final String IS_LANDSCAPE = "is_landscape";//是否横屏

    /**
     * Must run after onCreate has found the web view, title bar and progress bar, since every step
     * here uses them.
     */
    private synchronized void initView() {
        // Taking the callback and clearing the static slot lets the next caller register again
        // without hitting the exception in setUriResoponseCallback.
        mUriResponseCallback = sTempCallback;
        sTempCallback = null;
        JsCallHandler jsCallHandler = JsCallHandler.create(this);
        jsCallHandler.attachWebView(mMainWebview);
        Intent intent = getIntent();
        // Without extras the fields keep their defaults: no title or URL, and cookie sync on, so
        // the cookie request is still sent.
        if (intent != null && intent.getExtras() != null) {
            mTitle = intent.getStringExtra(TITLE);
            mUrl = intent.getStringExtra(URL);
            mHasTitleBar = intent.getBooleanExtra(HAS_TITLE_BAR, true);
            mHasSavePwd = intent.getBooleanExtra(SAVE_PASSWORD, true);
            mIsLandscape = intent.getBooleanExtra(IS_LANDSCAPE, false);
            mSyncCookie = intent.getBooleanExtra(SYNC_COOKIE, true);
            mMainWebview.getSettings().setSavePassword(mHasSavePwd);
            AppLogger.i(mUrl);
            mTitlebar.setVisibility(mHasTitleBar ? View.VISIBLE : View.GONE);
        }

        if (mIsLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }
        // With sync on, the page loads from onSuccess or onFailed once the dispatcher answers; if
        // the authority is unsupported it loads immediately without cookies.
        if (mSyncCookie) {
            try {
                UriRequest uriRequest = UriRequest.parse("wallet://getHttp");
                UriDispatcher.dispatchWithCallback(uriRequest, this);
            } catch (NotSupportedAuthorityException e) {
                loadWebView();
            }
        } else {
            loadWebView();
        }
        mTitlebar.setTitle(mTitle);
        mMainWebview.setWebViewLoadProgress(new TordeRelWebView.WebViewLoadProgressListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its layout space.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        // Without registration, long presses on the web view would never reach onCreateContextMenu
        // and images could not be saved.
        registerForContextMenu(mMainWebview);
    }

    /**
     * 启动Webview
     *
     * @param activity
     * @param url            url
     * @param title          标题
     * @param hasTitle       是否需要title
     * @param savePwd        是否保存密码弹框
     * @param params         参数
     * @param syncCookie
     * @param isLandscape
     */
    public synchronized static void loadWeb(Context activity, String url, String title, boolean hasTitle, boolean savePwd, ConcurrentHashMap params, boolean syncCookie,
                                            boolean isLandscape) {
        // Every shorter overload funnels here. For example, loadWeb(ctx, url) yields no title, no
        // title bar, no save-password prompt, null params, cookie sync on and portrait
        // orientation.
        activity.startActivity(new Intent(activity, TorderelWebViewActivity.class).putExtra(TITLE, title).
                putExtra(URL, url).
                putExtra(HAS_TITLE_BAR, hasTitle).
                putExtra(SAVE_PASSWORD, savePwd).
                putExtra(SYNC_COOKIE, syncCookie).
                putExtra(IS_LANDSCAPE, isLandscape));
    }

    /**
     * 启动Webview
     *
     * @see #loadWeb(Context, String, String, boolean, boolean, ConcurrentHashMap, boolean, boolean)
     */

    public static void loadWeb(Context activity, String url, String title, boolean hasTitle, boolean savePwd, ConcurrentHashMap params, boolean isLandscape) {
        loadWeb(activity, url, title, hasTitle, savePwd, params, true, isLandscape);
    }

    /**
     * 启动Webview
     *
     * @see #loadWeb(Context, String, String, boolean, boolean, ConcurrentHashMap, boolean)
     */

    public static void loadWeb(Context activity, String url, String title, boolean hasTitle, boolean savePwd, boolean isLandscape) {
        loadWeb(activity, url, title, hasTitle, savePwd, null, isLandscape);
    }

    /**
     * 启动Webview
     *
     * @see #loadWeb(Context, String, String, boolean, boolean, boolean)
     */

    public static void loadWeb(Context activity, String url, String title, boolean hasTitle, boolean isLandscape) {
        loadWeb(activity, url, title, hasTitle, false, isLandscape);
    }

    /**
     * 启动Webview
     *
     * @see #loadWeb(Context, String, String, boolean, boolean)
     */
    public static void loadWeb(Context activity, String url, String title) {
        loadWeb(activity, url, title, false, false);
    }

    /**
     * 启动Webview
     *
     * @see #loadWeb(Context, String, String)
     */
    public static void loadWeb(Context activity, String url) {
        loadWeb(activity, url, null);
    }


    /**
     * A string that parses as a URL is loaded as a page. Anything else is treated as HTML markup,
     * so text such as "<p>hi</p>", which has no protocol, is rendered directly.
     */
    private void loadWebView() {
        try {
            URL url = new URL(mUrl);
            if (mMainWebview != null) {
                mMainWebview.loadUrl(mUrl);
            } else {
                AppLogger.e("mMainWebView is null");
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (mMainWebview != null) {
                mMainWebview.loadData(mUrl, "text/html; charset=UTF-8", null);
            } else {
                AppLogger.e("mMainWebView is null!");
            }

        }
    }

    /**
     * 移除cookie;
     *
     * @param context
     */
    public synchronized static void removeCookie(Application context) {
        // Only session cookies are cleared. On Lollipop and later the removal is asynchronous and
        // its result is just logged; older versions use the synchronous call.
        new WebView(context);//先创建WebView，再使用CookieManager
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    AppLogger.i("webview cookie Removed:" + value);
                }
            });

        } else {
            cookieManager.removeSessionCookie();
        }
    }

    /**
     * 设置callback 应用层退出该页面时可调用次接口传递值到调用页面
     *
     * @param callback
     */

    public synchronized static void setUriResoponseCallback(UriResponseCallback callback) {
        // Only one pending callback is allowed. A second registration before an activity has
        // consumed the first throws, rather than silently replacing it.
        if (sTempCallback != null) {
            throw new BaseException(BaseException.Kind.UNEXPECTED, "", "callback is not null,please unlocked");
        }
        sTempCallback = callback;
    }

    @Override
    public void finish() {
        // Clearing the decor view's children detaches the web view and other views as the activity
        // finishes; runOnUiThread runs at once when already on the UI thread.
        TorderelWebViewActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                ViewGroup view = (ViewGroup) getWindow().getDecorView();
                view.removeAllViews();
            }
        });
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // With back disabled the activity stays open and the page decides what to do. For example,
        // backClickId 3 sends {"menuClicked":3}; with no menu callback the press does nothing.
        if (!mIsBackEnable) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("menuClicked", mBackClickId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mMenuClickResponseCallbak != null) {
                mMenuClickResponseCallbak.onSuccess(jsonObject);
            }
        } else {
            onGoBack();
        }
    }

    @Override
    public void onCloseWebView(JSONObject object) {
        if (mUriResponseCallback != null) {
            mUriResponseCallback.onSuccess(object);
            mUriResponseCallback = null;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview_activity_torderel_web_view);
        mMainWebview = (TordeRelWebView) findViewById(R.id.webview);
        mTitlebar = (Titlebar) findViewById(R.id.titlebar);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The web view is wired to this activity before initView runs, so title, file-chooser and
        // SSL events are handled from the first load.
        mMainWebview.setAttachedTitleBar(mTitlebar);
        mMainWebview.setFileChooserListener(this);
        mMainWebview.setHandleSslError(this);
        initView();
        AppLogger.i("------onCreate");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Only image hits get the save item, and the same id 1001 is given to the listener so its
        // id check matches.
        WebView.HitTestResult result = mMainWebview.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String url = result.getExtra();
            menu.add(0, 1001, 0, getString(R.string.webview_save_to_gallery)).setOnMenuItemClickListener(new SaveImageClickListener(1001, url, getApplicationContext()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Order 2 places Close after the page items, which are added with order 1.
        menu.add(MENU_GROUP_ID_SYSTEM, ITEM_ID_CLOSE, 2, R.string.webview_close).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed and dropped, and the result callback is cleared so it cannot
        // fire after the activity is gone.
        mMainWebview.destroy();
        mUriResponseCallback = null;
        mMainWebview = null;
        AppLogger.i("------destroy");
    }

    /**
     * A failed cookie request still loads the page, just without synced cookies.
     */
    @Override
    public void onFailed(BaseException exception) {
        AppLogger.e(exception.getMessage());
        loadWebView();
    }

    /**
     * Steps back through page history. At the first page it calls the superclass back handling,
     * which bypasses the disabled-back check in onBackPressed and leaves the activity.
     */
    @Override
    public void onGoBack() {
        if (mMainWebview.canGoBack()) {
            mMainWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items in the system group are handled here; items in any other group are reported to the
        // page, e.g. a page item with id 7 sends {"menuClicked":7}.
        if (item.getGroupId() == MENU_GROUP_ID_SYSTEM) {
            if (id == R.id.webview_refresh) {
                // Clearing the cache before reload forces resources to be fetched again instead of
                // served from cache.
                mMainWebview.clearCache(true);
                mMainWebview.reload();
            } else if (id == ITEM_ID_CLOSE) {
                finish();
            }

        } else if (mMenuClickResponseCallbak != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("menuClicked", item.getItemId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mMenuClickResponseCallbak.onSuccess(jsonObject);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMainWebview.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The attach group is removed and rebuilt from mAttachMenu so it matches the latest
        // titleBarSet call; Close is moved to overflow so the first page item gets the visible
        // slot.
        if (mAttachMenu.size() > 0) {
            menu.removeGroup(MENU_GROUP_ID_ATTACH);
            MenuItem closeMenuItem = menu.findItem(ITEM_ID_CLOSE);
            if (closeMenuItem != null) {
                closeMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }
            int pos = 0;
            for (Map.Entry<Integer, String> entry : mAttachMenu.entrySet()) {
                MenuItem menuItem;
                menuItem = menu.add(MENU_GROUP_ID_ATTACH, entry.getKey(), 1, entry.getValue());

                if (pos == 0) {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                } else {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                }

                pos++;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        new AlertDialog.Builder(this).setTitle(R.string.webview_warning).
                setMessage(R.string.webview_ssl_error).
                setPositiveButton(R.string.webview_continue_connect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                }).setNegativeButton(R.string.webview_stop_connect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handler.cancel();
                // Stopping also runs onBackPressed, so with back disabled the page only receives
                // its back id and the activity stays open.
                onBackPressed();
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMainWebview.onResume();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        UriRequest uriRequest = UriRequest.create("wallet://Sys.choiceImage", this);
        UriDispatcher.dispatchWithCallback(uriRequest, new UriCallback() {
            @Override
            public void onFailed(BaseException exception) {
                filePathCallback.onReceiveValue(new Uri[]{Uri.EMPTY});//选择失败时
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The handler's "path" field is converted into a file Uri for the page.
                String path = jsonObject.optString("path");
                Uri uri = Uri.fromFile(new File(path));
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    AppLogger.e("valueCallback is null");

                }

            }
        });

        return true;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONArray cookieArray = jsonObject.optJSONArray("cookie");
        if (cookieArray != null) {
            String[] cookies = new String[cookieArray.length()];
            for (int i = 0; i < cookieArray.length(); i++) {
                String name = cookieArray.optString(i);
                cookies[i] = name;
            }
            String ip = jsonObject.optString("ip");
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(ip, cookie);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // flush persists the cookies before loadWebView sends the first request.
                cookieManager.flush();
            }
        }
        loadWebView();
    }

    @Override
    public void titleBarSet(UriResponseCallback responseCallback, String title, boolean backEnable, int backClickId, JSONArray menuArray, boolean hasTitlebar) {
        if (hasTitlebar) {
            mTitlebar.setVisibility(View.VISIBLE);
        }
        mAttachMenu.clear();
        mMenuClickResponseCallbak = responseCallback;
        if (TextUtils.isEmpty(title)) {
            if (hasTitlebar) {
                mTitlebar.setTitle(mMainWebview.getTitle());
            }
        } else {
            mTitlebar.setTitle(title);
        }
        mIsBackEnable = backEnable;
        if (!backEnable) {
            mBackClickId = backClickId;
        }
        // An empty or missing menu still invalidates, so items left from an earlier call are
        // removed from the bar.
        if (menuArray == null || menuArray.length() == 0) {
            supportInvalidateOptionsMenu();
            return;
        }
        // Parsing stops at the first entry that is not an object, and a missing id becomes 0. For
        // example, [{"id":5,"title":"A"},"x",{"id":6}] keeps only item 5.
        for (int i = 0; i < menuArray.length(); i++) {
            JSONObject menuItem = menuArray.optJSONObject(i);
            if (menuItem == null) {
                break;
            }
            int menuId = menuItem.optInt("id");
            String menuTitle = menuItem.optString("title");
            mAttachMenu.put(menuId, menuTitle);
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public void titleBarSet(UriResponseCallback responseCallback, JSONObject jsonObject) {

        mAttachMenu.clear();
        mMenuClickResponseCallbak = responseCallback;

        if (jsonObject.has("title")) {
            String title = jsonObject.optString("title");
            mTitlebar.setTitle(title);
        }
        if (jsonObject.has("backEnable")) {
            mIsBackEnable = jsonObject.optBoolean("backEnable", true);
            if (!mIsBackEnable) {
                mBackClickId = jsonObject.optInt("backID", mBackClickId);
            }
        }
        JSONArray menuArray = null;
        try {
            // optString turns a JSON array value into its text, which parses back to the array; a
            // missing key gives "" and a JSONException, so no menu is shown.
            menuArray = new JSONArray(jsonObject.optString("menu"));
        } catch (JSONException e) {
            AppLogger.i("no menu setting");
        }
        if (menuArray == null) {
            supportInvalidateOptionsMenu();
            return;
        }
        for (int i = 0; i < menuArray.length(); i++) {
            JSONObject menuItem = menuArray.optJSONObject(i);
            if (menuItem == null) {
                break;
            }
            int menuId = menuItem.optInt("id");
            String menuTitle = menuItem.optString("title");
            mAttachMenu.put(menuId, menuTitle);
        }
        supportInvalidateOptionsMenu();
    }
}

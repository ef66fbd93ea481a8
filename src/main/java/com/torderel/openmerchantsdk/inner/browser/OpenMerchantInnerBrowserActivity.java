/*
 * Displays one URL passed in through show(), which packs the URL and two flags into the Intent
 * extras that onCreate reads back. onCreate then wires the back and close buttons, copies each
 * page title into the toolbar and starts the load. The toolbar back button and the system back key
 * share onBackPressed, so both step through web history the same way.
 */
package com.torderel.openmerchantsdk.inner.browser;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.OpenMerchantActivityInnerBrowserBinding;

/**
 * SDK 内部浏览器，打开资料清单、协议、帮助等 H5 页面。
 */
public class OpenMerchantInnerBrowserActivity extends OpenMerchantBaseActivity {
    /**
     * Keys shared by show() and onCreate; both must use these same constants.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_SHOW_ACTION_BAR = "extra_show_action_bar";
    private static final String EXTRA_BACK_ENABLE = "extra_back_enable";

    private OpenMerchantActivityInnerBrowserBinding mBinding;
    /**
     * 为 true 时返回键先在网页历史中后退，无历史时才关闭
     */
    private boolean mBackEnable;

    /**
     * @param showActionBar 是否显示原生标题栏
     * @param backEnable    返回键是否先回退网页历史
     */
    public static void show(Context context, String url, boolean showActionBar, boolean backEnable) {
        Intent intent = new Intent(context, OpenMerchantInnerBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_ACTION_BAR, showActionBar);
        intent.putExtra(EXTRA_BACK_ENABLE, backEnable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.open_merchant_activity_inner_browser);
        mBinding.setAct(this);

        Intent intent = getIntent();
        // Both flags default to true, so an Intent built without show() gets the toolbar and
        // history-first back.
        mBackEnable = intent.getBooleanExtra(EXTRA_BACK_ENABLE, true);
        mBinding.toolbar.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_ACTION_BAR, true) ? View.VISIBLE : View.GONE);
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish so this button also walks web
                // history first.
                onBackPressed();
            }
        });
        mBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each new title replaces the text, so the toolbar follows navigation.
                mBinding.title.setText(title);
            }
        });
        mBinding.webView.loadUrl(intent.getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Example: with mBackEnable true after following one link, the first press returns to the
        // start page and the second closes the activity.
        if (mBackEnable && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's native resources along with the activity.
        mBinding.webView.destroy();
        super.onDestroy();
    }
}

/*
 * Applies all settings in the constructor, so every instance inflated from a layout starts with
 * them before any page loads.
 */
package com.torderel.openmerchantsdk.inner.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * SDK 内嵌 H5 页面使用的 WebView：开启 JavaScript 与 DOM 存储，链接在本 WebView 内打开。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales pages laid out wider than the screen down to fit
        // its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }
}

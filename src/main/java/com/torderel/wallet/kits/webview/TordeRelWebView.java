package com.torderel.wallet.kits.webview;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torderel.wallet.kits.widget.Titlebar;

import app.jsbridge.FileChooserCallback;

/**
 * WebView of the H5 container: JavaScript and DOM storage on, pages stay inside the view. The
 * page title, load progress, SSL errors and file inputs are handed to the listeners set here.
 */
public class TordeRelWebView extends WebView {

    private Titlebar attachedTitleBar;
    private FileChooserCallback fileChooserListener;
    private SslErrorListener sslErrorListener;
    private WebViewLoadProgressListener loadProgressListener;

    public TordeRelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
        setWebViewClient(new TordeRelWebViewClient());
        setWebChromeClient(new TordeRelWebChromeClient());
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * The page title is shown in this title bar while it shows no title of its own (the opener's
     * or one set by the page through the navigation modules).
     */
    public void setAttachedTitleBar(Titlebar titlebar) {
        this.attachedTitleBar = titlebar;
    }

    /**
     * Receives the page's file inputs. Without it the default chooser runs.
     */
    public void setFileChooserListener(FileChooserCallback listener) {
        this.fileChooserListener = listener;
    }

    /**
     * Decides on SSL errors. Without it the load is cancelled.
     */
    public void setHandleSslError(SslErrorListener listener) {
        this.sslErrorListener = listener;
    }

    public void setWebViewLoadProgress(WebViewLoadProgressListener listener) {
        this.loadProgressListener = listener;
    }

    private class TordeRelWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (sslErrorListener != null) {
                sslErrorListener.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    private class TordeRelWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (loadProgressListener != null) {
                loadProgressListener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (attachedTitleBar != null && TextUtils.isEmpty(attachedTitleBar.getTitle())) {
                attachedTitleBar.setTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (fileChooserListener != null) {
                return fileChooserListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    public interface SslErrorListener {
        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
    }

    public interface WebViewLoadProgressListener {
        void onProgressChanged(WebView view, int newProgress);
    }
}

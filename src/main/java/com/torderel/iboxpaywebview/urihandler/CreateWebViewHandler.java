/*
 * Opens a URL in TorderelWebViewActivity on behalf of a calling activity. The url is URL-decoded,
 * then the header and orientation flags are resolved. The response callback is passed to the
 * activity's static setter before loadWeb runs. This handler answers rsResult itself only when the
 * request has no activity.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.util.StringUtils;

import logging.AppLogger;

public class CreateWebViewHandler extends UriDispatcherHandler {

    public CreateWebViewHandler(Application mApplication) {
        super(mApplication);
        // Cookies are removed once, when the handler is constructed, not on each request.
        TorderelWebViewActivity.removeCookie(mApplication);
    }


    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback rsResult) {
        String url = getNotNullParameter(uriRequest, "url");
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only an empty url reaches this throw, because getNotNullParameter has already supplied
        // the value.
        if (StringUtils.isEmpty(url)) {
            throw new BaseException(BaseException.Kind.UNEXPECTED, "wallet-00", "url is null");
        }
        String title = uriRequest.getQueryParameter("title");
        int webviewHead;
        if (StringUtils.isEmpty(uriRequest.getQueryParameter("webviewHead"))) {//未传webviewHead时从url的_webviewHead_读取，默认为1
            // For example, a url ending ?_webviewHead_=0 gives 0, and any other value or no such
            // parameter gives 1. An explicit webviewHead parameter takes priority over the url.
            webviewHead = TextUtils.equals("0", Uri.parse(url).getQueryParameter("_webviewHead_")) ? 0 : 1;
        } else {
            webviewHead = uriRequest.getQueryParameterOrDefault("webviewHead",1);
        }
        boolean horizontal = uriRequest.getQueryParameterOrDefault("horizontal",false);
        AppLogger.log("url=" + url);

        // This check comes after parsing, so a bad url still throws before the missing activity is
        // reported.
        if (uriRequest.getActivity() == null) {

            rsResult.onFailed(new BaseException(BaseException.Kind.BUSINESS, "",
                    "call source is null,please call UriWraper.from(String,Activity)"));
            return;
        }
        // The callback is stored first, so it is already set when loadWeb starts the activity.
        TorderelWebViewActivity.setUriResoponseCallback(rsResult);
        // webviewHead is reduced to a boolean here: only the value 1 passes true.
        TorderelWebViewActivity.loadWeb(uriRequest.getActivity(), url, title, 1 == webviewHead, horizontal);

    }



    @Override
    protected String initModuleName() {
        return "_createWebView";
    }

    @Override
    public void onResponsed() {

    }
}

/*
 * Sends a UriRequest to a module through ModuleHandlerStore. An http or https address is first
 * rewritten into an internal createWebView request that carries the whole original address as its
 * url query parameter.
 */
package com.torderel.wallet.kits.core.modules;

import android.net.Uri;

import com.torderel.wallet.kits.core.exception.BaseException;

import org.json.JSONObject;

import logging.AppLogger;

public class UriDispatcher {

    /**
     * Uses a default callback that prints failures and logs any success result without using it.
     */
    public static void dispatch(UriRequest uriRequest)throws NotSupportedAuthorityException {
        dispatchWithCallback(uriRequest, new UriCallback() {
            @Override
            public void onFailed(BaseException exception) {
                exception.printStackTrace();
            }

            @Override
            public void onSuccess(JSONObject result) {
                AppLogger.e("receive result,but not process it");
            }
        });
    }

    public static void dispatchWithCallback(UriRequest uriRequest,UriCallback callback)throws NotSupportedAuthorityException {
        // A null uri is only logged and dropped, and the callback is never called.
        if (isValidUri(uriRequest.getUri())) {
            Uri uri = uriRequest.getUri();

            if (uri != null) {
                String scheme = uri.getScheme();

                // Web addresses are routed to the web view module with the address as a parameter
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    String url = uri.toString();
                    // The new request keeps the original's activity; the address is added as a
                    // single encoded query value rather than being parsed further.
                    uriRequest = UriRequest.create("torderel://createWebView", uriRequest.getActivity());
                    uriRequest.appendQueryParameter2("url", url);
                }

                ModuleHandlerStore.dispatch2Module(uriRequest, callback);
            } else {
                throw new BaseException(BaseException.Kind.UNEXPECTED, "0","uri content is null");
            }
        } else {
            AppLogger.d("not supported scheme");
        }
    }

    public static boolean isValidUri(Uri uri) {
        return uri != null;
    }
}

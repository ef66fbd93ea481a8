/*
 * Declares the callback invoked to close the web view, with a JSON result.
 */
package com.torderel.iboxpaywebview;

import org.json.JSONObject;

public interface CloseWebViewListener {
    void onCloseWebView(JSONObject jsonObject);
}

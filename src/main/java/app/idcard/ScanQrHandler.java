/*
 * Starts the scan screen and returns its decoded text to the page's callback under the key
 * "labelCode". handle saves the callback name, openScanner registers for results and launches with
 * request code 1011, and onActivityResult answers only for that code.
 */
package app.idcard;

import android.app.Activity;
import android.content.Intent;

import com.torderel.platform.activity.other.H5ScanActivity;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class ScanQrHandler extends BaseHandler {

    public ScanQrHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }

    @Override
    public JSONObject handle(JSONObject request) {
        if (request == null) {
            return null;
        }
        if (request.has("callbackName")) {
            callbackName = request.optString("callbackName");
        }
        openScanner();
        return null;
    }

    public void openScanner() {
        Intent intent = new Intent(activity, H5ScanActivity.class);
        // The browser activity forwards results only to listeners it has registered, so a scan
        // started from any other host never reaches onActivityResult.
        if (activity instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) activity).addOnActivityResultListener(this);
        }
        startForResult(intent, 1011);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled scan that returns no Intent, sends nothing, so
        // the page callback is never called.
        if (requestCode != 1011 || data == null) {
            return;
        }
        String ResultCode = data.getStringExtra("bundle_scan_result");
        JSONObject jsonObject = new JSONObject();
        try {
            // If the extra is missing, put with a null value leaves the key out, and the page
            // receives {}.
            jsonObject.put("labelCode", ResultCode);
        } catch (JSONException e) {
            AppLogger.logError(e.getMessage());
        }
        sendResult(callbackName, jsonObject);
    }
}

/*
 * Signed JSON request that overwrites the MD5 timestamp and signature from SignedJsonRequest with
 * values from the auth SDK. The SDK is given the app key, the current time and the rebuilt request
 * body.
 */
package app.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.torderel.android.auth.TordeRelAuthSDK;
import com.torderel.platform.base.IApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.auth.AuthConfig;
import app.log.LogUtil2;

public class SdkSignedJsonRequest extends SignedJsonRequest {

    public SdkSignedJsonRequest(int method, JSONObject requestBody, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, requestBody, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = super.getHeaders();

        if (params == null || params.equals(Collections.emptyMap())) {
            params = new HashMap<String, String>();
        }

        try {
            String[] signMsgArray = TordeRelAuthSDK.getInstance().getSignIfReady(IApplication.getApplication(), AuthConfig
                    .getAppKey(), String.valueOf(System.currentTimeMillis()), buildRequestBody().toString());

            // The SDK result is used only as a [timestamp, signature] pair; any other length sends
            // empty strings. An exception leaves the parent's MD5 headers in place.
            params.put("timestamp", signMsgArray.length == 2 ? signMsgArray[0] : "");
            params.put("signature", signMsgArray.length == 2 ? signMsgArray[1] : "");

        } catch (Exception e) {
            LogUtil2.d(e);
        }
        return params;
    }
}

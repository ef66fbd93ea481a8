/*
 * Adds a timestamp header and an MD5 signature header on top of the device-wrapped JSON request
 * headers.
 */
package app.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.Md5Util;

public class SignedJsonRequest extends DeviceJsonRequest {
    public SignedJsonRequest(int method, JSONObject requestBody, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, requestBody, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = super.getHeaders();

        if (params == null || params.equals(Collections.emptyMap())) {
            params = new HashMap<String, String>();
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        // signature = md5Hex(body + fixed salt + md5Hex(T + userAgent)), where T is the
        // current-millis string that is also sent as the timestamp.
        String timestampMd5Hex = Md5Util.md5Hex(timestamp + buildUserAgent());

        // This body is rebuilt separately from getBody, so the signed text equals the sent body
        // only while the payload and device info stay unchanged between the two calls.
        JSONObject contentJson = buildRequestBody();

        String signature = Md5Util.md5Hex(contentJson.toString() + "YOUR_SIGN_SALT" + timestampMd5Hex);

        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return params;
    }
}

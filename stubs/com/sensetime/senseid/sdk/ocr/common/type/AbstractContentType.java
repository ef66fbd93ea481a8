// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType
// (vendor AAR, not served): the recognised content of a card, turned into the online-check payload.
package com.sensetime.senseid.sdk.ocr.common.type;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractContentType {

    /**
     * Fields every payload carries: the device and system it was made on.
     */
    public JSONObject generateCommonContentJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("device", Build.MODEL);
            json.put("os", "Android");
            json.put("os_ver", Build.VERSION.RELEASE);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public abstract JSONObject generateContentJson(Context context, String apiKey, String apiSecret, String folder,
                                                   String dataId, String module, long timeConsume, int count,
                                                   String sdkVersion);
}

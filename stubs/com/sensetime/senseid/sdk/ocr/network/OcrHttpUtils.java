// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.network.OcrHttpUtils (vendor
// AAR, not served): uploads a recognised card to the vendor's cloud for the online check. No run
// here reaches that cloud, so every check ends the way an unreachable server does:
// STID_E_SERVER_ACCESS, delivered on the main thread unless cancel() came first.
package com.sensetime.senseid.sdk.ocr.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public class OcrHttpUtils extends AbstractHttpUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    /**
     * Starts one online check; a check still pending is dropped. Missing credentials fail at once
     * with STID_E_API_KEY_INVALID, before anything would be sent.
     */
    public void a(Context context, String apiKey, String apiSecret, String apiVersion, String product,
                  String sdkVersion, final AbstractContentType content, long timeConsume, int count,
                  String module, final HttpListener listener) {
        cancel();
        final ResultCode code = TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)
                ? ResultCode.STID_E_API_KEY_INVALID : ResultCode.STID_E_SERVER_ACCESS;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onFinished(new HttpResult(code, null, content));
                }
            }
        };
        handler.post(pending);
    }

    @Override
    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}

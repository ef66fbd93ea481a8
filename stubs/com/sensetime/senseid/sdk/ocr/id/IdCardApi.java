// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.id.IdCardApi (vendor AAR,
// not served): the ID-card scan entry point. It runs one scan session on the stand-in library
// (licence check, then frames until the timeout; no card is ever recognised) and reports to the
// listener on the main thread.
package com.sensetime.senseid.sdk.ocr.id;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary;
import com.sensetime.senseid.sdk.ocr.ImageResult;
import com.sensetime.senseid.sdk.ocr.Result;
import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;
import com.sensetime.senseid.sdk.ocr.network.OcrHttpUtils;

public final class IdCardApi {
    private static final String VERSION = "6.8.0";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Library sLibrary;

    private IdCardApi() {
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Starts a scan session; errors of the licence, model or key arrive on listener.onError.
     */
    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            OnIdCardScanListener listener) {
        release();
        Library library = new Library(listener);
        sLibrary = library;
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            library.a(ResultCode.STID_E_API_KEY_INVALID);
            return;
        }
        library.mApiKey = apiKey;
        library.mApiSecret = apiSecret;
        ResultCode code = library.a(licensePath, modelPath);
        if (code != ResultCode.OK) {
            library.a(code);
        }
    }

    /**
     * One camera preview frame (NV21) and the card area inside it.
     */
    public static void inputScanImage(Context context, byte[] image, Size size, Rect rect, int orientation) {
        if (sLibrary != null) {
            sLibrary.a(context, image, size, rect, orientation);
        }
    }

    /**
     * Ends the session; no callback comes after it.
     */
    public static void release() {
        if (sLibrary != null) {
            sLibrary.d();
            sLibrary = null;
        }
    }

    private static final class Library extends AbstractOcrLibrary {
        private final OcrHttpUtils httpUtils = new OcrHttpUtils();
        private OnIdCardScanListener listener;

        Library(OnIdCardScanListener listener) {
            this.listener = listener;
        }

        private void postError(final ResultCode code) {
            final OnIdCardScanListener target = listener;
            if (target == null) {
                return;
            }
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    target.onError(null, code);
                }
            });
        }

        @Override
        public void a(ResultCode code) {
            postError(code);
            d();
        }

        @Override
        public void b(Context context, long recognizeTime, Result result, ImageResult wholeImage, ImageResult cardImage) {
            if (i) {
                return;
            }
            postError(ResultCode.STID_E_TIMEOUT);
            d();
        }

        @Override
        public void a(Context context, long recognizeTime, Result result, ImageResult wholeImage, ImageResult cardImage) {
            // No card is recognised here, so no online check is started.
        }

        @Override
        public AbstractHttpUtils getHttpUtils() {
            return httpUtils;
        }

        @Override
        public String getLibraryVersion() {
            return VERSION;
        }

        @Override
        public void notifyNetworkBegin() {
            if (listener != null) {
                listener.onOnlineCheckBegin();
            }
        }

        @Override
        public void onNetworkFinished(HttpResult httpResult, AbstractContentType contentType) {
            if (i) {
                return;
            }
            e();
            postError(httpResult.getResultCode() == ResultCode.OK ? ResultCode.STID_E_SERVER_ACCESS : httpResult.getResultCode());
        }

        @Override
        public void d() {
            super.d();
            httpUtils.cancel();
            listener = null;
        }
    }
}

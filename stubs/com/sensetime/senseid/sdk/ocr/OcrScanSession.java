// Stand-in helper (not part of the vendor SDK): the one scan session that the stand-in
// BankCardApi and IdCardApi both run. It runs on the stand-in library (its licence check refuses
// every licence, so no scan starts) and reports to its callback on the main thread.
package com.sensetime.senseid.sdk.ocr;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;
import com.sensetime.senseid.sdk.ocr.network.OcrHttpUtils;

public final class OcrScanSession {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * What a card API's listener hears of the session; OnBankCardScanListener and
     * OnIdCardScanListener extend it.
     */
    public interface Callback {
        void onOnlineCheckBegin();

        void onError(String requestId, ResultCode code);
    }

    private final String version;
    private Library library;

    public OcrScanSession(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Starts a scan session; errors of the licence, model or key arrive on callback.onError.
     */
    public void init(String licensePath, String modelPath, String apiKey, String apiSecret, Callback callback) {
        release();
        Library current = new Library(callback);
        library = current;
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            current.a(ResultCode.STID_E_API_KEY_INVALID);
            return;
        }
        current.mApiKey = apiKey;
        current.mApiSecret = apiSecret;
        ResultCode code = current.a(licensePath, modelPath);
        if (code != ResultCode.OK) {
            current.a(code);
        }
    }

    /**
     * One camera preview frame (NV21) and the card area inside it.
     */
    public void inputScanImage(Context context, byte[] image, Size size, Rect rect, int orientation) {
        if (library != null) {
            library.a(context, image, size, rect, orientation);
        }
    }

    /**
     * Ends the session; no callback comes after it.
     */
    public void release() {
        if (library != null) {
            library.d();
            library = null;
        }
    }

    private final class Library extends AbstractOcrLibrary {
        private final OcrHttpUtils httpUtils = new OcrHttpUtils();
        private Callback callback;

        Library(Callback callback) {
            this.callback = callback;
        }

        private void postError(final ResultCode code) {
            final Callback target = callback;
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
            return version;
        }

        @Override
        public void notifyNetworkBegin() {
            if (callback != null) {
                callback.onOnlineCheckBegin();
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
            callback = null;
        }
    }
}

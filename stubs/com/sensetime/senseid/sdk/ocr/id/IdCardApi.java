// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.id.IdCardApi (vendor AAR,
// not served): the ID-card scan entry point. It runs one scan session on the stand-in library
// (OcrScanSession: its licence check refuses every licence, so no scan starts) and
// reports to the listener on the main thread.
package com.sensetime.senseid.sdk.ocr.id;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.ocr.OcrScanSession;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

public final class IdCardApi {
    private static final OcrScanSession SESSION = new OcrScanSession("6.8.0");

    private IdCardApi() {
    }

    public static String getVersion() {
        return SESSION.getVersion();
    }

    /**
     * Starts a scan session; errors of the licence, model or key arrive on listener.onError.
     */
    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            OnIdCardScanListener listener) {
        SESSION.init(licensePath, modelPath, apiKey, apiSecret, listener);
    }

    /**
     * One camera preview frame (NV21) and the card area inside it.
     */
    public static void inputScanImage(Context context, byte[] image, Size size, Rect rect, int orientation) {
        SESSION.inputScanImage(context, image, size, rect, orientation);
    }

    /**
     * Ends the session; no callback comes after it.
     */
    public static void release() {
        SESSION.release();
    }
}

// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary (vendor AAR,
// not served): one scan session of a card library. Member names are the SDK's minified ones, as its
// subclasses call them. This stand-in has no recognition model: it checks the licence and the
// frames it is given, and when the timeout has passed without a result it ends the session through
// the timeout callback b(...), as the SDK does when no card is found.
package com.sensetime.senseid.sdk.ocr;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;

public abstract class AbstractOcrLibrary {
    /**
     * finished: set by e() and d(); no callback is due after it.
     */
    public boolean i;
    /**
     * scanning: frames are being looked at.
     */
    public boolean k;
    /**
     * timeout in milliseconds from the start of the scan; 0 means none.
     */
    public long e = 30000L;
    public String mApiKey;
    public String mApiSecret;

    protected int mOption;
    private long mStartTime;

    /**
     * Card type id of the library.
     */
    public int a() {
        return 0;
    }

    /**
     * Keys of the result fields.
     */
    public String[] b() {
        return new String[0];
    }

    public int c() {
        return 0;
    }

    /**
     * Ends the session with an error.
     */
    public abstract void a(ResultCode code);

    /**
     * Called when the scan ends without a result (timeout).
     */
    public abstract void b(Context context, long recognizeTime, Result result, ImageResult wholeImage,
                           ImageResult cardImage);

    /**
     * Called with a recognised card, to start the online check.
     */
    public abstract void a(Context context, long recognizeTime, Result result, ImageResult wholeImage,
                           ImageResult cardImage);

    public abstract AbstractHttpUtils getHttpUtils();

    public abstract String getLibraryVersion();

    public abstract void notifyNetworkBegin();

    public abstract void onNetworkFinished(HttpResult httpResult, AbstractContentType contentType);

    /**
     * Scan option (which card side or fields to look for).
     */
    public void a(int option) {
        mOption = option;
    }

    /**
     * Loads the licence and starts the scan. The licence file must exist and the model/key must be
     * given; the stand-in can't check a licence's content.
     */
    public ResultCode a(String licensePath, String modelOrKey) {
        if (TextUtils.isEmpty(licensePath) || !new File(licensePath).isFile()) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        if (TextUtils.isEmpty(modelOrKey)) {
            return ResultCode.STID_E_INVALID_ARGUMENTS;
        }
        if (modelOrKey.endsWith(".model") && !new File(modelOrKey).isFile()) {
            return ResultCode.STID_E_MODEL_FILE_NOT_FOUND;
        }
        i = false;
        k = true;
        mStartTime = SystemClock.elapsedRealtime();
        return ResultCode.OK;
    }

    /**
     * Looks at one preview frame. No card is ever found in it; once the timeout has passed the
     * scan stops and b(...) is called with no result.
     */
    public void a(Context context, byte[] image, Size size, Rect rect, int orientation) {
        if (i || !k) {
            return;
        }
        if (image == null || size == null || size.getWidth() <= 0 || size.getHeight() <= 0) {
            a(ResultCode.STID_E_INVALID_ARGUMENTS);
            return;
        }
        long time = SystemClock.elapsedRealtime() - mStartTime;
        if (e > 0 && time >= e) {
            k = false;
            b(context, time, null, null, null);
        }
    }

    /**
     * release
     */
    public void d() {
        i = true;
        k = false;
    }

    /**
     * finish
     */
    public void e() {
        i = true;
        k = false;
    }
}

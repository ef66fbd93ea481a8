// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary (vendor AAR,
// not served): one scan session of a card library. Member names are the SDK's minified ones, as its
// subclasses call them. No vendor licence can be had here, so this stand-in refuses every licence
// (not found when the file is missing, invalid when one is there) and never starts a scan; frames
// given to it are dropped.
package com.sensetime.senseid.sdk.ocr;

import android.content.Context;
import android.graphics.Rect;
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
     * Loads the licence and starts the scan. No licence passes: a missing file is not found, any
     * other is invalid.
     */
    public ResultCode a(String licensePath, String modelOrKey) {
        if (TextUtils.isEmpty(licensePath) || !new File(licensePath).isFile()) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        return ResultCode.STID_E_LICENSE_INVALID;
    }

    /**
     * Looks at one preview frame. No scan is ever started, so nothing is done with it.
     */
    public void a(Context context, byte[] image, Size size, Rect rect, int orientation) {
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

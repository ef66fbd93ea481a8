package idcard.scan;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;

/**
 * One ID-card scan session, under readable names: startScan checks the licence file. No vendor
 * licence can be had here, so every licence is refused (not found when the file is missing,
 * invalid when one is there), no scan starts and processFrame drops the frames. Recognition
 * itself is the vendor library's (not here): a recognised card goes to startOnlineCheck.
 */
public abstract class BaseOcrLibrary {
    public boolean finished;
    public boolean scanning;
    public long timeout = 30000L;
    public String mApiKey;
    public String mApiSecret;

    public int state;
    public int frameWidth, frameHeight, rotation;

    public abstract void startOnlineCheck(Context context, long reqId, IdCardContent content);

    public abstract void fail(ResultCode result);

    public abstract AbstractHttpUtils getHttpUtils();

    public abstract void onNetworkFinished(HttpResult result, AbstractContentType type);

    public abstract void notifyNetworkBegin();

    public abstract String getLibraryVersion();

    /**
     * version: the licence file, imagePath: the model file or key. No licence passes.
     */
    public ResultCode startScan(String version, String imagePath) {
        if (TextUtils.isEmpty(version) || !new File(version).isFile()) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        return ResultCode.STID_E_LICENSE_INVALID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFrameInfo(int width, int height, int rotation) {
        this.frameWidth = width;
        this.frameHeight = height;
        this.rotation = rotation;
    }

    /**
     * No scan is ever started, so the frame is dropped.
     */
    public void processFrame(Context context, byte[] image, Size size, Rect region, int orientation) {
    }

    public void finish() {
        finished = true;
        scanning = false;
    }

    public void release() {
        finished = true;
        scanning = false;
    }
}

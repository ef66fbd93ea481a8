package idcard.scan;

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

/**
 * One ID-card scan session, under readable names: startScan checks the licence file and key,
 * processFrame looks at the frames until the timeout, then the scan fails with STID_E_TIMEOUT.
 * Recognition itself is the vendor library's (not here): a recognised card goes to
 * startOnlineCheck.
 */
public abstract class BaseOcrLibrary {
    public boolean finished;
    public boolean scanning;
    public long timeout = 30000L;
    public String mApiKey;
    public String mApiSecret;

    public int state;
    public int frameWidth, frameHeight, rotation;
    private long startTime;

    public abstract void startOnlineCheck(Context context, long reqId, IdCardContent content);

    public abstract void fail(ResultCode result);

    public abstract AbstractHttpUtils getHttpUtils();

    public abstract void onNetworkFinished(HttpResult result, AbstractContentType type);

    public abstract void notifyNetworkBegin();

    public abstract String getLibraryVersion();

    /**
     * version: the licence file, imagePath: the model file or key.
     */
    public ResultCode startScan(String version, String imagePath) {
        if (TextUtils.isEmpty(version) || !new File(version).isFile()) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        if (TextUtils.isEmpty(imagePath)) {
            return ResultCode.STID_E_INVALID_ARGUMENTS;
        }
        finished = false;
        scanning = true;
        startTime = SystemClock.elapsedRealtime();
        return ResultCode.OK;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFrameInfo(int width, int height, int rotation) {
        this.frameWidth = width;
        this.frameHeight = height;
        this.rotation = rotation;
    }

    public void processFrame(Context context, byte[] image, Size size, Rect region, int orientation) {
        if (finished || !scanning) {
            return;
        }
        if (image == null || size == null || size.getWidth() <= 0 || size.getHeight() <= 0) {
            fail(ResultCode.STID_E_INVALID_ARGUMENTS);
            return;
        }
        if (timeout > 0 && SystemClock.elapsedRealtime() - startTime >= timeout) {
            scanning = false;
            fail(ResultCode.STID_E_TIMEOUT);
        }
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

/*
 * Process-wide engine singleton that binds the generic ScannerBase to OnlineIdCardScanner and
 * holds state the task runnables share: the busy and initialized flags, the scan listener and the
 * frame buffer.
 */
package idcard.scan;

import core.ScannerBase;

import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

import java.nio.ByteBuffer;

public final class OcrEngine extends ScannerBase<OnlineIdCardScanner> {
    public boolean busy;
    public boolean initialized;

    public OnIdCardScanListener listener;

    public ByteBuffer frameBuffer;

    private OcrEngine() {
    }

    public static OcrEngine getInstance() {
        return Holder.instance;
    }

    @Override
    public Class<OnlineIdCardScanner> getTargetClass() {
        return OnlineIdCardScanner.class;
    }

    /**
     * The holder class creates the instance lazily on the first getInstance call, relying on class
     * initialization for thread safety.
     */
    public static class Holder {
        public static final OcrEngine instance = new OcrEngine();
    }
}

/*
 * Runnable that hands one camera frame to the scanner library for processing, along with the
 * context, frame size, region of interest and orientation fixed when the task was built.
 */
package idcard.scan;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

public class FrameProcessTask implements Runnable {
    public final OcrEngine engine;
    public final Context context;
    public final Size size;
    public final Rect region;
    public final int orientation;

    public FrameProcessTask(OcrEngine engine, Context context, Size size, Rect region, int orientation) {
        this.engine = engine;
        this.context = context;
        this.size = size;
        this.region = region;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        // Passes the whole backing array of the engine's shared frameBuffer, ignoring position and
        // limit; array() throws if the buffer has no accessible array.
        engine.getLibrary().processFrame(context, engine.frameBuffer.array(), size, region, orientation);
    }
}

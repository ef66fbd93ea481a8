/*
 * Runnable that records the frame width, height and rotation on the scanner library, using values
 * fixed at construction rather than read when it runs.
 */
package idcard.scan;

public class FrameTask implements Runnable {
    public final OcrEngine engine;
    public final int width;
    public final int height;
    public final int rotation;

    public FrameTask(OcrEngine engine, int width, int height, int rotation) {
        this.engine = engine;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        engine.getLibrary().setFrameInfo(width, height, rotation);
    }
}

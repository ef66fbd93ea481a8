/*
 * Runnable that applies the state code captured at construction to the engine's scanner library.
 */
package idcard.scan;

public class ScanStateTask implements Runnable {
    public final OcrEngine engine;
    public final int state;

    public ScanStateTask(OcrEngine engine, int state) {
        this.engine = engine;
        this.state = state;
    }

    @Override
    public void run() {
        engine.getLibrary().setState(state);
    }
}

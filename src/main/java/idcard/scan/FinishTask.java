/*
 * Runnable that tells the engine's current scanner library to finish its scan session.
 */
package idcard.scan;

public class FinishTask implements Runnable {
    public final OcrEngine engine;

    public FinishTask(OcrEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.getLibrary().finish();
    }
}

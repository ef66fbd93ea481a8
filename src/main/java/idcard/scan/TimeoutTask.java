/*
 * Runnable that passes a timeout in milliseconds to the scanner library, where a negative value
 * fails and releases it.
 */
package idcard.scan;

public class TimeoutTask implements Runnable {
    public final OcrEngine engine;
    public final long timeoutMillis;

    public TimeoutTask(OcrEngine engine, long timeoutMillis) {
        this.engine = engine;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        engine.getLibrary().setTimeout(timeoutMillis);
    }
}

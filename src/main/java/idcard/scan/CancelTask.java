/*
 * Runnable that stops an active scan by clearing the scanner's scanning flag, then cancelling its
 * pending HTTP request.
 */
package idcard.scan;

public class CancelTask implements Runnable {
    public final OcrEngine engine;

    public CancelTask(OcrEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        OnlineIdCardScanner library = engine.getLibrary();
        library.scanning = false;
        library.httpUtils.cancel();
    }
}

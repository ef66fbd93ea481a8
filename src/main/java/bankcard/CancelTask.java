/*
 * Queued task that clears the scanner's k flag and cancels any in-flight network request. Unlike
 * d(), it leaves the listener in place.
 */
package bankcard;

/**
 * 取消扫描<br>
 */
public class CancelTask implements Runnable {

  public final ScannerHolder holder;

  public CancelTask(ScannerHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    BankCardScanner scanner = (BankCardScanner) ScannerHolder.getCancelTaskLibrary(holder);
    scanner.k = false;
    scanner.httpUtils.cancel();
  }
}

/*
 * Queued task that applies a timeout through updateTimeout. A negative value there reports
 * STID_E_INVALID_ARGUMENTS and tears the scanner down.
 */
package bankcard;

/**
 * 设置超时任务
 */
public class SetTimeoutTask implements Runnable {

  public final ScannerHolder holder;

  public final long timeout;

  public SetTimeoutTask(ScannerHolder holder, long timeout) {

    this.holder = holder;
    this.timeout = timeout;
  }

  @Override
  public void run() {
    ((BankCardScanner) ScannerHolder.getTimeoutTaskLibrary(holder)).updateTimeout(timeout);
  }
}

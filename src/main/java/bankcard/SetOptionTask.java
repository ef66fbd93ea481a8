/*
 * Queued task that passes the mode to the scanner's a(int), which simply defers to the library
 * base class.
 */
package bankcard;

/**
 * 设置配置任务<br>
 */
public class SetOptionTask implements Runnable {

  public final ScannerHolder holder;

  public final int mode;

  public SetOptionTask(ScannerHolder holder, int mode) {
    this.holder = holder;
    this.mode = mode;
  }

  @Override
  public void run() {
    ((BankCardScanner) ScannerHolder.getOptionTaskLibrary(holder)).a(mode);
  }
}

/*
 * Queued task that calls e() on the holder's scanner; onNetworkFinished also calls e() when a
 * reply arrives.
 */
package bankcard;

public class FinishTask implements Runnable {

  public final ScannerHolder holder;

  public FinishTask(ScannerHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    ((BankCardScanner) ScannerHolder.getFinishTaskLibrary(holder)).e();
  }
}

/*
 * Keeps one process-wide holder for the bank-card scanner, created on first access through the
 * nested SingletonHolder class. It also holds state the queued tasks share: the image buffer, the
 * caller's listener and a running flag. Each static get...TaskLibrary method just returns
 * getLibrary(), giving every task type its own entry point to the holder's library.
 */
package bankcard;

import com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;

import java.nio.ByteBuffer;

import core.LibraryHolder;

public final class ScannerHolder extends LibraryHolder<BankCardScanner> {

  public ByteBuffer imageBuffer;

  /**
   * ApiKeyInitTask copies this into the scanner, so it must be set before that task runs.
   */
  public OnBankCardScanListener listener;

  public boolean running = false;

  public static ScannerHolder getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public Class<BankCardScanner> getLibraryClass() {
    return BankCardScanner.class;
  }

  public static class SingletonHolder {
    public static final ScannerHolder INSTANCE = new ScannerHolder();
  }

  public static AbstractOcrLibrary getApiKeyTaskLibrary(ScannerHolder holder) {
    return holder.getLibrary();
  }

  public static AbstractOcrLibrary getTimeoutTaskLibrary(ScannerHolder holder) {
    return holder.getLibrary();
  }

  public static AbstractOcrLibrary getOptionTaskLibrary(ScannerHolder holder) {
    return holder.getLibrary();
  }

  public static AbstractOcrLibrary getFinishTaskLibrary(ScannerHolder holder) {
    return holder.getLibrary();
  }

  public static AbstractOcrLibrary getRecognizeTaskLibrary(ScannerHolder holder) {
    return holder.getLibrary();
  }

  public static AbstractOcrLibrary getCancelTaskLibrary(ScannerHolder holder) {
    return holder.getLibrary();
  }

}

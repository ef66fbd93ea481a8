/*
 * Wraps another scan listener so that each callback is posted to MainThreadHandler's handler
 * instead of running on the caller's thread. Calls are delivered later in posting order. By then
 * the scanner may already have finished or cleared its own listener reference.
 */
package bankcard;

import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import util.MainThreadHandler;

/**
 * 用于在UI线程返回扫描结果的回调方法的代理类
 */
public class MainThreadScanListener implements OnBankCardScanListener {

  public final OnBankCardScanListener listener;

  public MainThreadScanListener(OnBankCardScanListener listener) {
    this.listener = listener;
  }

  @Override
  public void onOnlineCheckBegin() {
    MainThreadHandler.getInstance().handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onOnlineCheckBegin();
      }
    });
  }

  @Override
  public void onSuccess(final String requestId, final BankCardInfo data) {
    MainThreadHandler.getInstance().handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onSuccess(requestId, data);
      }
    });
  }

  @Override
  public void onError(final String requestId, final ResultCode code) {
    MainThreadHandler.getInstance().handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onError(requestId, code);
      }
    });
  }
}

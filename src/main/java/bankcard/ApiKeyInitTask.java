/*
 * Initialises the scan library with API credentials as a queued task. It fetches the scanner from
 * the holder, hands it the holder's listener, rejects an empty key or secret, and stores the
 * credentials on the scanner. It then calls a(licensePath, licenseKey) and passes any non-OK
 * result code to onError with no request id.
 */
package bankcard;

import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * 使用API初始化扫描库<br>
 */
public class ApiKeyInitTask implements Runnable {

  public final ScannerHolder holder;

  public final String licensePath;
  public final String licenseKey;

  public final String apiKey;

  public final String apiSecret;

  public ApiKeyInitTask(ScannerHolder holder, String licensePath,
                        String licenseKey, String apiKey, String apiSecret) {
    this.holder = holder;
    this.licensePath = licensePath;
    this.licenseKey = licenseKey;
    this.apiKey = apiKey;
    this.apiSecret = apiSecret;
  }

  @Override
  public void run() {
    BankCardScanner scanner = (BankCardScanner) ScannerHolder.getApiKeyTaskLibrary(holder);
    String licensePath = this.licensePath;
    String licenseKey = this.licenseKey;
    String apiKey = this.apiKey;
    String apiSecret = this.apiSecret;
    // 存储回调的listener
    scanner.scanListener = holder.listener;
    // 检查数据
    if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
      // Reports through the listener assigned just above. A null or zero-length key or secret
      // gives STID_E_API_KEY_INVALID and stops before anything is stored on the scanner.
      scanner.scanListener.onError(null, ResultCode.STID_E_API_KEY_INVALID);
      return;
    }

    // Stored before a() runs, because BankCardScanner later reads mApiKey and mApiSecret to send
    // and decrypt network requests.
    scanner.mApiKey = apiKey;
    scanner.mApiSecret = apiSecret;

    // 初始化库
    ResultCode resultCode = scanner.a(licensePath, licenseKey);
    // 处理错误
    if (resultCode != ResultCode.OK) {
      scanner.scanListener.onError(null, resultCode);
    }
  }
}

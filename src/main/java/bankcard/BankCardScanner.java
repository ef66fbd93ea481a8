/*
 * Drives a bank-card scan on top of the OCR library. When recognition yields a result, a(context,
 * ...) wraps it in a BankCardContent and sends it through OcrHttpUtils. The reply comes back to
 * onNetworkFinished, which decrypts the encrypted_json field into that same content object and
 * reports success or failure to scanListener. d() cancels any request and clears scanListener, so
 * later callbacks from this class find no listener. mApiKey and mApiSecret must be set first, as
 * ApiKeyInitTask does.
 */
package bankcard;

import android.content.Context;
import android.util.JsonReader;

import com.sensetime.senseid.sdk.ocr.ImageResult;
import com.sensetime.senseid.sdk.ocr.Result;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.network.OcrHttpUtils;

import java.io.IOException;
import java.io.StringReader;

import util.CryptoUtils;

/**
 * 银行卡扫描
 */
public final class BankCardScanner extends BankCardLibraryBase {
  public final OcrHttpUtils httpUtils = new OcrHttpUtils(); // 网络请求工具
  public OnBankCardScanListener scanListener;

  /**
   * The listener is notified before d() runs, because d() clears scanListener.
   */
  @Override
  public void a(ResultCode code) {
    if (scanListener != null) {
      scanListener.onError(null, code);
    }
    d();
  }

  @Override
  public void b(Context context, long recognizeTime, Result result, ImageResult wholeImage, ImageResult croppedImage) {
    if (i) {
      return;
    }
    if (scanListener != null) {
      scanListener.onError(null, ResultCode.STID_E_TIMEOUT);
    }
  }

  /**
   * A negative timeout goes through a(ResultCode), which reports STID_E_INVALID_ARGUMENTS and
   * tears the scanner down; zero and positive values are stored.
   */
  public void updateTimeout(long e) {
    if (e < 0) {
      a(ResultCode.STID_E_INVALID_ARGUMENTS);
    } else {
      this.e = e;
    }
  }

  @Override
  public AbstractHttpUtils getHttpUtils() {
    return this.httpUtils;
  }

  @Override
  public String getLibraryVersion() {
    return null;
  }

  @Override
  public void notifyNetworkBegin() {
    if (scanListener != null) {
      scanListener.onOnlineCheckBegin();
    }
  }

  @Override
  public void onNetworkFinished(HttpResult httpResult, AbstractContentType contentType) {
    // Returns at once when i is set. A non-OK reply is forwarded with its x-request-id header
    // value, and nothing is parsed.
    if (i) {
      return;
    }
    e();
    String requestId = httpResult.getHeaderField("x-request-id");
    if (httpResult.getResultCode() != ResultCode.OK) {
      if (scanListener != null) {
        scanListener.onError(requestId, httpResult.getResultCode());
      }
      return;
    }
    // A decrypt or parse failure is reported through onError. Results whose content is not a
    // BankCardContent are never reported.
    if (contentType instanceof BankCardContent) {
      BankCardContent content = (BankCardContent) contentType;
      JsonReader jsonReader = new JsonReader(new StringReader(httpResult.getResultData()));
      boolean parsed = false;
      try {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          String name = jsonReader.nextName();
          if ("encrypted_json".equals(name)) {
            String json = jsonReader.nextString();
            // Uses the same first-half-of-secret key that BankCardContent.generateContentJson used
            // to encrypt the payload.
            String secretKey = mApiSecret.substring(0, mApiSecret.length() / 2);
            json = CryptoUtils.decrypt(mApiKey, secretKey, json);
            content.parseResultJson(json);

          } else {
            jsonReader.skipValue();
          }
        }
        jsonReader.endObject();
        // Reached only when the whole object was read without exception, including decryption and
        // parsing. A reply with no encrypted_json key still counts as parsed.
        parsed = true;
      } catch (Exception ignored) {
      } finally {
        try {
          jsonReader.close();
        } catch (IOException ignored) {
        }
      }

      if (scanListener != null) {
        if (parsed) {
          scanListener.onSuccess(requestId, new BankCardInfo(content));
        } else {
          scanListener.onError(requestId, ResultCode.STID_E_INVALID_ARGUMENTS);
        }
      }
    }
  }

  /**
   * 进行识别<br>
   */
  @Override
  public void a(Context context, final long recognizeTime, Result result,
                ImageResult wholeImage, ImageResult cardImage) {
    if (i) {
      return;
    }
    k = false;
    // The constructor throws IllegalArgumentException on malformed result JSON, and that leaves
    // this method before any request starts.
    BankCardContent content = new BankCardContent(result, wholeImage, cardImage);
    if (scanListener != null) {
      scanListener.onOnlineCheckBegin();
    }
    // The reply arrives through this listener and goes to onNetworkFinished with the content type
    // carried by the HttpResult.
    httpUtils.a(context, mApiKey, mApiSecret, "1.0.0", "senseid_card_ocr", "6.8.0", content,
        recognizeTime, 1, "bankcard", new HttpListener() {
          @Override
          public void onFinished(HttpResult httpResult) {
            onNetworkFinished(httpResult, httpResult.getContentType());
          }
        });
  }

  @Override
  public void a(int type) {
    super.a(type);
  }

  /**
   * Cancels any in-flight request after the base teardown and clears the listener, so replies that
   * arrive later report nothing.
   */
  @Override
  public void d() {
    super.d();
    httpUtils.cancel();
    if (scanListener != null) {
      scanListener = null;
    }
  }
}

/*
 * Runnable that starts an online ID card scan of an image path using an API key and secret. It
 * first copies the engine's listener onto the library, so every outcome reaches the listener
 * current at run time. Empty credentials are rejected before anything is stored, and a non-OK
 * start result is reported as an error.
 */
package idcard.scan;

import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

public class KeyedScanTask implements Runnable {
    public final OcrEngine engine;
    public final String apiVersion;
    public final String imagePath;
    public final String apiKey;
    public final String apiSecret;

    public KeyedScanTask(OcrEngine engine, String apiVersion, String imagePath, String apiKey, String apiSecret) {
        this.engine = engine;
        this.apiVersion = apiVersion;
        this.imagePath = imagePath;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }

    @Override
    public void run() {
        OnlineIdCardScanner library = engine.getLibrary();
        String version, imagePath, apiKey, apiSecret;
        version = this.apiVersion;
        imagePath = this.imagePath;
        apiKey = this.apiKey;
        apiSecret = this.apiSecret;
        library.listener = engine.listener;
        ResultCode result;
        OnIdCardScanListener listener;
        // TextUtils.isEmpty treats null and "" alike, so either missing value gives
        // STID_E_API_KEY_INVALID without calling startScan.
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            listener = library.listener;
            result = ResultCode.STID_E_API_KEY_INVALID;
        } else {
            // Credentials must be stored before startScan, since the library later reads them for
            // the network request and for decrypting the reply.
            library.mApiKey = apiKey;
            library.mApiSecret = apiSecret;
            result = library.startScan(version, imagePath);
            if (result == ResultCode.OK) {
                // On OK the library reports results itself through its listener, so nothing is
                // sent here.
                return;
            }
            listener = library.listener;
        }
        // Errors raised here carry no request id, since no server reply exists yet.
        listener.onError(null, result);
    }
}

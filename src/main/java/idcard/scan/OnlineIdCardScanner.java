/*
 * Online ID card scanner that sends card content to a remote service and turns the reply into an
 * IdCardInfo or an error for the listener. startOnlineCheck sends the request, and its callback
 * runs onNetworkFinished, which reads the JSON reply, mapping image type strings through
 * parseSource and decrypting side data through parseInfo. The finished flag gates both of these
 * entry points. release cancels the HTTP call and drops the listener, so callbacks after release
 * reach nobody.
 */
package idcard.scan;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;
import com.sensetime.senseid.sdk.ocr.network.OcrHttpUtils;

import util.CryptoUtils;

import java.io.IOException;
import java.io.StringReader;

public final class OnlineIdCardScanner extends BaseOcrLibrary {
    // http request and response
    public final OcrHttpUtils httpUtils = new OcrHttpUtils();

    // callbacks
    public OnIdCardScanListener listener;

    //--------------------------------------life cycle------------------------------------------

    @Override
    public AbstractHttpUtils getHttpUtils() {
        return httpUtils;
    }

    @Override
    public void onNetworkFinished(HttpResult result, final AbstractContentType type) {
        // Handled only while finished is false; finish() is called before any listener is
        // notified.
        if (!finished) {
            finish();
            // The request id from the response header is passed to every callback below, error
            // callbacks included.
            final String requestId = result.getHeaderField("x-request-id");
            if (result.getResultCode() != ResultCode.OK) {
                if (listener != null) {
                    listener.onError(requestId, result.getResultCode());
                }
            } else if (type instanceof IdCardContent) {
                final IdCardContent content = (IdCardContent) type;
                JsonReader reader = new JsonReader(new StringReader(result.getResultData()));
                boolean parsed = false;
                try {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // When a known key has a JSON null value the case falls through: each
                        // later null check fails too, so control reaches default and skipValue
                        // consumes the null.
                        switch (reader.nextName()) {
                            case "front_image_type":
                                if (reader.peek() != JsonToken.NULL) {
                                    content.frontSource = parseSource(reader.nextString());
                                    break;
                                }
                            case "back_image_type":
                                if (reader.peek() != JsonToken.NULL) {
                                    content.backSource = parseSource(reader.nextString());
                                    break;
                                }
                            case "info":
                                if (reader.peek() != JsonToken.NULL) {
                                    parseInfo(reader, content);
                                    break;
                                }
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    // parsed is set only after the whole object is read; any exception, such as a
                    // malformed value or an unexpected token, leaves it false.
                    parsed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }

                if (listener != null) {
                    if (parsed) {
                        listener.onSuccess(requestId, new IdCardInfo(content));
                    } else {
                        // A reply that cannot be parsed is reported as STID_E_INVALID_ARGUMENTS
                        // with the server's request id.
                        listener.onError(requestId, ResultCode.STID_E_INVALID_ARGUMENTS);
                    }
                }
            }
        }
    }

    @Override
    public void startOnlineCheck(Context context, long reqId, IdCardContent content) {
        // Does nothing once finished; otherwise clears scanning, as CancelTask also does, before
        // sending the request.
        if (finished) return;
        scanning = false;
        if (listener != null) {
            listener.onOnlineCheckBegin();
        }
        httpUtils.a(context, mApiKey, mApiSecret, "1.0.0", "senseid_card_ocr",
                "6.8.0", content, reqId, 1, "idcard",
                new HttpListener() {
                    @Override
                    public void onFinished(HttpResult result) {
                        // Routes the reply with the content type carried by the result, which
                        // onNetworkFinished parses only when it is an IdCardContent.
                        onNetworkFinished(result, result.getContentType());
                    }
                });
    }

    @Override
    public void fail(ResultCode result) {
        // The listener is notified before release, because release sets it to null.
        if (listener != null) {
            listener.onError(null, result);
        }
        release();
    }

    public void setTimeout(long timeout) {
        // A negative timeout fails the whole scanner, which also releases it; zero and positive
        // values are stored as given.
        if (timeout < 0) {
            fail(ResultCode.STID_E_INVALID_ARGUMENTS);
        } else {
            this.timeout = timeout;
        }
    }

    @Override
    public void setState(int state) {
        super.setState(state);
    }

    @Override
    public void release() {
        // Base cleanup runs first, then any in-flight request is cancelled and the listener
        // dropped, so later network replies notify nobody.
        super.release();
        httpUtils.cancel();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public String getLibraryVersion() {
        return null;
    }

    //-----------------------------------------other utils-------------------------------------------

    public final IdCardSource parseSource(String name) {
        // Maps the server's image type string to IdCardSource; matching is case-sensitive and any
        // unrecognized string gives UNKNOWN.
        switch (name) {
            case "normal":
                return IdCardSource.NORMAL;
            case "photocopy":
                return IdCardSource.PHOTOCOPY;
            case "ps":
                return IdCardSource.PS;
            case "reversion":
                return IdCardSource.REVERSION;
            case "other":
                return IdCardSource.OTHER;
        }
        return IdCardSource.UNKNOWN;
    }

    @Override
    public void notifyNetworkBegin() {
        if (listener != null) {
            listener.onOnlineCheckBegin();
        }
    }

    public final void parseInfo(JsonReader reader, IdCardContent content) throws IOException {
        String text = null;
        // side stays -1 and text stays null when the reply omits those fields; a failed decryption
        // also leaves text null rather than aborting the parse.
        int side = -1;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "side":
                    side = reader.nextInt();
                    break;
                case "encrypted_json":
                    // decrypted with the api key and the first half of the api secret
                    try {
                        // Integer division picks the half: a 32-character secret uses characters 0
                        // to 15, and a 33-character one also uses 16 characters.
                        text = CryptoUtils.decrypt(mApiKey, mApiSecret.substring(0, mApiSecret.length() / 2), reader.nextString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Side info is applied before endObject, so it is stored even if closing the object then
        // throws.
        content.setSideInfo(side, text);
        reader.endObject();
    }
}

/*
 * Sends a JSON body over HTTP with headers naming the caller and an HMAC signature of the exact
 * bytes sent, then parses the reply as JSON. requestWithSignature serializes the body once and
 * uses those UTF-8 bytes for both signing and writing, while sign first turns the hex access key
 * into raw key bytes.
 */
package com.zaltevio.face.utilities.backend;

import android.util.Base64;

import com.zaltevio.face.utilities.algorithms.HexConverter;
import com.zaltevio.face.utilities.datatype.AccessInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends a JSON request to the face service, signed with the access key: headers x-access-id,
 * x-device-id and x-signature = Base64(HMAC-SHA256(key, body)). The reply is JSON.
 */
public class RequestWithSignatureHelper {
    public static JSONObject requestWithSignature(URL url, String method, AccessInfo accessInfo, String deviceId,
                                                  JSONObject body, int connectTimeout, int readTimeout)
            throws IOException, JSONException {
        // Serialized once so the signed bytes and the written bytes are identical; a second
        // toString could differ and break the signature match.
        byte[] bytes = body.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("x-access-id", accessInfo.getAccessId());
            // A null device id goes out as an empty header value.
            connection.setRequestProperty("x-device-id", deviceId == null ? "" : deviceId);
            // Signing happens before anything is written, so a bad key fails before the body is
            // sent.
            connection.setRequestProperty("x-signature", sign(accessInfo.getAccessKey(), bytes));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // From status 400 up the error stream is read so the server's JSON error still parses;
            // when getErrorStream is null the loop reads nothing and the empty text makes
            // JSONObject throw JSONException.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while (in != null && (n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            return new JSONObject(reply.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    static String sign(String accessKey, byte[] body) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is hex text, so "0aff" becomes the two key bytes 0x0a and 0xff.
            mac.init(new SecretKeySpec(HexConverter.hexToBytes(accessKey), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(body), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every crypto failure is wrapped as IOException, so callers handle it together with
            // network errors.
            throw new IOException("cannot sign the request", e);
        }
    }
}

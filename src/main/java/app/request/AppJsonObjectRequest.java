/*
 * Volley request that parses the server reply into a JSONObject, inflating gzip bodies first when
 * their magic bytes match. The constructor captures the current access token and a 60-second
 * policy. getHeaders adds charset, a semicolon-joined user agent and the token. Volley runs
 * parseNetworkResponse (decodeBody, then JSON parsing), and deliverResponse hands the object to
 * the listener. The body comes from getBody, which subclasses such as MultipartUploadRequest
 * override; getPostBody forwards to it.
 */
package app.request;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.torderel.platform.base.IApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil2;
import app.market.ApiConfig;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * App request 添加
 * 1. header
 * 2. timeout
 * 3. charSet
 */
public class AppJsonObjectRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> listener;
    private JSONObject requestBody;
    private String accessToken;
    private String logTag;
    private RetryPolicy retryPolicy;

    public AppJsonObjectRequest(
            int method,
            String url,
            JSONObject requestBody,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
        this.logTag = url;
        // The token is read once, so later token changes are not seen by this request; an empty
        // token means no access_token header is sent.
        this.accessToken = IApplication.getApplication().getUserInfo().getAccessToken();

        LogUtil2.logJson(logTag + "____requestBody", requestBody != null ? requestBody.toString() : "NULL");

        // Sets a 60000 ms timeout. With a retry count of -1, Volley's DefaultRetryPolicy allows no
        // retry, and a backoff multiplier of 1 leaves the timeout unchanged.
        retryPolicy = new DefaultRetryPolicy(60000, -1, 1f);
        setRetryPolicy(retryPolicy);
    }

    // 由子类重写提供请求体
    @Override
    public byte[] getBody() throws AuthFailureError {
        throw null;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        // If decoding fails, decodeBody returns the text gathered so far, often empty. The
        // JSONObject constructor then throws, and that becomes a ParseError for the error
        // listener.
        String jsonString =decodeBody(response.data);
        try {
            JSONObject responseObject = new JSONObject(jsonString);
            return Response.success(responseObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            Log.e("Exception", "error", e);
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // With a null listener the parsed response is dropped without being logged.
        if (null != listener) {
            LogUtil2.logJson(logTag, response.toString());
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Volley's base getHeaders returns an immutable empty map, so it is swapped for a HashMap
        // before any put.
        if (headers == null || headers.equals(Collections.emptyMap()))
            headers = new HashMap<String, String>();

        String userAgent = new StringBuilder()
                .append("HeHuoRen")
                .append(";")
                .append(ApiConfig.versionName)
                .append(";")
                .append(ApiConfig.versionCode)
                .append(";")
                .append("android")
                .append(";")
                .append(Build.VERSION.RELEASE)
                .append(";")
                .append(Locale.getDefault().getLanguage())
                .append(";")
                .append(ApiConfig.channel)
                .toString();

        headers.put("charset", "UTF-8");
        headers.put("User-agent", userAgent);

        if (!TextUtils.isEmpty(accessToken))
            headers.put("access_token", accessToken);

        return headers;
    }

    @Override
    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    /**
     * 部分响应内容使用gzip压缩
     * 这部分响应使用string接收的话需要手动解压数据
     */
    private String decodeBody(byte[] data) {
        // Fewer than two bytes cannot hold the gzip magic, so they are decoded as text in the
        // platform default charset.
        if (data.length < 2) {
            return new String(data);
        }
        int len = 0;
        byte firstMagicByte = data[0];
        byte secondMagicByte = data[1];
        int magicHeader = readGzipMagic(data);
        // len acts only as a flag: 1 selects GZIPInputStream and 0 reads the bytes unchanged.
        if (magicHeader == 0x1f8b) {
            len = 1;
        }

        StringBuilder sb = new StringBuilder();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            InputStream in = len == 0 ? bais : new GZIPInputStream(bais);
            // readLine strips line terminators, so multi-line text is joined without newlines. The
            // reader uses the platform default charset.
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(in), 1000);
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                sb.append(inputStr);
            in.close();
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
        return sb.toString();
    }

    /**
     * 通过读取头两位获取gzip魔法头
     *
     * @param buf 响应字节数组
     * @return 魔法头 区分gzip用
     */
    private int readGzipMagic(byte[] buf) {
        int firstMagicByte = buf[0]; // should be 0x1f
        int secondMagicByte = buf[1]; // should be 0x8b

        // Places the first byte high. For example, 0x1f then 0x8b gives 0x1f00 | 0x8b = 0x1f8b.
        // The second byte is masked because Java bytes are signed, and 0x8b would otherwise be
        // -117.
        return (secondMagicByte & 0xFF) | (firstMagicByte << 8);
    }

}

/*
 * Volley string request that posts its JSON payload wrapped together with a device description and
 * returns the raw reply text, inflating gzip replies first. The five-argument constructor chains
 * to the four-argument one, which disables caching, then stores the payload, token and a 60-second
 * policy. getBody and the signing subclasses each call buildRequestBody, which rebuilds the
 * wrapper from DeviceInfoManager on every call. parseNetworkResponse never fails on content.
 */
package app.request;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DeviceInfoModel;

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
import app.session.DeviceInfoManager;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

/**
 * 设备信息包装的Request
 */

public class DeviceJsonRequest extends StringRequest {
    JSONObject requestBody;

    private String accessToken;
    private String logTag;
    private RetryPolicy retryPolicy;
    Response.Listener<String> listener;

    public DeviceJsonRequest(
            int method,
            JSONObject requestBody,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        // Chaining first runs StringRequest's setup and turns caching off before the fields below
        // are set.
        this(method, url, listener, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
        this.logTag = url;

        // Captured once at construction; if it is empty, no access_token header is added.
        this.accessToken = IApplication.getApplication().getUserInfo().getAccessToken();

        // Same policy as AppJsonObjectRequest: a 60 s timeout and no retries.
        retryPolicy = new DefaultRetryPolicy(60000, -1, 1f);
        setRetryPolicy(retryPolicy);
    }

    /**
     * 构造设备信息请求头
     */
    private JSONObject buildDeviceInfo() throws JSONException {
        JSONObject info = new JSONObject();

        // Read on every body build, so the device data sent follows the manager's current state.
        DeviceInfoModel deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();

        info.put("systemName", "HeHuoRen");
        info.put("version", deviceInfo.getAppVersion());
        info.put("modelNumber", deviceInfo.getModel());
        info.put("clentOs", deviceInfo.getOs());
        info.put("osVersion", deviceInfo.getOsVersion());
        // Screen size is written as width*height; for example, 1080 and 1920 give "1080*1920".
        info.put("osImage", deviceInfo.getScreenWidth() + "*" + deviceInfo.getScreenHeight());
        info.put("sn", deviceInfo.getDeviceId());

        return info;
    }

    /**
     * 部分响应内容使用gzip压缩
     * 这部分响应使用string接收的话需要手动解压数据
     */
    private String decodeBody(byte[] data){
        // Same gzip check and line-joining decode as AppJsonObjectRequest; on an exception, the
        // partial text read so far is returned.
        int len=0;
        if (data.length < 2) {
            return new String(data);
        }
        byte firstMagicByte=data[0];
        byte secondMagicByte=data[1];
        int magicHeader=readGzipMagic(data);
        if(magicHeader==0x1f8b){
           len=1;
        }

        StringBuilder sb = new StringBuilder();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            InputStream in = len==0?bais: new GZIPInputStream(bais);
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(in), 1000);
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                sb.append(inputStr);
            in.close();
        }catch (Exception e) {
            Log.e("Exception", "error", e);
        }
        return sb.toString();
    }
    /**
     * 通过读取头两位获取gzip魔法头
     *
     * @param buf   响应字节数组
     * @return 魔法头 区分gzip用
     */
    private int readGzipMagic(byte[] buf) {
        int firstMagicByte = buf[0]; // should be 0x1f
        int secondMagicByte = buf[1]; // should be 0x8b

        return (secondMagicByte & 0xFF) | (firstMagicByte << 8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        String jsonString =decodeBody(response.data);
        LogUtil2.debug(this.logTag, "parseNetworkResponse: " + jsonString);
        // Returned as success without JSON parsing, so empty or malformed text reaches the
        // listener rather than the error listener.
        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected JSONObject buildRequestBody() {
        JSONObject wrapper = null;
        try {
            JSONObject deviceInfo = buildDeviceInfo();
            // 包装成Json对象
            wrapper = new JSONObject();
            // putOpt skips a null payload, which yields {"requestHeader":{...}} with no params
            // key. Otherwise the result is {"params":payload,"requestHeader":device}.
            wrapper.putOpt("params", requestBody);
            wrapper.put("requestHeader", deviceInfo);
        } catch (JSONException e) {
            // On a JSONException an empty object is returned, which getBody sends and the signing
            // subclasses sign as "{}".
            return new JSONObject();
        }
        return wrapper;
    }

    /**
     * SignedJsonRequest also hashes this string, so changing its format changes every signature.
     */
    protected String buildUserAgent() {
        return new StringBuilder()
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
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Volley's default params encoding is UTF-8, and the same value fills the content type
        // below.
        String paramsEncoding = getParamsEncoding();
        try {
            JSONObject jsonObject = buildRequestBody();
            LogUtil2.logJson(logTag, jsonObject.toString());
            return jsonObject.toString().getBytes(paramsEncoding);
        } catch (Exception e) {
            // Any failure, not only an unsupported encoding, surfaces as this unchecked exception.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, e);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = super.getHeaders();

        // StringRequest's base map is an immutable empty map, so a fresh HashMap replaces it
        // before the puts.
        if (params == null || params.equals(Collections.emptyMap())) {
            params = new HashMap<String, String>();
        }

        params.put("charset", "UTF-8");
        params.put("User-agent", buildUserAgent());

        if (!TextUtils.isEmpty(accessToken))
            params.put("access_token", accessToken);

        return params;
    }

    public DeviceJsonRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // With caching off, every send goes to the network.
        setShouldCache(false);
    }
}

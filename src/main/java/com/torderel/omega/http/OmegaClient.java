/*
 * Builds one OkHttp client and one Retrofit instance on first use and returns the same ones
 * afterwards. okHttpClient() fills a fresh builder in a fixed order: remembered interceptors, then
 * an AuthInterceptor bound to this object, then a logger when debug is on, then the shared cookie
 * jar. getRetrofit() wraps that client with a Gson converter and getApiUrl() as base URL. apiUrl
 * and debug are read only during these builds, so setting them afterwards changes nothing.
 */
package com.torderel.omega.http;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络客户端：OkHttp + Retrofit
 */
public class OmegaClient {

    private static final String TAG = "OmegaClient";

    public static final String PARAM_API_KEY = "api_key";
    public static final String PARAM_SESSION_ID = "session_id";
    public static final String PARAM_GUEST_SESSION_ID = "guest_session_id";

    private String apiHost;
    private String apiVersion;
    private String apiUrl;
    private Boolean debug = false;

    // Nothing sets these yet, so requests carry no api_key or session parameter.
    private String apiKey;
    private String sessionId;
    private String guestSessionId;

    /**
     * Final and returned as-is by getHeader, so callers change headers by writing into this plain
     * HashMap.
     */
    private final Map<String, String> header = new HashMap<>();

    /**
     * Interceptors callers put on a builder given to setOkHttpClientDefaults.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * One jar for every OkHttpClient this client builds, so cookies outlive a rebuilt client.
     */
    private final MemoryCookieJar cookieJar = new MemoryCookieJar(this);

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getGuestSessionId() {
        return guestSessionId;
    }

    public boolean hasAccountSession() {
        return sessionId != null;
    }

    public boolean hasGuestSession() {
        return guestSessionId != null;
    }

    /**
     * Headers AuthInterceptor adds to every request to the API host.
     */
    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * 调用方放在 builder 上的拦截器会被记下，之后建的每个客户端都带上；最后加鉴权拦截器
     */
    protected void setOkHttpClientDefaults(OkHttpClient.Builder builder) {
        // Copies interceptors already on the builder into the remembered list, skipping equal
        // ones, so repeated calls don't pile up duplicates.
        for (Interceptor interceptor : builder.interceptors()) {
            if (!interceptors.contains(interceptor)) {
                interceptors.add(interceptor);
            }
        }
        // Puts back remembered interceptors the builder lacks; okHttpClient() passes an empty
        // builder, so on that path only this loop adds any.
        for (Interceptor interceptor : interceptors) {
            if (!builder.interceptors().contains(interceptor)) {
                builder.addInterceptor(interceptor);
            }
        }
        // Added after the caller's interceptors, so OkHttp runs it after them; a new instance each
        // call.
        builder.addInterceptor(new AuthInterceptor(this));
    }

    /**
     * 调试时打印请求和响应
     */
    protected void setOkHttpClientLogging(OkHttpClient.Builder builder) {
        // Any value but TRUE, including null from setDebug(null), leaves the builder without a
        // logger.
        if (!Boolean.TRUE.equals(debug)) {
            return;
        }
        // If proceed throws, the "<--" line is never logged and the exception propagates to the
        // caller.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Log.d(TAG, "--> " + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(TAG, "<-- " + response.code() + " " + request.url());
                return response;
            }
        });
    }

    protected void setOkHttpClientCookie(OkHttpClient.Builder builder) {
        builder.cookieJar(cookieJar);
    }

    /**
     * Built once and reused.
     */
    protected synchronized OkHttpClient okHttpClient() {
        // synchronized, so concurrent first calls build one client; the setup order below fixes
        // interceptor order.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            setOkHttpClientDefaults(builder);
            setOkHttpClientLogging(builder);
            setOkHttpClientCookie(builder);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    protected Retrofit.Builder retrofitBuilder() {
        // Retrofit rejects a null base URL or one whose path lacks a trailing "/", so setApiUrl
        // must come first.
        return new Retrofit.Builder()
                .baseUrl(getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.gsonBuilder().create()))
                .client(okHttpClient());
    }

    /**
     * Built on first use from retrofitBuilder(), so subclasses decide its base URL and adapters.
     */
    protected synchronized Retrofit getRetrofit() {
        // Locks the same monitor as okHttpClient(), reached through retrofitBuilder; Java locks
        // are reentrant, so no deadlock.
        if (retrofit == null) {
            retrofit = retrofitBuilder().build();
        }
        return retrofit;
    }
}

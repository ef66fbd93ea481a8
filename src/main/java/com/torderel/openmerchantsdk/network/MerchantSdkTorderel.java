/*
 * Builds the merchant SDK's shared network client. The constructor points it at the SDK host and
 * registers an interceptor that attaches the sign token. okHttpClient() builds clients with
 * 60-second timeouts and device headers. MerchantSDKService proxies come from the Retrofit object
 * the base class supplies.
 */
package com.torderel.openmerchantsdk.network;

import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.util.DeviceUtil;
import com.torderel.openmerchantsdk.util.TokenUtil;
import com.torderel.wallet.kits.core.exception.BaseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MerchantSdkTorderel extends BaseTorderel {

    public MerchantSdkTorderel() {
        setApiHost(Consts.API_HOST_SDK);
        setApiVersion(Consts.API_VERSION_SDK);
        setApiUrl(Consts.API_HOST_SDK);
        setDebug(Consts.DEVELOP);
        setOkHttpClientDefaults(new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor()));
    }

    /**
     * With the holder idiom, the instance is created on the first call, and JVM class
     * initialisation runs that creation once even across threads.
     */
    public static MerchantSdkTorderel getInstance() {
        return MerchantSdkTorderelSingleTon.sInstance;
    }

    private static class MerchantSdkTorderelSingleTon {
        static MerchantSdkTorderel sInstance = new MerchantSdkTorderel();
    }

    /**
     * This runs after the defaults, logging and cookie setup, so OkHttp calls it after any
     * interceptors those steps added.
     */
    private void addInterceptorForOkHttpBuilder(OkHttpClient.Builder builder) {
        builder.addInterceptor(new DeviceHeaderInterceptor());
    }

    /**
     * Each call asks Retrofit for a new proxy of the service interface.
     */
    public MerchantSDKService getMerchantListService() {
        return createApi(MerchantSDKService.class);
    }

    public static class HeaderInterceptor implements Interceptor {
        private HashMap<String, String> mHeadMap = new HashMap<>();

        /**
         * Private, so only MerchantSdkTorderel can create it.
         */
        private HeaderInterceptor() {}

        @Override
        public Response intercept(Chain chain) throws IOException, BaseException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            // Entries from mHeadMap come first. addHeader keeps any existing header of the same
            // name instead of replacing it.
            for (String key : mHeadMap.keySet()) {
                builder.addHeader(key, mHeadMap.get(key));
            }
            // The token is read for each request, so a new token applies to the next call without
            // rebuilding the client.
            builder.addHeader("sign", TokenUtil.getToken());
            return chain.proceed(builder.build());
        }
    }

    public static class DeviceHeaderInterceptor implements Interceptor {
        private static final String CLIENT_VERSION = "clientVersion";
        private static final String CLIENT_TYPE = "clientType";
        private static final String OS_VERSION = "osVersion";
        private static final String APP_SOURCE = "appSource";

        @Override
        public Response intercept(Chain chain) throws IOException, BaseException {
            Request original = chain.request();
            // header() replaces any existing value of the same name, so each of these four leaves
            // with one value.
            Request request = original.newBuilder()

                    .header(CLIENT_VERSION, DeviceUtil.getClientVersion())
                    .header(CLIENT_TYPE, "Android")
                    .header(OS_VERSION, DeviceUtil.getOSVersion())
                    .header(APP_SOURCE, "11")
                    .build();
            return chain.proceed(request);
        }
    }

    @Override
    protected synchronized OkHttpClient okHttpClient() {
        // Each call uses a new builder, so every returned client is separate, and synchronized
        // keeps concurrent calls from interleaving this setup.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        setOkHttpClientDefaults(builder);
        setOkHttpClientLogging(builder);
        setOkHttpClientCookie(builder);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        addInterceptorForOkHttpBuilder(builder);
        return builder.build();
    }

    private <T> T createApi(Class<T> cls) {
        return getRetrofit().create(cls);
    }
}

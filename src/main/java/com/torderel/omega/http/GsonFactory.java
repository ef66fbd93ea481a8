package com.torderel.omega.http;

import com.google.gson.GsonBuilder;

/**
 * Gson 配置
 */
public class GsonFactory {

    /**
     * A new builder on every call, so a caller's settings never leak into another's Gson.
     */
    public static GsonBuilder gsonBuilder() {
        return new GsonBuilder();
    }
}

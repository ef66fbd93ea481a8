/*
 * Serialises objects to JSON through one shared Gson instance, which is thread-safe.
 */
package com.torderel.openmerchantsdk.util;

import com.google.gson.Gson;

/**
 * Gson转换
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

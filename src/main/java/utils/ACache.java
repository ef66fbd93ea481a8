package utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

import app.util.CacheManager;

/**
 * H5 存储（_getStorage/_setStorage）用的磁盘缓存，缓存名 "ACache"，读写都由 CacheManager 完成
 */
public class ACache extends CacheManager {

    private ACache(File cacheDir) {
        super(cacheDir);
    }

    public static ACache get(Context context) {
        return new ACache(openDir(context, "ACache"));
    }

    /**
     * H5 存储只保存 JSON，按 JSONObject 读出，没有时返回 null
     */
    public JSONObject getAsObject(String key) {
        return getJSONObject(key);
    }
}

/*
 * Builds Fresco image Uris from a web address, a file path or a drawable resource id.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 生成Fresco能加载的Uri
 */
public class FrescoUtils {
    /**
     * 网络图片, http(s)地址
     */
    public static Uri getNetUri(String url) {
        return Uri.parse(url);
    }

    /**
     * 本地图片, file://路径
     */
    public static Uri getFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * 资源图片, res://包名/资源id
     */
    public static Uri getResUri(Context context, int resId) {
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }
}

/*
 * Thin image helpers: load decodes a file as it is, and compress goes through BitmapUtils.
 * resizeImage is only another name for compress.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.imageutil.BitmapUtils;

/**
 * 图片读取与压缩
 */
public class BitmapLoader {

    public static Bitmap load(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 按 width x height 压缩并按 exif 角度摆正, 存到 targetPath; 无法解码时返回 null
     */
    public static File compress(String path, String targetPath, int width, int height) throws Exception {
        // Passes height before width to BitmapUtils, the same order that scaleImage and
        // compressImage in StringUtils use.
        return BitmapUtils.compressImageFile(path, targetPath, height, width);
    }

    public static File resizeImage(String path, String targetPath, int width, int height) throws Exception {
        return compress(path, targetPath, width, height);
    }
}

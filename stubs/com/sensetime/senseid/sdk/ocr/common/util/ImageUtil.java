// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.util.ImageUtil (vendor
// AAR, not served): converts the SDK's BGR images and saves bitmaps.
package com.sensetime.senseid.sdk.ocr.common.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * colors holds 3 bytes (blue, green, red) per pixel, row by row. Throws when it is shorter
     * than width * height * 3.
     */
    public static Bitmap bgrToBitmap(byte[] colors, int width, int height) {
        if (colors == null || width <= 0 || height <= 0 || colors.length < width * height * 3) {
            throw new IllegalArgumentException("Invalid BGR image");
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int b = colors[i * 3] & 0xff;
            int g = colors[i * 3 + 1] & 0xff;
            int r = colors[i * 3 + 2] & 0xff;
            pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Writes the bitmap as a JPEG to path, replacing the file; false when it can't be written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

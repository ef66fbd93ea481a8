/*
 * Bitmap helpers on the capture path: decode JPEG bytes into a bitmap, rotate it, and encode it
 * back to JPEG.
 */
package com.zaltevio.face.utilities.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    /**
     * A picture's JPEG bytes as a bitmap (the camera is not needed for JPEG data).
     */
    public static Bitmap convertByteArrayToBitmap(byte[] data, Camera camera) {
        // decodeByteArray returns null for bytes it cannot decode, so callers must check the
        // result.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        // Null input and any multiple of 360, such as 0, 360 or -720, return the same object, not
        // a copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new filtered bitmap; a turn of 90 makes a 640x480 bitmap 480x640.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] convertBitmapToJPEGByteArray(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // quality runs from 0, smallest file, to 100, best image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}

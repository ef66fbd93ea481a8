/*
 * Reads EXIF from JPEG bytes held in memory and turns its orientation tag into a rotation in
 * degrees; the two steps chain as getOrientation(getExif(bytes)).
 */
package com.zaltevio.camerasdk.utils;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;

/**
 * The rotation a JPEG's EXIF asks for, in degrees (0 when it has none).
 */
public class ExifUtil {
    public static ExifInterface getExif(byte[] jpeg) {
        try {
            // Any failure, including null or unparsable bytes, is caught and gives null, which
            // getOrientation maps to 0.
            return new ExifInterface(new ByteArrayInputStream(jpeg));
        } catch (Exception e) {
            return null;
        }
    }

    public static int getOrientation(ExifInterface exif) {
        if (exif == null) {
            return 0;
        }
        // A missing tag counts as normal; mirrored and transposed orientations also fall to 0, so
        // only the three plain rotations change the result.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

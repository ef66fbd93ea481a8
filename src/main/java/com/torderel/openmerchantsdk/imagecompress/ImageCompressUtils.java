/*
 * Compresses an image file in steps that each cut memory or size: read only the bounds, decode
 * with a power-of-two sample size, scale and rotate the bitmap with one Matrix, then write a JPEG
 * at quality 80 into a compress folder of the app cache. Every failed step returns null, and
 * readDegree turns the EXIF orientation into the rotation angle.
 */
package com.torderel.openmerchantsdk.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩: 长边缩到1280像素以内, 按拍摄方向转正, 存为JPEG
 */
public class ImageCompressUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final String DIR_COMPRESS = "compress";

    /**
     * 同步压缩, 需在子线程调用
     *
     * @return 缓存目录下的压缩文件; 图片无法解码或写入失败时返回null
     */
    public static File compressImageFileInSync(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds of zero or less mean the file could not be decoded, so nothing is written.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }

        // 先按2的幂采样, 再精确缩放到MAX_SIDE
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // For a 4000-pixel long side: 4000/2 is 2000, at least 1280, so the size becomes 2; 4000/4
        // is 1000, so the loop stops and the decoded long side is about 2000, never below 1280.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        int sampledLongSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Only scales down; an image already at or under 1280 keeps its size. A sampled long side
        // of 2000 gives a scale of 0.64.
        if (sampledLongSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / sampledLongSide;
            matrix.postScale(scale, scale);
        }
        int degree = readDegree(path);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        // An identity matrix means no scaling or rotation, so the decoded bitmap is written as it
        // is.
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same bitmap, which must not be recycled in that case.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        File dir = new File(context.getCacheDir(), DIR_COMPRESS);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        // Two sources with the same file name write to the same cached file, the later replacing
        // the earlier.
        File outFile = new File(dir, "compress_" + new File(path).getName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                return null;
            }
            return outFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit from here, so the bitmap is recycled after a false compress, an
            // exception or success.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 照片EXIF里记录的旋转角度, 读不到时为0
     */
    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Flipped and transposed orientations fall to the default and give 0.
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
        } catch (IOException e) {
            // An unreadable EXIF counts as no rotation.
            return 0;
        }
    }
}

/*
 * Static helpers that decode, rotate, crop and re-encode JPEG photos on disk. cropIdCardImage and
 * compressImageFile both read the image size first, decode a subsampled bitmap, and turn it
 * upright from its EXIF orientation through readExifRotation and rotateBitmap. cropIdCardImage
 * then writes once at quality 60, while compressImageFile goes through saveJpeg, which lowers
 * quality until the data fits about 100 KB. Intermediate bitmaps are recycled along the way, so a
 * bitmap passed into rotateBitmap cannot be used afterwards.
 */
package app.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import debug.DebugLog;

public class BitmapUtils {


    public static File cropIdCardImage(String path, String targetPath) throws Exception {
        Bitmap tempBmp;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;

        int imageZoom = 1;
        int toWidth = 1000;

        int maxLength = width > height ? width : height;
        // The sample size is the integer quotient of the longer side by 1000. For example,
        // 4032x3024 gives 4 and a decode near 1008x756, while 1800 gives 1 and no downsampling.
        // The decoder rounds other values down to a power of two, so a side of 3000 (zoom 3)
        // decodes at half size.
        if (maxLength > toWidth)
            imageZoom = maxLength / toWidth;

        options.inJustDecodeBounds = false;
        options.inSampleSize = imageZoom;

        // A file that cannot be decoded gives null here; the next steps then throw, and the caller
        // receives that through throws Exception.
        tempBmp = BitmapFactory.decodeFile(path, options);

        tempBmp = rotateBitmap(tempBmp,readExifRotation(path));

        int orignalWidth = tempBmp.getWidth(); // 图片现宽
        int orignalHeight = tempBmp.getHeight(); // 图片原高

        float targetWidth = orignalWidth;
        float targetHeight = orignalHeight;

        int targetX = 0;
        int targetY = 0;
        // height to width ratio of the centred crop
        float ratio = 1.142F;

        // Example: for an upright 756x1008 bitmap, 756 is below 1008/1.142 (about 883), so the
        // height shrinks to 863 and the crop starts at y 72. A 1008x756 bitmap keeps its full
        // height, narrows to 661 and starts at x 173.
        if (orignalWidth >= orignalHeight / ratio) {
            targetWidth = orignalHeight / ratio;
            targetX = (int) ((orignalWidth - targetWidth) / 2.0F);
        } else {
            targetHeight = orignalWidth * ratio;
            targetY = (int) ((orignalHeight - targetHeight) / 2.0F);
        }

        // createBitmap can hand back tempBmp itself when the crop covers the whole bitmap, which
        // is why each recycle below is guarded by isRecycled.
        Bitmap croppedBmp = Bitmap.createBitmap(tempBmp, targetX, targetY, (int) targetWidth, (int) targetHeight, null, false);

        File compressedBitmapFile = new File(targetPath);
        FileOutputStream fOut = new FileOutputStream(compressedBitmapFile);
        try {
            // Writes quality 60 JPEG data to targetPath, replacing its contents; the stream is
            // closed in finally even if compress throws.
            if (croppedBmp.compress(Bitmap.CompressFormat.JPEG, 60, fOut)) {
                fOut.flush();
            }
        } finally {
            fOut.close();
        }

        if (!croppedBmp.isRecycled()) {
            croppedBmp.recycle();
        }
        if (!tempBmp.isRecycled()) {
            tempBmp.recycle();
        }

        return compressedBitmapFile;
    }


    public static File saveJpeg(String path, Bitmap bmp) throws Exception {
        FileOutputStream fos = null;
        try {
            int options = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            // The first pass uses quality 80. While the result exceeds 100 KB by integer division
            // (so anything under 101 KB passes), each retry resets and encodes at 90, 80 and so on
            // down to 0. The loop stops once quality is below 10 after that last try.
            while (baos.toByteArray().length / 1024 > 100) {
                if (options < 10)
                    break;
                baos.reset();
                options -= 10;
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            DebugLog.logWithTag("777", path);
            File file = new File(path);
            // Missing parent folders are created. A failure is only logged, and opening the stream
            // below then throws.
            if (file.getParentFile() != null && (!file.getParentFile().exists())) {
                try {
                    if (!file.getParentFile().mkdirs()) {
                        Log.d("bitmapUtil:", "Create file path failed " + file.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!file.exists() && !file.createNewFile()) {
                Log.d("bitmapUtil:", "Create file failed " + file.getPath());
            }

            byte[] bytes = baos.toByteArray();
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();

            System.gc(); // 回收资源
            return file;
        } catch (OutOfMemoryError err) {
            throw new Exception("out of memory");
        } finally {
            if (null != fos) {
                fos.flush();
                fos.close();
            }
        }
    }

    /**
     * Only the three rotate orientations map to degrees; normal, flipped or missing tags and an
     * unreadable file all give 0.
     */
    private static int readExifRotation(String path) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;

        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

            }

        }
        return degree;
    }

    /**
     * Recycles the input bitmap and returns a new one, except for multiples of 360, where the same
     * object comes back.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0 || (degrees % 360) == 0)
            return bitmap;
        boolean dimensionsChanged = degrees == 90 || degrees == 270;
        int orignalWidth = bitmap.getWidth();
        int orignalHeight = bitmap.getHeight();
        int newWidth = dimensionsChanged ? orignalHeight : orignalWidth;
        int newHeight = dimensionsChanged ? orignalWidth : orignalHeight;
        Bitmap rotatedBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(rotatedBitmap);
        Matrix matrix = new Matrix();
        // Centres the source on the new canvas, then rotates about the canvas centre. For example,
        // 400x300 at 90 degrees gives a 300x400 canvas and a shift of (-50, 50), which moves the
        // source centre to (150, 200); rotation then turns about that point.
        matrix.preTranslate((newWidth - orignalWidth) / 2f, (newHeight - orignalHeight) / 2f);
        matrix.postRotate(degrees, rotatedBitmap.getWidth() / 2f, rotatedBitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, matrix, null);
        bitmap.recycle();
        return rotatedBitmap;
    }

    public static File compressImageFile(String path, String targetPath, int height, int width) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sourceWith = options.outWidth;
        int sourceHeight = options.outHeight;

        int insampleSize = 1;
        // The sample size is the smaller of the two rounded ratios. For example, 4000x3000 with
        // height 1280 and width 720 gives 3000/1280 rounded to 2 and 4000/720 rounded to 6, so 2.
        // A ratio below one half rounds to 0, which is raised to 1.
        if (sourceHeight > height || sourceWith > width) {
            int heightRatio = Math.round((float) sourceHeight / height);
            int widthRatio = Math.round((float) sourceWith / width);
            insampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inSampleSize = insampleSize > 0 ? insampleSize : 1;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            //判断图片在exiftinterface中是否有角度
            int rotation = readExifRotation(path);
            bitmap = rotateBitmap(bitmap, rotation);
            return saveJpeg(targetPath, bitmap);
        }
        // null means the source could not be decoded, and no target file is written.
        return null;
    }


}

/*
 * Starts the Fresco image library at most once and fetches share thumbnails. fetchImage runs
 * downloadThumb on a new background thread. downloadThumb loads the URL over HTTP, decodes the
 * image, scales it to a THUMB_SIZE square and JPEG-encodes it. The result, or a failure, is then
 * posted to the activity's UI thread, so the callback always runs there. init may be called any
 * number of times.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 启动时的初始化（图片库 Fresco）和分享缩略图下载
 */
public class AppStartupHelper {

    private static final String TAG = "AppStartupHelper";

    /**
     * 分享缩略图边长（微信要求缩略图小于 32K）
     */
    private static final int THUMB_SIZE = 150;

    public interface ImageFetchCallback {
        void onSuccess(byte[] byteArray);

        /**
         * 失败时传入长度为 1 的数组
         */
        void onFailure(byte[] byteArray);
    }

    /**
     * 初始化 Fresco，已初始化过则不再重复
     */
    public static void init(Context context) {
        // Repeated calls skip re-initialisation.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    /**
     * 在后台下载图片并压成缩略图 JPEG，结果在主线程回调
     */
    public static void fetchImage(final String url, final Activity activity, final ImageFetchCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] thumb = downloadThumb(url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (thumb != null) {
                            callback.onSuccess(thumb);
                        } else {
                            // Failure passes a one-byte zero array instead of null, so callers
                            // always get non-null bytes.
                            callback.onFailure(new byte[1]);
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] downloadThumb(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure, with no retry.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            // decodeStream returns null when the data is not a decodable image; that case is
            // handled below.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                return null;
            }
            // Scales to exactly 150×150 whatever the aspect ratio, so non-square images are
            // stretched; true turns on filtering for a smoother result.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG quality 85.
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "fetchImage: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

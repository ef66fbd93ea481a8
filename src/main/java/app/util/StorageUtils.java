/*
 * Helpers for primary external storage and file paths. They cover mount state, usable space, a
 * timestamped photo file under photoDir, folders and empty files made ready for writing, and
 * mapping a picker Uri back to a path. getFilePath answers file Uris directly; for document Uris
 * it handles external-storage and media providers, querying the media store for image ids. Several
 * methods are alternate names for one implementation.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 存储工具：SD卡状态、剩余空间、拍照目录和文件路径
 */
public class StorageUtils {

    /**
     * 拍照图片目录（SD卡下 torderelPicture），以 / 结尾
     */
    public static final String photoDir = Environment.getExternalStorageDirectory().getPath()
            + "/torderelPicture/";

    /**
     * SD卡是否已挂载可读写
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return isSdCardAvailable();
    }

    public static boolean isExternalStorageMounted() {
        return isSdCardAvailable();
    }

    /**
     * SD卡可用空间，单位 MB
     */
    public static long getAvailableSpace() {
        // Integer division truncates to whole MB: 1,572,864,000 usable bytes gives 1500.
        return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
    }

    public static long getFreeSpace() {
        return getAvailableSpace();
    }

    /**
     * 路径不为空且文件存在
     */
    public static boolean isPathValid(String path) {
        // A null or empty path is invalid without touching the file system; exists() is also true
        // for folders.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return isPathValid(path);
    }

    /**
     * 在拍照目录下新建一个按时间命名的图片文件（只建目录，文件由相机写入）
     */
    public static File createPhotoFile() {
        File dir = new File(photoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Milliseconds in IMG_yyyyMMdd_HHmmss_SSS.jpg keep two calls within the same second apart;
        // Locale.US keeps the digits ASCII.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + name + ".jpg");
    }

    /**
     * 应用文件目录下的子目录，不存在时创建
     */
    public static File getDir(Context context, String name) throws IOException {
        File dir = new File(context.getFilesDir(), name);
        // An existing folder is reused; one that cannot be created raises a checked IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't make dirs in " + dir.getAbsolutePath());
        }
        return dir;
    }

    /**
     * 建好上级目录和空文件，供随后写入
     */
    public static void prepareFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // A path with no parent, such as a bare file name, skips folder creation.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can't make dirs in " + parent.getAbsolutePath());
        }
        if (!file.exists()) {
            // An existing file is left as it is, not truncated; the result of createNewFile is
            // ignored.
            file.createNewFile();
        }
    }

    /**
     * file:// 和文档选择器返回的（外部存储、相册图片）Uri 对应的文件路径，取不到时返回 null
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris exist only from KitKat on; any other content Uri gives null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !DocumentsContract.isDocumentUri(context, uri)) {
            return null;
        }
        // 文档 id 形如 "primary:DCIM/a.jpg" 或 "image:12"
        String[] split = DocumentsContract.getDocumentId(uri).split(":");
        // An id without a colon has no type and value to split.
        if (split.length < 2) {
            return null;
        }
        // Only the primary volume is mapped; ids from other volumes give null.
        if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0])) {
            return Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        if ("com.android.providers.media.documents".equals(uri.getAuthority()) && "image".equals(split[0])) {
            // The part after "image:" is a media store row id; a non-numeric one throws
            // NumberFormatException to the caller.
            return queryData(context, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Long.parseLong(split[1])));
        }
        return null;
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads the DATA column of the first row; no row gives null, and the cursor is closed
            // either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}

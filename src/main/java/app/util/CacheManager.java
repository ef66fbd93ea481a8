/*
 * JSON and serialized values share the single file per key, so a key must be read back in the
 * format it was written in. Each write replaces the whole file. Only folder creation throws; other
 * failures are logged.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 磁盘缓存：每个缓存名是应用缓存目录下的一个文件夹，每个键一个文件（文件名为键的 MD5）。
 * JSONObject 按文本保存，其它对象按 Java 序列化保存；读不出或类型不符时返回 null。
 */
public class CacheManager {

    private static final String TAG = "CacheManager";

    private final File cacheDir;

    protected CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 打开名为 cacheName 的缓存，目录建不出时抛 RuntimeException
     */
    public static CacheManager getCache(Context context, String cacheName) {
        // Each call builds a new instance over the same folder; instances hold nothing but the
        // directory, so several of them can coexist.
        return new CacheManager(openDir(context, cacheName));
    }

    public static CacheManager getInstance(Context context, String cacheName) {
        return getCache(context, cacheName);
    }

    public static CacheManager get(Context context, String cacheName) {
        return getCache(context, cacheName);
    }

    protected static File openDir(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        // exists() is checked first so that an existing folder is not mistaken for a mkdirs
        // failure.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }
        return dir;
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            // FileOutputStream without append truncates, so put replaces any earlier value for the
            // key in either format.
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeObject(value);
        } catch (IOException e) {
            Log.e(TAG, "put: " + key, e);
        } finally {
            close(out);
        }
    }

    public void put(String key, JSONObject value) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            // Stored as the compact toString text in UTF-8, the same charset getAsString decodes
            // with.
            out.write(value.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "put: " + key, e);
        } finally {
            close(out);
        }
    }

    /**
     * 读取序列化保存的对象，没有时返回 null
     */
    public Object get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Returns the stored object uncast. A file written by the JSON put has no
            // serialization header, so it fails here with a logged IOException and gives null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "get: " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 读取按文本保存的内容，没有时返回 null
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // The whole file is buffered before decoding, so multi-byte UTF-8 characters split
            // across 1024-byte reads stay intact.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "getAsString: " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    public JSONObject getJSONObject(String key) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject getAsJSONObject(String key) {
        return getJSONObject(key);
    }

    public JSONObject getJson(String key) {
        return getJSONObject(key);
    }

    public void remove(String key) {
        // The result of delete() is ignored, so removing a missing key does nothing.
        fileOf(key).delete();
    }

    private File fileOf(String key) {
        // Hashing turns any key, even one containing slashes, into a single flat file name inside
        // this folder.
        return new File(cacheDir, Md5Util.md5Hex(key));
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are logged and swallowed so they never replace the method's
                // result.
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
        }
    }
}

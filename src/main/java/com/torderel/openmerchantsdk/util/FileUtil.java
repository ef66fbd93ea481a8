/*
 * Resolves SDK directories under the app's private files directory and stores single objects there
 * with Java serialization. getBaseAndSysPath builds a two-level subdirectory and creates it. The
 * save, load and remove methods then work on file paths, and streams are closed through the close
 * helper, which swallows close errors. Loading reports a missing file and an unreadable one alike
 * as null.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地文件: SDK的存储目录和Java序列化的对象文件
 */
public class FileUtil {
    /**
     * SDK的存储根目录(应用私有files目录)
     */
    public static String getFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 根目录下 sub/memberId 目录, 不存在时创建
     *
     * @throws IOException 目录无法创建
     */
    public static File getBaseAndSysPath(Context context, String sub, String memberId) throws IOException {
        File dir = new File(new File(getFilePath(context), sub), memberId);
        // mkdirs runs only when no directory exists yet, so an existing directory is simply
        // returned. A plain file at that path makes creation fail and throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + dir.getPath());
        }
        return dir;
    }

    /**
     * 序列化保存对象, 失败时只打印异常
     */
    public static void saveSerializableObjectToPath(Object object, String path) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(path));
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取序列化保存的对象, 文件不存在或无法读取时返回null
     */
    public static Object getSerializableObjectFromPath(String path) {
        return getSerializableObjectFromFile(new File(path));
    }

    public static Object getSerializableObjectFromFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream in = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // fis is closed on its own because the ObjectInputStream constructor can throw on a
            // bad stream header, which leaves in null while the file is still open.
            close(in);
            close(fis);
        }
    }

    public static void removeFileByPath(String path) {
        File file = new File(path);
        // Directories and missing paths are left alone.
        if (file.isFile()) {
            file.delete();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

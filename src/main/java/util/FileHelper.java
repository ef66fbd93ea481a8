/*
 * Deletes the file at a path if it exists, ignoring delete()'s result.
 */
package util;

import java.io.File;

public class FileHelper {

    /**
     * 文件存在则删除
     */
    public static void deleteIfExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}

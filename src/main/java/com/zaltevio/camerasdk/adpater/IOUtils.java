/*
 * Stream helpers used by the config code: read a stream to its end as bytes or as UTF-8 text, and
 * close a stream without throwing.
 */
package com.zaltevio.camerasdk.adpater;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {
    public static byte[] toBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 only at end of stream, so the loop copies up to 4096 bytes per pass and
        // leaves the stream open for the caller.
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String toString(InputStream is) throws IOException {
        return new String(toBytes(is), "UTF-8");
    }

    public static void closeQuietly(InputStream is) {
        try {
            is.close();
        } catch (IOException ignored) {
        }
    }
}

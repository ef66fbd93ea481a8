/*
 * HTTP and zip helpers for fetching the phone-attribute config: a version query whose JSON reply
 * comes back as text, a download of a URL's body into a file, and extraction of a zip archive into
 * a folder. Each method catches every exception, logs it under the NetworkUtils tag and reports
 * failure as null or false instead of throwing.
 */
package com.zaltevio.camerasdk.adpater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NetworkUtils {

    /**
     * Asks the config server for the newest phone-attribute config; the reply is its JSON text,
     * null when the server can't be reached.
     */
    public static String checkConfigVersion(String url, String packageName, String currentVer,
                                            String appId, String appVersion) {
        try {
            // String.valueOf turns a null argument into the text "null" before encoding, so every
            // parameter is always present in the query; each value is form-encoded, so a space
            // becomes '+'.
            String query = "packageName=" + URLEncoder.encode(String.valueOf(packageName), "UTF-8")
                    + "&version=" + URLEncoder.encode(String.valueOf(currentVer), "UTF-8")
                    + "&appId=" + URLEncoder.encode(String.valueOf(appId), "UTF-8")
                    + "&appVersion=" + URLEncoder.encode(String.valueOf(appVersion), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
            // At most 5 s to connect and 10 s between reads; a timeout ends in the catch and gives
            // null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // getInputStream throws for error statuses, so those also reach the catch; the 200
            // test turns other success codes, such as 204, into null.
            try (InputStream in = connection.getInputStream()) {
                return connection.getResponseCode() == 200 ? IOUtils.toString(in) : null;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            LogUtils.e("NetworkUtils", "checkConfigVersion " + e);
            return null;
        }
    }

    public static boolean httpDownloadFile(String url, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The whole body is buffered in memory, then path is created or overwritten; an
            // exception after the file is opened leaves it on disk, possibly empty.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                out.write(IOUtils.toBytes(in));
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            LogUtils.e("NetworkUtils", "httpDownloadFile " + e);
            return false;
        }
    }

    public static boolean unZip(String zip, String dir) {
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // Both paths are made canonical so ".." segments and links are resolved before
                // comparing; an entry such as "../x" resolves outside dir, stops extraction with
                // false, and files already written stay.
                String base = new File(dir).getCanonicalPath();
                String target = file.getCanonicalPath();
                // Appending the separator keeps a sibling such as "/data/outer/x" from passing as
                // inside "/data/out".
                if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here because an entry's directory entry may be absent or
                // come after it.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // toBytes reads only to the end of the current entry, since ZipInputStream
                    // signals end of stream per entry.
                    out.write(IOUtils.toBytes(in));
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.e("NetworkUtils", "unZip " + e);
            return false;
        }
    }
}

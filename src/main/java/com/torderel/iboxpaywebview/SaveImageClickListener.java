/*
 * Saves a long-pressed web image to the device. A context-menu click starts a background task. The
 * task downloads the URL with an HTTP GET into the external Download folder, broadcasts a
 * media-scan request for the new file, and shows the outcome as a toast through the wallet URI
 * dispatcher. The listener reacts only when the clicked item's id equals the id it was built with.
 * Errors thrown while starting the task are also shown as a toast.
 */
package com.torderel.iboxpaywebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MenuItem;

import com.torderel.wallet.kits.core.modules.NotSupportedAuthorityException;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import app.util.StringUtils;

public class SaveImageClickListener implements MenuItem.OnMenuItemClickListener {

    private String url;
    private Context context;
    /**
     * Id of the menu item this listener was attached for; clicks on any other item are ignored.
     */
    private int menuItemId;

    /**
     * The context is used only to send the media-scan broadcast once a file is saved.
     */
    SaveImageClickListener(int menuItemId, String url, Context context) {
        this.menuItemId = menuItemId;
        this.url = url;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == menuItemId) {
            try {
                // The constructor throws IllegalArgumentException for an empty URL, so that case
                // lands in the catch below and becomes a toast instead of a crash.
                new DownloadImageTask(url).execute();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // The exception text is appended to the toast URI as the message query value.
                    UriRequest uriRequest = UriRequest.parse("wallet://UI.toast?message=" + e.getLocalizedMessage());
                    UriDispatcher.dispatch(uriRequest);
                } catch (
                        NotSupportedAuthorityException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Returning false does not consume the click, so the menu's normal handling still runs
        // after the task is started.
        return false;
    }

    /**
     * Runs the download on a worker thread and returns a message string that onPostExecute shows
     * as a toast on the UI thread; the params passed to execute are not read.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, String> {

        String url;

        DownloadImageTask(String url) {
            if (StringUtils.isNotEmpty(url)) {
                this.url = url;
            } else {
                throw new IllegalArgumentException("url is null");
            }
        }

        /**
         * Takes the text after the last dot of the last path segment, with ".jpg" as the fallback.
         * Examples: a path ending in /a/pic.png?x=1 gives ".png", because getPath drops the query;
         * /a/b has no dot and gives ".jpg"; "/" splits to an empty array and also gives ".jpg".
         */
        private String getFileExtension(String url) {
            String result = ".jpg";
            String[] strings;
            try {
                URL u = new URL(url);
                String path = u.getPath();
                strings = path.split("/");
            } catch (Exception e) {
                return result;
            }
            if (strings.length == 0) {
                return result;
            }
            String end = strings[strings.length - 1];
            // lastIndexOf keeps only the final suffix, so "x.tar.gz" yields ".gz".
            int i = end.lastIndexOf(".");
            if (i != -1) {
                result = end.substring(i);
            }
            return result;
        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            try {
                String dir = Environment.getExternalStorageDirectory().toString();
                File path = new File(dir + "/Download");
                if (!path.exists()) {
                    path.mkdirs();
                }
                String extension = getFileExtension(url);
                // Naming the file after the current time in milliseconds plus the extension, e.g.
                // 1234.png, keeps repeated saves of the same image from overwriting each other.
                File file = new File(dir + "/Download/" + new Date().getTime() + extension);
                InputStream input = null;

                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                FileOutputStream output = null;
                boolean saved = false;
                try {
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(20000);
                    conn.addRequestProperty("Referer", "http://www.wallet-app.example");
                    // Any status other than 200, including redirects, throws IOException, which
                    // the outer catch turns into the failure message.
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        input = conn.getInputStream();
                    } else {
                        throw new IOException("HTTP " + code);
                    }

                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    output = new FileOutputStream(file);
                    // Copies the body in 4 KB chunks until read returns -1 at end of stream.
                    while ((len = input.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                    }
                    saved = true;
                } finally {
                    try {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                    } finally {
                        conn.disconnect();
                        if (!saved) {
                            // A failed copy leaves no partial file in Download.
                            file.delete();
                        }
                    }
                }
                // Reached only when the copy finished, because any exception in the try skips to
                // the outer catch; the message ends with the file's absolute path.
                result = "图片已保存至：" + file.getAbsolutePath();

                Uri uri = Uri.fromFile(file);
                // The scan broadcast asks the system to index the new file so gallery apps can
                // list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intent);

            } catch (Exception e) {
                // Every failure, from directory setup to HTTP errors, yields the failure prefix
                // followed by the exception's message.
                result = "保存失败！" + e.getLocalizedMessage();
            }

            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                UriRequest uriRequest = UriRequest.parse("wallet://UI.toast?message=" + result);
                UriDispatcher.dispatch(uriRequest);
            } catch (NotSupportedAuthorityException e) {
                e.printStackTrace();
            }
        }

    }
}

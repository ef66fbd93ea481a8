/*
 * Shows a one-item action sheet that downloads an image from a URL into a download folder on
 * external storage and reports the outcome to an ImageSaveListener. showSaveImageSheet stores the
 * URL and the listener in fields, checks for an SD card, then shows the sheet. Picking the item
 * starts an ImageDownloadTask, which streams the response into a randomly named .jpg on a worker
 * thread. The task reads the listener field only when it reports, so a later call to
 * showSaveImageSheet changes which listener hears about a running download. Failures are reported
 * from the worker thread; success is reported from the UI thread, after a media scan has been
 * requested.
 */
package com.torderel.platform.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.torderel.platform.model.ImageDownloadResultModel;
import com.torderel.platform.model.ImageDownloadResultModel.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import app.util.StorageUtils;
import app.util.StringUtils;
import app.imageutil.ToastHelper;

public class ImageChooser2 {
    private Activity activity;
    /**
     * Passed to the download task as the URL to fetch, not as a file location.
     */
    private String savePath;
    private Uri imageUri;
    private ImageSaveListener listener;

    public ImageChooser2(Activity activity) {
        this.activity = activity;
    }

    private void downloadImage(String savePath) {
        // 开始下载
        ImageDownloadTask downloadTask = new ImageDownloadTask();
        // The first argument becomes the URL to fetch and the second becomes the name handed to
        // onSuccess; the file name itself is generated inside the task.
        downloadTask.execute(savePath, "xxxx");

    }

    public void showSaveImageSheet(final String savePath, ImageSaveListener listener) {
        this.listener = listener;
        this.savePath = savePath;
        // Without an SD card the sheet is not shown and no listener method is called.
        if (!StringUtils.hasSdCard()) {
            ToastHelper.showToast(activity, "无SD卡，不能拍照或选择图片");
            return;
        }
        ContentValues values = new ContentValues();
        imageUri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity);
        actionSheetDialog.addItem("保存图片", ActionSheetDialog.SheetItemColor.GRAY,
                new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // Reads the field, not the parameter, so the download uses the URL from
                        // the latest call to showSaveImageSheet.
                        downloadImage(ImageChooser2.this.savePath);
                    }
                });

        actionSheetDialog.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener; no download starts.
                if (ImageChooser2.this.listener != null) {
                    ImageChooser2.this.listener.onCancel();
                }
            }
        });
        actionSheetDialog.show();
    }

    public interface ImageSaveListener {
        void onSuccess(String name);

        void onFaild();

        void onCancel();
    }

    /**
     * A non-static inner task, so it reads the outer activity and listener fields directly.
     */
    class ImageDownloadTask extends AsyncTask<String, Integer, ImageDownloadResultModel> {
        /**
         * Written on the worker thread in doInBackground and read on the UI thread in
         * onPostExecute for the toast text and the scan request.
         */
        private String savedPath;

        @Override
        @SuppressLint("NewApi")
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ImageDownloadResultModel doInBackground(String... params) {
            ImageDownloadResultModel result = new ImageDownloadResultModel();
            // Starts as OK, and only the error branches below change it, so a completed copy
            // returns OK.
            result.result = Result.OK;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(params[0]);
                // params[1] is stored before the connection opens, so even a failed result carries
                // the name.
                result.name = params[1];
                conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                // mkdir creates only this one folder level, directly under the external storage
                // root.
                File file = new File(Environment.getExternalStorageDirectory(), "download");
                if (!file.exists()) {
                    file.mkdir();
                }

                // A random UUID file name keeps repeated saves from overwriting each other.
                File imageFile = new File(file, UUID.randomUUID().toString() + ".jpg");
                // This is set before the response status is checked, so it is set even when no
                // bytes are copied.
                savedPath = imageFile.getPath();

                StorageUtils.prepareFile(savedPath);
                fos = new FileOutputStream(savedPath);
                int read;
                long total = 0;
                long file_length;
                byte[] buffer = new byte[1024];
                conn.connect();
                final int responseCode = conn.getResponseCode();

                // An HTTP status of 400 or higher marks a network error and calls onFaild from
                // this worker thread; nothing is copied into the file.
                if (responseCode >= 400) {
                    result.result = Result.NETWORK_ERROR;
                    if (listener != null) {
                        listener.onFaild();
                    }
                } else {
                    if (is != null) {
                        // getContentLength returns -1 when the server sends no length, and that -1
                        // is then passed as the second progress value.
                        file_length = conn.getContentLength();
                        while ((read = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, read);
                            total += read;
                            // Both values are cast to int. For example, after three full 1024-byte
                            // reads of a 5000-byte image, this publishes (3072, 5000).
                            this.publishProgress((int) total, (int) file_length);
                        }
                        fos.flush();
                        conn.disconnect();
                        is.close();
                        fos.close();
                    }
                }
            } catch (IOException e) {
                // Any IOException, including a MalformedURLException from parsing the URL, is
                // stored in the result, sets IO_ERROR and calls onFaild on this worker thread.
                result.error = e;
                result.result = Result.IO_ERROR;
                Log.e("Exception", "error", e);
                if (listener != null) {
                    listener.onFaild();
                }
            } finally {
                // Runs on every path, so the stream and the connection are released after errors
                // too; exceptions from close are ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Only logs; the progress values are never shown to the user.
            Log.d("DownloadImageChooser", "onProgressUpdate: ");
        }

        /**
         * This runs on the UI thread for every result value; only an OK result reports success.
         */
        @Override
        protected void onPostExecute(ImageDownloadResultModel result) {
            // Errors were already reported to onFaild in doInBackground, so this returns without a
            // second callback.
            if (result.result != Result.OK) {
                return;
            }
            Toast.makeText(activity, "保存成功:" + savedPath, Toast.LENGTH_SHORT).show();
            // Asks the media scanner to index the new file, so that gallery apps can find it.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedPath)));
            if (listener != null) {
                listener.onSuccess(result.name);
            }
        }

    }
}

/*
 * Shows the app version and runs the in-app update flow. A click on the check-update layout
 * disables it, shows a progress dialog and asks MarketApi for update info; the callback stores the
 * UpdateInfo and picks the update or no-update dialog from its status. Accepting an update starts
 * DownloadUpdateTask, which streams the package into the cache directory and reports progress. On
 * success it starts ValidateUpdateTask, which checks the file's MD5 and signatures before posting
 * the install intent. The shared fields progressDialog, updateInfo and the layout's enabled state
 * link these steps; error and cancel paths re-enable the layout so another check can start.
 */
package com.torderel.platform.activity.setting;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.torderel.platform.R;
import com.torderel.platform.TaskResult;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UpdateInfo;
import com.torderel.platform.ui.CustomAlertDialog;

import app.market.ApiConfig;
import app.market.MarketApi;

import app.util.StorageUtils;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;

import app.log.LogUtil2;

import callback.ApiCallback;
import callback.JsonCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class AboutActivity extends BaseActivity {

  private FrameLayout checkUpdateLayout;
  private TextView versionText;

  /**
   * Set by the update callback before any dialog, download or validation reads it; null until the
   * first successful check.
   */
  private UpdateInfo updateInfo = null;

  /**
   * The activity is constructed on the main thread, so this handler posts to the main looper;
   * scheduleInstall relies on that.
   */
  private Handler handler = new Handler();


  /**
   * The parameter is the download URL. Progress values are bytes read so far and the total length.
   * The TaskResult status chooses the branch in onPostExecute.
   */
  class DownloadUpdateTask extends AsyncTask<String, Integer, TaskResult> {
    @Override
    protected TaskResult doInBackground(String... params) {
      // Status is overwritten only on failure, so a completed copy returns whatever status a new
      // TaskResult starts with.
      TaskResult result = new TaskResult();
      InputStream is = null;
      FileOutputStream fos = null;
      HttpURLConnection urlConnection = null;
      try {
        final URL url = new URL(params[0]);
        urlConnection = (HttpURLConnection) url.openConnection();
        is = urlConnection.getInputStream();

        // The same cache file is the download target and is what validation and installation later
        // read.
        final String file = getCacheApkFullFilename();

        StorageUtils.prepareFile(file);
        // The mode is changed by a separate process, not in-process.
        AboutActivity.this.chmod("644", file);

        fos = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int length = 0;
        int percent = 0;
        urlConnection.connect();

        // A response code of 400 or above returns NETWORK_ERROR; the finally block still closes
        // the stream, the file and the connection.
        if (urlConnection.getResponseCode() >= 400) {
          result.status = TaskResult.Result.NETWORK_ERROR;
          return result;
        }


        if (is != null) {
          // HttpURLConnection reports -1 when the length is unknown. For example, a 2,500,000-byte
          // file publishes (1000000, 2500000) after 1,000,000 bytes.
          long total = urlConnection.getContentLength();
          while ((length = is.read(buffer)) != -1) {
            fos.write(buffer, 0, length);
            // Despite its name, percent accumulates bytes written, not a percentage.
            int currentPercent = (int) (percent += length);
            publishProgress(currentPercent, (int) total);
          }
          // The finally block repeats these closes for paths that leave early through an
          // exception.
          fos.flush();
          urlConnection.disconnect();
          is.close();
          fos.close();


        }
      } catch (IOException e) {
        // Any IOException, from connecting, reading or writing, yields IO_ERROR with the exception
        // attached.
        result.exception = e;
        result.status = TaskResult.Result.IO_ERROR;
        Log.e("BaseActivity", "doInBackground: ", e);
      } finally {
        try {
          if (is != null) {
            is.close();
          }
        } catch (IOException e) {
          Log.e("BaseActivity", "doInBackground: ", e);
        }
        try {
          if (fos != null) {
            fos.close();
          }
        } catch (IOException e) {
          Log.e("BaseActivity", "doInBackground: ", e);
        }
        if (urlConnection != null) {
          urlConnection.disconnect();
        }
      }
      return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // The number-format call is limited to API level 11 and above, matching the TargetApi
      // annotation.
      if (Build.VERSION.SDK_INT >= 11) {
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
      }

      // Showing a dialog while the activity is finishing would attach it to a closing window, so
      // the dialog is skipped.
      if (!isFinishing()) {
        progressDialog.show();
      }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
      progressDialogBoxDismiss();
      switch (result.status) {
        case OK:
          // execute runs ValidateUpdateTask.onPreExecute synchronously here, so it cancels the old
          // dialog before the verifying dialog is assigned; the validation task's onPostExecute
          // later dismisses the verifying dialog.
          new ValidateUpdateTask().execute();

          if (!isFinishing()) {
            progressDialog = progressDialogBoxShow(getString(R.string.system_update_verifying_status_text), true);
          }
          break;

        // IO and network failures show the same toast and re-enable the check so the user can
        // retry.
        case IO_ERROR:
          ToastUtils2.showToast(AboutActivity.this, R.string.error_network_connection);
          checkUpdateLayout.setEnabled(true);
          break;

        case NETWORK_ERROR:
          ToastUtils2.showToast(AboutActivity.this, R.string.error_network_connection);
          checkUpdateLayout.setEnabled(true);
          break;
      }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

      // Both values are divided by 1000 with integer division: a 2,500,000-byte total gives a max
      // of 2500, and an unknown length of -1 gives 0.
      progressDialog.setProgress(values[0] / 1000);
      progressDialog.setMaxProgress(values[1] / 1000);
    }
  }

  /**
   * Runs the MD5 and signature checks off the main thread and maps the outcome to FILE_VALID or
   * VALID_ERROR.
   */
  class ValidateUpdateTask extends AsyncTask<Void, Void, Integer> {

    final int FILE_VALID = 1;

    final int VALID_ERROR = 2;

    @Override
    protected Integer doInBackground(Void... params) {
      if (validUpdateFile()) {
        return FILE_VALID;
      } else {
        return VALID_ERROR;
      }
    }

    @Override
    protected void onPostExecute(Integer result) {
      progressDialogBoxDismiss();
      // Re-enabled whatever the outcome, so a failed validation allows a new check.
      checkUpdateLayout.setEnabled(true);

      switch (result) {
        case FILE_VALID:
          // The install is posted to the handler, so it runs after this callback returns.
          scheduleInstall();
          break;

        case VALID_ERROR:
          ToastUtils2.showToast(AboutActivity.this, R.string.valid_error);
          // falls through: the message below is logged as well

        default:
          LogUtil2.error("unknown error.");
          break;
      }
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Cancels whichever dialog progressDialog holds at this point, before the caller assigns the
      // verifying dialog.
      progressDialog.cancel();
    }
  }


  /**
   * 缓存目录下安装包的完整路径
   */
  public String getCacheApkFullFilename() {
    // Download, validation and install all derive the file from this one path.
    return getCacheDir().getAbsolutePath() + "/platfrom.apk";
  }

  private void findViewById() {
    checkUpdateLayout = (FrameLayout) findViewById(R.id.fl_check_new_version);
    versionText = (TextView) findViewById(R.id.tv_about_version);
  }

  private void initView() {
    setTitle(getString(R.string.about_title));

    // The build's version name is compared with a resource value, and on a match a different
    // resource string is displayed instead.
    String testVersionName = getString(R.string.version_1512);
    String versionString = ApiConfig.versionName;
    if (testVersionName.equals(versionString)) {//判断是否是测试版本，是则显示测试版本号
      versionString = getString(R.string.version_test_152);
    }
    // The resource is a format string; the version is inserted and the result is rendered as HTML.
    versionText.setText(Html.fromHtml(String.format(getString(R.string.more_about_app), versionString)));
  }


  private void setListener() {
    checkUpdateLayout.setOnClickListener(checkUpdateClickListener);
  }

  /**
   * validated true (update status 2) selects the update_must title; false (status 1) selects the
   * plain update title.
   */
  private void showUpdateDialog(boolean validated) {
    try {
      StringBuffer sb = new StringBuffer();
      sb.append(getString(R.string.changelog)).append(updateInfo.content);
      // fileSize must be a decimal number of bytes; a non-numeric value throws
      // NumberFormatException, which the catch below turns into a toast and a re-enabled layout.
      sb.append(getString(R.string.update_size)).append(Formatter.formatFileSize(this, Long.parseLong(updateInfo.fileSize)));
      sb.append(getString(R.string.new_version)).append(updateInfo.lastestVersion);

      final CustomAlertDialog alertDialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
      // The dialog is not cancelable, so the user must press one of the two buttons: one starts
      // the download and the other re-enables the layout.
      alertDialog.setCancelable(false);
      alertDialog.setTitle(validated ? R.string.update_must : R.string.update);
      alertDialog.setMessage(sb.toString());
      alertDialog.setPositiveButton(R.string.download_install, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          dialog.dismiss();

          //显示进度条
          progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(AboutActivity.this)
            .title(R.string.downloading)
            .content(R.string.load_waiting)
            .contentGravity(GravityEnum.CENTER)
            .progress(false, 100, true).show();

          // Touches outside the dialog cannot close the progress dialog while the download runs.
          progressDialog.setCanceledOnTouchOutside(false);

          DownloadUpdateTask task = new DownloadUpdateTask();
          // The URL becomes params[0] in doInBackground.
          task.execute(updateInfo.fileURL);
        }
      });

      alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          dialog.dismiss();
          checkUpdateLayout.setEnabled(true);
          // Also dismisses any check-progress dialog that is still showing.
          progressDialogBoxDismiss();
        }
      });
      alertDialog.show();
    } catch (NumberFormatException e) {
      Log.e("BaseActivity", "doNewVersionUpdate: ", e);
      ToastUtils2.showToast(AboutActivity.this, R.string.error_network_connection);
      checkUpdateLayout.setEnabled(true);
    }
  }

  /**
   * 不需要更新
   */
  private void showNoUpdateDialog() {
    String currentVersion = ApiConfig.versionName;
    String current_version = getString(R.string.current_version);
    String noUpdateMessage = getString(R.string.no_update_message);

    final CustomAlertDialog alertDialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
    alertDialog.setTitle(R.string.update);
    alertDialog.setMessage(current_version + currentVersion + noUpdateMessage);
    alertDialog.setCancelable(false);
    alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        alertDialog.dismiss();
        checkUpdateLayout.setEnabled(true);
      }
    });
    alertDialog.show();
  }

  /**
   * 检查更新的回调
   */
  private ApiCallback<UpdateInfo> updateCallback = new JsonCallback<UpdateInfo>() {

    @Override
    public void onSuccess(UpdateInfo updateInfo) {

      super.onSuccess(updateInfo);
      LogUtil2.debug(updateInfo.toString());
      AboutActivity.this.updateInfo = updateInfo;
      // Status 1 opens the update dialog with validated false, 2 with validated true, and any
      // other value, such as 0, shows the no-update dialog.
      switch (AboutActivity.this.updateInfo.status) {
        default:
          showNoUpdateDialog();
          break;
        case 1:
          showUpdateDialog(false);
          break;
        case 2:
          showUpdateDialog(true);
          break;
      }
    }

    @Override
    public void onFinish() {
      progressDialogBoxDismiss();
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
      progressDialogBoxDismiss();
      // The message dialog's OK button re-enables the check layout.
      showMessageDialog(StringUtils.getErrorMessage(AboutActivity.this, errorMsg, errorCode));
    }

    @Override
    public void onTimeout() {
      loginTimeout();
    }
  };

  /**
   * 检查更新
   */
  private View.OnClickListener checkUpdateClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Disabled to block repeat checks until a dialog or error path turns it back on.
      checkUpdateLayout.setEnabled(false);
      progressDialog = progressDialogBoxShow(getString(R.string.check_update_toast), true);
      MarketApi host = MarketApi.getInstance();
      // Reads the token from the application's user info, so a logged-in user is expected here.
      String accessToken = IApplication.getApplication().getUserInfo().getAccessToken();
      host.queryUpdateInfo(accessToken, updateCallback);
    }
  };

  private void scheduleInstall() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        installApk();
      }
    });
  }

  /**
   * 显示一个提示信息的对话框
   */
  private void showMessageDialog(String message) {

    final CustomAlertDialog alertDialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
    alertDialog.setTitle(R.string.update);
    alertDialog.setMessage(message);
    alertDialog.setCancelable(false);
    alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        alertDialog.dismiss();
        checkUpdateLayout.setEnabled(true);
      }
    });
    alertDialog.show();
  }

  private void installApk() {
    File file = new File(getCacheApkFullFilename());

    // Mode 644 gives other processes read access, which the plain file URI branch relies on.
    chmod("644", file.getPath());

    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    //7.0
    if (Build.VERSION.SDK_INT < 24) {
      // Below API 24 a plain file URI is passed. From 24 on, exposing file URIs to other apps
      // throws, so a FileProvider content URI with a read grant is used instead.
      intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    } else {
      // setFlags replaces rather than adds, so on this branch the intent carries only the read-URI
      // grant.
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // The authority must match a FileProvider declared for this app, or getUriForFile throws.
      Uri uri = FileProvider.getUriForFile(this, "com.imipay.hqk.fileprovider", file);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    }


    startActivity(intent);
    // The about screen closes once the installer has been launched.
    finish();
  }


  /**
   * 修改文件的访问权限
   *
   * @param permission 权限，如 777
   * @param filename   文件名
   */
  public void chmod(String permission, String filename) {

    try {
      // Runtime.exec splits this string on whitespace, so a path containing spaces would become
      // separate arguments. The process is not waited on, so the mode change may complete after
      // this method returns.
      String command = "chmod " + permission + " " + filename;
      Runtime runtime = Runtime.getRuntime();
      runtime.exec(command);

    } catch (IOException e) {
      Log.e("BaseActivity", "chmod: ", e);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    // Clearing the window background leaves all drawing to the layout.
    getWindow().setBackgroundDrawable(null);
    // The views must be looked up before initView and setListener use them.
    findViewById();
    initView();
    setListener();
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
  }

  /**
   * 判断更新的app文件是否合法（比对MD5及签名）
   */
  public boolean validUpdateFile() {
    // Checks run in order: a null MD5 (unreadable file), then an MD5 mismatch compared ignoring
    // case, then signatures; the first failure decides.
    String filename = getCacheApkFullFilename();

    boolean valid = true;
    LogUtil2.debug("Checking md5 of file:" + filename);
    String fileMd5 = StringUtils.getFileMd5(filename);
    LogUtil2.debug("file md5:" + fileMd5);
    LogUtil2.debug("info md5:" + updateInfo.md5);
    if (fileMd5 == null) {
      valid = false;
    } else if (!fileMd5.equalsIgnoreCase(updateInfo.md5)) {
      valid = false;
    } else if (!hasMatchingSignature(filename)) {
      valid = false;
    }

    return valid;
  }

  private boolean hasMatchingSignature(String filename) {
    try {
      PackageManager pm = getPackageManager();
      PackageInfo archive = pm.getPackageArchiveInfo(filename, PackageManager.GET_SIGNATURES);
      // The archive must parse, carry at least one signature and declare this app's own package
      // name.
      if (archive == null || archive.signatures == null || archive.signatures.length == 0
          || !getPackageName().equals(archive.packageName)) {
        return false;
      }
      PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      // Arrays.equals compares the two arrays element by element in order, so the same signers in
      // a different order count as a mismatch.
      return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("BaseActivity", "hasMatchingSignature: ", e);
      return false;
    }
  }


}

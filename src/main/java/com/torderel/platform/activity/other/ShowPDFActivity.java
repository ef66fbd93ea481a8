/*
 * Downloads a PDF from the URL in the STRING_PDF_FILE_URL extra into the cache file torderel.pdf
 * and shows it in mPDFView. initData reads the URL and finishes the activity when it is empty;
 * otherwise startDownload runs DownloadPdfTask. The task streams the response body to disk on a
 * background thread, reports progress to mProgressBar, and on success displays the file. The
 * mGifView overlay is shown when a download starts and hidden when it ends. onReload starts the
 * download again, and onDestroy cancels the current task and deletes the cached file.
 */
package com.torderel.platform.activity.other;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.base.CommontBaseActivity;
import com.torderel.platform.model.ImageDownloadResultModel;
import com.torderel.platform.model.ImageDownloadResultModel.Result;
import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import app.util.StorageUtils;

public class ShowPDFActivity extends CommontBaseActivity{

	public final static String STRING_PDF_FILE_URL = "string_pdf_file_url";


	@BindView(R.id.pdfview)
	PDFView mPDFView;

	@BindView(R.id.ll_progress_show)
	LinearLayout mGifView;

	@BindView(R.id.progressBar2)
	ProgressBar mProgressBar;

	private String pdfUrl;

	/**
	 * Only the latest task is kept, so after onReload, onDestroy cancels only the most recent
	 * download.
	 */
	private DownloadPdfTask downloadTask;

	/**
	 * Every download uses the same name "torderel.pdf", so each run overwrites the last one.
	 */
	private void clearCache(){
		File file =  new File(getCacheDir(), "torderel.pdf");
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * The task reads argument 0 as the URL and stores argument 1 in result.name.
	 */
	private void startDownload() {
		downloadTask = new DownloadPdfTask();
		downloadTask.execute(pdfUrl, "pdf");
		mGifView.setVisibility(View.VISIBLE);
	}

	private void showPdf(File pdfFile) {
		mPDFView.fromFile(pdfFile)
				.showMinimap(false)
				.enableSwipe(true)
				.onDraw(null)
				.swipeVertical(true).onLoad(null).onPageChange(null).load();
	}

	@Override
	protected void onReload() {
		super.onReload();

		startDownload();
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_show_pdf, null);
		// ButterKnife binds the fields against the inflated view returned here.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void initData() {
		super.initData();

		pdfUrl = getIntent().getStringExtra(STRING_PDF_FILE_URL);
		if (TextUtils.isEmpty(pdfUrl)) {
			finish();
			return;
		}
		startDownload();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
		clearCache();
	}

	class DownloadPdfTask extends AsyncTask<String, Integer, ImageDownloadResultModel> {

		private String filePath;

		@Override
		protected ImageDownloadResultModel doInBackground(String... arg0) {
			// The result starts as IO_ERROR and becomes OK only when the status is 200, the body
			// stream is non-null and every byte has been copied. Any other status still creates
			// the file, then returns IO_ERROR with no message, so onPostExecute only hides the
			// overlay.
			ImageDownloadResultModel result = new ImageDownloadResultModel();
			InputStream is = null;
			FileOutputStream out = null;
			result.result = Result.IO_ERROR;
			try {
				String url = arg0[0];
				result.name = arg0[1];
				HttpGet httpRequest = new HttpGet(url);
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet();
				httpget.setURI(new URI(url));

				HttpResponse response = httpclient.execute(httpRequest);
				int status = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();

				// This must be the same name that clearCache and onPostExecute use.
				File file = new File(getCacheDir(), "torderel.pdf");
				filePath = file.getPath();

				StorageUtils.prepareFile(filePath);

				// Opening the stream truncates any earlier download at this path.
				out = new FileOutputStream(filePath);

				byte[] buffer = new byte[1024];

				if (status == 200) {
					is = entity.getContent();
					if (is != null) {
						// A negative or zero length is passed on to onProgressUpdate, which then
						// skips the bar update.
						long total = entity.getContentLength();
						int n = -1;
						int progress = 0;
						while ((n = is.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							progress += n;
							publishProgress(progress, (int) total); // 计算进度
						}
						out.flush();
						is.close();
						result.result = Result.OK;
					}
				}
			} catch (Exception e) {
				result.error = e;
				result.result = Result.IO_ERROR;
				Log.e("Exception", "error", e);

				// doInBackground runs on a worker thread, so the overlay, the error message and
				// the cache cleanup go to the UI thread. onPostExecute still runs afterwards with
				// IO_ERROR.
				ShowPDFActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mGifView.setVisibility(View.GONE);
						showErrorMsg(getString(R.string.file_loading_error));
						clearCache();
					}
				});

			} finally {
				// On success is has already been closed; a repeated close that throws is ignored.
				try { if (out != null) out.close(); } catch (Exception ignored) { }
				try { if (is != null) is.close(); } catch (Exception ignored) { }
			}
			return result;
		}

		@Override
		protected void onPostExecute(ImageDownloadResultModel result) {
			// When the task is cancelled, AsyncTask calls onCancelled instead of this method.
			if (result.result == Result.OK) {
				Toast.makeText(ShowPDFActivity.this, getString(R.string.file_loading_succed), Toast.LENGTH_SHORT).show();
				File file = new File(getCacheDir(), "torderel.pdf");
				showPdf(file);
			}
			mGifView.setVisibility(View.GONE);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			Log.d("BaseActivity", "onProgressUpdate: " + values[0] + "/" + values[1]);
			// An unknown or zero total would make the division below meaningless or divide by
			// zero, so the bar is left unchanged.
			if (values[1] <= 0) {
				return;
			}
			// Multiplying by 100L keeps the product in long for large byte counts. The division is
			// integral, so 1000 of 3000 bytes gives 100000 / 3000 = 33.
			float progress = (values[0] * 100L) / values[1];
			if (mProgressBar != null) {
				mProgressBar.setProgress((int) progress);
			}
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}

/*
 * Shows a PDF that is already stored on the device. onCreate inflates the layout, binds mPDFView
 * through ButterKnife and calls initData. initData reads the "file_path" and "file_name" extras,
 * uses a non-empty name as the title, and shows a toast instead of the document when the file does
 * not exist.
 */
package com.torderel.platform.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.ui.ToastUtils2;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

public class ShowLocalPDFActivity extends BaseActivity {

	@BindView(R.id.pdfview)
	PDFView mPDFView;

	private void showPdf(File pdfFile) {
		mPDFView.fromFile(pdfFile)
				.showMinimap(false)
				.enableSwipe(true)
				.onDraw(null)
				.swipeVertical(true).onLoad(null).onPageChange(null).load();
	}

	protected void initData() {
		Intent intent = getIntent();
		String path = intent.getStringExtra("file_path");
		String filename = intent.getStringExtra("file_name");
		if (!TextUtils.isEmpty(filename)) {
			setTitle(filename);
		}

		// The caller must supply "file_path"; new File with a null path throws
		// NullPointerException.
		File file = new File(path);
		if (!file.exists()) {
			ToastUtils2.showToast(this, "文件已经被删除", Toast.LENGTH_SHORT);
			return;
		} else {
			showPdf(file);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_show_pdf);
		// Binding must come before initData, because showPdf uses mPDFView.
		ButterKnife.bind(this);
		initData();

	}

}

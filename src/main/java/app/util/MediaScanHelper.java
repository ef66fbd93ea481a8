/*
 * Asks the system media scanner to index saved files so that they appear in the gallery. scanFile
 * queues the absolute path, opens a scanner connection when none is connected, and also sends a
 * scan broadcast for the file. Once the connection reports ready, onMediaScannerConnected drains
 * the queue, and later calls scan directly. The queue, the connection and the last context live in
 * one lazily created instance.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.log.LogUtil2;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
	private static MediaScanHelper instance;

	private MediaScannerConnection scanner;

	private Context context;
	// 是否已经联接扫描服务
	private boolean connected = false;
	// 待扫描文件
	private List<String> pendingPaths = new LinkedList<String>();

	public static MediaScanHelper getInstance() {

		if (instance == null) {

			instance = new MediaScanHelper();
		}

		return instance;
	}

	private MediaScanHelper() {

	}

	private void scanPendingFiles() {

		if (!connected) {
			return;
		}

		for (String path : pendingPaths) {

			scanner.scanFile(path, null);

			LogUtil2.debug("扫描" + path);
		}
		// Each queued path is scanned once; later calls scan only what was added since.
		pendingPaths.clear();
	}

	/**
	 * 扫描文件
	 * 
	 * @param file
	 *            扫描的文件对象（绝对路径）
	 */
	public void scanFile(Context context, File file) {

		if (context == null || file == null) {
			return;
		}

		pendingPaths.add(file.getAbsolutePath());

		// A new connection is made only while not connected and when the context differs from the
		// last one seen. A second call with the same context before connecting leaves its path
		// queued for the pending connection.
		if (!connected && !context.equals(this.context)) {

			scanner = new MediaScannerConnection(context, this);
			scanner.connect();
		} else {

			scanPendingFiles();
		}

		this.context = context;

		// 刷新系统图库
		Uri localUri = Uri.fromFile(file);
		Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				localUri);
		context.sendBroadcast(localIntent);
	}

	@Override
	public void onMediaScannerConnected() {

		// Paths added before the connection was ready are scanned here.
		connected = true;

		scanPendingFiles();
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

		LogUtil2.debug("ExternalStorageScanned " + path + ":");
		LogUtil2.debug("ExternalStorage-> uri=" + uri);

	}

}

/*
 * Opens a URL in the in-app browser and decides from the URL's query string whether to show the
 * native title bar.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.platform.inner.browser.InnerBrowserActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class BrowserLauncher {
	public static void openUrl(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			URL u = new URL(url);
			String q = u.getQuery();
			// 默认显示原生标题栏,只有 nativeBar=0 时隐藏
			boolean showNativeBar = true;
			if (!TextUtils.isEmpty(q)) {
				// Spaces are dropped and each pair is compared ignoring case; the first
				// nativeBar=0 or nativeBar=1 decides, so ?a=1&nativeBar=0&nativeBar=1 hides the
				// bar.
				for (String kv : q.replaceAll(" ", "").split("&")) {
					if ("nativeBar=0".equalsIgnoreCase(kv)) {
						showNativeBar = false;
						break;
					} else if ("nativeBar=1".equalsIgnoreCase(kv)) {
						break;
					}
				}
			}
			InnerBrowserActivity.show(context, url, showNativeBar, true);
		} catch (MalformedURLException e) {
			Log.e("Exception", "error", e);
		}
	}
}

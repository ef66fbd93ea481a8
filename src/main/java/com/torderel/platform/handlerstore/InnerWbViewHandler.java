/*
 * Opens the url query parameter of a route request in InnerBrowserActivity, which is started for a
 * result from the request's activity.
 */
package com.torderel.platform.handlerstore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torderel.openmerchantsdk.handler.supporthandler.abshandler.AbsInnerWebViewDispatchHandler;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.core.modules.UriRequest;

import app.util.StringValidator;

import app.imageutil.ActivityResultListener;

/**
 * @Use 内部浏览器的路由事件分发器
 **/

public class InnerWbViewHandler extends AbsInnerWebViewDispatchHandler implements ActivityResultListener {
	private final static int REQUEST_CODE_SIGN = 10001;
	private UriResponseCallback responseCallback;


    public InnerWbViewHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

	@Override
	public void onReceiveUri(UriRequest request, UriResponseCallback tUriResponseCallback) {
		this.responseCallback = tUriResponseCallback;
		Activity context = request.getActivity();
		// With no activity there is nothing to start from, so the request ends here without a
		// launch.
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, InnerBrowserActivity.class);

		String url = request.getQueryParameter("url");
		// A url that StringValidator.isMeaningful rejects also ends the request without a launch.
		if (!StringValidator.isMeaningful(url)) {
			return;
		}
		intent.putExtra("URL",url);
		intent.putExtra("is_back_to_finish",true);
		// Started from the activity itself rather than through TransferActivity, so Android
		// delivers the result to that activity's own onActivityResult.
		context.startActivityForResult(intent,REQUEST_CODE_SIGN);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}


}

/*
 * Opens a URL with an ACTION_VIEW intent started from the requesting activity. The system chooses
 * the app that shows it, and the handler then replies with an empty success object.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONObject;

public class OpenInnerBrowserHandler extends UriDispatcherHandler {


    public OpenInnerBrowserHandler(Application application) {
        super(application);

    }

    @Override
    protected String initModuleName() {
        return "openBrowser";
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback rsResult) {
        checkContext(uriRequest);

        String url = getNotNullParameter(uriRequest, "url");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // Any exception while parsing is printed and rethrown as a BUSINESS exception with code
        // 1002 and the original message.
        try {
            uri = Uri.parse(url);

        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException(BaseException.Kind.BUSINESS, "1002", e.getMessage());
        }
        intent.setData(uri);
        // If no app can handle the intent, Android's startActivity throws and the success reply is
        // not sent.
        uriRequest.getActivity().startActivity(intent);
        rsResult.onSuccess(new JSONObject());

    }

    @Override
    public void onResponsed() {

    }
}

/*
 * Copies the request's content parameter to the system clipboard as plain text under the label
 * "webview". rsResult is never called.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

public class ClipBoardHandler extends UriDispatcherHandler{

    public ClipBoardHandler(Application mApplication) {
        super(mApplication);
    }

    @Override
    protected String initModuleName() {
        return "Sys.clipBoard";
    }

    @Override
    public void onReceiveUri(UriRequest uriRequest, UriResponseCallback rsResult) {
        String content = getNotNullParameter(uriRequest,"content");
        // The clipboard service is taken from the application context, so no activity is needed
        // for this request.
        ClipboardManager manager = (ClipboardManager)mApplication.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever the primary clip held before.
        manager.setPrimaryClip(ClipData.newPlainText("webview",content));
    }

    @Override
    public void onResponsed() {

    }
}

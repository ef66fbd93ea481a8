/*
 * Shows a non-cancelable alert dialog for a URI request and reports which button was pressed.
 * onReceiveUri reads title, content and a JSON btns object, then builds the dialog on the
 * request's activity. One shared ClickListener is attached to both buttons. It turns the pressed
 * button into {"clicked":"ok"} or {"clicked":"cancel"} and passes that to the callback given with
 * the request.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.torderel.iboxpaywebview.R;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹出提示框，封装了原始dialog
 * 例如：<br/><pre>title=提示<br/>
 *             &content=内容<br/>
 *             &btns={ok:"确定",cancel:"取消"}</pre>
 * 点击按钮后回调 {"clicked":"ok"} 或 {"clicked":"cancel"}
 */
public class AlertProxyHandler extends UriDispatcherHandler {


    public AlertProxyHandler(Application mApplication) {
        super(mApplication);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceiveUri(UriRequest uriRequest, final UriResponseCallback rsResult) {

        checkContext(uriRequest);
        // A finishing activity is refused by throwing UNEXPECTED code 1002, so rsResult is not
        // called on this path.
        if (uriRequest.getActivity().isFinishing()) {
            throw new BaseException(BaseException.Kind.UNEXPECTED, "1002", "activity is finished");
        }

        String title = uriRequest.getQueryParameter("title");
        String content = uriRequest.getQueryParameter("content");
        // When btns is absent the default "{}" parses to an empty object, so both button texts
        // start empty.
        String btns = uriRequest.getQueryParameterOrDefault("btns", "{}");

        // A malformed btns value is printed and treated as an empty object, so the dialog ends up
        // with only the default negative button.
        JSONObject items;
        try {
            items = new JSONObject(btns);
        } catch (JSONException e) {
            e.printStackTrace();
            items = new JSONObject();
        }
        String okText = items.optString("ok");
        String cancelText = items.optString("cancel");


        AlertDialog.Builder builder = new AlertDialog.Builder(
                uriRequest.getActivity());
        // The negative button is always added, and without a cancel text it is labelled with the
        // kits_confirm string. For example, btns={ok:"Yes"} gives the buttons Yes and that
        // default, while btns={} gives only the default, and clicking it reports cancel.
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = mApplication.getString(R.string.kits_confirm);
        }
        ClickListener clickListener = new ClickListener(rsResult);
        // The positive button exists only when an ok text is given.
        if (!TextUtils.isEmpty(okText)) {
            builder.setPositiveButton(okText, clickListener);
        }
        // setCancelable(false) blocks dismissal by back press or an outside touch, so the callback
        // is reached through a button click.
        builder.setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancelText, clickListener)
                .setCancelable(false)
                .show();
    }

    class ClickListener implements DialogInterface.OnClickListener {
        private UriResponseCallback mCallback;

        ClickListener(UriResponseCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            JSONObject js = new JSONObject();
            try {
                // Every button other than the positive one, including the negative one, reports
                // cancel.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    js.put("clicked", "ok");
                } else {
                    js.put("clicked", "cancel");
                }
                mCallback.onSuccess(js);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String initModuleName() {
        return "UI.prompt";
    }

    @Override
    public void onResponsed() {

    }
}

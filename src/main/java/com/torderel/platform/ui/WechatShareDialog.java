/*
 * A bottom sheet that shares a web page through the WeChat SDK, either to the timeline or to a
 * chat. The constructor stores the page data, reads the display, creates the API object,
 * initializes Fresco and builds the dialog. The two share buttons respond only after bindClicks is
 * called. A share click closes the dialog, fetches the thumbnail through AppStartupHelper, and
 * sends the request from whichever fetch callback fires. When the fetched bytes have length 1, the
 * app icon is used as the thumbnail instead.
 */
package com.torderel.platform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torderel.platform.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import app.util.AppStartupHelper;

public class WechatShareDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private String title;
    private String webpageUrl;
    private String description;
    private String thumbUrl;
    private IWXAPI wxApi;
    private TextView timelineView;
    private TextView sessionView;

    public WechatShareDialog(Context context, String title, String webpageUrl, String description, String thumbUrl) {
        this.context = context;
        this.title = title;
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.thumbUrl = thumbUrl;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display must be read before initView, which uses its width.
        display = windowManager.getDefaultDisplay();
        initView();
    }

    private void downloadThumbAndShare(final String title, final String webpageUrl, final String description, String thumbUrl, final int to) {
        // context is cast to Activity, so a dialog built with any other kind of Context throws
        // ClassCastException here when a share is tapped.
        AppStartupHelper.fetchImage(thumbUrl, (Activity) context, new AppStartupHelper.ImageFetchCallback() {
            @Override
            public void onSuccess(byte[] byteArray) {
                sendWebpage(title, webpageUrl, description, byteArray, to);
            }

            @Override
            public void onFailure(byte[] byteArray) {
                // A failed fetch still shares, using whatever bytes the callback provides; the
                // length check in sendWebpage picks the icon when there is one byte.
                sendWebpage(title, webpageUrl, description, byteArray, to);
            }
        });
    }

    /**
     * Builds the sheet and wires only the close button; the share buttons get their handlers from
     * bindClicks.
     */
    private WechatShareDialog initView() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Fresco is initialized again each time a dialog is built.
        Fresco.initialize(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_share, null);
        // A minimum width equal to the screen width makes the sheet span the whole bottom edge.
        view.setMinimumWidth(display.getWidth());
        timelineView = (TextView) view.findViewById(R.id.iv_wechats);
        sessionView = (TextView) view.findViewById(R.id.iv_wechat);
        ImageView ivClose = (ImageView) view.findViewById(R.id.tv_close);

        ivClose.setOnClickListener(v -> onCloseClick(v));
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    private void onTimelineClick(View view) {
        // Code 0 selects the timeline scene in sendWebpage.
        shareAndDismiss(title, webpageUrl, description, thumbUrl, 0);
    }

    private void onSessionClick(View view) {
        // Code 1 selects the chat session scene in sendWebpage.
        shareAndDismiss(title, webpageUrl, description, thumbUrl, 1);
    }

    private void shareAndDismiss(final String title, final String webpageUrl, final String description, String thumbUrl, final int to) {
        // The dialog closes before the thumbnail fetch starts, so it does not stay on screen while
        // waiting.
        dialog.dismiss();
        downloadThumbAndShare(title, webpageUrl, description, thumbUrl, to);
    }

    private void sendWebpage(String title, String webpageUrl, String description, byte[] thumbByteArray, int to) {
        byte[] iconByteArray;
        // A one-byte array is taken as no thumbnail and replaced by the app icon, converted to
        // bytes by Util.bmpToByteArray.
        if (thumbByteArray.length == 1) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            iconByteArray = Util.bmpToByteArray(icon, true);
        } else {
            iconByteArray = thumbByteArray;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = iconByteArray;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any code other than 0 or 1 leaves scene at the request's default value.
        switch (to) {
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            default:
                break;
        }
        wxApi.sendReq(req);
    }

    /**
     * Must be called after construction for the two share buttons to respond; the close button
     * works without it.
     */
    public void bindClicks() {
        timelineView.setOnClickListener(v -> onTimelineClick(v));
        sessionView.setOnClickListener(v -> onSessionClick(v));
    }

    public void show() {
        dialog.show();
    }
}

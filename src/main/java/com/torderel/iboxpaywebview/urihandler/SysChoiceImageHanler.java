/*
 * Lets a page take or pick a photo and get back its file path. onReceiveUri chooses a mode from
 * the camera and gallery flags and starts an ImageChooser. The chooser's activity launches go
 * through TransferActivity with this handler as the result listener. onActivityResult passes
 * results back to that chooser, whose PhotoCallback answers with {"path": ...} or a wallet-002 or
 * wallet-003 failure.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.TransferActivity;
import com.torderel.wallet.kits.core.modules.UriDispatcherHandler;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;
import com.torderel.wallet.kits.util.ImageChooser;

import org.json.JSONObject;

import app.imageutil.ActivityResultListener;

public class SysChoiceImageHanler extends UriDispatcherHandler implements ActivityResultListener {

    public SysChoiceImageHanler(Application mApplication) {
        super(mApplication);
    }

    /**
     * Holds the chooser of the latest request so that onActivityResult can reach it. Each new
     * request replaces it.
     */
    private ImageChooser mImageChooser;

    @Override
    public void onReceiveUri(UriRequest uriRequest, final UriResponseCallback result) {
        checkContext(uriRequest);
        boolean camera = uriRequest.getQueryParameterOrDefault("camera", false);
        boolean gallery = uriRequest.getQueryParameterOrDefault("gallery", false);
        String type;
        // Only camera gives TAKE_PHOTO, and only gallery gives PICK_PHOTO. Both flags, or neither,
        // which is also the case when both are missing, give CHOICE_MENU.
        if (camera && !gallery) {
            type = ImageChooser.ChoicePhotoType.TAKE_PHOTO.name();
        } else if (!camera && gallery) {
            type = ImageChooser.ChoicePhotoType.PICK_PHOTO.name();
        } else {
            type = ImageChooser.ChoicePhotoType.CHOICE_MENU.name();
        }

        mImageChooser = new ImageChooser(uriRequest.getActivity(),
                new ImageChooserStartResult(uriRequest.getActivity()));

        // The mode is carried as an enum name and turned back into the enum with from(type).
        mImageChooser.choosePhoto(false,
                ImageChooser.ChoicePhotoType.from(type),
                new ImageChooser.PhotoCallback() {

                    @Override
                    public void onSuccess(String path) {
                        // If building the JSON fails, the exception is printed and the request
                        // gets no reply.
                        try {
                            JSONObject json = new JSONObject();
                            json.put("path", path);
                            result.onSuccess(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFaild() {
                        // A failed capture or pick is reported as BUSINESS wallet-002. A user
                        // cancel below is reported as wallet-003.
                        result.onFailed(new BaseException(BaseException.Kind.BUSINESS, "wallet-002",
                                "get pic error"));

                    }

                    @Override
                    public void onCancel() {
                        result.onFailed(new BaseException(BaseException.Kind.BUSINESS, "wallet-003",
                                "get pic onCancel"));
                    }
                });
    }





    /**
     * Sends the chooser's launches through TransferActivity and names this handler as the
     * listener, so the results arrive in onActivityResult.
     */
    class ImageChooserStartResult implements ImageChooser.ActivityLauncher {

        Activity sourceActicity;

        ImageChooserStartResult(Activity activity) {
            this.sourceActicity = activity;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            TransferActivity.startActivityForResult(sourceActicity, intent, requestCode
                    , SysChoiceImageHanler.this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any request has created a chooser are ignored.
        if (mImageChooser != null) {
            mImageChooser.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected String initModuleName() {
        return "Sys.choiceImage";
    }

    @Override
    public void onResponsed() {

    }
}

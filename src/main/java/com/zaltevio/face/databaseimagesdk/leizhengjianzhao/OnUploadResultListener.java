/*
 * Callbacks for the four ways an upload ends: success, failure, refusal or cancellation.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

public interface OnUploadResultListener {
    void onUploadSuccess();

    void onUploadFail();

    void onUploadRefused();

    void onUploadCancel();
}

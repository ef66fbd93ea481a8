/*
 * Receives a captured image either as raw camera bytes with the camera proxy or as a decoded
 * bitmap, together with the two preview image views.
 */
package com.zaltevio.camerasdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zaltevio.camerasdk.CameraManager;

public interface FrameCaptureEventListener {
    boolean handleImageCallback(byte[] data, CameraManager.CameraProxy cameraProxy, ImageView leftPreview,
                                ImageView rightPreview);

    boolean handleImageCallback(Bitmap imageBmp, ImageView leftPreview, ImageView rightPreview);
}

/*
 * Provides a TextureView that listens to its own surface texture, storing the texture when it
 * becomes available and releasing the shared CameraHelper when it is destroyed. Size changes and
 * frame updates are ignored.
 */
package com.calvonix.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import util.CameraHelper;

public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    SurfaceTexture surfaceTexture;
    Context  context;

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CameraHelper.getInstance().release();
        // Returning true lets the view release the SurfaceTexture itself, so nothing may render
        // into it after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}

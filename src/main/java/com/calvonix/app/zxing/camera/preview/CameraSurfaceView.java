/*
 * Connects the camera held by CameraController to this SurfaceView. The view registers itself as
 * its holder's callback, attaches the camera to the surface once the surface exists, and asks the
 * controller to start the preview whenever the surface changes. The camera is obtained from the
 * controller rather than created here.
 */
package com.calvonix.app.zxing.camera.preview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import app.camera.CameraController;

import log.LogUtil;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    SurfaceHolder holder;
    Camera camera;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Push-buffer type was required for camera previews on old platforms; newer ones ignore
        // it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
    }

    public SurfaceHolder getSurfaceHolder(){
        return holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.d("CameraSurfaceView--->", "surfaceChanged...");
        // Passes the view's own holder rather than the parameter, together with the fixed value
        // 1.333F.
        CameraController.getInstance().startPreview(this.holder , 1.333F);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.d("CameraSurfaceView--->", "surfaceCreated...");
        camera = CameraController.getInstance().getCamera();
        try {
            // surfaceCreated runs before surfaceChanged, so the display is attached before
            // startPreview is requested.
            camera.setPreviewDisplay(this.holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.d("CameraSurfaceView--->", "surfaceDestroyed...");
    }


}

/*
 * A full-screen player on JZVideoPlayerStandard that uses its own layout with play and share
 * buttons and keeps the play icon and replay label in step with the player state. init wires both
 * buttons to onClick and registers a texture listener that dismisses the dialog showShareDialog
 * last stored in shareDialog. The dialog variant follows the current orientation, and its URL
 * comes from the objects given to setUp.
 */
package com.torderel.platform.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.torderel.platform.R;

import share.LandscapeShareDialog;
import share.PortraitShareDialog;

import media.VideoTextureManager;

public class HhrFullScreenPlayer extends JZVideoPlayerStandard {

    public ImageView shareButton;
    private ImageView playButton;
    private DialogFragment shareDialog;
    private Context context;

    public HhrFullScreenPlayer(Context context) {
        super(context);
    }

    public HhrFullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_standard_with_dialog;
    }

    @Override
    public void init(final Context context) {
        super.init(context);
        // The context is kept because showShareDialog casts it to FragmentActivity to get the
        // fragment manager, so init must run before sharing.
        this.context = context;

        shareButton = (ImageView) findViewById(R.id.share);
        playButton = (ImageView) findViewById(R.id.play);
        shareButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // 纹理回调时关闭已弹出的分享对话框
        VideoTextureManager.getInstance().setTextureListener(new VideoTextureManager.TextureListener() {
            @Override
            public void onSurfaceTextureChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void updateStartImage() {
        // State 3 shows the pause icon. States 7 and 6 show the play icon, and only state 6 also
        // shows the replay text. Any other state shows play with replay hidden.
        if (currentState == 3) {
            playButton.setImageResource(R.drawable.ico_pause);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 7) {
            playButton.setImageResource(R.drawable.ico_play);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == 6) {
            playButton.setImageResource(R.drawable.ico_play);
            replayTextView.setVisibility(VISIBLE);
        } else {
            replayTextView.setVisibility(INVISIBLE);
            playButton.setImageResource(R.drawable.ico_play);
        }
    }

    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        // objects[0] 是标题（标准播放器显示它），分享地址在其后
        String videoUrl = (String) objects[1];

        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shareDialog = new LandscapeShareDialog();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            shareDialog = new PortraitShareDialog();
        }
        Bundle extra = new Bundle();
        // The dialog receives the URL only under the key "xxx".
        extra.putString("xxx", videoUrl);
        shareDialog.setArguments(extra);
        shareDialog.show(fm, "fragment_bottom_dialog");
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click. For the play button, states 3 and 5 go
        // through the base start-button handling, and any other state starts the video directly.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.play) {
            if (currentState == 3 || currentState == 5) {
                super.onClick(startButton);
            } else {
                startVideo();
            }
        } else if (id == R.id.share) {
            showShareDialog();
        }
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }
}

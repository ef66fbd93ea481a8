package media;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Passes the video texture's size changes on to one listener (the full-screen player closes its
 * share dialog when the texture changes, e.g. on rotation). Set it as the SurfaceTextureListener of
 * the player's TextureView.
 */
public class VideoTextureManager implements TextureView.SurfaceTextureListener {

    public interface TextureListener {
        void onSurfaceTextureChanged(SurfaceTexture surfaceTexture, int width, int height);
    }

    private static final VideoTextureManager INSTANCE = new VideoTextureManager();

    private TextureListener textureListener;

    private VideoTextureManager() {
    }

    public static VideoTextureManager getInstance() {
        return INSTANCE;
    }

    public void setTextureListener(TextureListener listener) {
        this.textureListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (textureListener != null) {
            textureListener.onSurfaceTextureChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

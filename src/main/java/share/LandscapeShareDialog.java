package share;

import android.view.Gravity;

/**
 * 横屏分享框: the share sheet on the right edge of a landscape video.
 */
public class LandscapeShareDialog extends VideoShareDialog {

    @Override
    int sheetGravity() {
        return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }
}

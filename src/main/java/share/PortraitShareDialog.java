package share;

import android.view.Gravity;

/**
 * 竖屏分享框: the share sheet at the bottom of a portrait video.
 */
public class PortraitShareDialog extends VideoShareDialog {

    @Override
    int sheetGravity() {
        return Gravity.BOTTOM;
    }
}

/*
 * Reads the display size in pixels from the context's resources.
 */
package screen;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * 屏幕宽高(像素)
     */
    public static Point getScreenSize(Context context) {
        // These metrics can leave out system bars, so the height may be less than the physical
        // panel.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}

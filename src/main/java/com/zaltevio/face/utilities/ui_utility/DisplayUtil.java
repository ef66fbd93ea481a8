/*
 * The screen size in pixels, read from the activity's display metrics, as a Point with x the width
 * and y the height.
 */
package com.zaltevio.face.utilities.ui_utility;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static Point getScreenMetrics(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}

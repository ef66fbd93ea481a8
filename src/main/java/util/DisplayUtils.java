/*
 * Converts dp and sp to pixels with TypedValue.applyDimension against the context's display
 * metrics, and reads the screen width in pixels from those metrics.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions against the context's display metrics.
 */
public class DisplayUtils {

    public static float dpToPx(Context context, float dp) {
        // E.g. 10 dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * One page with pixel dimensions that renders a cropped region into a bitmap of the requested size
 * and can be closed.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface Page {
    int getWidth();

    int getHeight();

    Bitmap renderRegion(int pixelWidth, int pixelHeight, RectF cropRegion);

    void close();
}

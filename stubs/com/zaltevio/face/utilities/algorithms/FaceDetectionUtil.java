// Stand-in for the face SDK's face detector (com.zaltevio.face.utilities.algorithms.FaceDetectionUtil,
// a native detector on the device): no face model here. It takes the pixels that differ clearly
// from the image's corner colour (the background) as the face and answers their bounding box, or
// no face when there are none.
package com.zaltevio.face.utilities.algorithms;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectionUtil {
    public static List<DetectedRect> DetectAndroid(Bitmap bitmap) {
        List<DetectedRect> faces = new ArrayList<>();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (distance(pixels[y * width + x], background) > 60) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right >= 0) {
            faces.add(new DetectedRect(new Rect(left, top, right + 1, bottom + 1), 1.0f));
        }
        return faces;
    }

    private static int distance(int a, int b) {
        return Math.abs(((a >> 16) & 0xff) - ((b >> 16) & 0xff)) + Math.abs(((a >> 8) & 0xff) - ((b >> 8) & 0xff))
                + Math.abs((a & 0xff) - (b & 0xff));
    }
}

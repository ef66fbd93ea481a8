/*
 * Picks a picture or preview size from a device's supported list. Both public methods share
 * chooseSize, and the selector keeps no state beyond its comparator.
 */
package app.camerasize;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 从相机支持的尺寸中选出宽度不小于指定值的最小尺寸；都不够宽时取最大的一个。
 */
public class CameraSizeSelector {

    private static CameraSizeSelector instance;

    /**
     * Orders by width, then by height, both ascending, so among equal widths the shorter size
     * comes first.
     */
    private final Comparator<Camera.Size> byWidth = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            if (a.width != b.width) {
                return a.width < b.width ? -1 : 1;
            }
            return a.height < b.height ? -1 : (a.height == b.height ? 0 : 1);
        }
    };

    private CameraSizeSelector() {
    }

    public static synchronized CameraSizeSelector getInstance() {
        if (instance == null) {
            instance = new CameraSizeSelector();
        }
        return instance;
    }

    public Camera.Size choosePictureSize(List<Camera.Size> sizes, int minWidth) {
        return chooseSize(sizes, minWidth);
    }

    public Camera.Size choosePreviewSize(List<Camera.Size> sizes, int minWidth) {
        return chooseSize(sizes, minWidth);
    }

    private Camera.Size chooseSize(List<Camera.Size> sizes, int minWidth) {
        // Sorting a copy leaves the caller's list in its original order. sizes must be non-empty;
        // an empty list makes get(-1) throw.
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, byWidth);
        for (Camera.Size size : sorted) {
            // With widths 640, 1280 and 1920, a minWidth of 1000 returns 1280 and a minWidth of
            // 2000 returns 1920.
            if (size.width >= minWidth) {
                return size;
            }
        }
        return sorted.get(sorted.size() - 1);
    }
}

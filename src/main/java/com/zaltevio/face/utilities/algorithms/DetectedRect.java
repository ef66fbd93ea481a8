/*
 * A rectangle paired with the score it was detected with; both fields are public and mutable.
 */
package com.zaltevio.face.utilities.algorithms;

import android.graphics.Rect;

public class DetectedRect {
    public Rect rect;
    public float score;

    public DetectedRect(Rect rect, float score) {
        this.rect = rect;
        this.score = score;
    }
}

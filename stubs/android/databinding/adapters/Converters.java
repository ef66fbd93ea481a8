/*
 * Stands in for android.databinding.adapters.Converters of the data-binding adapters library
 * (3.x line), which is not served. Own code, keeping its API for the member the app calls.
 */
package android.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    /** A color given where a ColorStateList is expected: the same color in every state. */
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}

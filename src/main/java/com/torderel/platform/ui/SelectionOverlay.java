/*
 * Inflates a TextView, hides it, and adds it directly to the given WindowManager as an
 * application-level window. The window takes neither focus nor touches, so input reaches the
 * windows beneath it. The caller gets the view back to fill in, position and show, and removing it
 * from the WindowManager is left to the caller.
 */
package com.torderel.platform.ui;

import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.platform.R;

public class SelectionOverlay {
    public static View createSelectionOverlay(LayoutInflater inflater, WindowManager windowManager)
    {
        TextView overlay = (TextView) inflater.inflate(R.layout.selection_overlay_textview, null);
        // Added invisible, so nothing appears until the caller sets text and makes it visible.
        overlay.setVisibility(View.INVISIBLE);

        windowManager.addView(overlay, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT));
        return overlay;
    }
}

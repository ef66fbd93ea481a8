/*
 * A TextView that always reports itself focused, so marquee scrolling can run without real focus,
 * plus a setter that pads the text.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text twice, each copy preceded by a long run of spaces, so the string scrolls in
     * from blank space and then repeats.
     */
    public void setMarqueeText(String s) {
        super.setText("                                                                 " + s
                + "                                                                 " + s);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}

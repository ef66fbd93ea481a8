/*
 * Stands in for android.databinding.adapters.TextViewBindingAdapter of the data-binding adapters
 * library (3.x line), which is not served. Own code, keeping its API for the member the app calls.
 */
package android.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets text unless the view already shows the same characters, so a rebind does not reset the
     * cursor of an edited field. Null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}

/*
 * Robolectric tests of CardNumberFormatWatcher. typeInto() inserts characters one at a time at the
 * cursor, so the watcher regroups the text after each keystroke. The expected results show type 0
 * grouped in fours, 1 as 3-4-4, 16 as six digits then fours, and 7 left ungrouped. Deleting a
 * digit regroups the digits that remain.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The app's own Application class is not in the build yet: a plain one hosts the view.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardNumberFormatWatcherTest {

    private EditText typeInto(int groupType, String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new CardNumberFormatWatcher(editText, groupType));
        for (char c : text.toCharArray()) {
            // Inserting at getSelectionEnd() also tests that the watcher leaves the cursor where
            // the next digit belongs.
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
        }
        return editText;
    }

    @Test
    public void groupsTypedDigitsByTypeAndKeepsTheCursorAtTheEnd() {
        EditText bankCard = typeInto(0, "6222021234567890123");
        assertEquals("6222 0212 3456 7890 123", bankCard.getText().toString());
        assertEquals(bankCard.length(), bankCard.getSelectionEnd());
        assertEquals("138 1234 5678", typeInto(1, "13812345678").getText().toString());
        assertEquals("622202 1234 5678", typeInto(16, "62220212345678").getText().toString());
        assertEquals("12345678", typeInto(7, "12345678").getText().toString());
    }

    @Test
    public void deletingADigitRegroupsTheRest() {
        EditText editText = typeInto(0, "123456789");
        // Removes the leading "1", and the eight digits left regroup as two groups of four.
        editText.getText().delete(0, 1);
        assertEquals("2345 6789", editText.getText().toString());
    }
}

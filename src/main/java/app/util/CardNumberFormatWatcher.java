/*
 * Formats a card-number field as the user types by re-inserting spaces at fixed group boundaries.
 * beforeTextChanged counts the spaces in the old text and clears the buffer, and onTextChanged
 * copies the new text into the buffer and decides whether formatting is due. afterTextChanged then
 * strips every space, inserts spaces for the chosen group type, writes the text back and moves the
 * cursor.
 */
package app.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 0 按4位分组,如XXXX XXXX XXXX XXXX
 * 1 按3-4-4分组,如XXX XXXX XXXX
 * 16 按6-4-4分组,如XXXXXX XXXX XXXX
 */
public class CardNumberFormatWatcher implements TextWatcher {
	final EditText editText;
	int lastLength = 0;
	int currentLength = 0;
	/**
	 * Set by onTextChanged and cleared after setText. Because setText fires the watcher again
	 * while this is still true, the nested onTextChanged clears it and the nested afterTextChanged
	 * does nothing.
	 */
	boolean formatPending = false;
	int cursorPosition = 0;
	char[] chars;
	private StringBuffer buffer = new StringBuffer();
	int groupType = 0;
	int spaceCount = 0;

	public CardNumberFormatWatcher(EditText editText, int gourpType) {
		this.editText = editText;
		this.groupType = gourpType;
	}

	public void afterTextChanged(Editable s) {
		if (formatPending) {
			cursorPosition = editText.getSelectionEnd();
			for (int index = 0; index < buffer.length();) {
				if (buffer.charAt(index) == ' '){
					buffer.deleteCharAt(index);
				}else{
					index ++;
				}
			}
			int insertCount = 0;
			for (int index = 0; index < buffer.length(); index++) {
				if (groupType == 0) {
					// Each check runs on the buffer after earlier inserts, so boundaries lie five
					// apart: 12345678 gets a space at index 4 and becomes 1234 5678.
					if (index == 4 || index == 9 || index == 14 || index == 19  || index == 24 || index == 29 || index == 34) {
						buffer.insert(index, ' ');
						insertCount++;
					}
				} else if (groupType == 1) {
					// Type 1 groups as 3-4-4: 13812345678 becomes 138 12345678 and then 138 1234
					// 5678.
					if (index == 3 || index == 8 || index == 13) {
						buffer.insert(index, ' ');
						insertCount++;
					}
				}else if(groupType == 16){
					if (index == 6 || index == 11 || index == 16) {
						buffer.insert(index, ' ');
						insertCount++;
					}
				}
			}
			// If the text had one space before and has two now, the cursor moves right by one so
			// it stays after the same digit.
			if (insertCount>spaceCount) { // 空格位数增多,光标后移
				cursorPosition += insertCount - spaceCount;
			}
			chars = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), chars, 0);
			String str = buffer.toString();
			if (cursorPosition > str.length()) {
				cursorPosition = str.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}
			
			editText.setText(str);
			Editable etext = editText.getText();
			Selection.setSelection(etext, cursorPosition);
			formatPending = false;
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		spaceCount = 0;
		for (int index = 0; index < s.length(); index++) {
			if (s.charAt(index) == ' ') {
				spaceCount++;
			}
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		buffer.append(s.toString());
		// 长度变化且超过3位时格式化;格式化中由 setText 触发的变化不再处理
		if (currentLength != lastLength && currentLength > 3 && !formatPending) {
			formatPending = true;
		} else {
			formatPending = false;
		}

	}
}

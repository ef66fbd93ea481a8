/*
 * Builds a ZXing decode-hint map from an Intent's extras, looking each hint up under its enum
 * constant name and checking the value against the hint's declared value type.
 */
package app.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 解析Intent中关于解码的Hints
 */
public final class IntentHints {

    private static final String TAG = "c";

    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public static Map<DecodeHintType, Object> getHintsFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            // Null, not an empty map, means there are no extras; with extras present but none
            // matching, an empty map is returned instead.
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            if (hintType == DecodeHintType.CHARACTER_SET
                    || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || hintType == DecodeHintType.POSSIBLE_FORMATS) {
                // These three hint types are never read from extras, even when a key with their
                // name is present.
                continue;
            }
            String key = hintType.name();
            if (extras.containsKey(key)) {
                if (hintType.getValueType().equals(Void.class)) {
                    // For a Void-typed hint only the key's presence matters: whatever the extra
                    // holds, even false or null, the hint is stored as Boolean.TRUE.
                    hints.put(hintType, Boolean.TRUE);
                } else {
                    Object value = extras.get(key);
                    if (hintType.getValueType().isInstance(value)) {
                        hints.put(hintType, value);
                    } else {
                        // A value of the wrong class, such as a String where the hint expects
                        // another type, is logged and dropped without failing the rest of the
                        // parse.
                        Log.w(TAG, "Ignoring hint " + hintType + " because it is not " +
                                "assignable from " + value);
                    }
                }
            }
        }
        Log.i(TAG, "Hints from the Intent: " + hints);
        return hints;
    }

}

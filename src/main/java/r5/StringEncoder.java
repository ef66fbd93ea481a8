package r5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Makes text safe to put through the cipher and a form field: URL encoding in UTF-8, so digits
 * and ASCII letters stay as they are and anything else becomes %XX escapes.
 */
public class StringEncoder {

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

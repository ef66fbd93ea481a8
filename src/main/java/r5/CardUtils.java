package r5;

/**
 * Bank-card number text helpers: grouping by four for display, the plain digits back, and the
 * decoding of the hidden key tail that PasswordTextView carries.
 */
public class CardUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * "6222 0212 3456" becomes "622202123456".
     */
    public static String toPlainCardNumber(String cardNumber) {
        return cardNumber.replace(" ", "");
    }

    /**
     * Groups the digits by four with one space between groups and none at the end, so every fifth
     * character is a space: "622202123456" and "6222 021 23456" both become "6222 0212 3456".
     */
    public static String formatCardNumber(String cardNumber) {
        String plain = toPlainCardNumber(cardNumber);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Hands the stored text back as it is stored: the hidden form is not decoded here.
     */
    public static String decode(String encoded) {
        return encoded;
    }
}

package util;

public class LetterUtil {

    /**
     * 索引字母: A-Z as is, anything else "#".
     */
    public static String getLetter(char c) {
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }
}

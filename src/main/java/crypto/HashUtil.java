/*
 * Turns a string into the SHA-256 digest of its UTF-8 bytes, written as lowercase hex, so every
 * result that is not empty has 64 characters.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备标识的摘要：SHA-256，小写十六进制。
 */
public class HashUtil {

    /**
     * null 按空串处理；摘要不可用时返回空串
     */
    public static String hash(String value) {
        if (value == null) {
            value = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff keeps a negative byte from being sign-extended, so the byte -1
                // prints as "ff" and every byte gives exactly two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }
}

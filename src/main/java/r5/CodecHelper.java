package r5;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Hex and Base64 conversions around the RSA key and the cipher text.
 */
public class CodecHelper {

    /**
     * Reads an RSA public key from the hex text of its DER (X.509 SubjectPublicKeyInfo) form.
     */
    public static PublicKey parseKey(String hexDer) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(hexToBytes(hexDer)));
        } catch (Exception e) {
            throw new IllegalArgumentException("bad RSA public key", e);
        }
    }

    /**
     * Base64 text on one line, without line breaks.
     */
    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}

package r5;

import java.security.Key;

import javax.crypto.Cipher;

/**
 * RSA encryption with PKCS#1 padding. The transformation is named in full because Android's
 * provider takes a bare "RSA" as NoPadding.
 */
public class CipherHelper {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encrypt(byte[] data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}

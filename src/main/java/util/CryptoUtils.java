package util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the OCR requests' and replies' "encrypted_json": AES-128/CBC/PKCS5, the key is the MD5
 * of the key text (the first half of the api secret) and the IV the MD5 of the api key, so texts
 * of any length give a valid key. The cipher text travels as Base64.
 */
public class CryptoUtils {

    public static String encrypt(String apiKey, String key, String plain) throws Exception {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, apiKey, key);
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String apiKey, String key, String text) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, apiKey, key);
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher createCipher(int mode, String apiKey, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5(key), "AES"), new IvParameterSpec(md5(apiKey)));
        return cipher;
    }

    private static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
    }
}

/*
 * The constructor hashes SECRET with SHA-256 into a 32-byte AES-256 key. Every instance therefore
 * derives the same key and can decrypt what any other instance encrypted. A failure in encrypt
 * throws IllegalStateException; a failure in decrypt is logged and returns an empty string.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 记住密码时本地保存的登录密码加解密。
 * AES/CBC/PKCS5Padding with a key derived from a fixed app secret; each encryption takes a new
 * random IV, which is stored in front of the cipher text, and the whole is Base64 text.
 */
public class PasswordCipher {
	private static final String SECRET = "torderel.platform.login.password";
	private static final int IV_LENGTH = 16;

	private final SecretKeySpec key;

	public PasswordCipher() {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes("UTF-8"));
			key = new SecretKeySpec(digest, "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String encrypt(String plain) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A fresh IV on each call means the same password encrypts to different text each
			// time.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
			// Example: a 10-byte UTF-8 password pads to one 16-byte block, so out is 32 bytes and
			// the Base64 text is 44 characters.
			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 无保存的密码("")或密文无法解开时返回 "".
	 */
	public String decrypt(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		try {
			byte[] data = Base64.decode(text, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The first 16 bytes are the IV and the rest is cipher text; input shorter than 16
			// bytes throws and lands in the catch.
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
			return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
		} catch (Exception e) {
			Log.e("PasswordCipher", "decrypt failed", e);
			return "";
		}
	}
}

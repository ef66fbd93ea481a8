package app.util;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * 记住密码时本地保存的登录密码加解密。
 * AES/CBC/PKCS7Padding with a key that the Android keystore generates for this install and never
 * hands out; each encryption takes a new random IV, which is stored in front of the cipher text,
 * and the whole is Base64 text. Before Android 6 the keystore holds no AES keys, so no password
 * is kept there ("" is stored).
 */
public class PasswordCipher {
	private static final String KEY_STORE = "AndroidKeyStore";
	private static final String KEY_ALIAS = "login_password";
	private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
	private static final int IV_LENGTH = 16;

	private final SecretKey key;

	public PasswordCipher() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			key = null;
			return;
		}
		try {
			KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
			keyStore.load(null);
			if (!keyStore.containsAlias(KEY_ALIAS)) {
				KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
				generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
						KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
						.build());
				generator.generateKey();
			}
			key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String encrypt(String plain) {
		if (key == null) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] iv = cipher.getIV();
			byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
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
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
			return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
		} catch (Exception e) {
			Log.e("PasswordCipher", "decrypt failed", e);
			return "";
		}
	}
}

package com.zaltevio.camerasdk.adpater;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the phone-attribute config file. The tree ships no encrypted config and no key for one,
 * so the file is taken as it is (plain XML).
 */
public class FileEncryptUtils {
    public static byte[] decryptFile(InputStream is) throws IOException {
        return IOUtils.toBytes(is);
    }
}

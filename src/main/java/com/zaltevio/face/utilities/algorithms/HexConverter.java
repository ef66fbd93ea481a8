/*
 * Turns hex text into bytes, two digits per byte: "0aff" gives 0x0a and 0xff.
 */
package com.zaltevio.face.utilities.algorithms;

public class HexConverter {
    public static byte[] hexToBytes(String hex) {
        // Halving drops an odd last digit; a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

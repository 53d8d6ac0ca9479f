package app.helpers;

import android.util.Base64;

/**
 * Base64 for the values the keystore code stores. encode gives unwrapped text, so a 12-byte IV
 * is always 16 characters and the reader can split IV and ciphertext at character 16.
 */
public final class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

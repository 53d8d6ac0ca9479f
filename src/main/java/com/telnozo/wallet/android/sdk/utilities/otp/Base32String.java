package com.telnozo.wallet.android.sdk.utilities.otp;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/** Base32 (RFC 4648) as OTP secrets use it: upper or lower case, '=' padding optional. */
public final class Base32String {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private Base32String() {
    }

    /** Decodes a secret; throws IllegalArgumentException for an empty secret or a bad character or length. */
    public static byte[] decode(String encoded) {
        String text = encoded.trim().replaceAll("=+$", "").toUpperCase(Locale.ROOT);
        // 1, 3 or 6 characters left over after whole groups of 8 hold no whole byte
        int rest = text.length() % 8;
        if (text.isEmpty() || rest == 1 || rest == 3 || rest == 6) {
            throw new IllegalArgumentException("bad Base32 length: " + encoded);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            int value = ALPHABET.indexOf(c);
            if (value < 0) {
                throw new IllegalArgumentException("bad Base32 character '" + c + "'");
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.write(buffer >> bits);
                buffer &= (1 << bits) - 1;
            }
        }
        return out.toByteArray();
    }
}

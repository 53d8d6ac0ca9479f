package net.sqlcipher.database;

import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stands in for SQLCipher's SQLiteDatabase (its native library is Android-only); only getBytes is
 * here, turning a passphrase into its UTF-8 bytes as SQLCipher does. See SupportFactory: nothing
 * is encrypted.
 */
public class SQLiteDatabase {
    private SQLiteDatabase() {}

    public static byte[] getBytes(char[] chars) {
        java.nio.ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
    }
}

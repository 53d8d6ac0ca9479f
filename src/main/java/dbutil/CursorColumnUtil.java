/*
 * Forwards each cursor column lookup unchanged to Room's CursorUtil; getColumnIndex returns -1 for
 * an absent column, the OrThrow variant throws instead.
 */
package dbutil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * The DAOs' column lookups, handed on to Room's CursorUtil.
 */
public final class CursorColumnUtil {

    private CursorColumnUtil() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}

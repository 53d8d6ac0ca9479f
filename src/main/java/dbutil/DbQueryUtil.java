/*
 * Passes a DAO query, its copy flag and cancellation signal straight to Room's DBUtil.query and
 * returns the resulting cursor for the caller to close.
 */
package dbutil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The DAOs' queries, handed on to Room's DBUtil.
 */
public final class DbQueryUtil {

    private DbQueryUtil() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}

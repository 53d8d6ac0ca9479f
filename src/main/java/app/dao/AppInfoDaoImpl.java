/*
 * Implements AppInfoDao on a Room database by pairing each method with a helper. Inserts go
 * through AppInfoInsertAdapter, the flag update goes through the shared AppInfoUpdateStatement,
 * and reads run an inline query whose cursor rows are copied by hand into AppInfo objects. Each
 * write runs in its own transaction, so a failure leaves the table as it was before the call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbutil.DbQueryUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.AppInfo;

import java.util.ArrayList;

public final class AppInfoDaoImpl implements AppInfoDao {
    public final RoomDatabase __db;

    public final AppInfoInsertAdapter __insertionAdapterOfAppInfo;

    public final AppInfoUpdateStatement __preparedStmtOfUpdate;

    public AppInfoDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppInfo = new AppInfoInsertAdapter(__db);
        // Created but not kept; no method of this DAO uses it.
        new AppInfoDeleteAllStatement(__db);
        this.__preparedStmtOfUpdate = new AppInfoUpdateStatement(__db);
    }

    @Override
    public void insert(final AppInfo... change) {
        // The whole varargs array goes through the adapter inside one transaction. If the second
        // of two entities is rejected, the exception skips setTransactionSuccessful, and
        // endTransaction rolls back the first one too.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppInfo.insert(change);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(int isAgreed, int isConfigured) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int argIndex = 1;
        // Binding order follows the placeholders in the UPDATE: isAgreed goes to 1 and
        // isConfigured to 2. The values are bound before the transaction opens.
        _stmt.bindLong(argIndex, isAgreed);


        argIndex = 2;
        _stmt.bindLong(argIndex, isConfigured);

        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally returns the shared statement even when execution throws, so the
            // next update can acquire it again.
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public ArrayList<AppInfo> getAll() {
        // Because of LIMIT 1, the list holds at most one AppInfo and is empty when the table has
        // no rows. The aliased column order fixes the cursor indices 0, 1 and 2 used below.
        final String _sql = "SELECT `app_info`.`id` AS `id`, `app_info`.`isAgreed` AS `isAgreed`, `app_info`.`isConfigured` AS `isConfigured` FROM app_info LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            ArrayList<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                _item = new AppInfo();
                _item.id = _cursor.getInt(0);
                _item.isAgreed = _cursor.getInt(1);
                _item.isConfigured = _cursor.getInt(2);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

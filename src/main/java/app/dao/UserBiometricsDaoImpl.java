/*
 * Implements UserBiometricsDao over Room for the userbiometrics_info table. The constructor builds
 * one insertion adapter and four shared statements on the same database. Each writer asserts it is
 * not in a suspending transaction, acquires its statement and binds the arguments. It then
 * executes inside a transaction that is marked successful only if execution returns, and releases
 * the statement in finally. findByUser instead uses a pooled RoomSQLiteQuery and maps cursor rows
 * to UserBiometricsInfo objects.
 */
package app.dao;

import android.database.Cursor;

import dbutil.CursorColumnUtil;
import dbutil.DbQueryUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;

import java.util.ArrayList;

public final class UserBiometricsDaoImpl implements UserBiometricsDao {
    /**
     * Owns every transaction begun here. All the adapters below are built on this same instance,
     * so their statements run inside those transactions.
     */
    public final androidx.room.RoomDatabase __db;
    public final UserBiometricsInfoInsertAdapter __insertAdapter;
    /**
     * Room caches one compiled statement per shared adapter. acquire hands out that cached
     * statement, or compiles a fresh one while the cached one is still held, so each acquire needs
     * its matching release.
     */
    public final DeleteByOrganizationAdapter __preparedStmtOfDeleteByName;
    public final DeleteByPositionAndOrganizationAdapter __preparedStmtOfDeleteByUser;
    public final DeleteAllAdapter __preparedStmtOfDeleteData;
    public final UpdateAdapter __preparedStmtOfUpdate;

    public UserBiometricsDaoImpl(androidx.room.RoomDatabase database) {
        this.__db = database;
        this.__insertAdapter = new UserBiometricsInfoInsertAdapter(database);
        this.__preparedStmtOfDeleteByName = new DeleteByOrganizationAdapter(database);
        this.__preparedStmtOfDeleteByUser = new DeleteByPositionAndOrganizationAdapter(database);
        this.__preparedStmtOfDeleteData = new DeleteAllAdapter(database);
        this.__preparedStmtOfUpdate = new UpdateAdapter(database);
    }

    @Override // app.dao.UserBiometricsDao
    public void deleteAll() {
        // Room rejects this blocking call when it is made from inside a suspending transaction,
        // before any statement is taken.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteData.acquire();
        this.__db.beginTransaction();
        try {
            // If execution throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction so the cached statement returns to the adapter
            // even when execution failed.
            this.__preparedStmtOfDeleteData.release(stmt);
        }
    }

    @Override // app.dao.UserBiometricsDao
    public void deleteByName(String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByName.acquire();
        // Binds without the null branch that update and findByUser use.
        stmt.bindString(1, organizationName);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByName.release(stmt);
        }
    }

    @Override // app.dao.UserBiometricsDao
    public void deleteByUser(String fullName, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByUser.acquire();
        // Slot 1 is compared against the position column, so fullName is matched as a position.
        // organizationName fills slot 2.
        stmt.bindString(1, fullName);
        stmt.bindString(2, organizationName);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByUser.release(stmt);
        }
    }

    @Override // app.dao.UserBiometricsDao
    public void insert(UserBiometricsInfo... infos) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities go through one transaction. If any row aborts, for example on a
            // constraint, the exception skips setTransactionSuccessful, so rows inserted earlier
            // in the same call roll back too.
            this.__insertAdapter.insert(infos);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.dao.UserBiometricsDao
    public void update(String type, String hashedData, String blobUrl, String fullName, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdate.acquire();
        // Slots 1-5 feed SET: type, position=hashedData, format=blobUrl, data=fullName,
        // organizationName. Slots 6-8 feed WHERE. With update("a","p","u","n","org"), rows
        // matching org/p/a in any case get format u and data n. Their type, position and
        // organizationName are rewritten to the lowercase-as-given values, so "ORG" becomes "org".
        if (type == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, type);
        }
        if (hashedData == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, hashedData);
        }
        if (blobUrl == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, blobUrl);
        }
        if (fullName == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, fullName);
        }
        if (organizationName == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, organizationName);
        }
        // organizationName is bound a second time, here as the WHERE filter.
        if (organizationName == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, organizationName);
        }
        // hashedData again fills the WHERE position slot, matching the position it sets in slot 2.
        if (hashedData == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, hashedData);
        }
        if (type == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, type);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdate.release(stmt);
        }
    }

    @Override // app.dao.UserBiometricsDao
    public ArrayList findByUser(String organizationName, String fullName) {
        // Two placeholders: the first is compared against organizationName and the second, given
        // as fullName, against position.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM userbiometrics_info WHERE Lower(organizationName) = Lower(?) AND Lower(position) = Lower(?)", 2);
        if (organizationName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, organizationName);
        }
        if (fullName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, fullName);
        }
        this.__db.assertNotSuspendingTransaction();
        // The cursor is read and closed in the try/finally below, so the cursor is closed and the
        // pooled query released even if mapping a row throws.
        Cursor _cursor = DbQueryUtil.query(this.__db, query, false, null);
        ArrayList result;
        try {
            // Column indexes are resolved once before the loop. Despite their names, the
            // HashedData, BlobUrl and FullName indexes point at the position, format and data
            // columns respectively.
            int _cursorIndexOfIdNo = CursorColumnUtil.getColumnIndex(_cursor, "idNo");
            int _cursorIndexOfType = CursorColumnUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfHashedData = CursorColumnUtil.getColumnIndex(_cursor, "position");
            int _cursorIndexOfBlobUrl = CursorColumnUtil.getColumnIndex(_cursor, "format");
            int _cursorIndexOfFullName = CursorColumnUtil.getColumnIndex(_cursor, "data");
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            // Presized to the row count. With no matching rows the loop never runs and an empty
            // list is returned.
            result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                UserBiometricsInfo _item = new UserBiometricsInfo();
                // idNo is read as an int with no isNull check, while every text column below maps
                // SQL NULL to Java null.
                _item.idNo = _cursor.getInt(_cursorIndexOfIdNo);
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfHashedData)) {
                    _item.position = null;
                } else {
                    _item.position = _cursor.getString(_cursorIndexOfHashedData);
                }
                if (_cursor.isNull(_cursorIndexOfBlobUrl)) {
                    _item.format = null;
                } else {
                    _item.format = _cursor.getString(_cursorIndexOfBlobUrl);
                }
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _item.data = null;
                } else {
                    _item.data = _cursor.getString(_cursorIndexOfFullName);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                result.add(_item);
            }
        } finally {
            _cursor.close();
            query.release();
        }
        return result;
    }
}

/*
 * Implements IdentityBackImageDao over Room for the identity_back table. Each SQL write has its
 * own prepared-statement adapter, built once in the constructor and shared for the object's life,
 * while the two reads take a pooled RoomSQLiteQuery on each call. Statement-based writes all
 * follow one order: assert, acquire the statement, bind any arguments, begin a transaction,
 * execute, mark success, then end the transaction and release the statement in finally. Rows are
 * matched by userId, case-insensitive organizationName, and visualTemplateID or
 * wfMobileIDStepIdentityConfigId. Every call runs synchronously on the caller's thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telnozo.wallet.android.sdk.db.tables.IdentityBackImageInfo;

public final class IdentityBackDaoImpl implements IdentityBackImageDao {
    /**
     * Room database shared by every adapter; its transaction methods bracket each write.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter used only by insertIdentityBackImages; it binds each entity into one cached
     * INSERT statement.
     */
    public final IdentityBackInsertAdapter __insertAdapterOfIdentityBackImageInfo;
    /**
     * Each SharedSQLiteStatement field holds one SQL command; acquire hands out its cached
     * compiled statement, and release must follow so the next call can reuse it instead of
     * compiling a new one.
     */
    public final ClearAdapter __preparedStmtOfClear;
    public final UpdateTemplateAdapter __preparedStmtOfUpdateTemplate;
    public final DeleteByStepAdapter __preparedStmtOfDeleteByStep;
    public final DeleteByUserIdAdapter __preparedStmtOfDeleteByUserId;
    public final DeleteByUserNameAdapter __preparedStmtOfDeleteByUserName;
    public final DeleteDownloadedAdapter __preparedStmtOfDeleteDownloaded;
    public final UpdateDownloadStatusAdapter __preparedStmtOfUpdateDownloadStatus;

    /**
     * All adapters are created eagerly against the same database, but each compiles its SQL only
     * on first acquire.
     */
    public IdentityBackDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfIdentityBackImageInfo = new IdentityBackInsertAdapter(__db);
        this.__preparedStmtOfClear = new ClearAdapter(__db);
        this.__preparedStmtOfUpdateTemplate = new UpdateTemplateAdapter(__db);
        this.__preparedStmtOfDeleteByStep = new DeleteByStepAdapter(__db);
        this.__preparedStmtOfDeleteByUserId = new DeleteByUserIdAdapter(__db);
        this.__preparedStmtOfDeleteByUserName = new DeleteByUserNameAdapter(__db);
        this.__preparedStmtOfDeleteDownloaded = new DeleteDownloadedAdapter(__db);
        this.__preparedStmtOfUpdateDownloadStatus = new UpdateDownloadStatusAdapter(__db);
    }

    /**
     * Inserts the given entities in order within one transaction; if any insert throws, for
     * example on an INSERT OR ABORT constraint conflict, setTransactionSuccessful is skipped and
     * endTransaction rolls back the whole batch. An empty array commits an empty transaction.
     */
    @Override
    public final void insertIdentityBackImages(IdentityBackImageInfo... identityBackImageInfo) {
        // Throws when this blocking call runs in a coroutine context inherited from a Room
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfIdentityBackImageInfo.insert(identityBackImageInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every row of identity_back; nothing is bound, so the shared statement runs exactly
     * as compiled.
     */
    @Override
    public final void clearIdentityBackImages() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released inside finally and after endTransaction, so the cached statement is
            // returned even when the delete throws.
            this.__preparedStmtOfClear.release(stmt);
        }
    }

    /**
     * Updates rather than inserts: rewrites every column of rows whose userId, organizationName
     * (case-insensitive) and visualTemplateID equal the passed values, storing face as
     * templateBack and step as wfMobileIDStepIdentityConfigId. When nothing matches, no row is
     * created.
     */
    @Override
    public final void insertIdentityBackImage(String userId, String organizationName, String visualTemplateID, String face, String visualTemplateName, String userName, String isDwonloaded, String step) {
        this.__db.assertNotSuspendingTransaction();
        // Positions 1 to 8 fill the SET list in its column order, which differs from this method's
        // parameter order; positions 9 to 11 repeat userId, organizationName and visualTemplateID
        // for the WHERE clause.
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateTemplate.acquire();
        if (userId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, userId);
        }
        if (visualTemplateID == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, visualTemplateID);
        }
        if (visualTemplateName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, visualTemplateName);
        }
        if (organizationName == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, organizationName);
        }
        if (face == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, face);
        }
        if (userName == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, userName);
        }
        if (isDwonloaded == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, isDwonloaded);
        }
        if (step == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, step);
        }
        // Because the same values serve as keys, a match can change organizationName only in
        // letter case: a stored "org" matched by "ORG" is rewritten as "ORG".
        if (userId == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, userId);
        }
        if (organizationName == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, organizationName);
        }
        if (visualTemplateID == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, visualTemplateID);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTemplate.release(stmt);
        }
    }

    /**
     * Deletes the rows for this userId, organizationName (case-insensitive) and step; positions
     * follow the SQL order userId, organizationName, step, not the parameter order.
     */
    @Override
    public final void updateIdentityBackImage(String userId, String step, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByStep.acquire();
        stmt.bindString(1, userId);
        stmt.bindString(2, organizationName);
        stmt.bindString(3, step);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByStep.release(stmt);
        }
    }

    @Override
    public final void updateByUser(String userId, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByUserId.acquire();
        // A NULL bind makes the SQL equality unknown, so a null organizationName or userId deletes
        // nothing.
        if (organizationName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, organizationName);
        }
        if (userId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, userId);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByUserId.release(stmt);
        }
    }

    @Override
    public final void deleteByUser(String userName, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByUserName.acquire();
        if (organizationName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, organizationName);
        }
        if (userName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, userName);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByUserName.release(stmt);
        }
    }

    @Override
    public final void deleteByKeys(String userId, String organizationName, String step) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteDownloaded.acquire();
        if (organizationName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, organizationName);
        }
        if (userId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, userId);
        }
        // only entries not marked as downloaded are removed
        stmt.bindString(3, "No");
        if (step == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, step);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteDownloaded.release(stmt);
        }
    }

    /**
     * Returns templateBack from the first matching row, or null when no row matches or that column
     * is NULL; with no ORDER BY, which of several matching rows comes first is left to SQLite.
     */
    @Override
    public final String getImagePath(String userId, String organizationName, String visualTemplateID) {
        String _result;
        // Pooled query sized for three arguments; sql.release in finally returns it to Room's
        // pool, so it is not used once this method returns.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT templateBack FROM identity_back WHERE userId=? AND Lower(organizationName) = Lower(?) AND visualTemplateID=?", 3);
        if (userId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, userId);
        }
        if (organizationName == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, organizationName);
        }
        if (visualTemplateID == null) {
            sql.bindNull(3);
        } else {
            sql.bindString(3, visualTemplateID);
        }
        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory and null passes no cancellation signal; the
        // cursor is closed in finally on every path.
        Cursor _cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
                return _result;
            }
            _result = null;
            return _result;
        } finally {
            _cursor.close();
            sql.release();
        }
    }

    /**
     * Counts rows matching all five keys, including the exact templateBack path. LIMIT 1 caps the
     * single aggregate row, not the count, so three matching rows yield 3; the 0 fallback covers a
     * cursor that has no row.
     */
    @Override
    public final int countByKeys(String userId, String organizationName, String visualTemplateID, String imagePath, String step) {
        int _result;
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM identity_back WHERE userId=? AND Lower(organizationName) = Lower(?) AND visualTemplateID=? AND templateBack=? AND wfMobileIDStepIdentityConfigId =?  LIMIT 1", 5);
        if (userId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, userId);
        }
        if (organizationName == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, organizationName);
        }
        if (visualTemplateID == null) {
            sql.bindNull(3);
        } else {
            sql.bindString(3, visualTemplateID);
        }
        if (imagePath == null) {
            sql.bindNull(4);
        } else {
            sql.bindString(4, imagePath);
        }
        if (step == null) {
            sql.bindNull(5);
        } else {
            sql.bindString(5, step);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            sql.release();
        }
    }

    /**
     * Sets isDownloaded on rows matching organizationName (case-insensitive), visualTemplateID,
     * userId and step; positions follow the SQL, so isDownloaded binds first and organizationName
     * second although organizationName is passed last.
     */
    @Override
    public final void updateByKeys(String isDownloaded, String visualTemplateID, String userId, String step, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateDownloadStatus.acquire();
        stmt.bindString(1, isDownloaded);
        if (organizationName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, organizationName);
        }
        if (visualTemplateID == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, visualTemplateID);
        }
        if (userId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, userId);
        }
        if (step == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, step);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDownloadStatus.release(stmt);
        }
    }
}

/*
 * Implements identity_front data access on Room. Each write method acquires one of the shared
 * statements created in the constructor, binds its arguments by placeholder position, runs it
 * inside a transaction and releases it. The two reads build pooled RoomSQLiteQuery objects and
 * read the first row of a cursor. Wherever organization name is a condition, it is compared
 * through Lower on both sides, so "OrgA" and "orga" select the same rows. User ids, user names,
 * template ids and config ids must match exactly. Every method asserts that it is not inside a
 * suspending transaction, so each call is blocking.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbutil.DbQueryUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.IdentityFrontImageInfo;

public final class IdentityFrontDaoImpl implements IdentityFrontDao {
    /**
     * Database that every statement is compiled against; its transactions wrap each write, and the
     * two reads run their cursors through it.
     */
    public final RoomDatabase __db;
    /**
     * Insert helper that only insertAll calls, inside that method's transaction.
     */
    public final IdentityFrontInsertAdapter __insertAdapterOfIdentityFrontImageInfo;
    /**
     * One shared statement per write query, each created once here and reused across calls.
     * acquire hands out the cached compiled statement when it is free, so every method releases it
     * in finally; without that release, later calls would compile a fresh copy each time.
     */
    public final IdentityFrontDeleteAllStatement __preparedStmtOfDeleteAll;
    public final DeleteByOrgUserNameStatement __preparedStmtOfDeleteByOrgUserName;
    public final DeleteByOrgUserNotDownloadedStatement __preparedStmtOfDeleteByOrgUserNotDownloaded;
    public final DeleteByOrgUserStatement __preparedStmtOfDeleteByOrgUserStatement;
    public final DeleteByUserOrgConfigStatement __preparedStmtOfDeleteByUserOrgConfigStatement;
    public final UpdateDownloadedStatement __preparedStmtOfUpdateDownloaded;
    public final UpdateTemplateStatement __preparedStmtOfUpdateTemplate;

    /**
     * Creates the statement wrappers only; the SQL from each createQuery is compiled lazily on the
     * first acquire.
     */
    public IdentityFrontDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfIdentityFrontImageInfo = new IdentityFrontInsertAdapter(roomDatabase);
        this.__preparedStmtOfDeleteAll = new IdentityFrontDeleteAllStatement(roomDatabase);
        this.__preparedStmtOfUpdateTemplate = new UpdateTemplateStatement(roomDatabase);
        this.__preparedStmtOfDeleteByUserOrgConfigStatement = new DeleteByUserOrgConfigStatement(roomDatabase);
        this.__preparedStmtOfDeleteByOrgUserStatement = new DeleteByOrgUserStatement(roomDatabase);
        this.__preparedStmtOfDeleteByOrgUserName = new DeleteByOrgUserNameStatement(roomDatabase);
        this.__preparedStmtOfDeleteByOrgUserNotDownloaded = new DeleteByOrgUserNotDownloadedStatement(roomDatabase);
        this.__preparedStmtOfUpdateDownloaded = new UpdateDownloadedStatement(roomDatabase);
    }

    @Override
    public final void insertAll(IdentityFrontImageInfo... identityFrontImageInfoArr) {
        // Room's guard against running this blocking call while the thread is inside a suspending
        // transaction; the same check opens every method below.
        this.__db.assertNotSuspendingTransaction();
        // Wrapping the whole array in one transaction makes the batch all-or-nothing: if insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back any rows
        // already written from the array.
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfIdentityFrontImageInfo.insert(identityFrontImageInfoArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // so this thread holds it for the whole write, including when executeUpdateDelete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    /**
     * The same userId, organizationName and visualTemplateID serve both as new values and as the
     * lookup key. userId and visualTemplateID therefore stay the same, and only the casing of
     * organizationName can change: a stored "orga" matched by "OrgA" is rewritten as "OrgA".
     */
    @Override
    public final void updateTemplate(String userId, String organizationName, String visualTemplateID, String templateFront, String visualTemplateName, String userName, String isDownloaded, String wfMobileIDStepIdentityConfigId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateTemplate.acquire();
        // Binding follows the SQL placeholder order, not the parameter order: 1 userId, 2
        // visualTemplateID, 3 visualTemplateName, 4 organizationName, 5 templateFront, 6 userName,
        // 7 isDownloaded, 8 config id. A null argument stores NULL in that column.
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        if (visualTemplateID == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, visualTemplateID);
        }
        if (visualTemplateName == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, visualTemplateName);
        }
        if (organizationName == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, organizationName);
        }
        if (templateFront == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, templateFront);
        }
        if (userName == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, userName);
        }
        if (isDownloaded == null) {
            acquire.bindNull(7);
        } else {
            acquire.bindString(7, isDownloaded);
        }
        if (wfMobileIDStepIdentityConfigId == null) {
            acquire.bindNull(8);
        } else {
            acquire.bindString(8, wfMobileIDStepIdentityConfigId);
        }
        // Placeholders 9 to 11 repeat userId, organizationName and visualTemplateID for the WHERE
        // clause; a null in any of them makes the equality NULL, so no row is updated.
        if (userId == null) {
            acquire.bindNull(9);
        } else {
            acquire.bindString(9, userId);
        }
        if (organizationName == null) {
            acquire.bindNull(10);
        } else {
            acquire.bindString(10, organizationName);
        }
        if (visualTemplateID == null) {
            acquire.bindNull(11);
        } else {
            acquire.bindString(11, visualTemplateID);
        }
        this.__db.beginTransaction();
        try {
            // The affected-row count from executeUpdateDelete is discarded, so zero matching rows
            // passes silently.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTemplate.release(acquire);
        }
    }

    /**
     * Parameters arrive as userId, config id, organization, but the SQL expects userId,
     * organization, config id, so positions 2 and 3 are bound crosswise to the argument list.
     */
    @Override
    public final void deleteByStep(String userId, String wfMobileIDStepIdentityConfigId, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByUserOrgConfigStatement.acquire();
        acquire.bindString(1, userId);
        acquire.bindString(2, organizationName);
        acquire.bindString(3, wfMobileIDStepIdentityConfigId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByUserOrgConfigStatement.release(acquire);
        }
    }

    @Override
    public final void deleteByUserId(String userId, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByOrgUserStatement.acquire();
        // Organization goes to placeholder 1 and userId to 2, reversing the argument order; a null
        // in either makes the condition NULL for every row, so nothing is deleted.
        if (organizationName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, organizationName);
        }
        if (userId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByOrgUserStatement.release(acquire);
        }
    }

    @Override
    public final void deleteByUserName(String userName, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByOrgUserName.acquire();
        // Same binding scheme as deleteByUserId but keyed on userName: for example ("u1", "OrgA")
        // removes rows whose userName is exactly "u1" in organization "orga", "ORGA" and so on.
        if (organizationName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, organizationName);
        }
        if (userName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userName);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByOrgUserName.release(acquire);
        }
    }

    /**
     * Removes only this user's rows for one organization and config id that are still marked not
     * downloaded. Because the flag is compared through Lower, stored values "No", "no" and "NO"
     * all qualify, while rows with any other flag are kept.
     */
    @Override
    public final void deleteDownloadedByStep(String userId, String organizationName, String wfMobileIDStepIdentityConfigId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByOrgUserNotDownloaded.acquire();
        if (organizationName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, organizationName);
        }
        if (userId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userId);
        }
        // only rows whose isDownloaded flag is "No"
        acquire.bindString(3, "No");
        // A null config id binds NULL, so the equality fails for every row and nothing is removed.
        if (wfMobileIDStepIdentityConfigId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, wfMobileIDStepIdentityConfigId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByOrgUserNotDownloaded.release(acquire);
        }
    }

    /**
     * Arguments are bound in SQL order: 1 isDownloaded, 2 organizationName, 3 visualTemplateID, 4
     * userId, 5 config id. organizationName is last in the signature but goes second.
     */
    @Override
    public final void updateDownloadStatus(String isDownloaded, String visualTemplateID, String userId, String wfMobileIDStepIdentityConfigId, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateDownloaded.acquire();
        acquire.bindString(1, isDownloaded);
        if (organizationName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, organizationName);
        }
        if (visualTemplateID == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, visualTemplateID);
        }
        if (userId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, userId);
        }
        if (wfMobileIDStepIdentityConfigId == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, wfMobileIDStepIdentityConfigId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDownloaded.release(acquire);
        }
    }

    /**
     * Counts rows matching all five values. A COUNT aggregate without GROUP BY always yields
     * exactly one row, so LIMIT 1 leaves the result unchanged, and the result is 0 when nothing
     * matches.
     */
    @Override
    public final int countMatching(String userId, String organizationName, String visualTemplateID, String templateFront, String wfMobileIDStepIdentityConfigId) {
        // RoomSQLiteQuery.acquire takes a pooled query sized for 5 arguments; it is released after
        // the cursor closes so the pool can reuse it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM identity_front WHERE userId=? AND Lower(organizationName) = Lower(?) AND visualTemplateID=? AND templateFront=? AND wfMobileIDStepIdentityConfigId=?  LIMIT 1", 5);
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        if (organizationName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, organizationName);
        }
        if (visualTemplateID == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, visualTemplateID);
        }
        if (templateFront == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, templateFront);
        }
        if (wfMobileIDStepIdentityConfigId == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, wfMobileIDStepIdentityConfigId);
        }
        // Here the guard runs after binding, but still before any database access.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DbQueryUtil.query(this.__db, acquire, false, null);
        try {
            // getInt(0) reads the count, for example 2 when two rows share all five values; the 0
            // branch applies only if the cursor has no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor closes before the query goes back to the pool, on normal return and on
            // exception alike.
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Returns the templateFront text of the first row for this user, organization and template id;
     * with no ORDER BY, SQLite decides which of several matching rows comes first.
     */
    @Override
    public final String getBackTemplate(String userId, String organizationName, String visualTemplateID) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT templateFront FROM identity_front WHERE userId=? AND Lower(organizationName)= Lower(?) AND visualTemplateID=?", 3);
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        if (organizationName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, organizationName);
        }
        if (visualTemplateID == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, visualTemplateID);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DbQueryUtil.query(this.__db, acquire, false, null);
        try {
            // null covers two cases that the caller cannot tell apart: no matching row, and a
            // matching row whose templateFront is NULL.
            return (!cursor.moveToFirst() || cursor.isNull(0)) ? null : cursor.getString(0);
        } finally {
            cursor.close();
            acquire.release();
        }
    }
}

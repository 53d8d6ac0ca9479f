/*
 * Reads and writes rows of the wfStepIdConfig_info table as WfMobileIDStepIdentityConfigsInfo
 * objects through Room. The constructor builds one insertion adapter and the shared statements
 * from the same database; each write acquires its statement, binds arguments, runs it inside a
 * transaction and releases the statement afterwards. The two lookups bind arguments into a pooled
 * RoomSQLiteQuery, map every cursor row field by field into a new object, and free the cursor and
 * query in finally. Organization names are compared through Lower on both sides, so matching
 * ignores letter case.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbutil.CursorColumnUtil;
import dbutil.DbQueryUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;

import java.util.ArrayList;

public final class StepConfigDaoImpl implements TemplateDao {
    /**
     * Binds the columns of each entity passed to insert into one INSERT OR ABORT statement.
     */
    public final StepConfigInsertAdapter insertAdapter;
    public final StepConfigDeleteAllStatement deleteAllStatement;
    /**
     * Used only by updateConfig.
     */
    public final StepConfigUpdateAllStatement updateAllStatement;
    /**
     * Used only by updateTemplateByOrg.
     */
    public final StepConfigUpdateVisualStatement updateVisualStatement;
    /**
     * Connection shared with every adapter and statement built below; all transactions and queries
     * in this class run on it.
     */
    public final RoomDatabase database;

    public StepConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new StepConfigInsertAdapter(database);
        this.deleteAllStatement = new StepConfigDeleteAllStatement(database);
        this.updateAllStatement = new StepConfigUpdateAllStatement(database);
        this.updateVisualStatement = new StepConfigUpdateVisualStatement(database);
        new StepConfigDeleteByVisualStatement(database);
    }

    @Override
    public final void insert(WfMobileIDStepIdentityConfigsInfo... infos) {
        // Room's guard against running this blocking call from within a suspending transaction;
        // every method here calls it before touching the database.
        this.database.assertNotSuspendingTransaction();
        // One transaction covers all entities in the call: if any insert aborts, the exception
        // skips setTransactionSuccessful, so endTransaction rolls back the rows already written in
        // this call.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back for reuse even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            // The statement has no WHERE clause, so every row of the table is removed.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    @Override
    public final ArrayList getTemplatesByUser(String organizationName, String configId) {
        // Worked case: organizationName "Acme" matches a stored "ACME" because both sides become
        // "acme"; the config ID must match exactly.
        String sql = "SELECT * FROM wfStepIdConfig_info WHERE Lower(organizationName) = Lower(?) AND wfMobileIDStepIdentityConfigId = ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        // A null argument is bound as SQL NULL; Lower(NULL) is NULL and a comparison with NULL is
        // never true, so a null organization name or config ID returns an empty list.
        if (organizationName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, organizationName);
        }

        if (configId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, configId);
        }

        this.database.assertNotSuspendingTransaction();
        // Runs the bound query on the database; the returned cursor stays open until the finally
        // block below.
        Cursor cursor = DbQueryUtil.query(this.database, query, false, null);

        ArrayList result;
        try {
            // Column positions are resolved once by name before the loop, so each row is read by
            // index and the mapping does not depend on the table's column order.
            int idNoIndex = CursorColumnUtil.getColumnIndex(cursor, "idNo");
            int configIdIndex = CursorColumnUtil.getColumnIndex(cursor, "wfMobileIDStepIdentityConfigId");
            int friendlyNameIndex = CursorColumnUtil.getColumnIndex(cursor, "friendlyName");
            int pushVerifyIndex = CursorColumnUtil.getColumnIndex(cursor, "pushVerify");
            int softOtpIndex = CursorColumnUtil.getColumnIndex(cursor, "softOTP");
            int isPkiIndex = CursorColumnUtil.getColumnIndex(cursor, "isPKI");
            int identityTypeNameIndex = CursorColumnUtil.getColumnIndex(cursor, "identityTypeName");
            int isContentSigningIndex = CursorColumnUtil.getColumnIndex(cursor, "isContentSigning");
            int certExpiryDaysIndex = CursorColumnUtil.getColumnIndex(cursor, "noOfDaysBeforeCertExpiry");
            int emailNotificationFreqIndex = CursorColumnUtil.getColumnIndex(cursor, "emailNotificationFreq");
            int hostIndex = CursorColumnUtil.getColumnIndex(cursor, "host");
            int userIdIndex = CursorColumnUtil.getColumnIndex(cursor, "userId");
            int visualTemplateIdIndex = CursorColumnUtil.getColumnIndex(cursor, "visualTemplateID");
            int organizationNameIndex = CursorColumnUtil.getColumnIndex(cursor, "organizationName");
            int consentIndex = CursorColumnUtil.getColumnIndex(cursor, "consent");
            int groupConfigIdIndex = CursorColumnUtil.getColumnIndex(cursor, "wfMobileIdStepVisualIDGroupConfigId");
            // Sized to the row count up front; zero matching rows leave the list empty rather than
            // null.
            result = new ArrayList(cursor.getCount());

            // Each row becomes a new object; moveToNext returns false after the last row, ending
            // the loop.
            while (cursor.moveToNext()) {
                WfMobileIDStepIdentityConfigsInfo info = new WfMobileIDStepIdentityConfigsInfo();
                info.idNo = cursor.getInt(idNoIndex);
                info.wfMobileIDStepIdentityConfigId = cursor.getInt(configIdIndex);
                // Nullable text columns are tested with isNull first so a SQL NULL stays a Java
                // null instead of going through getString.
                if (cursor.isNull(friendlyNameIndex)) {
                    info.friendlyName = null;
                } else {
                    info.friendlyName = cursor.getString(friendlyNameIndex);
                }

                // Flags are stored as integers; any nonzero value reads as true, e.g. 1 gives true
                // and 0 gives false, matching the 1 or 0 that the insert and update bindings
                // write.
                info.pushVerify = cursor.getInt(pushVerifyIndex) != 0;
                info.softOTP = cursor.getInt(softOtpIndex) != 0;
                info.isPKI = cursor.getInt(isPkiIndex) != 0;
                if (cursor.isNull(identityTypeNameIndex)) {
                    info.identityTypeName = null;
                } else {
                    info.identityTypeName = cursor.getString(identityTypeNameIndex);
                }

                info.isContentSigning = cursor.getInt(isContentSigningIndex) != 0;
                if (cursor.isNull(certExpiryDaysIndex)) {
                    info.noOfDaysBeforeCertExpiry = null;
                } else {
                    info.noOfDaysBeforeCertExpiry = cursor.getString(certExpiryDaysIndex);
                }

                if (cursor.isNull(emailNotificationFreqIndex)) {
                    info.emailNotificationFreq = null;
                } else {
                    info.emailNotificationFreq = cursor.getString(emailNotificationFreqIndex);
                }

                if (cursor.isNull(hostIndex)) {
                    info.host = null;
                } else {
                    info.host = cursor.getString(hostIndex);
                }

                if (cursor.isNull(userIdIndex)) {
                    info.userId = null;
                } else {
                    info.userId = cursor.getString(userIdIndex);
                }

                if (cursor.isNull(visualTemplateIdIndex)) {
                    info.visualTemplateID = null;
                } else {
                    info.visualTemplateID = cursor.getString(visualTemplateIdIndex);
                }

                if (cursor.isNull(organizationNameIndex)) {
                    info.organizationName = null;
                } else {
                    info.organizationName = cursor.getString(organizationNameIndex);
                }

                info.consent = cursor.getInt(consentIndex) != 0;
                info.wfMobileIdStepVisualIDGroupConfigId = cursor.getInt(groupConfigIdIndex);
                result.add(info);
            }
        } finally {
            // Runs even if mapping throws, closing the cursor and returning the query to Room's
            // pool.
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public final ArrayList getTemplatesByOrg(String organizationName, String userId) {
        // Same mapping as getTemplatesByUser, but the second filter is userId, compared with plain
        // = and not wrapped in Lower like the organization name.
        String sql = "SELECT * FROM wfStepIdConfig_info WHERE Lower(organizationName) = Lower(?) AND userId = ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        // As in the other lookup, a null organization name or userId binds NULL and matches no
        // row.
        if (organizationName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, organizationName);
        }

        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DbQueryUtil.query(this.database, query, false, null);

        ArrayList result;
        try {
            int idNoIndex = CursorColumnUtil.getColumnIndex(cursor, "idNo");
            int configIdIndex = CursorColumnUtil.getColumnIndex(cursor, "wfMobileIDStepIdentityConfigId");
            int friendlyNameIndex = CursorColumnUtil.getColumnIndex(cursor, "friendlyName");
            int pushVerifyIndex = CursorColumnUtil.getColumnIndex(cursor, "pushVerify");
            int softOtpIndex = CursorColumnUtil.getColumnIndex(cursor, "softOTP");
            int isPkiIndex = CursorColumnUtil.getColumnIndex(cursor, "isPKI");
            int identityTypeNameIndex = CursorColumnUtil.getColumnIndex(cursor, "identityTypeName");
            int isContentSigningIndex = CursorColumnUtil.getColumnIndex(cursor, "isContentSigning");
            int certExpiryDaysIndex = CursorColumnUtil.getColumnIndex(cursor, "noOfDaysBeforeCertExpiry");
            int emailNotificationFreqIndex = CursorColumnUtil.getColumnIndex(cursor, "emailNotificationFreq");
            int hostIndex = CursorColumnUtil.getColumnIndex(cursor, "host");
            int userIdIndex = CursorColumnUtil.getColumnIndex(cursor, "userId");
            int visualTemplateIdIndex = CursorColumnUtil.getColumnIndex(cursor, "visualTemplateID");
            int organizationNameIndex = CursorColumnUtil.getColumnIndex(cursor, "organizationName");
            int consentIndex = CursorColumnUtil.getColumnIndex(cursor, "consent");
            int groupConfigIdIndex = CursorColumnUtil.getColumnIndex(cursor, "wfMobileIdStepVisualIDGroupConfigId");
            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                WfMobileIDStepIdentityConfigsInfo info = new WfMobileIDStepIdentityConfigsInfo();
                info.idNo = cursor.getInt(idNoIndex);
                info.wfMobileIDStepIdentityConfigId = cursor.getInt(configIdIndex);
                if (cursor.isNull(friendlyNameIndex)) {
                    info.friendlyName = null;
                } else {
                    info.friendlyName = cursor.getString(friendlyNameIndex);
                }

                info.pushVerify = cursor.getInt(pushVerifyIndex) != 0;
                info.softOTP = cursor.getInt(softOtpIndex) != 0;
                info.isPKI = cursor.getInt(isPkiIndex) != 0;
                if (cursor.isNull(identityTypeNameIndex)) {
                    info.identityTypeName = null;
                } else {
                    info.identityTypeName = cursor.getString(identityTypeNameIndex);
                }

                info.isContentSigning = cursor.getInt(isContentSigningIndex) != 0;
                if (cursor.isNull(certExpiryDaysIndex)) {
                    info.noOfDaysBeforeCertExpiry = null;
                } else {
                    info.noOfDaysBeforeCertExpiry = cursor.getString(certExpiryDaysIndex);
                }

                if (cursor.isNull(emailNotificationFreqIndex)) {
                    info.emailNotificationFreq = null;
                } else {
                    info.emailNotificationFreq = cursor.getString(emailNotificationFreqIndex);
                }

                if (cursor.isNull(hostIndex)) {
                    info.host = null;
                } else {
                    info.host = cursor.getString(hostIndex);
                }

                if (cursor.isNull(userIdIndex)) {
                    info.userId = null;
                } else {
                    info.userId = cursor.getString(userIdIndex);
                }

                if (cursor.isNull(visualTemplateIdIndex)) {
                    info.visualTemplateID = null;
                } else {
                    info.visualTemplateID = cursor.getString(visualTemplateIdIndex);
                }

                if (cursor.isNull(organizationNameIndex)) {
                    info.organizationName = null;
                } else {
                    info.organizationName = cursor.getString(organizationNameIndex);
                }

                info.consent = cursor.getInt(consentIndex) != 0;
                info.wfMobileIdStepVisualIDGroupConfigId = cursor.getInt(groupConfigIdIndex);
                result.add(info);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public final void updateTemplateByOrg(String userId, String visualTemplateId, String configId, String organizationName) {
        this.database.assertNotSuspendingTransaction();
        // Acquired before binding and released in finally once the transaction has ended.
        SupportSQLiteStatement statement = this.updateVisualStatement.acquire();
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }

        if (visualTemplateId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, visualTemplateId);
        }

        // Placeholder order differs from parameter order: the statement's third placeholder is the
        // WHERE organization name and the fourth the config ID, so organizationName is bound to 3
        // and configId to 4.
        if (organizationName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, organizationName);
        }

        if (configId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, configId);
        }

        // The transaction starts only after all four values are bound; if no row matches, the
        // update changes nothing and raises no error.
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVisualStatement.release(statement);
        }

    }

    @Override
    public final void updateConfig(int configId, String friendlyName, boolean pushVerify, boolean softOtp, boolean isPki, String identityTypeName, boolean isContentSigning, String certExpiryDays, String emailNotificationFreq, String host, String userId, String visualTemplateId, String organizationName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateAllStatement.acquire();
        // Widened once to long and bound twice, at placeholder 1 as the new config ID and at
        // placeholder 15 as the WHERE key, so a matched row's config ID is rewritten to the same
        // number.
        long configIdValue = (long)configId;
        statement.bindLong(1, configIdValue);
        if (friendlyName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, friendlyName);
        }

        // Booleans are written as 1 or 0, the form the lookups read back with != 0.
        statement.bindLong(3, pushVerify ? 1L : 0L);
        statement.bindLong(4, softOtp ? 1L : 0L);
        statement.bindLong(5, isPki ? 1L : 0L);
        if (identityTypeName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, identityTypeName);
        }

        statement.bindLong(7, isContentSigning ? 1L : 0L);
        if (certExpiryDays == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, certExpiryDays);
        }

        if (emailNotificationFreq == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, emailNotificationFreq);
        }

        if (host == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, host);
        }

        if (userId == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, userId);
        }

        if (visualTemplateId == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, visualTemplateId);
        }

        // Placeholder 13 sets the stored name to the caller's value: with "acme" passed and "ACME"
        // stored, the row matches through Lower and its organizationName becomes "acme".
        if (organizationName == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, organizationName);
        }

        // the organization name is also the WHERE key
        if (organizationName == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, organizationName);
        }

        statement.bindLong(15, configIdValue);
        // Binding is complete before the transaction opens; endTransaction commits only if
        // executeUpdateDelete returned without throwing.
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so the shared statement can be acquired again by the
            // next call.
            this.updateAllStatement.release(statement);
        }

    }
}

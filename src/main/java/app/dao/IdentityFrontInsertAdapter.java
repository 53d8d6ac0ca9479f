/*
 * Turns an IdentityFrontImageInfo into one row of identity_front through Room's insertion adapter.
 * Room prepares the statement from createQuery, then calls bind for each entity before executing
 * it. bind fills placeholder 1 with idNo as a long and placeholders 2 to 9 with the eight string
 * fields, in the same order as the column list. Any null string goes in as SQL NULL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.IdentityFrontImageInfo;

public final class IdentityFrontInsertAdapter extends EntityInsertionAdapter<IdentityFrontImageInfo> {
    /**
     * Column list order fixes the placeholder indexes used in bind().
     */
    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif turns an idNo of 0 into NULL, and any other idNo is inserted as given. OR ABORT
        // makes a constraint conflict fail the statement rather than replace the existing row.
        return "INSERT OR ABORT INTO `identity_front` (`idNo`,`visualTemplateID`,`visualTemplateName`,`organizationName`,`userId`,`userName`,`isDownloaded`,`wfMobileIDStepIdentityConfigId`,`templateFront`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    public IdentityFrontInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * Each index here must match the column's position in createQuery. Index 1 is idNo, which goes
     * through nullif in the SQL, and indexes 2 to 9 follow the column list left to right.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, IdentityFrontImageInfo identityFrontImageInfo) {
        sqliteStatement.bindLong(1, identityFrontImageInfo.idNo);
        // bindString does not accept null, so each string field is tested first and bound with
        // bindNull instead. Without the test, an entity with that field unset would throw while it
        // is being bound.
        if (identityFrontImageInfo.visualTemplateID == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, identityFrontImageInfo.visualTemplateID);
        }
        if (identityFrontImageInfo.visualTemplateName == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, identityFrontImageInfo.visualTemplateName);
        }
        if (identityFrontImageInfo.organizationName == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, identityFrontImageInfo.organizationName);
        }
        if (identityFrontImageInfo.userId == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, identityFrontImageInfo.userId);
        }
        if (identityFrontImageInfo.userName == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, identityFrontImageInfo.userName);
        }
        if (identityFrontImageInfo.isDownloaded == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, identityFrontImageInfo.isDownloaded);
        }
        if (identityFrontImageInfo.wfMobileIDStepIdentityConfigId == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, identityFrontImageInfo.wfMobileIDStepIdentityConfigId);
        }
        // Index 9 is the last placeholder. Adding a column means extending the query's column
        // list, its VALUES list and this binding sequence together.
        if (identityFrontImageInfo.templateFront == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, identityFrontImageInfo.templateFront);
        }
    }
}

/*
 * Tells Room how to insert one WfMobileIDStepIdentityConfigsInfo into wfStepIdConfig_info:
 * createQuery supplies the INSERT OR ABORT statement and bind fills its sixteen placeholders from
 * the entity's fields, in the same order as the column list.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;

public final class StepConfigInsertAdapter extends EntityInsertionAdapter {
    public StepConfigInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when idNo is 0 and the value itself otherwise, e.g. 0 becomes
        // NULL and 7 stays 7; OR ABORT makes a constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `wfStepIdConfig_info` (`idNo`,`wfMobileIDStepIdentityConfigId`,`friendlyName`,`pushVerify`,`softOTP`,`isPKI`,`identityTypeName`,`isContentSigning`,`noOfDaysBeforeCertExpiry`,`emailNotificationFreq`,`host`,`userId`,`visualTemplateID`,`organizationName`,`consent`,`wfMobileIdStepVisualIDGroupConfigId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a WfMobileIDStepIdentityConfigsInfo; any other type throws
        // ClassCastException here.
        WfMobileIDStepIdentityConfigsInfo info = (WfMobileIDStepIdentityConfigsInfo)entity;
        // Indexes 1 to 16 follow the column list in createQuery, so adding or reordering a column
        // means renumbering every bind below.
        statement.bindLong(1, (long)info.idNo);
        statement.bindLong(2, (long)info.wfMobileIDStepIdentityConfigId);
        // One variable is reused for each nullable string field; null binds SQL NULL, anything
        // else binds as text.
        String value = info.friendlyName;
        if (value == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value);
        }

        // Flags become 1 or 0.
        statement.bindLong(4, info.pushVerify ? 1L : 0L);
        statement.bindLong(5, info.softOTP ? 1L : 0L);
        statement.bindLong(6, info.isPKI ? 1L : 0L);
        value = info.identityTypeName;
        if (value == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value);
        }

        statement.bindLong(8, info.isContentSigning ? 1L : 0L);
        value = info.noOfDaysBeforeCertExpiry;
        if (value == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value);
        }

        value = info.emailNotificationFreq;
        if (value == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value);
        }

        value = info.host;
        if (value == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value);
        }

        value = info.userId;
        if (value == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value);
        }

        value = info.visualTemplateID;
        if (value == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value);
        }

        value = info.organizationName;
        if (value == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value);
        }

        statement.bindLong(15, info.consent ? 1L : 0L);
        statement.bindLong(16, (long)info.wfMobileIdStepVisualIDGroupConfigId);
    }
}

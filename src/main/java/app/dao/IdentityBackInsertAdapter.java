/*
 * Maps an IdentityBackImageInfo onto the nine placeholders of an identity_back INSERT for the
 * DAO's batch insert. Room compiles createQuery once and calls bind for each entity before
 * executing, so the bind positions must track the column list in the SQL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telnozo.wallet.android.sdk.db.tables.IdentityBackImageInfo;

public final class IdentityBackInsertAdapter extends EntityInsertionAdapter<IdentityBackImageInfo> {
    public IdentityBackInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, IdentityBackImageInfo value) {
        // Null string fields bind SQL NULL, while idNo is always bound as a number, leaving the 0
        // case to the SQL.
        statement.bindLong(1, value.idNo);
        String str = value.visualTemplateID;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        str = value.visualTemplateName;
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        str = value.organizationName;
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        str = value.userId;
        if (str == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str);
        }
        String str2 = value.userName;
        if (str2 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str2);
        }
        str2 = value.isDownloaded;
        if (str2 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str2);
        }
        str2 = value.wfMobileIDStepIdentityConfigId;
        if (str2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str2);
        }
        str2 = value.templateBack;
        if (str2 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str2);
        }
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when idNo is 0. Under OR ABORT, a constraint conflict backs out
        // the current statement and throws, and the caller's transaction then rolls back every row
        // inserted before it.
        return "INSERT OR ABORT INTO `identity_back` (`idNo`,`visualTemplateID`,`visualTemplateName`,`organizationName`,`userId`,`userName`,`isDownloaded`,`wfMobileIDStepIdentityConfigId`,`templateBack`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }
}

/*
 * Binds one UserBiometricsInfo onto Room's insert statement for userbiometrics_info.
 * EntityInsertionAdapter compiles the query from createQuery and calls bind once per entity, in
 * the order the entities are passed.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;

public final class UserBiometricsInfoInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public UserBiometricsInfoInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Entities arrive as Object, and any type other than UserBiometricsInfo fails at this
        // cast.
        UserBiometricsInfo _entity = (UserBiometricsInfo) entity;
        // Slot numbers 1-6 follow the column list in createQuery, so adding a column means
        // renumbering here.
        statement.bindLong(1, _entity.idNo);
        if (_entity.type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, _entity.type);
        }
        if (_entity.position == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _entity.position);
        }
        if (_entity.format == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _entity.format);
        }
        if (_entity.data == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _entity.data);
        }
        if (_entity.organizationName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _entity.organizationName);
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) turns an idNo of 0 into NULL, while idNo 7 is stored as 7. OR ABORT makes a
        // constraint violation throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `userbiometrics_info` (`idNo`,`type`,`position`,`format`,`data`,`organizationName`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}

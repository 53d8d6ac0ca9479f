/*
 * Binds one PinInfo to an INSERT OR IGNORE of five pin_info columns, so a row that would break a
 * table constraint is dropped silently instead of throwing.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.PinInfo;

public final class PinInfoInsertAdapter extends EntityInsertionAdapter {
    public PinInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL; placeholders 2 to 5 follow the column list, so userID
        // goes to 2 and pinValue to 5.
        return "INSERT OR IGNORE INTO `pin_info` (`id`,`userId`,`organizationName`,`userName`,`pinValue`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {

        // Throws ClassCastException for any object that is not a PinInfo.
        PinInfo entity = (PinInfo) object;

        statement.bindLong(1, entity.id);

        if (entity.userID == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.userID);
        }

        if (entity.organizationName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.organizationName);
        }

        if (entity.userName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.userName);
        }

        if (entity.pinValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.pinValue);
        }
    }
}

/*
 * Binds a DeviceInfo into Room's device_info insert. bind fills the three placeholders of
 * createQuery in column order and turns null SIM strings into SQL NULL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.DeviceInfo;

public final class DeviceInsertAdapter extends EntityInsertionAdapter {
    public DeviceInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object o) {
        DeviceInfo entity = (DeviceInfo) o;
        statement.bindLong(1, entity.id);
        String simIccNumber = entity.simIccNumber;
        if (simIccNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, simIccNumber);
        }
        String simImeiNumber = entity.simImeiNumber;
        if (simImeiNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, simImeiNumber);
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new key. ABORT makes a
        // duplicate id fail the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `device_info` (`id`,`simIccNumber`,`simImeiNumber`) VALUES (nullif(?, 0),?,?)";
    }
}

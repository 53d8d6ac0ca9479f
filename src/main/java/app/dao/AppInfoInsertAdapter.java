/*
 * Binds one AppInfo to a parameterised insert so that Room's EntityInsertionAdapter can write it.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.AppInfo;

public final class AppInfoInsertAdapter extends EntityInsertionAdapter<AppInfo> {
    public AppInfoInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL, which lets SQLite assign the key for an integer
        // primary key. OR ABORT makes a conflicting row throw.
        return "INSERT OR ABORT INTO `app_info` (`id`,`isAgreed`,`isConfigured`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final AppInfo entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.isAgreed);
        statement.bindLong(3, entity.isConfigured);
    }
}

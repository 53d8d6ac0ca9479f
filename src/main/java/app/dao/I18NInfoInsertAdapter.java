/*
 * Binds an I18NInfo to a positional INSERT into i18n_info, once for each entity passed to insert,
 * with null strings bound as SQL NULL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.I18NInfo;

public final class I18NInfoInsertAdapter extends EntityInsertionAdapter<I18NInfo> {
    public I18NInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, I18NInfo i18NInfo) {
        // nullif(?, 0) in createQuery turns an id of 0 into NULL, so the database supplies the
        // value instead of a literal 0.
        statement.bindLong(1, i18NInfo.id);

        if (i18NInfo.code == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, i18NInfo.code);
        }
        if (i18NInfo.value == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, i18NInfo.value);
        }
        if (i18NInfo.isChecked == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, i18NInfo.isChecked);
        }

        if (i18NInfo.organizationName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, i18NInfo.organizationName);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT throws on a constraint conflict; the five columns must match the order used in
        // bind.
        return "INSERT OR ABORT INTO `i18n_info` (`id`,`code`,`value`,`isChecked`,`organizationName`) VALUES (nullif(?, 0),?,?,?,?)";
    }

}

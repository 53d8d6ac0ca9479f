/*
 * Maps one KeyCloakOtpInfo onto the fifteen placeholders of the keycloakotp_info insert, which
 * Room's EntityInsertionAdapter runs once per entity.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;

public final class KeyCloakOtpInsertAdapter extends EntityInsertionAdapter<KeyCloakOtpInfo> {
    public KeyCloakOtpInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column order here fixes the bind indices in bind: id is 1 and is3rdPartyOtp is 15,
        // and adding a column means shifting both together. nullif turns an id of 0 into NULL, so
        // a record left with id 0 gets its key from SQLite when the column is an integer primary
        // key. OR ABORT makes a conflicting row throw instead of replacing or skipping the
        // existing one.
        return "INSERT OR ABORT INTO `keycloakotp_info` (`id`,`otp_type`,`organization`,`userName`,`secret`,`algorithm`,`issuer`,`digits`,`period`,`sameNameCounter`,`displayUserName`,`isDefault`,`isDefaultForCredID`,`counter`,`is3rdPartyOtp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final KeyCloakOtpInfo entity) {
        statement.bindLong(1, entity.id);
        // Each string field binds NULL when it is unset, so a missing value is stored as SQL NULL
        // and never passed to bindString.
        if (entity.otp_type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.otp_type);
        }
        if (entity.organization == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.organization);
        }
        if (entity.userName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.userName);
        }
        if (entity.secret == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.secret);
        }
        if (entity.algorithm == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.algorithm);
        }
        if (entity.issuer == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.issuer);
        }
        // digits, period and sameNameCounter bind as long with no null branch, at indices 8 to 10.
        statement.bindLong(8, entity.digits);
        statement.bindLong(9, entity.period);
        statement.bindLong(10, entity.sameNameCounter);
        if (entity.displayUserName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.displayUserName);
        }
        if (entity.isDefault == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.isDefault);
        }
        if (entity.isDefaultForCredID == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.isDefaultForCredID);
        }
        statement.bindLong(14, entity.counter);
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false; the DAO's readers treat any nonzero
        // value as true.
        _tmp = entity.is3rdPartyOtp ? 1 : 0;
        statement.bindLong(15, _tmp);
    }
}

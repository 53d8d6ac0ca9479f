/*
 * Implements KeyCloakOtpDao on a Room database for the keycloakotp_info table. Writes go either
 * through KeyCloakOtpInsertAdapter or through one of five SharedSQLiteStatement subclasses built
 * once in the constructor. Each write method acquires its statement, binds arguments by position,
 * runs the statement in its own transaction and releases it in finally. Reads build a
 * RoomSQLiteQuery, copy each cursor row field by field into a KeyCloakOtpInfo, and release the
 * query afterwards. Filters lower both sides before comparing, so matching ignores letter case,
 * except for the user name in deleteByUserName.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbutil.CursorColumnUtil;
import dbutil.DbQueryUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;

import java.util.ArrayList;

public final class KeyCloakOtpDaoImpl implements KeyCloakOtpDao {
    /**
     * Every statement and query runs against this database. Its beginTransaction and
     * endTransaction calls bracket each write.
     */
    public final RoomDatabase __db;

    /**
     * Binds and executes the fifteen-column insert for each KeyCloakOtpInfo passed to insert.
     */
    public final KeyCloakOtpInsertAdapter __insertionAdapterOfKeyCloakOtpInfo;

    public final KeyCloakOtpDeleteAllStatement __preparedStmtOfDeleteAll;

    public final KeyCloakOtpDeleteBySecretStatement __preparedStmtOfDeleteBySecret;

    public final KeyCloakOtpUpdateStatement __preparedStmtOfUpdate;

    public final KeyCloakOtpDeleteByUserNameStatement __preparedStmtOfDeleteByUserName;

    public final KeyCloakOtpDeleteByOrganizationStatement __preparedStmtOfDeleteByOrganization;

    /**
     * Builds each helper once, so that every later call reuses the same statement object through
     * acquire and release instead of building new SQL each time.
     */
    public KeyCloakOtpDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeyCloakOtpInfo = new KeyCloakOtpInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new KeyCloakOtpDeleteAllStatement(__db);
        this.__preparedStmtOfDeleteByOrganization = new KeyCloakOtpDeleteByOrganizationStatement(__db);
        this.__preparedStmtOfDeleteBySecret = new KeyCloakOtpDeleteBySecretStatement(__db);
        this.__preparedStmtOfUpdate = new KeyCloakOtpUpdateStatement(__db);
        this.__preparedStmtOfDeleteByUserName = new KeyCloakOtpDeleteByUserNameStatement(__db);
    }

    @Override
    public void insert(final KeyCloakOtpInfo... change) {
        // Every entity in change goes through the adapter inside one transaction. If INSERT OR
        // ABORT rejects the third of three records, the exception skips setTransactionSuccessful,
        // and endTransaction rolls back the first two as well.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKeyCloakOtpInfo.insert(change);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Removes every row of keycloakotp_info in one transaction. Releasing the statement in
        // finally returns it to the shared slot even if the delete throws.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByUserName(String userName, String organization) {
        // Positions follow the SQL: slot 1 is userName, compared exactly, and slot 2 is
        // organization, compared after lowering. With a row stored as Bob in Org1, the call
        // ("Bob", "ORG1") deletes it, but ("bob", "Org1") does not.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserName.acquire();
        int _argIndex = 1;
        // A null argument binds SQL NULL. Since a comparison with NULL is never true, a null user
        // name or organization makes the call delete nothing.
        if (userName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userName);
        }
        _argIndex = 2;
        if (organization == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organization);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserName.release(_stmt);
        }
    }



    @Override
    public void deleteByOrganization(String organization) {
        // Deletes every row whose organization equals the argument when both are lowered. Passing
        // "ORG1" also removes rows stored as "org1", and a null argument matches no row.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
        if (organization == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, organization);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByOrganization.release(_stmt);
        }
    }

    @Override
    public void deleteBySecret(String secret, String organization) {
        // Binding follows the parameter order, which is also the SQL order: slot 1 is the secret
        // and slot 2 is the organization. Both are lowered first, so the secret match ignores
        // letter case too, and a null for either deletes nothing.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySecret.acquire();
        int _argIndex = 1;
        if (secret == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, secret);
        }
        _argIndex = 2;
        if (organization == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organization);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBySecret.release(_stmt);
        }
    }

    @Override
    public void update(String otp_type, String organization, String userName, String secret, String algorithm, String issuer,
                       int digits, int period, int sameNameCounter, String displayUserName, String isDefault, String isDefaultForCredID, long counter, boolean is3rdPartyOtp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // There are sixteen placeholders. Slots 1 to 14 take the new values in the order of the
        // SET list, and slots 15 and 16 repeat organization and userName as the WHERE key.
        int argIndex = 1;
        if (otp_type == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, otp_type);
        }
        argIndex = 2;
        // Because organization is bound both as a new value and as the key, an update cannot move
        // a row to a different organization. It can only change the letter case: a row stored as
        // "org1" and matched by "ORG1" is rewritten as "ORG1". The same holds for userName.
        if (organization == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, organization);
        }
        argIndex = 3;
        if (userName == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, userName);
        }
        argIndex = 4;
        if (secret == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, secret);
        }
        argIndex = 5;
        if (algorithm == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, algorithm);
        }
        argIndex = 6;
        if (issuer == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, issuer);
        }
        // digits, period and sameNameCounter are ints widened to long for binding, and they take
        // no null branch.
        argIndex = 7;
        _stmt.bindLong(argIndex, digits);
        argIndex = 8;
        _stmt.bindLong(argIndex, period);
        argIndex = 9;
        _stmt.bindLong(argIndex, sameNameCounter);
        argIndex = 10;
        if (displayUserName == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, displayUserName);
        }
        argIndex = 11;
        if (isDefault == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, isDefault);
        }
        argIndex = 12;
        if (isDefaultForCredID == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, isDefaultForCredID);
        }
        argIndex = 13;
        // counter is already a long and is bound as it is.
        _stmt.bindLong(argIndex, counter);

        argIndex = 14;
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as 1 or 0. The readers below
        // turn any nonzero value back into true.
        _tmp = is3rdPartyOtp ? 1 : 0;
        _stmt.bindLong(argIndex, _tmp);

        // These are the key values for the WHERE clause. A null in either slot matches no row, so
        // the update then changes nothing.
        argIndex = 15;
        if (organization == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, organization);
        }
        argIndex = 16;
        if (userName == null) {
            _stmt.bindNull(argIndex);
        } else {
            _stmt.bindString(argIndex, userName);
        }
        // If no row matches, executeUpdateDelete changes zero rows and the method still returns
        // normally. No record is created, and that affected-row count is ignored.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public ArrayList<KeyCloakOtpInfo> getByOrganizationAndUserName(String userName, String organization) {
        // The SQL names organization first, so organization binds to slot 1 and userName to slot
        // 2, even though the method takes them in the other order. LIMIT 1 makes the result empty
        // or a single record. Without ORDER BY, when several rows match after lowering, the query
        // does not fix which one comes back.
        final String _sql = "SELECT * FROM keycloakotp_info  WHERE Lower(organization) = Lower(?) AND Lower(userName) = Lower(?) LIMIT 1";
        // The 2 reserves two argument slots in the pooled query and must equal the number of
        // placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (organization == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organization);
        }
        _argIndex = 2;
        if (userName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // SELECT * leaves the column order to the table definition, so each position is looked
            // up by name rather than assumed.
            final int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            final int _cursorIndexOfOrganization = CursorColumnUtil.getColumnIndex(_cursor, "organization");
            final int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            final int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            final int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            final int _cursorIndexOfIssuer = CursorColumnUtil.getColumnIndex(_cursor, "issuer");
            final int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            final int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            final int _cursorIndexOfSameNameCounter = CursorColumnUtil.getColumnIndex(_cursor, "sameNameCounter");
            final int _cursorIndexOfDisplayUserName = CursorColumnUtil.getColumnIndex(_cursor, "displayUserName");
            final int _cursorIndexOfIsDefault = CursorColumnUtil.getColumnIndex(_cursor, "isDefault");
            final int _cursorIndexOfIsDefaultForCredID = CursorColumnUtil.getColumnIndex(_cursor, "isDefaultForCredID");
            final int _cursorIndexOfCounter = CursorColumnUtil.getColumnIndex(_cursor, "counter");
            final int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            // getCount sizes the list up front; with LIMIT 1 the size is 0 or 1.
            final ArrayList<KeyCloakOtpInfo> _result = new ArrayList<KeyCloakOtpInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final KeyCloakOtpInfo _item;
                _item = new KeyCloakOtpInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // Each string column is checked with isNull first, so a stored NULL stays null in
                // the record.
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                if (_cursor.isNull(_cursorIndexOfOrganization)) {
                    _item.organization = null;
                } else {
                    _item.organization = _cursor.getString(_cursorIndexOfOrganization);
                }
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                if (_cursor.isNull(_cursorIndexOfIssuer)) {
                    _item.issuer = null;
                } else {
                    _item.issuer = _cursor.getString(_cursorIndexOfIssuer);
                }
                // digits, period and sameNameCounter are read as int and counter as long, with no
                // null check.
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                _item.sameNameCounter = _cursor.getInt(_cursorIndexOfSameNameCounter);
                if (_cursor.isNull(_cursorIndexOfDisplayUserName)) {
                    _item.displayUserName = null;
                } else {
                    _item.displayUserName = _cursor.getString(_cursorIndexOfDisplayUserName);
                }
                if (_cursor.isNull(_cursorIndexOfIsDefault)) {
                    _item.isDefault = null;
                } else {
                    _item.isDefault = _cursor.getString(_cursorIndexOfIsDefault);
                }
                if (_cursor.isNull(_cursorIndexOfIsDefaultForCredID)) {
                    _item.isDefaultForCredID = null;
                } else {
                    _item.isDefaultForCredID = _cursor.getString(_cursorIndexOfIsDefaultForCredID);
                }
                _item.counter = _cursor.getLong(_cursorIndexOfCounter);
                final boolean _tmp;
                final int _tmp_1;
                // Any nonzero stored value becomes true, which matches the 1 or 0 written by
                // insert and update.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp);
                _tmp = _tmp_1 != 0;
                _item.is3rdPartyOtp = _tmp;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, so both are freed even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<KeyCloakOtpInfo> getAll() {
        // Every column is listed explicitly with an alias, so the positions are known and the
        // indices below are fixed numbers rather than lookups. Adding a column means changing this
        // list, the indices and the mapping together.
        final String _sql = "SELECT `keycloakotp_info`.`id` AS `id`, `keycloakotp_info`.`otp_type` AS `otp_type`, `keycloakotp_info`.`organization` AS `organization`, `keycloakotp_info`.`userName` AS `userName`, `keycloakotp_info`.`secret` AS `secret`, `keycloakotp_info`.`algorithm` AS `algorithm`, `keycloakotp_info`.`issuer` AS `issuer`, `keycloakotp_info`.`digits` AS `digits`, `keycloakotp_info`.`period` AS `period`, `keycloakotp_info`.`sameNameCounter` AS `sameNameCounter`, `keycloakotp_info`.`displayUserName` AS `displayUserName`, `keycloakotp_info`.`isDefault` AS `isDefault`, `keycloakotp_info`.`isDefaultForCredID` AS `isDefaultForCredID`, `keycloakotp_info`.`counter` AS `counter`, `keycloakotp_info`.`is3rdPartyOtp` AS `is3rdPartyOtp` FROM keycloakotp_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Index n is the column at place n in the SELECT list, counting from 0. For example,
            // counter is fourteenth in the list and so sits at 13.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfOtpType = 1;
            final int _cursorIndexOfOrganization = 2;
            final int _cursorIndexOfUserName = 3;
            final int _cursorIndexOfSecret = 4;
            final int _cursorIndexOfAlgorithm = 5;
            final int _cursorIndexOfIssuer = 6;
            final int _cursorIndexOfDigits = 7;
            final int _cursorIndexOfPeriod = 8;
            final int _cursorIndexOfSameNameCounter = 9;
            final int _cursorIndexOfDisplayUserName = 10;
            final int _cursorIndexOfIsDefault = 11;
            final int _cursorIndexOfIsDefaultForCredID = 12;
            final int _cursorIndexOfCounter = 13;
            final int _cursorIndexOfIs3rdPartyOtp = 14;
            final ArrayList<KeyCloakOtpInfo> _result = new ArrayList<KeyCloakOtpInfo>(_cursor.getCount());
            // Every row is returned. With no ORDER BY, the query does not fix the order of the
            // list, and an empty table gives an empty list.
            while (_cursor.moveToNext()) {
                final KeyCloakOtpInfo _item;
                _item = new KeyCloakOtpInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                if (_cursor.isNull(_cursorIndexOfOrganization)) {
                    _item.organization = null;
                } else {
                    _item.organization = _cursor.getString(_cursorIndexOfOrganization);
                }
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                if (_cursor.isNull(_cursorIndexOfIssuer)) {
                    _item.issuer = null;
                } else {
                    _item.issuer = _cursor.getString(_cursorIndexOfIssuer);
                }
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                _item.sameNameCounter = _cursor.getInt(_cursorIndexOfSameNameCounter);
                if (_cursor.isNull(_cursorIndexOfDisplayUserName)) {
                    _item.displayUserName = null;
                } else {
                    _item.displayUserName = _cursor.getString(_cursorIndexOfDisplayUserName);
                }
                if (_cursor.isNull(_cursorIndexOfIsDefault)) {
                    _item.isDefault = null;
                } else {
                    _item.isDefault = _cursor.getString(_cursorIndexOfIsDefault);
                }
                if (_cursor.isNull(_cursorIndexOfIsDefaultForCredID)) {
                    _item.isDefaultForCredID = null;
                } else {
                    _item.isDefaultForCredID = _cursor.getString(_cursorIndexOfIsDefaultForCredID);
                }
                // As in the single-record read, string fields keep NULL as null and the flag turns
                // nonzero into true.
                _item.counter = _cursor.getLong(_cursorIndexOfCounter);
                final boolean _tmp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp);
                _tmp = _tmp_1 != 0;
                _item.is3rdPartyOtp = _tmp;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when building an item
            // throws.
            _cursor.close();
            _statement.release();
        }
    }


}

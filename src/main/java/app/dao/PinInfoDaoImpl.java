/*
 * Reads and writes pin_info rows, which the queries identify by an exact user ID together with a
 * user name and an organization name compared through Lower(). The constructor builds an insertion
 * adapter and three shared statements on the same database. Each write binds its arguments, runs
 * inside its own transaction, and then releases the shared statement. getPin builds its query
 * inline from Room's pool and returns the stored pin text or null.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.telnozo.wallet.android.sdk.db.tables.PinInfo;

public final class PinInfoDaoImpl implements PinDao {
  public final RoomDatabase __db;

  /**
   * Runs INSERT OR IGNORE once for each PinInfo passed to insertAll.
   */
  public final PinInfoInsertAdapter __insertionAdapterOfPinInfo;

  /**
   * Seven-placeholder UPDATE used by replacePin.
   */
  public final PinInfoUpdate __preparedStmtOfUpdate;

  /**
   * DELETE statement, bound and run by updatePin.
   */
  public final PinInfoDelete __preparedStmtOfDelete;

  /**
   * DELETE of every pin_info row, used by deleteAll.
   */
  public final PinInfoDeleteAll __preparedStmtOfDeleteAll;

  public PinInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPinInfo = new PinInfoInsertAdapter(__db);
    this.__preparedStmtOfUpdate = new PinInfoUpdate(__db);
    this.__preparedStmtOfDelete = new PinInfoDelete(__db);
    this.__preparedStmtOfDeleteAll = new PinInfoDeleteAll(__db);
  }

  @Override
  public void insertAll(final PinInfo... pId) {
    __db.assertNotSuspendingTransaction();
    // With INSERT OR IGNORE, an entity that breaks a constraint is skipped without an error, while
    // the others still insert and the transaction commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPinInfo.insert(pId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the rows matching pId, userName and organizationName with those same three values
   * plus the new pinValue, so in practice only the pin changes, apart from the names taking the
   * argument's letter case. The user ID must match exactly, and a null pId matches no row. If
   * nothing matches, no row is written.
   */
  @Override
  public void replacePin(final String pId, final String organizationName, final String userName,
      final String pinValue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Positions 1 to 4 follow the SET list, which writes organizationName before userName.
    int _argIndex = 1;
    if (pId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pId);
    }
    _argIndex = 2;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
    _argIndex = 3;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 4;
    if (pinValue == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pinValue);
    }
    // The WHERE clause matches on the same user, name and organization
    _argIndex = 5;
    if (pId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pId);
    }
    // The WHERE text compares userName before organizationName, so placeholder 6 takes userName
    // and 7 takes organizationName, the reverse of the SET order.
    _argIndex = 6;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 7;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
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
  public void updatePin(final String pId, final String organizationName,
      final String userName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Placeholder order is user ID, organization name, user name, matching the PinInfoDelete SQL;
    // a null value is bound as NULL and then matches no row.
    int _argIndex = 1;
    if (pId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pId);
    }
    _argIndex = 2;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
    _argIndex = 3;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Empties pin_info inside one transaction and releases the shared statement afterwards, even
    // on failure.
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

  /**
   * Returns the pin text of the first row that matches all three keys, or null both when no row
   * matches and when the stored pinValue is NULL; the result alone cannot tell those two cases
   * apart.
   */
  @Override
  public String getPin(final String pId, final String userName, final String organizationName) {
    final String _sql = "SELECT pinValue FROM pin_info WHERE userID = ? AND Lower(userName) = Lower(?) AND Lower(organizationName) = Lower(?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (pId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pId);
    }
    _argIndex = 2;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 3;
    if (organizationName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; LIMIT 1 means there is at most one.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether or not reading throws, so neither the cursor nor the pooled query is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }
}

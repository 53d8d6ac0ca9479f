/*
 * Implements I18NDao over a Room database for the i18n_info table. It does batch inserts through
 * I18NInfoInsertAdapter, a full clear through a shared DELETE statement, and a read that maps rows
 * into I18NInfo objects. Writes run inside a transaction that commits only if every step succeeds.
 * Each statement or pooled query is released in a finally block so it can be reused.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.I18NInfo;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class I18NInfoDao implements I18NDao{
  public final RoomDatabase __db;

  public final I18NInfoInsertAdapter __insertionAdapterOfI18NInfo;

  public final I18NInfoClearQuery __preparedStmtOfClearI18NInfo;

  public I18NInfoDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfI18NInfo = new I18NInfoInsertAdapter(__db);
    this.__preparedStmtOfClearI18NInfo = new I18NInfoClearQuery(__db);
  }

  @Override
  public void insertI18NInfo(final I18NInfo... i18NInfo) {
    // Throws if called inside a Room suspending transaction; a failing row aborts the insert, and
    // the rollback undoes the whole batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfI18NInfo.insert(i18NInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearI18NInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearI18NInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before the shared statement is released, and both run even if the
      // delete throws.
      __db.endTransaction();
      __preparedStmtOfClearI18NInfo.release(_stmt);
    }
  }

  @NonNull
  @Override
  public ArrayList<I18NInfo> getAll() {
    // Because of LIMIT 1, the returned list holds at most one row whatever the table size; its
    // columns are read back by positions 0 to 4.
    final String _sql = "SELECT `i18n_info`.`id` AS `id`, `i18n_info`.`code` AS `code`, `i18n_info`.`value` AS `value`, `i18n_info`.`isChecked` AS `isChecked`, `i18n_info`.`organizationName` AS `organizationName` FROM i18n_info LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList<I18NInfo> _result = new ArrayList<I18NInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final I18NInfo _item;
        _item = new I18NInfo();
        _item.id = _cursor.getInt(0);
        if (_cursor.isNull(1)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          // isChecked is stored and read as a string, not as a boolean.
          _item.isChecked = null;
        } else {
          _item.isChecked = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.organizationName = null;
        } else {
          _item.organizationName = _cursor.getString(4);
        }
        _result.add(_item);
      }
      return (ArrayList<I18NInfo>)_result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Reads and writes the organization_info table through Room. The constructor builds an insertion
 * adapter and shared statements on one database. Inserts and each other write run in their own
 * transaction; the other writes acquire a shared statement, bind arguments in the SQL's
 * placeholder order and release it in a finally block. Reads build a pooled RoomSQLiteQuery, run
 * it through DbQueryUtil, copy each cursor row into a new OrganizationInfo, then close the cursor
 * and release the query. Organization names are always compared through Lower(), so case is
 * ignored; ids are compared exactly except in update.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbutil.CursorColumnUtil;
import dbutil.DbQueryUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;

import java.util.ArrayList;

public final class OrganizationInfoDaoImpl implements OrganizationDao {
  /**
   * Database every statement is bound to; it also begins and ends the transaction around each
   * write.
   */
  public final RoomDatabase __db;

  /**
   * Inserts rows for insert(); built once and reused on every call.
   */
  public final InsertAdapter __insertionAdapterOfOrganizationInfo;

  /**
   * Each shared statement below compiles its SQL once and is lent to one write method via
   * acquire(), then returned with release() in that method's finally block.
   */
  public final UpdateOrganizationStatement __preparedStmtOfUpdateOrganization;

  public final UpdateOrganizationIdStatement __preparedStmtOfUpdateOrganizationId;

  public final DeleteZeroIdStatement __preparedStmtOfDeleteZeroId;

  public final DeleteByNameAndIdStatement __preparedStmtOfDeleteByNameAndId;

  public final DeleteByNameStatement __preparedStmtOfDeleteByName;

  /**
   * Every statement object takes the same database, so all of them run on its connection and
   * inside its transactions.
   */
  public OrganizationInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationInfo = new InsertAdapter(__db);
    // Built but never kept; these statements are not used by this DAO.
    new DeleteAllStatement(__db);
    this.__preparedStmtOfUpdateOrganization = new UpdateOrganizationStatement(__db);
    this.__preparedStmtOfUpdateOrganizationId = new UpdateOrganizationIdStatement(__db);
    new UpdateCurrentOrganizationStatement(__db);
    this.__preparedStmtOfDeleteZeroId = new DeleteZeroIdStatement(__db);
    this.__preparedStmtOfDeleteByNameAndId = new DeleteByNameAndIdStatement(__db);
    this.__preparedStmtOfDeleteByName = new DeleteByNameStatement(__db);
  }

  /**
   * Varargs rows go through the adapter inside one transaction, so either all are stored or, if
   * one insert aborts with an exception, none are.
   */
  @Override
  public void insert(final OrganizationInfo... organizationInfo) {
    // Room refuses blocking DAO calls from within a suspending transaction; this check fails fast
    // instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganizationInfo.insert(organizationInfo);
      // Marks success before endTransaction; if insert throws, this is skipped and endTransaction
      // rolls every row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in a new list, empty when the table is empty; the query has no parameters,
   * so acquire is given 0.
   */
  @Override
  public ArrayList<OrganizationInfo> getAll() {
    final String _sql = "SELECT `organization_info`.`id` AS `id`, `organization_info`.`organizationName` AS `organizationName`, `organization_info`.`organizationId` AS `organizationId`, `organization_info`.`currentOrganization` AS `currentOrganization`, `organization_info`.`organizationValue` AS `organizationValue` FROM organization_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
    try {
      // Indices are fixed because the SELECT names the five columns in this order; reordering that
      // column list requires changing these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrganizationName = 1;
      final int _cursorIndexOfOrganizationId = 2;
      final int _cursorIndexOfCurrentOrganization = 3;
      final int _cursorIndexOfOrganizationValue = 4;
      // Presized to the row count; moveToNext starts before the first row, so the loop visits each
      // row once.
      final ArrayList<OrganizationInfo> _result = new ArrayList<OrganizationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrganizationInfo _item;
        _item = new OrganizationInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpOrganizationName;
        // A SQL NULL maps to a null field; the same pattern repeats for organizationId and
        // organizationValue.
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        _item.organizationName = _tmpOrganizationName;
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _item.organizationId = _tmpOrganizationId;
        final int _tmpCurrentOrganization;
        // currentOrganization and id are read as ints with no null check.
        _tmpCurrentOrganization = _cursor.getInt(_cursorIndexOfCurrentOrganization);
        _item.currentOrganization = _tmpCurrentOrganization;
        final String _tmpOrganizationValue;
        if (_cursor.isNull(_cursorIndexOfOrganizationValue)) {
          _tmpOrganizationValue = null;
        } else {
          _tmpOrganizationValue = _cursor.getString(_cursorIndexOfOrganizationValue);
        }
        _item.organizationValue = _tmpOrganizationValue;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the RoomSQLiteQuery to Room's shared pool, so it must not be used after
      // this.
      _statement.release();
    }
  }

  /**
   * Finds rows whose name equals name ignoring case and whose organizationId equals id; e.g.
   * ('Acme', 'x1') matches a row named 'ACME' with id 'x1'.
   */
  @Override
  public ArrayList<OrganizationInfo> findByOrgUser(final String name, final String id) {
    final String _sql = "SELECT * FROM organization_info WHERE Lower(organizationName) = Lower(?) AND organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name binds NULL; Lower(NULL) = ... is never true in SQL, so no row matches. SQLite's
    // built-in Lower only folds ASCII letters.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name and a missing
      // column throws.
      final int _cursorIndexOfId = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfOrganizationId = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfCurrentOrganization = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "currentOrganization");
      final int _cursorIndexOfOrganizationValue = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "organizationValue");
      final ArrayList<OrganizationInfo> _result = new ArrayList<OrganizationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrganizationInfo _item;
        _item = new OrganizationInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        _item.organizationName = _tmpOrganizationName;
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _item.organizationId = _tmpOrganizationId;
        final int _tmpCurrentOrganization;
        _tmpCurrentOrganization = _cursor.getInt(_cursorIndexOfCurrentOrganization);
        _item.currentOrganization = _tmpCurrentOrganization;
        final String _tmpOrganizationValue;
        if (_cursor.isNull(_cursorIndexOfOrganizationValue)) {
          _tmpOrganizationValue = null;
        } else {
          _tmpOrganizationValue = _cursor.getString(_cursorIndexOfOrganizationValue);
        }
        _item.organizationValue = _tmpOrganizationValue;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as findByOrgUser with only the name filter, so every organization sharing the
   * name in any case is returned.
   */
  @Override
  public ArrayList<OrganizationInfo> findByName(final String name) {
    final String _sql = "SELECT * FROM organization_info WHERE Lower(organizationName) = Lower(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfOrganizationId = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfCurrentOrganization = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "currentOrganization");
      final int _cursorIndexOfOrganizationValue = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "organizationValue");
      final ArrayList<OrganizationInfo> _result = new ArrayList<OrganizationInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrganizationInfo _item;
        _item = new OrganizationInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        _item.organizationName = _tmpOrganizationName;
        final String _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        }
        _item.organizationId = _tmpOrganizationId;
        final int _tmpCurrentOrganization;
        _tmpCurrentOrganization = _cursor.getInt(_cursorIndexOfCurrentOrganization);
        _item.currentOrganization = _tmpCurrentOrganization;
        final String _tmpOrganizationValue;
        if (_cursor.isNull(_cursorIndexOfOrganizationValue)) {
          _tmpOrganizationValue = null;
        } else {
          _tmpOrganizationValue = _cursor.getString(_cursorIndexOfOrganizationValue);
        }
        _item.organizationValue = _tmpOrganizationValue;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds id, name, name, id to match the four placeholders: the SET targets first, then the WHERE
   * values. Rows whose name and id match ignoring case are rewritten to the given spelling; e.g.
   * stored 'ACME', 'ab1' with ('Acme', 'AB1') becomes 'Acme', 'AB1'.
   */
  @Override
  public void update(final String name, final String id) {
    // The check runs before acquire, so a failing call never holds the shared statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganization.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing only if setTransactionSuccessful was reached, and then
      // releases the statement, even when executeUpdateDelete throws.
      __db.endTransaction();
      __preparedStmtOfUpdateOrganization.release(_stmt);
    }
  }

  /**
   * Sets organizationId to id on rows with a matching name whose id is still '0'; rows already
   * given an id are left alone, so a second call with another id changes nothing.
   */
  @Override
  public void updateId(final String name, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganizationId.acquire();
    int _argIndex = 1;
    // The SQL takes id before name, the opposite of the parameter order.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganizationId.release(_stmt);
    }
  }

  /**
   * Removes every row still carrying the '0' id, whatever its name; there are no arguments to
   * bind, so the statement runs as acquired.
   */
  @Override
  public void deleteZeroId() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZeroId.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteZeroId.release(_stmt);
    }
  }

  /**
   * Deletes rows matching id exactly and name ignoring case; a null in either argument binds NULL
   * and deletes nothing.
   */
  @Override
  public void deleteByNameAndId(final String name, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNameAndId.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the id, unlike the parameter order.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNameAndId.release(_stmt);
    }
  }

  /**
   * Deletes every row whose name matches ignoring case, across all ids including '0' rows; the row
   * count from executeUpdateDelete is discarded.
   */
  @Override
  public void deleteByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }
}

/*
 * Reads and writes branding_info rows through a Room database, with one BrandingInfo entity per
 * row. The constructor builds three statement helpers on the same database: an insertion adapter
 * used by insertAll, and two shared statements used by deleteAll and updateBranding. The queries
 * build their SQL inline from Room's query pool instead. Each write binds its arguments first,
 * then runs inside its own transaction, which commits only if the statement returns without
 * throwing. Lookups by organization name pass both sides through SQLite Lower(), so "Bank" and
 * "BANK" select the same rows.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;

import java.util.ArrayList;

public final class BrandingInfoDaoImpl implements BrandingInfoDao {
  /**
   * The database that every helper and query in this class runs against; each helper gets this
   * same instance, so their writes join any transaction already open on it.
   */
  public final RoomDatabase __db;

  /**
   * Binds and runs the INSERT OR ABORT statement once for each entity passed to insertAll.
   */
  public final BrandingInfoInsertAdapter __insertionAdapterOfBrandingInfo;

  /**
   * Reusable compiled DELETE of the whole table; it must be acquired before use and released
   * afterwards so the next call can reuse it.
   */
  public final BrandingInfoDeleteAll __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled UPDATE with thirteen placeholders: twelve new column values followed by one
   * organization name for the WHERE clause.
   */
  public final BrandingInfoUpdate __preparedStmtOfUpdate;

  public BrandingInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandingInfo = new BrandingInfoInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new BrandingInfoDeleteAll(__db);
    this.__preparedStmtOfUpdate = new BrandingInfoUpdate(__db);
  }

  @Override
  public void insertAll(final BrandingInfo... brandingInfo) {
    // Room check that throws IllegalStateException when called from a coroutine inside a
    // suspending Room transaction, where this blocking write is not allowed.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array. With INSERT OR ABORT, a constraint failure on any
    // entity throws and skips setTransactionSuccessful, so endTransaction rolls back the rows this
    // call already inserted. For example, passing three entities where the second collides leaves
    // none of the three in the table.
    __db.beginTransaction();
    try {
      // The adapter binds each entity in turn and executes the insert once per entity; an empty
      // array inserts nothing, and the transaction still commits.
      __insertionAdapterOfBrandingInfo.insert(brandingInfo);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, and commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // no other caller is handed the shared statement while it is in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row whatever its content; the returned count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives the compiled statement back to the helper so the next deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Overwrites all twelve non-id columns of every row whose organization name matches
   * case-insensitively, and a null argument clears its column rather than leaving it as it was. If
   * no row matches, nothing is written and no row is added. Because one argument is both the
   * search key and the new value, the name can only change in letter case: passing "bank" for a
   * row stored as "Bank" rewrites it as "bank". A null organizationName matches no row, because
   * Lower(NULL) compares as NULL.
   */
  @Override
  public void updateBranding(final String logo, final String bgImg, final String bgColor,
      final String policyStatement, final String language, final String issuerPublicKey,
      final String issuerKeyAlgorithm, final String issuerCertificate, final String masterId,
      final String isMaster, final String host, final String organizationName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Placeholders are numbered from 1 in the order they appear in the UPDATE text: 1 to 12 follow
    // the SET list, and 13 is the WHERE argument.
    int _argIndex = 1;
    // Each null goes through bindNull, because the platform's bindString throws
    // IllegalArgumentException for a null value.
    if (logo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, logo);
    }
    _argIndex = 2;
    if (bgImg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bgImg);
    }
    _argIndex = 3;
    if (bgColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bgColor);
    }
    _argIndex = 4;
    if (policyStatement == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, policyStatement);
    }
    _argIndex = 5;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    _argIndex = 6;
    if (issuerPublicKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, issuerPublicKey);
    }
    _argIndex = 7;
    if (issuerKeyAlgorithm == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, issuerKeyAlgorithm);
    }
    _argIndex = 8;
    if (issuerCertificate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, issuerCertificate);
    }
    _argIndex = 9;
    if (masterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, masterId);
    }
    _argIndex = 10;
    if (isMaster == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isMaster);
    }
    _argIndex = 11;
    if (host == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, host);
    }
    _argIndex = 12;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
    // organizationName also selects the row in the WHERE clause
    _argIndex = 13;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
    // Binding finishes before the transaction opens, so the write itself is the only step inside
    // it.
    __db.beginTransaction();
    try {
      // Changes every matching row, not only the first, since the UPDATE has no LIMIT; the number
      // of changed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction, on success or failure, so the shared statement is always handed
      // back.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Returns how many rows match the name case-insensitively. LIMIT 1 only caps result rows, and
   * COUNT(*) yields a single row anyway, so three matching rows still give 3. A null name gives 0,
   * because Lower(NULL) never compares equal.
   */
  @Override
  public int countByOrganizationName(final String name) {
    final String _sql = "SELECT COUNT(*) FROM branding_info WHERE Lower(organizationName) = Lower(?) LIMIT 1";
    // Takes a query object from Room's shared pool, sized for one argument; the release in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first, and null means no
    // cancellation signal; the finally block closes the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The fallback to 0 covers a cursor with no rows, which COUNT(*) does not normally produce.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list holding at most one entity: the first row SQLite yields for the
   * case-insensitive name match. Among several matching rows, which one comes back is not fixed,
   * because the query has no ORDER BY; an empty list means no row matched.
   */
  @Override
  public ArrayList<BrandingInfo> findByOrganizationName(final String name) {
    final String _sql = "SELECT * FROM branding_info WHERE Lower(organizationName) = Lower(?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a column missing from the
      // result throws IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfBgImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImg");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfPolicyStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "policyStatement");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfIssuerPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerPublicKey");
      final int _cursorIndexOfIssuerKeyAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerKeyAlgorithm");
      final int _cursorIndexOfIssuerCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerCertificate");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
      final int _cursorIndexOfIsMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      // getCount sizes the list in advance; with LIMIT 1 it is 0 or 1.
      final ArrayList<BrandingInfo> _result = new ArrayList<BrandingInfo>(_cursor.getCount());
      // On a fresh cursor the first moveToNext lands on the first row, so no row is skipped.
      while (_cursor.moveToNext()) {
        final BrandingInfo _item;
        _item = new BrandingInfo();
        // id is read with no null check, unlike the text columns below.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each text column is checked with isNull first, so a SQL NULL stays a Java null in the
        // entity.
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item.logo = null;
        } else {
          _item.logo = _cursor.getString(_cursorIndexOfLogo);
        }
        if (_cursor.isNull(_cursorIndexOfBgImg)) {
          _item.bgImg = null;
        } else {
          _item.bgImg = _cursor.getString(_cursorIndexOfBgImg);
        }
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _item.bgColor = null;
        } else {
          _item.bgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        if (_cursor.isNull(_cursorIndexOfPolicyStatement)) {
          _item.policyStatement = null;
        } else {
          _item.policyStatement = _cursor.getString(_cursorIndexOfPolicyStatement);
        }
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.language = null;
        } else {
          _item.language = _cursor.getString(_cursorIndexOfLanguage);
        }
        if (_cursor.isNull(_cursorIndexOfIssuerPublicKey)) {
          _item.issuerPublicKey = null;
        } else {
          _item.issuerPublicKey = _cursor.getString(_cursorIndexOfIssuerPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfIssuerKeyAlgorithm)) {
          _item.issuerKeyAlgorithm = null;
        } else {
          _item.issuerKeyAlgorithm = _cursor.getString(_cursorIndexOfIssuerKeyAlgorithm);
        }
        if (_cursor.isNull(_cursorIndexOfIssuerCertificate)) {
          _item.issuerCertificate = null;
        } else {
          _item.issuerCertificate = _cursor.getString(_cursorIndexOfIssuerCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfMasterId)) {
          _item.masterId = null;
        } else {
          _item.masterId = _cursor.getString(_cursorIndexOfMasterId);
        }
        if (_cursor.isNull(_cursorIndexOfIsMaster)) {
          _item.isMaster = null;
        } else {
          _item.isMaster = _cursor.getString(_cursorIndexOfIsMaster);
        }
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _item.host = null;
        } else {
          _item.host = _cursor.getString(_cursorIndexOfHost);
        }
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _item.organizationName = null;
        } else {
          _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when the mapping throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same query and mapping as findByOrganizationName, but without LIMIT 1, so the list
   * holds every matching row, and a null name returns an empty list.
   */
  @Override
  public ArrayList<BrandingInfo> findAllByOrganizationName(final String name) {
    // Without LIMIT, every match is returned; for example, rows stored as "Bank" and "BANK" both
    // come back for the argument "bank".
    final String _sql = "SELECT * FROM branding_info WHERE Lower(organizationName) = Lower(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfBgImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImg");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfPolicyStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "policyStatement");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfIssuerPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerPublicKey");
      final int _cursorIndexOfIssuerKeyAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerKeyAlgorithm");
      final int _cursorIndexOfIssuerCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerCertificate");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
      final int _cursorIndexOfIsMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      // Here getCount is the full number of matching rows, so the list never has to grow.
      final ArrayList<BrandingInfo> _result = new ArrayList<BrandingInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BrandingInfo _item;
        _item = new BrandingInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _item.logo = null;
        } else {
          _item.logo = _cursor.getString(_cursorIndexOfLogo);
        }
        if (_cursor.isNull(_cursorIndexOfBgImg)) {
          _item.bgImg = null;
        } else {
          _item.bgImg = _cursor.getString(_cursorIndexOfBgImg);
        }
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _item.bgColor = null;
        } else {
          _item.bgColor = _cursor.getString(_cursorIndexOfBgColor);
        }
        if (_cursor.isNull(_cursorIndexOfPolicyStatement)) {
          _item.policyStatement = null;
        } else {
          _item.policyStatement = _cursor.getString(_cursorIndexOfPolicyStatement);
        }
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.language = null;
        } else {
          _item.language = _cursor.getString(_cursorIndexOfLanguage);
        }
        if (_cursor.isNull(_cursorIndexOfIssuerPublicKey)) {
          _item.issuerPublicKey = null;
        } else {
          _item.issuerPublicKey = _cursor.getString(_cursorIndexOfIssuerPublicKey);
        }
        if (_cursor.isNull(_cursorIndexOfIssuerKeyAlgorithm)) {
          _item.issuerKeyAlgorithm = null;
        } else {
          _item.issuerKeyAlgorithm = _cursor.getString(_cursorIndexOfIssuerKeyAlgorithm);
        }
        if (_cursor.isNull(_cursorIndexOfIssuerCertificate)) {
          _item.issuerCertificate = null;
        } else {
          _item.issuerCertificate = _cursor.getString(_cursorIndexOfIssuerCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfMasterId)) {
          _item.masterId = null;
        } else {
          _item.masterId = _cursor.getString(_cursorIndexOfMasterId);
        }
        if (_cursor.isNull(_cursorIndexOfIsMaster)) {
          _item.isMaster = null;
        } else {
          _item.isMaster = _cursor.getString(_cursorIndexOfIsMaster);
        }
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _item.host = null;
        } else {
          _item.host = _cursor.getString(_cursorIndexOfHost);
        }
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _item.organizationName = null;
        } else {
          _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements UserAttributesDao over a Room database: inserts go through the entity insertion
 * adapter, and deleteAll goes through a shared, reusable delete statement, each running inside its
 * own transaction.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.UserAttributesInfo;

public final class UserAttributesDaoImpl implements UserAttributesDao {
  public final RoomDatabase __db;

  public final UserAttributesInsertAdapter __insertAdapterOfUserAttributesInfo;

  public final UserAttributesDeleteAllQuery __preparedStmtOfDeleteAllUserAttributes;

  public UserAttributesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserAttributesInfo = new UserAttributesInsertAdapter(__db);
    this.__preparedStmtOfDeleteAllUserAttributes = new UserAttributesDeleteAllQuery(__db);
  }

  @Override
  public final void insert(final UserAttributesInfo... arg0) {
    // If any entity fails to insert, the exception skips setTransactionSuccessful, so
    // endTransaction rolls back the rows already inserted in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfUserAttributesInfo.insert(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserAttributes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserAttributes.release(_stmt);
    }
  }
}

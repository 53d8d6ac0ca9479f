/*
 * Opens and checks the SQLite file behind DocumentDatabase. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the `document` table on a fresh database, drops it on a
 * destructive migration, and on every open compares the table on disk against the expected column
 * set. The identity hash kept in room_master_table lets RoomOpenHelper notice a schema change that
 * came without a version change. The invalidation tracker watches the same table, and one
 * DocumentDao is created lazily and shared by all callers.
 */
package com.miterix.utils.mdl.document;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation backing DocumentDatabase: the `document` table at schema version 1,
 * written by hand in the form Room generates. Room finds it by name, so it is public.
 */
public final class DocumentDatabase_Impl extends DocumentDatabase {
  private volatile DocumentDao _documentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The hash written into room_master_table must equal the one RoomOpenHelper is given.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must agree with onValidateSchema below and with
        // the Document fields, or the first open after creation fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`doc_type` TEXT, `identity_credential_name` TEXT NOT NULL, `user_visible_name` TEXT, `user_visible_document_background` TEXT, `hardware_backed` INTEGER NOT NULL, `self_signed` INTEGER NOT NULL, `user_authentication` INTEGER NOT NULL, `number_mso` INTEGER NOT NULL, `max_use_mso` INTEGER NOT NULL, `server_url` TEXT, `provisioning_code` TEXT, `date_provisioned` TEXT, `date_check_for_update` TEXT, `date_refresh_auth_keys` TEXT, `card_art` INTEGER NOT NULL, `userId` TEXT, `organizationName` TEXT, PRIMARY KEY(`identity_credential_name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row and overwrites any earlier one with the same
        // id, so the stored hash equals the one passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f37dc80480b60390c374c1a975cc15a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // This runs only on a destructive migration; the registered callbacks are told after the
        // table is gone.
        db.execSQL("DROP TABLE IF EXISTS `document`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both
        // work against the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears any full-text-search sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected shape of `document`: 17 columns, identity_credential_name at primary-key
        // position 1, every other column at 0, and true meaning NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(17);
        _columnsDocument.put("doc_type", new TableInfo.Column("doc_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("identity_credential_name", new TableInfo.Column("identity_credential_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("user_visible_name", new TableInfo.Column("user_visible_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("user_visible_document_background", new TableInfo.Column("user_visible_document_background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("hardware_backed", new TableInfo.Column("hardware_backed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("self_signed", new TableInfo.Column("self_signed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("user_authentication", new TableInfo.Column("user_authentication", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("number_mso", new TableInfo.Column("number_mso", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("max_use_mso", new TableInfo.Column("max_use_mso", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("server_url", new TableInfo.Column("server_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("provisioning_code", new TableInfo.Column("provisioning_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("date_provisioned", new TableInfo.Column("date_provisioned", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("date_check_for_update", new TableInfo.Column("date_check_for_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("date_refresh_auth_keys", new TableInfo.Column("date_refresh_auth_keys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("card_art", new TableInfo.Column("card_art", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        // Reads the table as it exists on disk; a missing column, a changed type or a changed NOT
        // NULL flag makes the equality check fail.
        final TableInfo _existingDocument = TableInfo.read(db, "document");
        if (!_infoDocument.equals(_existingDocument)) {
          // The failed result carries both shapes in its message, and RoomOpenHelper throws rather
          // than open a database with a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "document(com.miterix.utils.mdl.document.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f37dc80480b60390c374c1a975cc15a", "3f37dc80480b60390c374c1a975cc15a");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so the tracker observes only
    // `document` and notifies its observers when that table changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "document");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because it deletes rows, checkpoints and vacuums.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so it either completes or leaves the table
      // unchanged.
      _db.execSQL("DELETE FROM `document`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint copies the deletion into the main
      // file and VACUUM shrinks it; SQLite cannot VACUUM inside a transaction, hence the
      // inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports which type converters it needs, and Room checks that the database builder
    // supplies them.
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public DocumentDao getDocumentDao() {
    // Double-checked locking: the volatile field allows a lock-free read once it is set, and the
    // re-check under the lock makes sure only one DocumentDao_Impl is built for each database
    // instance.
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }
}

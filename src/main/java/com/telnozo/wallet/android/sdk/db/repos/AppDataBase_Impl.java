/*
 * Defines the Room database implementation that creates, checks and clears nine SQLite tables and
 * hands out one lazily built DAO object per table. Room calls createOpenHelper when the database
 * is first opened, and the RoomOpenHelper delegate inside it creates the tables on a fresh file,
 * drops them on a destructive migration, or compares the live schema with the expected one before
 * opening. The same nine table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five. Every DAO getter caches its object in a volatile field, so each DAO is built at most once
 * per database instance.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.AppInfoDao;
import app.dao.AppInfoDaoImpl;
import app.dao.BrandingInfoDao;
import app.dao.BrandingInfoDaoImpl;
import app.dao.DeviceDao;
import app.dao.DeviceDaoImpl;
import app.dao.GatewayInfoDaoImpl;
import app.dao.I18NDao;
import app.dao.I18NInfoDao;
import app.dao.KeyCloakOtpDao;
import app.dao.KeyCloakOtpDaoImpl;
import app.dao.NotificationsDao;
import app.dao.NotificationsDaoImpl;
import app.dao.OrganizationDao;
import app.dao.OrganizationInfoDaoImpl;
import app.dao.PinDao;
import app.dao.PinInfoDaoImpl;
import app.dao.StepConfigDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each public volatile field below starts as null and is filled by the first call to its getter.
 * The volatile modifier lets the unsynchronized first read in that getter see a fully built object
 * once another thread has published it.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Cached by appInfoDao() and returned through the AppInfoDao type.
   */
  public volatile AppInfoDaoImpl appInfoDao;

  public volatile DeviceDaoImpl deviceInfoDao;

  /**
   * Declared with the I18NInfoDao type itself and filled by i18nDao(), which returns it as
   * I18NDao.
   */
  public volatile I18NInfoDao i18nDao;

  public volatile PinInfoDaoImpl pinInfoDao;

  /**
   * Filled and returned by stepConfigDao(), which exposes this GatewayInfoDaoImpl through the
   * StepConfigDao type.
   */
  public volatile GatewayInfoDaoImpl gatewayDao;

  public volatile BrandingInfoDaoImpl brandingDao;

  public volatile OrganizationInfoDaoImpl organizationDao;

  /**
   * Cached by keyCloakOtpDao(), which serves the keycloakotp_info table.
   */
  public volatile KeyCloakOtpDaoImpl keycloakOtpDao;

  public volatile NotificationsDaoImpl notificationsDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. All schema work
   * happens in the RoomOpenHelper callback built first, and the helper factory from config only
   * wires that callback to the named database file.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to the Delegate is the schema version. When the file on disk has another
    // version, RoomOpenHelper looks for migrations in config, and with none available it may fall
    // back to dropAllTables and then createAllTables, depending on the configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs only on a database with no tables yet, before onCreate. Each CREATE uses IF NOT
      // EXISTS, so a table that is already there is left alone instead of raising an error.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // An INTEGER PRIMARY KEY AUTOINCREMENT id means SQLite hands out ids that are never
        // reused, even after rows are deleted, so ids keep growing across clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAgreed` INTEGER NOT NULL, `isConfigured` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `simIccNumber` TEXT, `simImeiNumber` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pin_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `organizationName` TEXT, `userName` TEXT, `pinValue` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `i18n_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `value` TEXT, `isChecked` TEXT, `organizationName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `api_gateway_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `port` TEXT, `host` TEXT, `session_id` TEXT, `organizationName` TEXT, `accessToken` TEXT, `encAESkey` TEXT, `refreshToken` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `branding_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logo` TEXT, `bgImg` TEXT, `bgColor` TEXT, `policyStatement` TEXT, `language` TEXT, `issuerPublicKey` TEXT, `issuerKeyAlgorithm` TEXT, `issuerCertificate` TEXT, `masterId` TEXT, `isMaster` TEXT, `host` TEXT, `organizationName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `organization_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `organizationName` TEXT, `organizationId` TEXT, `currentOrganization` INTEGER NOT NULL, `organizationValue` TEXT)");
        // The widest table, with fifteen columns. The five INTEGER NOT NULL columns (digits,
        // period, sameNameCounter, counter, is3rdPartyOtp) must always get a value on insert,
        // while every TEXT column accepts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `keycloakotp_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `otp_type` TEXT, `organization` TEXT, `userName` TEXT, `secret` TEXT, `algorithm` TEXT, `issuer` TEXT, `digits` INTEGER NOT NULL, `period` INTEGER NOT NULL, `sameNameCounter` INTEGER NOT NULL, `displayUserName` TEXT, `isDefault` TEXT, `isDefaultForCredID` TEXT, `counter` INTEGER NOT NULL, `is3rdPartyOtp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `body` TEXT, `notificationInfo` TEXT, `organizationName` TEXT, `username` TEXT, `category` TEXT, `timeStamp` TEXT, `expireTime` TEXT)");
        // Room keeps its own bookkeeping table, and the row written next stores the identity hash
        // that is checked on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed to RoomOpenHelper at the end of this
        // delegate. If the two differ, Room treats the stored schema as unknown when it next opens
        // the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b399574cbe6612d6ba248b1fe62e554')");
      }

      // Used on a destructive migration: the nine entity tables are dropped, then every registered
      // callback is told. room_master_table is not dropped here, and the createAllTables call that
      // follows rewrites its row.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `app_info`");
        db.execSQL("DROP TABLE IF EXISTS `device_info`");
        db.execSQL("DROP TABLE IF EXISTS `pin_info`");
        db.execSQL("DROP TABLE IF EXISTS `i18n_info`");
        db.execSQL("DROP TABLE IF EXISTS `api_gateway_info`");
        db.execSQL("DROP TABLE IF EXISTS `branding_info`");
        db.execSQL("DROP TABLE IF EXISTS `organization_info`");
        db.execSQL("DROP TABLE IF EXISTS `keycloakotp_info`");
        db.execSQL("DROP TABLE IF EXISTS `notifications_info`");
        // mCallbacks may be null when no callbacks were added while building the database, so it
        // is checked before the loop, the same way as in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new database and only passes the event on to the
      // registered callbacks, in order.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase has to be set before the invalidation tracker starts and before user callbacks
        // run, because both may issue queries through this database object.
        mDatabase = db;
        // Sets up the invalidation tracker on this connection before the callbacks run, so
        // table-change observers are ready when a callback writes data.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Drops any full-text-search sync triggers before migrations run. None of the tables created
      // here is an FTS table, so this finds nothing to drop unless such triggers exist in the
      // file.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is done after a migration. The schema check in onValidateSchema runs after this
      // step.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each expected table description with what TableInfo.read finds in the open file,
      // one table after another in a fixed order. It returns at the first mismatch, so one report
      // names only one table, even when several differ. Room turns a false result into an
      // exception, and the database then does not open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, declared type, notNull, position in the primary key (0
        // when the column is not part of it), default value and origin. For example, id is
        // INTEGER, not null and first in the primary key, while isAgreed is INTEGER, not null and
        // not part of the key.
        _columnsAppInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("isAgreed", new TableInfo.Column("isAgreed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("isConfigured", new TableInfo.Column("isConfigured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table declares no foreign keys and no indices. An index
        // added to the live table without also being added here would make the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppInfo = new TableInfo("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
        // TableInfo.read describes the live table from the database. equals then compares table
        // name, columns, foreign keys and indices, so a column whose type or nullability differs,
        // or an extra column, fails the check.
        final TableInfo _existingAppInfo = TableInfo.read(db, "app_info");
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          // The message names the table, then the entity class in parentheses, and prints both
          // descriptions so that the differing column can be found by comparing the Expected and
          // Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "app_info(com.telnozo.wallet.android.sdk.db.tables.AppInfo).\n"
                  + " Expected:\n" + _infoAppInfo + "\n"
                  + " Found:\n" + _existingAppInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable TEXT columns are marked notNull false with key position 0. These flags must
        // match the CREATE statement in createAllTables exactly, or a freshly created database
        // would fail its own check.
        _columnsDeviceInfo.put("simIccNumber", new TableInfo.Column("simIccNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("simImeiNumber", new TableInfo.Column("simImeiNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfo = new TableInfo("device_info", _columnsDeviceInfo, _foreignKeysDeviceInfo, _indicesDeviceInfo);
        final TableInfo _existingDeviceInfo = TableInfo.read(db, "device_info");
        if (!_infoDeviceInfo.equals(_existingDeviceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "device_info(com.telnozo.wallet.android.sdk.db.tables.DeviceInfo).\n"
                  + " Expected:\n" + _infoDeviceInfo + "\n"
                  + " Found:\n" + _existingDeviceInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPinInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsPinInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinInfo.put("pinValue", new TableInfo.Column("pinValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPinInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinInfo = new TableInfo("pin_info", _columnsPinInfo, _foreignKeysPinInfo, _indicesPinInfo);
        final TableInfo _existingPinInfo = TableInfo.read(db, "pin_info");
        if (!_infoPinInfo.equals(_existingPinInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pin_info(com.telnozo.wallet.android.sdk.db.tables.PinInfo).\n"
                  + " Expected:\n" + _infoPinInfo + "\n"
                  + " Found:\n" + _existingPinInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsI18nInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsI18nInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI18nInfo.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI18nInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI18nInfo.put("isChecked", new TableInfo.Column("isChecked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsI18nInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysI18nInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesI18nInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoI18nInfo = new TableInfo("i18n_info", _columnsI18nInfo, _foreignKeysI18nInfo, _indicesI18nInfo);
        final TableInfo _existingI18nInfo = TableInfo.read(db, "i18n_info");
        if (!_infoI18nInfo.equals(_existingI18nInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "i18n_info(com.telnozo.wallet.android.sdk.db.tables.I18NInfo).\n"
                  + " Expected:\n" + _infoI18nInfo + "\n"
                  + " Found:\n" + _existingI18nInfo);
        }
        // Sized for eight columns. The map holds exactly the eight columns of api_gateway_info,
        // including the snake_case session_id, whose name must match the CREATE statement
        // character for character.
        final HashMap<String, TableInfo.Column> _columnsApiGatewayInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsApiGatewayInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiGatewayInfo.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiGatewayInfo.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiGatewayInfo.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiGatewayInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiGatewayInfo.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiGatewayInfo.put("encAESkey", new TableInfo.Column("encAESkey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiGatewayInfo.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiGatewayInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiGatewayInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiGatewayInfo = new TableInfo("api_gateway_info", _columnsApiGatewayInfo, _foreignKeysApiGatewayInfo, _indicesApiGatewayInfo);
        final TableInfo _existingApiGatewayInfo = TableInfo.read(db, "api_gateway_info");
        if (!_infoApiGatewayInfo.equals(_existingApiGatewayInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "api_gateway_info(com.telnozo.wallet.android.sdk.db.tables.GatewayInfo).\n"
                  + " Expected:\n" + _infoApiGatewayInfo + "\n"
                  + " Found:\n" + _existingApiGatewayInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsBrandingInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsBrandingInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("bgImg", new TableInfo.Column("bgImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("policyStatement", new TableInfo.Column("policyStatement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("issuerPublicKey", new TableInfo.Column("issuerPublicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("issuerKeyAlgorithm", new TableInfo.Column("issuerKeyAlgorithm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("issuerCertificate", new TableInfo.Column("issuerCertificate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("masterId", new TableInfo.Column("masterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("isMaster", new TableInfo.Column("isMaster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandingInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrandingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrandingInfo = new TableInfo("branding_info", _columnsBrandingInfo, _foreignKeysBrandingInfo, _indicesBrandingInfo);
        final TableInfo _existingBrandingInfo = TableInfo.read(db, "branding_info");
        if (!_infoBrandingInfo.equals(_existingBrandingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "branding_info(com.telnozo.wallet.android.sdk.db.tables.BrandingInfo).\n"
                  + " Expected:\n" + _infoBrandingInfo + "\n"
                  + " Found:\n" + _existingBrandingInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsOrganizationInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("organizationId", new TableInfo.Column("organizationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // currentOrganization is the only NOT NULL column in organization_info apart from id,
        // matching the INTEGER NOT NULL in its CREATE statement.
        _columnsOrganizationInfo.put("currentOrganization", new TableInfo.Column("currentOrganization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationInfo.put("organizationValue", new TableInfo.Column("organizationValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationInfo = new TableInfo("organization_info", _columnsOrganizationInfo, _foreignKeysOrganizationInfo, _indicesOrganizationInfo);
        final TableInfo _existingOrganizationInfo = TableInfo.read(db, "organization_info");
        if (!_infoOrganizationInfo.equals(_existingOrganizationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "organization_info(com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo).\n"
                  + " Expected:\n" + _infoOrganizationInfo + "\n"
                  + " Found:\n" + _existingOrganizationInfo);
        }
        // Fifteen columns, the largest expected description. Its five not-null INTEGER entries
        // line up with the five INTEGER NOT NULL columns created for keycloakotp_info.
        final HashMap<String, TableInfo.Column> _columnsKeycloakotpInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsKeycloakotpInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("otp_type", new TableInfo.Column("otp_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("organization", new TableInfo.Column("organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("secret", new TableInfo.Column("secret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("algorithm", new TableInfo.Column("algorithm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("issuer", new TableInfo.Column("issuer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("digits", new TableInfo.Column("digits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("sameNameCounter", new TableInfo.Column("sameNameCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("displayUserName", new TableInfo.Column("displayUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("isDefault", new TableInfo.Column("isDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("isDefaultForCredID", new TableInfo.Column("isDefaultForCredID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeycloakotpInfo.put("is3rdPartyOtp", new TableInfo.Column("is3rdPartyOtp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeycloakotpInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeycloakotpInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeycloakotpInfo = new TableInfo("keycloakotp_info", _columnsKeycloakotpInfo, _foreignKeysKeycloakotpInfo, _indicesKeycloakotpInfo);
        final TableInfo _existingKeycloakotpInfo = TableInfo.read(db, "keycloakotp_info");
        if (!_infoKeycloakotpInfo.equals(_existingKeycloakotpInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "keycloakotp_info(com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo).\n"
                  + " Expected:\n" + _infoKeycloakotpInfo + "\n"
                  + " Found:\n" + _existingKeycloakotpInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationsInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsNotificationsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("notificationInfo", new TableInfo.Column("notificationInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsInfo.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationsInfo = new TableInfo("notifications_info", _columnsNotificationsInfo, _foreignKeysNotificationsInfo, _indicesNotificationsInfo);
        final TableInfo _existingNotificationsInfo = TableInfo.read(db, "notifications_info");
        if (!_infoNotificationsInfo.equals(_existingNotificationsInfo)) {
          // notifications_info is checked last, so its mismatch is reported only when all eight
          // earlier tables match.
          return new RoomOpenHelper.ValidationResult(false, "notifications_info(com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo).\n"
                  + " Expected:\n" + _infoNotificationsInfo + "\n"
                  + " Found:\n" + _existingNotificationsInfo);
        }
        // Reached only when all nine tables match, which lets RoomOpenHelper go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b399574cbe6612d6ba248b1fe62e554", "918184fb4bb891c82d641d479b3be693");
    // config.name picks the database file. With a null name, SupportSQLiteOpenHelper opens an
    // in-memory database instead.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database configuration, so the SQLite implementation is chosen
    // outside this class. This method only supplies the name and the callback above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches the nine tables, so observers and queries that notify on change refer to
   * them by these exact names. Both maps are empty because there are no FTS shadow tables and no
   * views to map onto base tables.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_info","device_info","pin_info","i18n_info","api_gateway_info","branding_info","organization_info","keycloakotp_info","notifications_info");
  }

  /**
   * Deletes every row from all nine tables and then shrinks the file. The tables themselves and
   * room_master_table stay in place, so the schema and its identity check are unaffected.
   */
  @Override
  public void clearAllTables() {
    // Fails with an exception when called on the main thread, unless the database was built to
    // allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes run in one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_info`");
      _db.execSQL("DELETE FROM `device_info`");
      _db.execSQL("DELETE FROM `pin_info`");
      _db.execSQL("DELETE FROM `i18n_info`");
      _db.execSQL("DELETE FROM `api_gateway_info`");
      _db.execSQL("DELETE FROM `branding_info`");
      _db.execSQL("DELETE FROM `organization_info`");
      _db.execSQL("DELETE FROM `keycloakotp_info`");
      _db.execSQL("DELETE FROM `notifications_info`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete: the transaction is closed first, then
      // the WAL checkpoint runs.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When a caller already holds an outer
      // transaction, so that the database is still in one here, the vacuum is skipped and the rows
      // are cleared without shrinking the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells Room which type converters each DAO needs. Every list is empty, so none of these nine
   * DAOs needs a converter. StepConfigDao appears here while GatewayInfoDao does not.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(DeviceDao.class, Collections.emptyList());
    _typeConvertersMap.put(I18NDao.class, Collections.emptyList());
    _typeConvertersMap.put(PinDao.class, Collections.emptyList());
    _typeConvertersMap.put(StepConfigDao.class, Collections.emptyList());
    _typeConvertersMap.put(BrandingInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrganizationDao.class, Collections.emptyList());
    _typeConvertersMap.put(KeyCloakOtpDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotificationsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so Room expects no AutoMigrationSpec classes while building this
   * database.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No automatic migrations are defined. Moving from another schema version needs a migration
   * supplied in the configuration, or the destructive fallback described at the Delegate.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList with no arguments returns an empty fixed-size list, so callers cannot add to
    // it.
    return Arrays.asList();
  }

  /**
   * Uses double-checked locking. The first null test avoids taking the lock once the DAO exists,
   * and the second test inside the lock stops two threads that both saw null from building two
   * DAOs. The lock is this database object, which every getter below shares.
   */
  @Override
  public AppInfoDao appInfoDao() {
    if (appInfoDao != null) {
      return appInfoDao;
    } else {
      synchronized(this) {
        if(appInfoDao == null) {
          // The DAO gets this database, through which it runs its queries.
          appInfoDao = new AppInfoDaoImpl(this);
        }
        // Returns from inside the lock, so a caller that lost the race gets the object the winning
        // thread stored.
        return appInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern as appInfoDao(), but the cache field is named deviceInfoDao, not after the
   * method.
   */
  @Override
  public DeviceDao deviceDao() {
    if (deviceInfoDao != null) {
      return deviceInfoDao;
    } else {
      synchronized(this) {
        if(deviceInfoDao == null) {
          deviceInfoDao = new DeviceDaoImpl(this);
        }
        return deviceInfoDao;
      }
    }
  }

  /**
   * Same pattern. It builds an I18NInfoDao, whose type also serves as the field type, and returns
   * it as I18NDao.
   */
  @Override
  public I18NDao i18nDao() {
    if (i18nDao != null) {
      return i18nDao;
    } else {
      synchronized(this) {
        if(i18nDao == null) {
          i18nDao = new I18NInfoDao(this);
        }
        return i18nDao;
      }
    }
  }

  /**
   * Same pattern, with the PinInfoDaoImpl kept in pinInfoDao.
   */
  @Override
  public PinDao pinDao() {
    if (pinInfoDao != null) {
      return pinInfoDao;
    } else {
      synchronized(this) {
        if(pinInfoDao == null) {
          pinInfoDao = new PinInfoDaoImpl(this);
        }
        return pinInfoDao;
      }
    }
  }

  /**
   * Builds a GatewayInfoDaoImpl on first use, caches it in gatewayDao, and returns it through the
   * StepConfigDao type. No field named after stepConfigDao exists.
   */
  @Override
  public StepConfigDao stepConfigDao() {
    if (gatewayDao != null) {
      return gatewayDao;
    } else {
      synchronized(this) {
        if(gatewayDao == null) {
          gatewayDao = new GatewayInfoDaoImpl(this);
        }
        return gatewayDao;
      }
    }
  }

  /**
   * Same pattern, with the DAO cached in brandingDao.
   */
  @Override
  public BrandingInfoDao brandingInfoDao() {
    if (brandingDao != null) {
      return brandingDao;
    } else {
      synchronized(this) {
        if(brandingDao == null) {
          brandingDao = new BrandingInfoDaoImpl(this);
        }
        return brandingDao;
      }
    }
  }

  /**
   * Same pattern. The field and the method share the name organizationDao, so the bare name inside
   * refers to the field.
   */
  @Override
  public OrganizationDao organizationDao() {
    if (organizationDao != null) {
      return organizationDao;
    } else {
      synchronized(this) {
        if(organizationDao == null) {
          organizationDao = new OrganizationInfoDaoImpl(this);
        }
        return organizationDao;
      }
    }
  }

  /**
   * Same pattern, with the object cached in keycloakOtpDao, whose spelling differs in case from
   * the method name.
   */
  @Override
  public KeyCloakOtpDao keyCloakOtpDao() {
    if (keycloakOtpDao != null) {
      return keycloakOtpDao;
    } else {
      synchronized(this) {
        if(keycloakOtpDao == null) {
          keycloakOtpDao = new KeyCloakOtpDaoImpl(this);
        }
        return keycloakOtpDao;
      }
    }
  }

  /**
   * Returns a NotificationsDaoImpl instance through the NotificationsDao type.
   */
  @Override
  public NotificationsDao notificationsDao() {
    if (notificationsDao != null) {
      return notificationsDao;
    } else {
      // Locks on this database like the other getters, so a call here can briefly wait on another
      // thread that is building a different DAO.
      synchronized(this) {
        if(notificationsDao == null) {
          notificationsDao = new NotificationsDaoImpl(this);
        }
        return notificationsDao;
      }
    }
  }
}

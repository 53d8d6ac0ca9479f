/*
 * Defines the SQLite schema of nine tables for the Room persistence library and hands out the DAO
 * objects that work on them. createOpenHelper wraps a delegate whose callbacks create, drop, open
 * and validate the tables, and the base class opens every connection through the helper it
 * returns. Table names and columns are repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, and the identity hash appears in
 * createAllTables and in the RoomOpenHelper constructor. A schema change must therefore touch
 * every copy, or an existing file fails validation on open. Each DAO getter builds its DAO once
 * and caches it in a volatile field.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ConfiguredCredentialsTemplatesDao;
import app.dao.CredentialTemplateDaoImpl;
import app.dao.HistoryDao;
import app.dao.HistoryEventDao;
import app.dao.IdentityBackImageDao;
import app.dao.IdentityBackDaoImpl;
import app.dao.IdentityFrontDao;
import app.dao.IdentityFrontDaoImpl;
import app.dao.StepConfigDaoImpl;
import app.dao.TemplateDao;
import app.dao.UserAttributesDao;
import app.dao.UserAttributesDaoImpl;
import app.dao.UserBiometricsDao;
import app.dao.UserBiometricsDaoImpl;
import app.dao.UserInfoDao;
import app.dao.UserInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the abstract UserDataBase. The Room base class calls createOpenHelper and
 * createInvalidationTracker while it initialises, and callers reach rows through the eight DAO
 * getters at the end.
 */
public final class UserDataBase_Impl extends UserDataBase {
    /**
     * Holds the CredentialTemplateDaoImpl that credentialDao() creates and returns, and stays null
     * until that method first runs. It is volatile so that the unlocked first check in the getter
     * sees an instance published by another thread.
     */
    public volatile CredentialTemplateDaoImpl userDao;

    /**
     * Holds the UserInfoDaoImpl that userInfoDao() creates. It is read without a lock, so it is
     * volatile.
     */
    public volatile UserInfoDaoImpl attributesDao;

    /**
     * Holds the UserBiometricsDaoImpl built by userBiometricsDao().
     */
    public volatile UserBiometricsDaoImpl biometricDao;

    /**
     * Holds the UserAttributesDaoImpl built by userAttributesDao(). The method credentialDao()
     * does not read this field; it reads userDao.
     */
    public volatile UserAttributesDaoImpl credentialDao;

    /**
     * Holds the StepConfigDaoImpl that templateDao() returns as a TemplateDao.
     */
    public volatile StepConfigDaoImpl wfStepConfigDao;

    /**
     * Cache for the IdentityFrontDaoImpl, filled by frontImageDao().
     */
    public volatile IdentityFrontDaoImpl identityFrontDao;

    /**
     * Cache for the IdentityBackDaoImpl, filled by backImageDao().
     */
    public volatile IdentityBackDaoImpl identityBackDao;

    /**
     * Cache for the HistoryEventDao, filled by historyDao(). Because it is public and volatile,
     * assigning it from outside replaces what the getter returns, and no lock is involved.
     */
    public volatile HistoryEventDao historyEventDao;

    /**
     * Builds the SupportSQLiteOpenHelper that every connection goes through. The RoomOpenHelper
     * callback created here runs createAllTables when SQLite creates a file and onValidateSchema
     * after migrations or when the stored identity cannot be compared. It runs onOpen each time a
     * connection opens. The context, name and factory all come from the DatabaseConfiguration that
     * the builder assembled.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version; a file recorded at another version goes
        // through Room's upgrade or downgrade path instead of createAllTables. The two hash
        // strings after the delegate are checked against the hash stored in room_master_table when
        // a connection opens. getAutoMigrations contributes no migrations, so a version change
        // relies on migrations or fallback settings given to the builder.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Runs when SQLite creates a new file, and again after dropAllTables in destructive
            // fallback. Every statement uses IF NOT EXISTS, so on a file that already has some
            // tables only the missing ones are created, and existing rows are left alone.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns declared INTEGER NOT NULL here are marked notNull true in
                // onValidateSchema, and the text columns are nullable in both places. The two
                // declarations must stay identical, or the comparison there fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `credential_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host` TEXT, `visualTemplateID` TEXT, `visualTemplateName` TEXT, `templateFront` TEXT, `templateBack` TEXT, `isStatus` TEXT, `isSigned` TEXT, `isDownloaded` TEXT, `visualData` TEXT, `userData` TEXT, `visualSignedData` TEXT, `qrCodeData` TEXT, `otp` INTEGER NOT NULL, `otpCode` TEXT, `pushVerify` INTEGER NOT NULL, `certificates` INTEGER NOT NULL, `userId` TEXT, `friendlyName` TEXT, `wfMobileIDStepIdentityConfigId` TEXT, `wfMobileIdStepCertificates` TEXT, `organizationName` TEXT, `frontOrientation` TEXT, `backOrientation` TEXT, `secret` TEXT, `algorithm` TEXT, `digits` INTEGER NOT NULL, `period` INTEGER NOT NULL, `userName` TEXT, `canIssueIdentity` INTEGER NOT NULL, `mobileCredentialSeralNumber` TEXT, `signedBy` TEXT, `signDate` TEXT, `sourceOfTrust` TEXT, `lastChecked` TEXT, `certField` TEXT, `is3rdPartyOtp` INTEGER NOT NULL, `otp_type` TEXT, `otp_counter` INTEGER NOT NULL, `pkiCertificatesEnabled` INTEGER NOT NULL, `pushCredentialId` TEXT, `softOTPCredentialId` TEXT, `certCredentialIds` TEXT, `version` TEXT, `fido2` INTEGER NOT NULL, `webAuthnCredID` TEXT, `identityTypeName` TEXT, `doc_type` TEXT, `identity_credential_name` TEXT, `user_visible_name` TEXT, `user_visible_document_background` TEXT, `hardware_backed` INTEGER NOT NULL, `self_signed` INTEGER NOT NULL, `user_authentication` INTEGER NOT NULL, `number_mso` INTEGER NOT NULL, `max_use_mso` INTEGER NOT NULL, `server_url` TEXT, `provisioning_code` TEXT, `date_provisioned` TEXT, `date_check_for_update` TEXT, `date_refresh_auth_keys` TEXT, `card_art` INTEGER NOT NULL, `mDOC` INTEGER NOT NULL, `mDOCType` TEXT, `nameSpaceFields` TEXT)");
                // user_info keys rows by the autoincrement idNo and keeps the text id as an
                // ordinary nullable column, so nothing in the schema stops two rows from sharing
                // the same id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`idNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `organizationName` TEXT, `masterId` TEXT, `isMaster` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `status` TEXT, `enabled` INTEGER NOT NULL, `profilePic` TEXT, `visualIDReqData` TEXT, `hardwareBackedAuthentication` INTEGER NOT NULL, `requireFaceVerification` INTEGER NOT NULL, `requireOnboardAndEnroll` INTEGER NOT NULL, `requireAdjudicationOrAprroval` INTEGER NOT NULL, `host` TEXT, `canIssueIdentity` INTEGER NOT NULL, `isDocumentVerified` INTEGER NOT NULL, `goToTakeSelfie` INTEGER NOT NULL, `groupId` TEXT, `groupName` TEXT, `organisationId` TEXT, `enrollmentStatus` TEXT, `aliasName` TEXT, `certificateModels` TEXT, `contact` TEXT, `countryCode` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `encAESkey` TEXT, `teamCountryName` TEXT, `pinRequired` INTEGER NOT NULL, `pinValue` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `userattributes_info` (`idNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT, `organizationName` TEXT, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `mothersMaidenName` TEXT, `email` TEXT, `dateOfBirth` TEXT, `nationality` TEXT, `placeOfBirth` TEXT, `gender` TEXT, `contact` TEXT, `address` TEXT, `veteran` INTEGER NOT NULL, `organDonor` INTEGER NOT NULL, `bloodType` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `userbiometrics_info` (`idNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `position` TEXT, `format` TEXT, `data` TEXT, `organizationName` TEXT)");
                // In this table wfMobileIDStepIdentityConfigId is INTEGER NOT NULL, while the
                // column of the same name is nullable TEXT in credential_templates, identity_front
                // and identity_back. Any join between them compares an integer column with a text
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wfStepIdConfig_info` (`idNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wfMobileIDStepIdentityConfigId` INTEGER NOT NULL, `friendlyName` TEXT, `pushVerify` INTEGER NOT NULL, `softOTP` INTEGER NOT NULL, `isPKI` INTEGER NOT NULL, `identityTypeName` TEXT, `isContentSigning` INTEGER NOT NULL, `noOfDaysBeforeCertExpiry` TEXT, `emailNotificationFreq` TEXT, `host` TEXT, `userId` TEXT, `visualTemplateID` TEXT, `organizationName` TEXT, `consent` INTEGER NOT NULL, `wfMobileIdStepVisualIDGroupConfigId` INTEGER NOT NULL)");
                // identity_front and identity_back share the same eight leading columns. They
                // differ only in the last one, templateFront versus templateBack.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `identity_front` (`idNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visualTemplateID` TEXT, `visualTemplateName` TEXT, `organizationName` TEXT, `userId` TEXT, `userName` TEXT, `isDownloaded` TEXT, `wfMobileIDStepIdentityConfigId` TEXT, `templateFront` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `identity_back` (`idNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visualTemplateID` TEXT, `visualTemplateName` TEXT, `organizationName` TEXT, `userId` TEXT, `userName` TEXT, `isDownloaded` TEXT, `wfMobileIDStepIdentityConfigId` TEXT, `templateBack` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_event` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attributes` TEXT, `userID` TEXT, `emailID` TEXT, `timeStamp` TEXT, `organizationName` TEXT, `temp1` TEXT, `temp2` TEXT, `temp3` TEXT, `temp4` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_event_log` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` TEXT, `emailID` TEXT, `timeStamp` TEXT, `logFilePath` TEXT, `organizationName` TEXT, `temp1` TEXT, `temp2` TEXT, `temp3` TEXT, `temp4` TEXT)");
                // room_master_table holds the identity hash that Room compares when a connection
                // opens. Neither dropAllTables nor clearAllTables touches it, so it survives both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on one fixed row means that re-running this method overwrites
                // the hash rather than adding a second row. The string is the same as the first
                // hash passed to the RoomOpenHelper constructor below, and the two must change
                // together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f95dd459416fcbe467400798e498a87')");
            }

            // Called by Room's destructive fallback just before createAllTables runs again. It
            // drops the nine entity tables but leaves room_master_table, then tells each
            // registered callback about the destructive migration.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The order of the drops carries no meaning, because no table declares a foreign
                // key on another.
                _db.execSQL("DROP TABLE IF EXISTS `credential_templates`");
                _db.execSQL("DROP TABLE IF EXISTS `user_info`");
                _db.execSQL("DROP TABLE IF EXISTS `userattributes_info`");
                _db.execSQL("DROP TABLE IF EXISTS `userbiometrics_info`");
                _db.execSQL("DROP TABLE IF EXISTS `wfStepIdConfig_info`");
                _db.execSQL("DROP TABLE IF EXISTS `identity_front`");
                _db.execSQL("DROP TABLE IF EXISTS `identity_back`");
                _db.execSQL("DROP TABLE IF EXISTS `history_event`");
                _db.execSQL("DROP TABLE IF EXISTS `history_event_log`");
                // mCallbacks is the base class's copy of the builder's callback list and can be
                // null when none were added, hence the guard. Callbacks run in the order they were
                // registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Each callback receives the same connection after the tables are gone and
                        // before createAllTables rebuilds them.
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file. It only forwards to the builder
            // callbacks, which can already insert rows because the tables exist.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every connection open, after Room has checked the stored identity hash.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the open connection in the base class's mDatabase field before the
                // tracker and the callbacks use it.
                mDatabase = _db;
                // Prepares the invalidation tracker on this connection before the user callbacks
                // run, so the tracker is ready before any callback writes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Builder callbacks run last, once mDatabase and the tracker are both set.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Called before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes triggers whose names mark them as Room FTS sync triggers. No table in
                // this schema is an FTS table, so this affects only triggers that are already
                // present in the file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty because this schema has no FTS tables whose triggers would need to be
            // created again after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table's live structure, read with TableInfo.read, against the
            // structure written out here, one table at a time in the order used by
            // createAllTables. It returns at the first table that differs, with a message that
            // names the table, its entity class and both structures. A valid result comes back
            // only after all nine tables match. RoomOpenHelper treats an invalid result as a
            // failure and stops the open with an exception.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 65 equals the number of columns put below. A column added later
                // still works if this number is not updated, because HashMap grows as needed.
                final HashMap<String, TableInfo.Column> _columnsCredentialTemplates = new HashMap<String, TableInfo.Column>(65);
                // TableInfo.Column takes the name, the declared type, notNull, the position in the
                // primary key (1 for the single key column, 0 for the rest), the default value and
                // the origin. The null default matches the absence of DEFAULT clauses in
                // createAllTables.
                _columnsCredentialTemplates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCredentialTemplates.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("visualTemplateID", new TableInfo.Column("visualTemplateID", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("visualTemplateName", new TableInfo.Column("visualTemplateName", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("templateFront", new TableInfo.Column("templateFront", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("templateBack", new TableInfo.Column("templateBack", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("isStatus", new TableInfo.Column("isStatus", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("isSigned", new TableInfo.Column("isSigned", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("isDownloaded", new TableInfo.Column("isDownloaded", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("visualData", new TableInfo.Column("visualData", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("userData", new TableInfo.Column("userData", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("visualSignedData", new TableInfo.Column("visualSignedData", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("qrCodeData", new TableInfo.Column("qrCodeData", "TEXT", false, 0, null, 1));
                // otp is INTEGER with notNull true, matching its INTEGER NOT NULL declaration in
                // createAllTables. Changing either one alone makes the equals check below fail.
                _columnsCredentialTemplates.put("otp", new TableInfo.Column("otp", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("otpCode", new TableInfo.Column("otpCode", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("pushVerify", new TableInfo.Column("pushVerify", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("certificates", new TableInfo.Column("certificates", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("wfMobileIDStepIdentityConfigId", new TableInfo.Column("wfMobileIDStepIdentityConfigId", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("wfMobileIdStepCertificates", new TableInfo.Column("wfMobileIdStepCertificates", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("frontOrientation", new TableInfo.Column("frontOrientation", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("backOrientation", new TableInfo.Column("backOrientation", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("secret", new TableInfo.Column("secret", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("algorithm", new TableInfo.Column("algorithm", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("digits", new TableInfo.Column("digits", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("canIssueIdentity", new TableInfo.Column("canIssueIdentity", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("mobileCredentialSeralNumber", new TableInfo.Column("mobileCredentialSeralNumber", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("signedBy", new TableInfo.Column("signedBy", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("signDate", new TableInfo.Column("signDate", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("sourceOfTrust", new TableInfo.Column("sourceOfTrust", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("lastChecked", new TableInfo.Column("lastChecked", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("certField", new TableInfo.Column("certField", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("is3rdPartyOtp", new TableInfo.Column("is3rdPartyOtp", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("otp_type", new TableInfo.Column("otp_type", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("otp_counter", new TableInfo.Column("otp_counter", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("pkiCertificatesEnabled", new TableInfo.Column("pkiCertificatesEnabled", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("pushCredentialId", new TableInfo.Column("pushCredentialId", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("softOTPCredentialId", new TableInfo.Column("softOTPCredentialId", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("certCredentialIds", new TableInfo.Column("certCredentialIds", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("fido2", new TableInfo.Column("fido2", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("webAuthnCredID", new TableInfo.Column("webAuthnCredID", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("identityTypeName", new TableInfo.Column("identityTypeName", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("doc_type", new TableInfo.Column("doc_type", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("identity_credential_name", new TableInfo.Column("identity_credential_name", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("user_visible_name", new TableInfo.Column("user_visible_name", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("user_visible_document_background", new TableInfo.Column("user_visible_document_background", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("hardware_backed", new TableInfo.Column("hardware_backed", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("self_signed", new TableInfo.Column("self_signed", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("user_authentication", new TableInfo.Column("user_authentication", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("number_mso", new TableInfo.Column("number_mso", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("max_use_mso", new TableInfo.Column("max_use_mso", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("server_url", new TableInfo.Column("server_url", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("provisioning_code", new TableInfo.Column("provisioning_code", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("date_provisioned", new TableInfo.Column("date_provisioned", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("date_check_for_update", new TableInfo.Column("date_check_for_update", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("date_refresh_auth_keys", new TableInfo.Column("date_refresh_auth_keys", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("card_art", new TableInfo.Column("card_art", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("mDOC", new TableInfo.Column("mDOC", "INTEGER", true, 0, null, 1));
                _columnsCredentialTemplates.put("mDOCType", new TableInfo.Column("mDOCType", "TEXT", false, 0, null, 1));
                _columnsCredentialTemplates.put("nameSpaceFields", new TableInfo.Column("nameSpaceFields", "TEXT", false, 0, null, 1));
                // Both sets are empty because no table in this schema declares a foreign key or an
                // index.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCredentialTemplates = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCredentialTemplates = new HashSet<TableInfo.Index>(0);
                // The expected structure of credential_templates, assembled from the column map
                // with no foreign keys or indices.
                final TableInfo _infoCredentialTemplates = new TableInfo("credential_templates", _columnsCredentialTemplates, _foreignKeysCredentialTemplates, _indicesCredentialTemplates);
                // Reads the structure actually present in the open file, including its columns,
                // foreign keys and indices.
                final TableInfo _existingCredentialTemplates = TableInfo.read(_db, "credential_templates");
                // Example: if a file's credential_templates lacks nameSpaceFields, read yields 64
                // columns against the 65 expected. equals is then false, and the method returns
                // here without checking the remaining eight tables.
                if (!_infoCredentialTemplates.equals(_existingCredentialTemplates)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found structures one after the other so they can be compared.
                    return new RoomOpenHelper.ValidationResult(false, "credential_templates(com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo).\n"
                            + " Expected:\n" + _infoCredentialTemplates + "\n"
                            + " Found:\n" + _existingCredentialTemplates);
                }
                // Same check for user_info: 35 columns, with idNo as the only primary-key column.
                final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(35);
                _columnsUserInfo.put("idNo", new TableInfo.Column("idNo", "INTEGER", true, 1, null, 1));
                _columnsUserInfo.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("masterId", new TableInfo.Column("masterId", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("isMaster", new TableInfo.Column("isMaster", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("visualIDReqData", new TableInfo.Column("visualIDReqData", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("hardwareBackedAuthentication", new TableInfo.Column("hardwareBackedAuthentication", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("requireFaceVerification", new TableInfo.Column("requireFaceVerification", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("requireOnboardAndEnroll", new TableInfo.Column("requireOnboardAndEnroll", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("requireAdjudicationOrAprroval", new TableInfo.Column("requireAdjudicationOrAprroval", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("canIssueIdentity", new TableInfo.Column("canIssueIdentity", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("isDocumentVerified", new TableInfo.Column("isDocumentVerified", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("goToTakeSelfie", new TableInfo.Column("goToTakeSelfie", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("enrollmentStatus", new TableInfo.Column("enrollmentStatus", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("aliasName", new TableInfo.Column("aliasName", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("certificateModels", new TableInfo.Column("certificateModels", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("encAESkey", new TableInfo.Column("encAESkey", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("teamCountryName", new TableInfo.Column("teamCountryName", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("pinRequired", new TableInfo.Column("pinRequired", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("pinValue", new TableInfo.Column("pinValue", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
                final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
                if (!_infoUserInfo.equals(_existingUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_info(com.telnozo.wallet.android.sdk.db.tables.UserInfo).\n"
                            + " Expected:\n" + _infoUserInfo + "\n"
                            + " Found:\n" + _existingUserInfo);
                }
                // userattributes_info has 18 columns. Apart from the key, only veteran and
                // organDonor are notNull.
                final HashMap<String, TableInfo.Column> _columnsUserattributesInfo = new HashMap<String, TableInfo.Column>(18);
                _columnsUserattributesInfo.put("idNo", new TableInfo.Column("idNo", "INTEGER", true, 1, null, 1));
                _columnsUserattributesInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("mothersMaidenName", new TableInfo.Column("mothersMaidenName", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("placeOfBirth", new TableInfo.Column("placeOfBirth", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsUserattributesInfo.put("veteran", new TableInfo.Column("veteran", "INTEGER", true, 0, null, 1));
                _columnsUserattributesInfo.put("organDonor", new TableInfo.Column("organDonor", "INTEGER", true, 0, null, 1));
                _columnsUserattributesInfo.put("bloodType", new TableInfo.Column("bloodType", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserattributesInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserattributesInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserattributesInfo = new TableInfo("userattributes_info", _columnsUserattributesInfo, _foreignKeysUserattributesInfo, _indicesUserattributesInfo);
                final TableInfo _existingUserattributesInfo = TableInfo.read(_db, "userattributes_info");
                if (!_infoUserattributesInfo.equals(_existingUserattributesInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "userattributes_info(com.telnozo.wallet.android.sdk.db.tables.UserAttributesInfo).\n"
                            + " Expected:\n" + _infoUserattributesInfo + "\n"
                            + " Found:\n" + _existingUserattributesInfo);
                }
                // userbiometrics_info has six columns, all nullable TEXT apart from the key.
                final HashMap<String, TableInfo.Column> _columnsUserbiometricsInfo = new HashMap<String, TableInfo.Column>(6);
                _columnsUserbiometricsInfo.put("idNo", new TableInfo.Column("idNo", "INTEGER", true, 1, null, 1));
                _columnsUserbiometricsInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsUserbiometricsInfo.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
                _columnsUserbiometricsInfo.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsUserbiometricsInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsUserbiometricsInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserbiometricsInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserbiometricsInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserbiometricsInfo = new TableInfo("userbiometrics_info", _columnsUserbiometricsInfo, _foreignKeysUserbiometricsInfo, _indicesUserbiometricsInfo);
                final TableInfo _existingUserbiometricsInfo = TableInfo.read(_db, "userbiometrics_info");
                if (!_infoUserbiometricsInfo.equals(_existingUserbiometricsInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "userbiometrics_info(com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo).\n"
                            + " Expected:\n" + _infoUserbiometricsInfo + "\n"
                            + " Found:\n" + _existingUserbiometricsInfo);
                }
                // wfStepIdConfig_info has 16 columns. Both wfMobileIDStepIdentityConfigId and
                // wfMobileIdStepVisualIDGroupConfigId are INTEGER and notNull.
                final HashMap<String, TableInfo.Column> _columnsWfStepIdConfigInfo = new HashMap<String, TableInfo.Column>(16);
                _columnsWfStepIdConfigInfo.put("idNo", new TableInfo.Column("idNo", "INTEGER", true, 1, null, 1));
                _columnsWfStepIdConfigInfo.put("wfMobileIDStepIdentityConfigId", new TableInfo.Column("wfMobileIDStepIdentityConfigId", "INTEGER", true, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("pushVerify", new TableInfo.Column("pushVerify", "INTEGER", true, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("softOTP", new TableInfo.Column("softOTP", "INTEGER", true, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("isPKI", new TableInfo.Column("isPKI", "INTEGER", true, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("identityTypeName", new TableInfo.Column("identityTypeName", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("isContentSigning", new TableInfo.Column("isContentSigning", "INTEGER", true, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("noOfDaysBeforeCertExpiry", new TableInfo.Column("noOfDaysBeforeCertExpiry", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("emailNotificationFreq", new TableInfo.Column("emailNotificationFreq", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("visualTemplateID", new TableInfo.Column("visualTemplateID", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("consent", new TableInfo.Column("consent", "INTEGER", true, 0, null, 1));
                _columnsWfStepIdConfigInfo.put("wfMobileIdStepVisualIDGroupConfigId", new TableInfo.Column("wfMobileIdStepVisualIDGroupConfigId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWfStepIdConfigInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWfStepIdConfigInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWfStepIdConfigInfo = new TableInfo("wfStepIdConfig_info", _columnsWfStepIdConfigInfo, _foreignKeysWfStepIdConfigInfo, _indicesWfStepIdConfigInfo);
                final TableInfo _existingWfStepIdConfigInfo = TableInfo.read(_db, "wfStepIdConfig_info");
                if (!_infoWfStepIdConfigInfo.equals(_existingWfStepIdConfigInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "wfStepIdConfig_info(com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo).\n"
                            + " Expected:\n" + _infoWfStepIdConfigInfo + "\n"
                            + " Found:\n" + _existingWfStepIdConfigInfo);
                }
                // identity_front and identity_back are checked separately even though their first
                // eight columns coincide. A column added to one of them goes only into that
                // table's own map.
                final HashMap<String, TableInfo.Column> _columnsIdentityFront = new HashMap<String, TableInfo.Column>(9);
                _columnsIdentityFront.put("idNo", new TableInfo.Column("idNo", "INTEGER", true, 1, null, 1));
                _columnsIdentityFront.put("visualTemplateID", new TableInfo.Column("visualTemplateID", "TEXT", false, 0, null, 1));
                _columnsIdentityFront.put("visualTemplateName", new TableInfo.Column("visualTemplateName", "TEXT", false, 0, null, 1));
                _columnsIdentityFront.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsIdentityFront.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsIdentityFront.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsIdentityFront.put("isDownloaded", new TableInfo.Column("isDownloaded", "TEXT", false, 0, null, 1));
                _columnsIdentityFront.put("wfMobileIDStepIdentityConfigId", new TableInfo.Column("wfMobileIDStepIdentityConfigId", "TEXT", false, 0, null, 1));
                _columnsIdentityFront.put("templateFront", new TableInfo.Column("templateFront", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIdentityFront = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIdentityFront = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIdentityFront = new TableInfo("identity_front", _columnsIdentityFront, _foreignKeysIdentityFront, _indicesIdentityFront);
                final TableInfo _existingIdentityFront = TableInfo.read(_db, "identity_front");
                if (!_infoIdentityFront.equals(_existingIdentityFront)) {
                    return new RoomOpenHelper.ValidationResult(false, "identity_front(com.telnozo.wallet.android.sdk.db.tables.IdentityFrontImageInfo).\n"
                            + " Expected:\n" + _infoIdentityFront + "\n"
                            + " Found:\n" + _existingIdentityFront);
                }
                final HashMap<String, TableInfo.Column> _columnsIdentityBack = new HashMap<String, TableInfo.Column>(9);
                _columnsIdentityBack.put("idNo", new TableInfo.Column("idNo", "INTEGER", true, 1, null, 1));
                _columnsIdentityBack.put("visualTemplateID", new TableInfo.Column("visualTemplateID", "TEXT", false, 0, null, 1));
                _columnsIdentityBack.put("visualTemplateName", new TableInfo.Column("visualTemplateName", "TEXT", false, 0, null, 1));
                _columnsIdentityBack.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsIdentityBack.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsIdentityBack.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsIdentityBack.put("isDownloaded", new TableInfo.Column("isDownloaded", "TEXT", false, 0, null, 1));
                _columnsIdentityBack.put("wfMobileIDStepIdentityConfigId", new TableInfo.Column("wfMobileIDStepIdentityConfigId", "TEXT", false, 0, null, 1));
                _columnsIdentityBack.put("templateBack", new TableInfo.Column("templateBack", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIdentityBack = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIdentityBack = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIdentityBack = new TableInfo("identity_back", _columnsIdentityBack, _foreignKeysIdentityBack, _indicesIdentityBack);
                final TableInfo _existingIdentityBack = TableInfo.read(_db, "identity_back");
                if (!_infoIdentityBack.equals(_existingIdentityBack)) {
                    return new RoomOpenHelper.ValidationResult(false, "identity_back(com.telnozo.wallet.android.sdk.db.tables.IdentityBackImageInfo).\n"
                            + " Expected:\n" + _infoIdentityBack + "\n"
                            + " Found:\n" + _existingIdentityBack);
                }
                // Both history maps use Id as the key. The map key and the Column name must match
                // the spelling used in createAllTables exactly.
                final HashMap<String, TableInfo.Column> _columnsHistoryEvent = new HashMap<String, TableInfo.Column>(10);
                _columnsHistoryEvent.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsHistoryEvent.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("emailID", new TableInfo.Column("emailID", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("temp1", new TableInfo.Column("temp1", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("temp2", new TableInfo.Column("temp2", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("temp3", new TableInfo.Column("temp3", "TEXT", false, 0, null, 1));
                _columnsHistoryEvent.put("temp4", new TableInfo.Column("temp4", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistoryEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryEvent = new TableInfo("history_event", _columnsHistoryEvent, _foreignKeysHistoryEvent, _indicesHistoryEvent);
                final TableInfo _existingHistoryEvent = TableInfo.read(_db, "history_event");
                if (!_infoHistoryEvent.equals(_existingHistoryEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_event(com.telnozo.wallet.android.sdk.db.tables.HistoryEventInfo).\n"
                            + " Expected:\n" + _infoHistoryEvent + "\n"
                            + " Found:\n" + _existingHistoryEvent);
                }
                final HashMap<String, TableInfo.Column> _columnsHistoryEventLog = new HashMap<String, TableInfo.Column>(10);
                _columnsHistoryEventLog.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsHistoryEventLog.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, 1));
                _columnsHistoryEventLog.put("emailID", new TableInfo.Column("emailID", "TEXT", false, 0, null, 1));
                _columnsHistoryEventLog.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, 1));
                // Each history table has ten columns. logFilePath appears only in
                // history_event_log, and attributes appears only in history_event.
                _columnsHistoryEventLog.put("logFilePath", new TableInfo.Column("logFilePath", "TEXT", false, 0, null, 1));
                _columnsHistoryEventLog.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0, null, 1));
                _columnsHistoryEventLog.put("temp1", new TableInfo.Column("temp1", "TEXT", false, 0, null, 1));
                _columnsHistoryEventLog.put("temp2", new TableInfo.Column("temp2", "TEXT", false, 0, null, 1));
                _columnsHistoryEventLog.put("temp3", new TableInfo.Column("temp3", "TEXT", false, 0, null, 1));
                _columnsHistoryEventLog.put("temp4", new TableInfo.Column("temp4", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryEventLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistoryEventLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryEventLog = new TableInfo("history_event_log", _columnsHistoryEventLog, _foreignKeysHistoryEventLog, _indicesHistoryEventLog);
                final TableInfo _existingHistoryEventLog = TableInfo.read(_db, "history_event_log");
                if (!_infoHistoryEventLog.equals(_existingHistoryEventLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_event_log(com.telnozo.wallet.android.sdk.db.tables.LogHistoryInfo).\n"
                            + " Expected:\n" + _infoHistoryEventLog + "\n"
                            + " Found:\n" + _existingHistoryEventLog);
                }
                // Reached only when all nine tables match; the null message means there is no
                // error to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2f95dd459416fcbe467400798e498a87", "1a2e6846fb8abef73eb1f2413cf7f3a7");
        // The file name from the configuration is passed to the helper. A null name, which Room
        // uses for in-memory databases, gives a database that disappears when it is closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory is whichever one the builder configured, so the concrete SQLite
        // implementation is chosen outside this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables whose writes the tracker watches, so that observers registered on these
     * table names are notified after changes. Both maps are empty because there are no FTS shadow
     * tables and no views.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The names must match those in createAllTables exactly. The tracker rejects an observer
        // that names a table missing from this list.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "credential_templates","user_info","userattributes_info","userbiometrics_info","wfStepIdConfig_info","identity_front","identity_back","history_event","history_event_log");
    }

    /**
     * Deletes every row from the nine tables in a single transaction, then checkpoints the
     * write-ahead log and vacuums the file. The table definitions and room_master_table are kept.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes and VACUUM block.
        super.assertNotMainThread();
        // Gets the writable connection first. Opening it here can run the create, validate and
        // open callbacks defined above.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The base-class beginTransaction also syncs the invalidation tracker's triggers,
            // which is why it is used here rather than the connection's own method.
            super.beginTransaction();
            // A plain DELETE leaves each table's AUTOINCREMENT counter in sqlite_sequence
            // untouched. New rows therefore continue numbering after the highest id ever used
            // instead of starting again at 1.
            _db.execSQL("DELETE FROM `credential_templates`");
            _db.execSQL("DELETE FROM `user_info`");
            _db.execSQL("DELETE FROM `userattributes_info`");
            _db.execSQL("DELETE FROM `userbiometrics_info`");
            _db.execSQL("DELETE FROM `wfStepIdConfig_info`");
            _db.execSQL("DELETE FROM `identity_front`");
            _db.execSQL("DELETE FROM `identity_back`");
            _db.execSQL("DELETE FROM `history_event`");
            _db.execSQL("DELETE FROM `history_event_log`");
            // Without this call endTransaction rolls back, so an exception from any DELETE leaves
            // all nine tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the exception path. Once no transaction remains open,
            // the base class lets the invalidation tracker notify observers of the cleared tables.
            super.endTransaction();
            // Flush the write-ahead log and reclaim space once no transaction is open
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables was called inside an outer
            // transaction, inTransaction is still true here and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the type converters it needs. Every list is empty, so Room looks
     * for no converter classes in the builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The keys are the DAO interfaces rather than their implementation classes, matching the
        // return types of the getters below.
        _typeConvertersMap.put(ConfiguredCredentialsTemplatesDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserBiometricsDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserAttributesDao.class, Collections.emptyList());
        _typeConvertersMap.put(TemplateDao.class, Collections.emptyList());
        _typeConvertersMap.put(IdentityFrontDao.class, Collections.emptyList());
        _typeConvertersMap.put(IdentityBackImageDao.class, Collections.emptyList());
        _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * The set is empty because no automatic migration in this schema needs a spec instance.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * The map of spec instances is not consulted, because there are no automatic migrations to
     * build.
     */
    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList over an empty array gives a fixed-size empty list, so callers cannot add
        // to it.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the cached DAO in the common case,
     * and only early callers take the lock on this database object. The method fills and returns
     * the field userDao, not the field named credentialDao.
     */
    @Override
    public ConfiguredCredentialsTemplatesDao credentialDao() {
        // This lock-free path works because the field is volatile: a thread that sees a non-null
        // reference also sees the fully constructed DAO.
        if (userDao != null) {
            return userDao;
        } else {
            // The lock is the database instance itself and is shared by all eight getters, so a
            // first call to one getter briefly blocks first calls to the others.
            synchronized(this) {
                // Re-checked under the lock because another thread may have created the DAO
                // between the unlocked read and entering this block. Without the re-check, two
                // instances could exist.
                if(userDao == null) {
                    // Each DAO receives this database, so its queries run through the open helper
                    // and invalidation tracker configured above.
                    userDao = new CredentialTemplateDaoImpl(this);
                }
                // Returned inside the lock, so the caller gets the instance that won any race.
                return userDao;
            }
        }
    }

    /**
     * Same lazy pattern; the UserInfoDaoImpl is kept in the field attributesDao.
     */
    @Override
    public UserInfoDao userInfoDao() {
        if (attributesDao != null) {
            return attributesDao;
        } else {
            synchronized(this) {
                if(attributesDao == null) {
                    attributesDao = new UserInfoDaoImpl(this);
                }
                return attributesDao;
            }
        }
    }

    /**
     * Same lazy pattern; the UserBiometricsDaoImpl is cached in biometricDao.
     */
    @Override
    public UserBiometricsDao userBiometricsDao() {
        if (biometricDao != null) {
            return biometricDao;
        } else {
            synchronized(this) {
                if(biometricDao == null) {
                    biometricDao = new UserBiometricsDaoImpl(this);
                }
                return biometricDao;
            }
        }
    }

    /**
     * Same lazy pattern; the UserAttributesDaoImpl is kept in the field named credentialDao.
     */
    @Override
    public UserAttributesDao userAttributesDao() {
        if (credentialDao != null) {
            return credentialDao;
        } else {
            synchronized(this) {
                if(credentialDao == null) {
                    credentialDao = new UserAttributesDaoImpl(this);
                }
                return credentialDao;
            }
        }
    }

    /**
     * Returns the StepConfigDaoImpl as a TemplateDao, cached in wfStepConfigDao, with the same
     * locking as credentialDao().
     */
    @Override
    public TemplateDao templateDao() {
        if (wfStepConfigDao != null) {
            return wfStepConfigDao;
        } else {
            synchronized(this) {
                if(wfStepConfigDao == null) {
                    wfStepConfigDao = new StepConfigDaoImpl(this);
                }
                return wfStepConfigDao;
            }
        }
    }

    /**
     * Same lazy pattern; the IdentityFrontDaoImpl is cached in identityFrontDao.
     */
    @Override
    public IdentityFrontDao frontImageDao() {
        if (identityFrontDao != null) {
            return identityFrontDao;
        } else {
            synchronized(this) {
                if(identityFrontDao == null) {
                    identityFrontDao = new IdentityFrontDaoImpl(this);
                }
                return identityFrontDao;
            }
        }
    }

    /**
     * Same lazy pattern; the IdentityBackDaoImpl is cached in identityBackDao and returned as an
     * IdentityBackImageDao.
     */
    @Override
    public IdentityBackImageDao backImageDao() {
        if (identityBackDao != null) {
            return identityBackDao;
        } else {
            synchronized(this) {
                if(identityBackDao == null) {
                    identityBackDao = new IdentityBackDaoImpl(this);
                }
                return identityBackDao;
            }
        }
    }

    /**
     * Same lazy pattern; a HistoryEventDao serves as the HistoryDao and is cached in
     * historyEventDao.
     */
    @Override
    public HistoryDao historyDao() {
        if (historyEventDao != null) {
            return historyEventDao;
        } else {
            synchronized(this) {
                if(historyEventDao == null) {
                    historyEventDao = new HistoryEventDao(this);
                }
                return historyEventDao;
            }
        }
    }
}

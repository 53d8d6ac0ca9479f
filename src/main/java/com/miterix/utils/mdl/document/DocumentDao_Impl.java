/*
 * Carries out DocumentDao against the document table of a Room database using SQLite statements.
 * The constructor builds one insertion adapter, one deletion adapter and two shared statements,
 * each holding its SQL. Write methods bind their arguments and then run inside a transaction that
 * is ended in a finally block, while read methods map cursor rows to Document objects. Booleans
 * are stored as 1 or 0 and null strings as SQL NULL. Every DAO method calls
 * assertNotSuspendingTransaction first and is synchronous, returning only after its SQL has run.
 */
package com.miterix.utils.mdl.document;

import dbutil.CursorColumnUtil;
import dbutil.DbQueryUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDao_Impl implements DocumentDao {
    // The database every statement runs on; it also opens and ends the transactions used by the
    // write methods.
    private final RoomDatabase __db;

    // Writes a whole Document with INSERT OR REPLACE, binding its 17 fields in the order of the
    // column list.
    private final EntityInsertionAdapter<Document> __insertionAdapterOfDocument;

    // Deletes the row whose identity_credential_name equals that of the given Document; no other
    // field is compared.
    private final EntityDeletionOrUpdateAdapter<Document> __deletionAdapterOfDocument;

    // A reused UPDATE statement for update(). Each call acquires it and gives it back in that
    // call's finally block.
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    // A reused DELETE statement for deleteDocument(), acquired and released per call in the same
    // way as the update statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteDocument;

    // Only creates the adapters and shared statements; no SQL runs until a DAO method uses them.
    public DocumentDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that breaks a uniqueness constraint on an existing
                // row replaces that row instead of failing, so inserting the same document again
                // overwrites it.
                return "INSERT OR REPLACE INTO `document` (`doc_type`,`identity_credential_name`,`user_visible_name`,`user_visible_document_background`,`hardware_backed`,`self_signed`,`user_authentication`,`number_mso`,`max_use_mso`,`server_url`,`provisioning_code`,`date_provisioned`,`date_check_for_update`,`date_refresh_auth_keys`,`card_art`,`userId`,`organizationName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, Document value) {
                // A null string is bound as SQL NULL, not as an empty string, and getAll and
                // findById read it back as null.
                if (value.docType == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.docType);
                }
                if (value.identityCredentialName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.identityCredentialName);
                }
                if (value.userVisibleName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userVisibleName);
                }
                if (value.userVisibleDocumentBackground == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.userVisibleDocumentBackground);
                }
                final int _tmp;
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false. The read methods turn any non-zero value back into true.
                _tmp = value.hardwareBacked ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.selfSigned ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.userAuthentication ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                // numberMso, maxUseMso and cardArt are ints bound as longs with no range check.
                stmt.bindLong(8, value.numberMso);
                stmt.bindLong(9, value.maxUseMso);
                if (value.serverUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.serverUrl);
                }
                if (value.provisioningCode == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.provisioningCode);
                }
                if (value.dateProvisioned == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.dateProvisioned);
                }
                if (value.dateCheckForUpdate == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.dateCheckForUpdate);
                }
                if (value.dateRefreshAuthKeys == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.dateRefreshAuthKeys);
                }
                stmt.bindLong(15, value.cardArt);
                if (value.userId == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.userId);
                }
                if (value.organizationName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.organizationName);
                }
            }
        };
        this.__deletionAdapterOfDocument = new EntityDeletionOrUpdateAdapter<Document>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `document` WHERE `identity_credential_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Document value) {
                // A null credential name binds NULL. Because a comparison with NULL is never true
                // in SQL, such a Document deletes nothing.
                if (value.identityCredentialName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.identityCredentialName);
                }
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The statement has 18 placeholders. Numbers 1 to 16 set columns in this SET
                // order, which differs from the method's parameter order because user_visible_name
                // comes before doc_type. Numbers 17 and 18 feed the WHERE clause. Lower() on both
                // sides makes the match case-insensitive for ASCII letters, so a stored
                // organization "Org" matches a call with "ORG".
                final String _query = "UPDATE document SET user_visible_name = ? , doc_type = ?, user_visible_document_background = ?, hardware_backed = ?,  self_signed = ?, user_authentication = ?,  number_mso = ?, max_use_mso = ?, server_url = ?, provisioning_code = ?, date_provisioned = ?, date_check_for_update = ?, date_refresh_auth_keys = ?, card_art = ?, userId =?, organizationName =?   WHERE Lower(organizationName) = Lower(?) AND Lower(identity_credential_name) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteDocument = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unlike update(), only organizationName is compared case-insensitively here;
                // userId and identity_credential_name must match exactly, including letter case.
                final String _query = "DELETE FROM document  WHERE userId=? AND Lower(organizationName) = Lower(?) AND identity_credential_name = ? ";
                return _query;
            }
        };
    }

    @Override
    public void insert(Document docActive) {
        __db.assertNotSuspendingTransaction();
        // The write gets its own transaction. If it throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the write back instead of committing it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDocument.insert(docActive);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Document appUse) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the Document's credential name and runs the DELETE. A Document that
            // matches no row simply removes nothing.
            __deletionAdapterOfDocument.handle(appUse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(String identityCredentialName, String userVisibleName, String docType,
                       String userVisibleDocumentBackground,
                       boolean hardwareBacked, boolean selfSigned,
                       boolean userAuthentication, int numberMso, int maxUseMso,
                       String serverUrl, String provisioningCode, String dateProvisioned,
                       String dateCheckForUpdate, String dateRefreshAuthKeys, int cardArt,
                       String userId, String organizationName) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It must be given back with release,
        // which the finally block does even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // Arguments are bound before the transaction begins. Their indexes must follow the
        // placeholder order in the UPDATE SQL, not the order of the method's parameters.
        int _argIndex = 1;
        if (userVisibleName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userVisibleName);
        }
        _argIndex = 2;
        if (docType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, docType);
        }
        _argIndex = 3;
        if (userVisibleDocumentBackground == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userVisibleDocumentBackground);
        }
        _argIndex = 4;
        final int _tmp;
        _tmp = hardwareBacked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 5;
        final int _tmp_1;
        _tmp_1 = selfSigned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 6;
        final int _tmp_2;
        _tmp_2 = userAuthentication ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, numberMso);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, maxUseMso);
        _argIndex = 9;
        if (serverUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serverUrl);
        }
        _argIndex = 10;
        if (provisioningCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, provisioningCode);
        }
        _argIndex = 11;
        if (dateProvisioned == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dateProvisioned);
        }
        _argIndex = 12;
        if (dateCheckForUpdate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dateCheckForUpdate);
        }
        _argIndex = 13;
        if (dateRefreshAuthKeys == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dateRefreshAuthKeys);
        }
        _argIndex = 14;
        _stmt.bindLong(_argIndex, cardArt);
        _argIndex = 15;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 16;
        // organizationName is bound twice: as argument 16 it is written to the column, and as
        // argument 17 it selects the row. A call can therefore change only the letter case of a
        // row's organization, and a null organization matches no row.
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        _argIndex = 17;
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        _argIndex = 18;
        // identityCredentialName only selects the row, as argument 18, and is never written, so a
        // row's credential name cannot change here. A null name matches nothing.
        if (identityCredentialName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, identityCredentialName);
        }
        __db.beginTransaction();
        try {
            // The count of changed rows is not returned, so a call that matches no row completes
            // without any sign that nothing changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public void deleteDocument(String userId, String organizationName, String identityCredentialName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocument.acquire();
        int _argIndex = 1;
        // Any null argument binds NULL, which makes its comparison false, so the DELETE then
        // removes nothing.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        _argIndex = 3;
        if (identityCredentialName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, identityCredentialName);
        }
        __db.beginTransaction();
        try {
            // As in update(), endTransaction commits only if setTransactionSuccessful was reached;
            // otherwise the delete is rolled back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteDocument.release(_stmt);
        }
    }

    @Override
    public List<Document> getAll() {
        // Columns are listed explicitly so their positions are fixed, from doc_type at 0 to
        // organizationName at 16. That is why the reads below use literal indexes, and editing
        // this list means renumbering every getString and getInt call.
        final String _sql = "SELECT `document`.`doc_type` AS `doc_type`, `document`.`identity_credential_name` AS `identity_credential_name`, `document`.`user_visible_name` AS `user_visible_name`, `document`.`user_visible_document_background` AS `user_visible_document_background`, `document`.`hardware_backed` AS `hardware_backed`, `document`.`self_signed` AS `self_signed`, `document`.`user_authentication` AS `user_authentication`, `document`.`number_mso` AS `number_mso`, `document`.`max_use_mso` AS `max_use_mso`, `document`.`server_url` AS `server_url`, `document`.`provisioning_code` AS `provisioning_code`, `document`.`date_provisioned` AS `date_provisioned`, `document`.`date_check_for_update` AS `date_check_for_update`, `document`.`date_refresh_auth_keys` AS `date_refresh_auth_keys`, `document`.`card_art` AS `card_art`, `document`.`userId` AS `userId`, `document`.`organizationName` AS `organizationName` FROM document";
        // Zero bind arguments. The pooled query object is returned by release in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed in the finally block, so it is freed even if mapping a row throws.
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // The list is sized from the row count. An empty table gives an empty list, never
            // null.
            final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Document _item;
                final String _tmpDocType;
                if (_cursor.isNull(0)) {
                    _tmpDocType = null;
                } else {
                    _tmpDocType = _cursor.getString(0);
                }
                final String _tmpIdentityCredentialName;
                if (_cursor.isNull(1)) {
                    _tmpIdentityCredentialName = null;
                } else {
                    _tmpIdentityCredentialName = _cursor.getString(1);
                }
                final String _tmpUserVisibleName;
                if (_cursor.isNull(2)) {
                    _tmpUserVisibleName = null;
                } else {
                    _tmpUserVisibleName = _cursor.getString(2);
                }
                final String _tmpUserVisibleDocumentBackground;
                if (_cursor.isNull(3)) {
                    _tmpUserVisibleDocumentBackground = null;
                } else {
                    _tmpUserVisibleDocumentBackground = _cursor.getString(3);
                }
                final boolean _tmpHardwareBacked;
                final int _tmp;
                // Any non-zero stored value becomes true. Since insert writes only 1 or 0, a flag
                // keeps its value through a store and reload.
                _tmp = _cursor.getInt(4);
                _tmpHardwareBacked = _tmp != 0;
                final boolean _tmpSelfSigned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(5);
                _tmpSelfSigned = _tmp_1 != 0;
                final boolean _tmpUserAuthentication;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(6);
                _tmpUserAuthentication = _tmp_2 != 0;
                final int _tmpNumberMso;
                _tmpNumberMso = _cursor.getInt(7);
                final int _tmpMaxUseMso;
                _tmpMaxUseMso = _cursor.getInt(8);
                final int _tmpCardArt;
                // card_art at position 14 is read ahead of positions 9 to 13. The order of reads
                // does not matter because each call names its own position.
                _tmpCardArt = _cursor.getInt(14);
                final String _tmpUserId;
                if (_cursor.isNull(15)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(15);
                }
                final String _tmpOrganizationName;
                if (_cursor.isNull(16)) {
                    _tmpOrganizationName = null;
                } else {
                    _tmpOrganizationName = _cursor.getString(16);
                }
                // The constructor takes 12 values. server_url, provisioning_code and the three
                // date columns are not among them, so they are assigned to the object's fields
                // right after construction.
                _item = new Document(_tmpDocType, _tmpIdentityCredentialName, _tmpUserVisibleName, _tmpUserVisibleDocumentBackground, _tmpHardwareBacked, _tmpSelfSigned, _tmpUserAuthentication, _tmpNumberMso, _tmpMaxUseMso, _tmpCardArt, _tmpUserId, _tmpOrganizationName);
                if (_cursor.isNull(9)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(9);
                }
                if (_cursor.isNull(10)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(10);
                }
                if (_cursor.isNull(11)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(11);
                }
                if (_cursor.isNull(12)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(12);
                }
                if (_cursor.isNull(13)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(13);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Document findById(String identityCredentialName) {
        // SELECT * leaves column positions to the table definition, so positions are looked up by
        // name below instead of being fixed as in getAll.
        final String _sql = "SELECT * FROM document WHERE identity_credential_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The comparison is exact and case-sensitive, unlike the Lower() match in update(). A null
        // name binds NULL, matches no row and makes the method return null.
        if (identityCredentialName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, identityCredentialName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Each column's position is found by name once, before the row is read, and then
            // reused for that row.
            final int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "doc_type");
            final int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "identity_credential_name");
            final int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "user_visible_name");
            final int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "user_visible_document_background");
            final int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "hardware_backed");
            final int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "self_signed");
            final int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "user_authentication");
            final int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "number_mso");
            final int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "max_use_mso");
            final int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "server_url");
            final int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "provisioning_code");
            final int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "date_provisioned");
            final int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "date_check_for_update");
            final int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "date_refresh_auth_keys");
            final int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "card_art");
            final int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final Document _result;
            // Only the first row is mapped, so any later rows with the same name are ignored. With
            // no rows, the method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpDocType;
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _tmpDocType = null;
                } else {
                    _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
                }
                final String _tmpIdentityCredentialName;
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _tmpIdentityCredentialName = null;
                } else {
                    _tmpIdentityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                final String _tmpUserVisibleName;
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _tmpUserVisibleName = null;
                } else {
                    _tmpUserVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                final String _tmpUserVisibleDocumentBackground;
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _tmpUserVisibleDocumentBackground = null;
                } else {
                    _tmpUserVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                final boolean _tmpHardwareBacked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHardwareBacked);
                _tmpHardwareBacked = _tmp != 0;
                final boolean _tmpSelfSigned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSelfSigned);
                _tmpSelfSigned = _tmp_1 != 0;
                final boolean _tmpUserAuthentication;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUserAuthentication);
                _tmpUserAuthentication = _tmp_2 != 0;
                final int _tmpNumberMso;
                _tmpNumberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                final int _tmpMaxUseMso;
                _tmpMaxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                final int _tmpCardArt;
                _tmpCardArt = _cursor.getInt(_cursorIndexOfCardArt);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpOrganizationName;
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _tmpOrganizationName = null;
                } else {
                    _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                // As in getAll, the five string columns the constructor does not take are set on
                // the fields afterwards.
                _result = new Document(_tmpDocType, _tmpIdentityCredentialName, _tmpUserVisibleName, _tmpUserVisibleDocumentBackground, _tmpHardwareBacked, _tmpSelfSigned, _tmpUserAuthentication, _tmpNumberMso, _tmpMaxUseMso, _tmpCardArt, _tmpUserId, _tmpOrganizationName);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _result.serverUrl = null;
                } else {
                    _result.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _result.provisioningCode = null;
                } else {
                    _result.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _result.dateProvisioned = null;
                } else {
                    _result.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _result.dateCheckForUpdate = null;
                } else {
                    _result.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _result.dateRefreshAuthKeys = null;
                } else {
                    _result.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps directly to a String, int or boolean, as the
    // binds above show, so no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

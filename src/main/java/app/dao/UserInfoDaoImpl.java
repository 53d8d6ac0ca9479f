/*
 * Keeps user records in the user_info table of a Room database and converts them to and from
 * UserInfo objects. The constructor prepares one insertion adapter and nine reusable write
 * statements, all tied to the same database. Each write method borrows one of those statements,
 * binds its arguments by placeholder position, runs it inside a transaction and hands the
 * statement back. Read methods instead take a pooled query, walk the returned cursor and copy each
 * column into a new UserInfo field by field, closing the cursor and releasing the query even when
 * reading throws. Flags are stored as the integers 1 and 0, text fields become SQL NULL when the
 * Java field is null, and most filters compare organizationName through Lower() on both sides.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import dbutil.CursorColumnUtil;
import dbutil.DbQueryUtil;

import java.util.ArrayList;

/**
 * Implements UserInfoDao against a single RoomDatabase. Every field is final and set in the
 * constructor, so the SQL each statement runs is fixed for the life of the instance, and the only
 * state shared between calls is the database handle and the reusable statement objects.
 */
public final class UserInfoDaoImpl implements UserInfoDao {
    /**
     * Database that every statement and query in this class runs against; each transaction begins
     * and ends on it, and the adapter and statement objects below are bound to it when they are
     * built.
     */
    public final RoomDatabase __db;

    /**
     * Writes whole UserInfo entities, filling all 35 columns. Within this class only insert uses
     * it, and a single insert call may pass it several entities to write inside one transaction.
     */
    public final EntityInsertionAdapter<UserInfo> __insertAdapterOfUserInfo;

    /**
     * Empties user_info for every organization at once. The statement has no placeholders, so
     * deleteAll runs it without binding anything.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Removes rows by id and organizationName. The id is compared exactly while the organization
     * comparison folds case, so an id of 'A1' does not match a stored 'a1' even when the
     * organization matches.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndOrganizationName;

    /**
     * Removes every row of one organization, matching ignoring case; deleteByOrganization is its
     * caller here.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganizationName;

    /**
     * Sets canIssueIdentity on rows matched by name, not by id, plus organizationName; both
     * comparisons fold case. updateStatus runs it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateCanIssueIdentity;

    /**
     * Sets isDocumentVerified on rows whose id and organizationName both match ignoring case;
     * updateFlag runs it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateDocumentVerified;

    /**
     * Replaces profilePic on rows matched by id and organizationName, both ignoring case;
     * updateProfilePic runs it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateProfilePic;

    /**
     * Rewrites the three columns accessToken, refreshToken and encAESkey for one id and
     * organization pair, matched ignoring case; the method named update runs it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateTokens;

    /**
     * Rewrites 22 columns of an existing row, including pinRequired and pinValue but none of the
     * token or certificate columns; insertUserInfo runs it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateUserInfo;

    /**
     * Rewrites 25 columns of an existing row, including certificateModels, visualIDReqData and the
     * three token columns but not pinRequired or pinValue; updateUserInfo runs it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateUserInfoWithCertificates;

    /**
     * Builds the adapter and all nine statement objects up front. Their SQL is only asked for
     * through createQuery when a statement is first compiled, so an error in one of these strings
     * shows up on the first call that uses that statement rather than during construction.
     */
    public UserInfoDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Binds every field of a UserInfo to the INSERT below. The placeholder order in bind must
        // stay in step with the column list in createQuery; a mismatch would not fail but would
        // store values under the wrong columns.
        this.__insertAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR ABORT makes a constraint violation abort the statement with an
                // exception instead of replacing an existing row. The first value passes through
                // nullif(?, 0): an idNo of 0 is stored as NULL, while any other idNo, for example
                // 7, is stored as 7.
                return "INSERT OR ABORT INTO `user_info` (`idNo`,`id`,`organizationName`,`masterId`,`isMaster`,`name`,`firstName`,`lastName`,`email`,`status`,`enabled`,`profilePic`,`visualIDReqData`,`hardwareBackedAuthentication`,`requireFaceVerification`,`requireOnboardAndEnroll`,`requireAdjudicationOrAprroval`,`host`,`canIssueIdentity`,`isDocumentVerified`,`goToTakeSelfie`,`groupId`,`groupName`,`organisationId`,`enrollmentStatus`,`aliasName`,`certificateModels`,`contact`,`countryCode`,`accessToken`,`refreshToken`,`encAESkey`,`teamCountryName`,`pinRequired`,`pinValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final UserInfo entity) {
                // idNo is bound as a long even when it is 0; the nullif in the SQL, not this code,
                // turns that 0 into NULL.
                stmt.bindLong(1, entity.idNo);
                // Every text column repeats this check because Android's bindString does not
                // accept null, so a null field has to be bound explicitly with bindNull.
                if (entity.id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.id);
                }
                if (entity.organizationName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.organizationName);
                }
                if (entity.masterId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.masterId);
                }
                if (entity.isMaster == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.isMaster);
                }
                if (entity.name == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.name);
                }
                if (entity.firstName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.firstName);
                }
                if (entity.lastName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.lastName);
                }
                if (entity.email == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.email);
                }
                if (entity.status == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.status);
                }
                // SQLite has no boolean type, so enabled is stored as 1 for true and 0 for false;
                // every reader in this class turns any non-zero value back into true.
                final int _tmp = entity.enabled ? 1 : 0;
                stmt.bindLong(11, _tmp);
                if (entity.profilePic == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.profilePic);
                }
                if (entity.visualIDReqData == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.visualIDReqData);
                }
                // The four requirement flags take placeholders 14 to 17 in column order.
                // requireOnboardAndEnroll and requireAdjudicationOrAprroval appear in no update
                // statement of this class, so here they are set only when a row is inserted.
                final int _tmp_1 = entity.hardwareBackedAuthentication ? 1 : 0;
                stmt.bindLong(14, _tmp_1);
                final int _tmp_2 = entity.requireFaceVerification ? 1 : 0;
                stmt.bindLong(15, _tmp_2);
                final int _tmp_3 = entity.requireOnboardAndEnroll ? 1 : 0;
                stmt.bindLong(16, _tmp_3);
                final int _tmp_4 = entity.requireAdjudicationOrAprroval ? 1 : 0;
                stmt.bindLong(17, _tmp_4);
                if (entity.host == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.host);
                }
                // canIssueIdentity, isDocumentVerified and goToTakeSelfie take placeholders 19 to
                // 21. The first two can later be changed on their own through updateStatus and
                // updateFlag.
                final int _tmp_5 = entity.canIssueIdentity ? 1 : 0;
                stmt.bindLong(19, _tmp_5);
                final int _tmp_6 = entity.isDocumentVerified ? 1 : 0;
                stmt.bindLong(20, _tmp_6);
                final int _tmp_7 = entity.goToTakeSelfie ? 1 : 0;
                stmt.bindLong(21, _tmp_7);
                // groupId, groupName, organisationId, enrollmentStatus and aliasName take
                // placeholders 22 to 26; neither full update statement lists them, so within this
                // class they are written only here.
                if (entity.groupId == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.groupId);
                }
                if (entity.groupName == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.groupName);
                }
                if (entity.organisationId == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, entity.organisationId);
                }
                if (entity.enrollmentStatus == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.enrollmentStatus);
                }
                if (entity.aliasName == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, entity.aliasName);
                }
                if (entity.certificateModels == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, entity.certificateModels);
                }
                if (entity.contact == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, entity.contact);
                }
                if (entity.countryCode == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, entity.countryCode);
                }
                // The token columns take placeholders 30 to 32. update and updateUserInfo can
                // rewrite them later, and getFieldValue and getDataByKey read accessToken and
                // encAESkey back one value at a time.
                if (entity.accessToken == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, entity.accessToken);
                }
                if (entity.refreshToken == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, entity.refreshToken);
                }
                if (entity.encAESkey == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, entity.encAESkey);
                }
                if (entity.teamCountryName == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, entity.teamCountryName);
                }
                // pinRequired at 34 and pinValue at 35 close the list. Of the two full updates,
                // only the one insertUserInfo runs rewrites these two columns.
                final int _tmp_8 = entity.pinRequired ? 1 : 0;
                stmt.bindLong(34, _tmp_8);
                if (entity.pinValue == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, entity.pinValue);
                }
            }
        };
        // Deletes with no WHERE clause, so rows of every organization are removed in one
        // statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM user_info";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTokens = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The placeholders run SET values first (accessToken, refreshToken, encAESkey) and
                // then the match keys (id, organizationName); update binds them in this order,
                // which differs from its parameter order.
                final String _query = "UPDATE user_info SET accessToken = ?, refreshToken = ?, encAESkey = ? WHERE Lower(id) = Lower(?) AND Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByIdAndOrganizationName = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Here id is matched with plain '=', so its case must agree with the stored value,
                // whereas organizationName passes through Lower() on both sides.
                final String _query = "DELETE FROM user_info WHERE id= ? AND Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserInfo = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Placeholders 1 to 22 carry new values and 23 to 24 the match keys. Because id
                // and organizationName appear in both parts, the caller's values also overwrite
                // the stored ones: a stored 'ACME' matched by 'acme' is rewritten as 'acme'.
                final String _query = "UPDATE user_info SET id = ? , organizationName = ?, masterId = ?, isMaster = ?,  name = ?, firstName = ?,  lastName = ?, email = ?, status = ?, enabled = ?, profilePic = ?, hardwareBackedAuthentication = ?, requireFaceVerification = ?, host = ?, canIssueIdentity = ?, isDocumentVerified = ?, goToTakeSelfie = ?, contact = ?, countryCode = ?, teamCountryName = ?, pinRequired = ?, pinValue = ? WHERE id = ? AND Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByOrganizationName = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // One placeholder compared through Lower(), so 'Acme' deletes rows stored as
                // 'ACME' or 'acme'. SQLite's built-in lower() folds only ASCII letters, so other
                // scripts must match in case.
                final String _query = "DELETE FROM user_info WHERE Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserInfoWithCertificates = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // 25 SET placeholders come first, followed by id and organizationName at 26 and
                // 27. updateUserInfo binds every one of them, so a null argument writes SQL NULL
                // over the stored value instead of leaving it as it was.
                final String _query = "UPDATE user_info SET id = ? , organizationName = ?, masterId = ?, isMaster = ?,  name = ?, firstName = ?,  lastName = ?, email = ?, status = ?, enabled = ?, profilePic = ?, hardwareBackedAuthentication = ?, requireFaceVerification = ?, host = ?, canIssueIdentity = ?, isDocumentVerified = ?, goToTakeSelfie = ?,  visualIDReqData = ?, certificateModels = ?, contact = ?, countryCode = ?, accessToken = ?, refreshToken = ?, encAESkey = ?, teamCountryName = ? WHERE id = ? AND Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCanIssueIdentity = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches by name rather than id, so when several rows share a name within one
                // organization, each of them receives the new flag.
                final String _query = "UPDATE user_info SET canIssueIdentity = ? WHERE Lower(name) = Lower(?) AND Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDocumentVerified = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Three placeholders: the new flag first, then id and organizationName, both
                // compared in lower case.
                final String _query = "UPDATE user_info SET isDocumentVerified = ? WHERE Lower(id) = Lower(?) AND Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateProfilePic = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same shape as the flag update: the new profilePic at 1, then id and
                // organizationName at 2 and 3, both compared in lower case.
                final String _query = "UPDATE user_info SET profilePic = ? WHERE Lower(id) = Lower(?) AND Lower(organizationName) = Lower(?)";
                return _query;
            }
        };
    }

    @Override
    public void insert(final UserInfo... userModel) {
        // Room rejects here a blocking call made from a coroutine context inherited from a
        // suspending transaction. The check runs before beginTransaction, so when it throws no
        // transaction has been opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter compiles or reuses its INSERT statement, then binds and executes it once
            // for each element of the array.
            __insertAdapterOfUserInfo.insert(userModel);
            __db.setTransactionSuccessful();
        } finally {
            // Runs whether or not the insert threw; without an earlier setTransactionSuccessful it
            // rolls back. When this is called inside an outer transaction, the outcome is settled
            // when that outer transaction ends.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // acquire lends out the shared compiled statement when no other caller holds it and
        // otherwise builds a new one; every acquire has to be matched by the release in the
        // finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in finally so that a delete that throws still returns the shared
            // statement for the next caller to reuse.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Replaces the three token columns of rows matching id and organizationName, both ignoring
     * case. A null token argument stores NULL. A null id or organizationName matches no row,
     * because Lower(NULL) is NULL and NULL never compares equal. The row count from
     * executeUpdateDelete is dropped, so the caller cannot tell whether any row matched.
     */
    @Override
    public void update(final String id, final String organizationName, final String accessToken,
                       final String refreshToken, final String encAESkey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTokens.acquire();
        // The parameters arrive as id, organizationName, then the tokens, but are bound in SQL
        // order: the three tokens at 1 to 3, id at 4 and organizationName at 5.
        int _argIndex = 1;
        if (accessToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, accessToken);
        }
        _argIndex = 2;
        if (refreshToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, refreshToken);
        }
        _argIndex = 3;
        if (encAESkey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, encAESkey);
        }
        _argIndex = 4;
        // id is bound at 4, after the three SET values, because it belongs to the WHERE clause.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 5;
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        // Only execution is wrapped in the transaction; binding above happens before it, so
        // nothing is left open if binding fails.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTokens.release(_stmt);
        }
    }

    @Override
    public void deleteByPositionAndOrganization(final String id, final String organizationName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndOrganizationName.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and 'id = NULL' is never true in SQL, so the call deletes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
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
            __preparedStmtOfDeleteByIdAndOrganizationName.release(_stmt);
        }
    }

    /**
     * Overwrites 25 columns of the rows matching id exactly and organizationName ignoring case,
     * binding all 27 placeholders in SQL order. Columns outside the SET list, such as idNo,
     * groupId, aliasName, pinRequired and pinValue, keep their stored values, and when no row
     * matches, no row is created.
     */
    @Override
    public void updateUserInfo(final String id, final String organizationName,
                               final String masterId, final String isMaster, final String name,
                               final String firstName, final String lastName, final String email,
                               final String status, final boolean enabled, final String profilePic,
                               final boolean hardwareBackedAuthentication,
                               final boolean requireFaceVerification, final String host,
                               final boolean canIssueIdentity, final boolean isDocumentVerified,
                               final boolean goToTakeSelfie, final String visualIDReqData,
                               final String certificateModels, final String contact,
                               final String countryCode, final String accessToken,
                               final String refreshToken, final String encAESkey,
                               final String teamCountryName) {
        __db.assertNotSuspendingTransaction();
        // Uses the statement that includes the certificate and token columns, not the 22-column
        // one insertUserInfo uses; the two differ in placeholder count (27 against 24) and cannot
        // be interchanged.
        final SupportSQLiteStatement _stmt =
                __preparedStmtOfUpdateUserInfoWithCertificates.acquire();
        // Placeholders 1 to 25 follow the SET list exactly; visualIDReqData comes at 18, after
        // goToTakeSelfie, which is a different position from the one it has in the INSERT column
        // list.
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        _argIndex = 3;
        if (masterId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, masterId);
        }
        _argIndex = 4;
        if (isMaster == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, isMaster);
        }
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (firstName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, firstName);
        }
        _argIndex = 7;
        if (lastName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastName);
        }
        _argIndex = 8;
        if (email == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, email);
        }
        _argIndex = 9;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, status);
        }
        _argIndex = 10;
        // Each boolean parameter is bound as 1 or 0 at its SET position, the encoding the readers
        // of this class decode with '!= 0'.
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 11;
        if (profilePic == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profilePic);
        }
        _argIndex = 12;
        final int _tmp_1 = hardwareBackedAuthentication ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 13;
        final int _tmp_2 = requireFaceVerification ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 14;
        if (host == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, host);
        }
        _argIndex = 15;
        final int _tmp_3 = canIssueIdentity ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex = 16;
        final int _tmp_4 = isDocumentVerified ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_4);
        _argIndex = 17;
        final int _tmp_5 = goToTakeSelfie ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_5);
        _argIndex = 18;
        // visualIDReqData and certificateModels, at 18 and 19, are the columns this statement
        // writes and the one insertUserInfo runs leaves alone.
        if (visualIDReqData == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, visualIDReqData);
        }
        _argIndex = 19;
        if (certificateModels == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, certificateModels);
        }
        _argIndex = 20;
        if (contact == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contact);
        }
        _argIndex = 21;
        if (countryCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, countryCode);
        }
        // The three token columns follow at 22 to 24, so a full update also replaces the stored
        // tokens; passing null for any of them clears that column.
        _argIndex = 22;
        if (accessToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, accessToken);
        }
        _argIndex = 23;
        if (refreshToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, refreshToken);
        }
        _argIndex = 24;
        if (encAESkey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, encAESkey);
        }
        _argIndex = 25;
        if (teamCountryName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, teamCountryName);
        }
        // id and organizationName are bound a second time, as the WHERE keys at 26 and 27; the
        // copies at 1 and 2 write the caller's spelling back into the row, so a stored 'ACME'
        // matched by 'acme' becomes 'acme'.
        _argIndex = 26;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 27;
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        // The single UPDATE runs in its own transaction, and the number of changed rows is not
        // returned to the caller.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserInfoWithCertificates.release(_stmt);
        }
    }

    @Override
    public void deleteByOrganization(final String organizationName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganizationName.acquire();
        int _argIndex = 1;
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
            __preparedStmtOfDeleteByOrganizationName.release(_stmt);
        }
    }

    /**
     * Sets canIssueIdentity on rows matched by name and organizationName, both ignoring case. The
     * flag is bound first because it is the SET value, then name at 2 and organizationName at 3.
     */
    @Override
    public void updateStatus(final String name, final String organizationName,
                             final boolean canIssueIdentity) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCanIssueIdentity.acquire();
        int _argIndex = 1;
        // true becomes 1 and false 0, the same encoding the INSERT uses, so a later read returns
        // the same boolean.
        final int _tmp = canIssueIdentity ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 3;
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
            __preparedStmtOfUpdateCanIssueIdentity.release(_stmt);
        }
    }

    /**
     * Sets isDocumentVerified on the rows whose id and organization match ignoring case. Setting
     * it to true makes the row appear in getAllWithDetails, and in getAllRecords when isMaster is
     * '1', since both filter on isDocumentVerified = 1; setting it to false removes it from both.
     */
    @Override
    public void updateFlag(final String id, final String organizationName,
                           final boolean isDocumentVerified) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentVerified.acquire();
        int _argIndex = 1;
        // The flag goes to placeholder 1 because it is the SET value; the two match keys follow at
        // 2 and 3.
        final int _tmp = isDocumentVerified ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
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
            __preparedStmtOfUpdateDocumentVerified.release(_stmt);
        }
    }

    /**
     * Returns the first row whose name and organizationName match ignoring case, or null when none
     * does. With LIMIT 1 and no ORDER BY, which of several matching rows comes back is not fixed.
     */
    @Override
    public UserInfo getByOrganizationAndPosition(final String name,
                                                 final String organizationName) {
        // SELECT * leaves the column order to the table definition, so the reads below look each
        // column up by name rather than assuming a position.
        final String _sql = "SELECT * FROM user_info WHERE Lower(name) = Lower(?) AND Lower(organizationName) = Lower(?) LIMIT 1";
        // Takes a query object with room for two arguments from Room's shared pool; it goes back
        // to the pool in the finally block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        // The transaction guard runs after binding but before the query touches the database.
        __db.assertNotSuspendingTransaction();
        // DbQueryUtil.query runs the bound query on __db and returns the cursor that the mapping
        // below reads from.
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // All 35 column indices are resolved once before any row is read, so the reads below
            // use plain integer positions.
            final int _cursorIndexOfIdNo = CursorColumnUtil.getColumnIndex(_cursor, "idNo");
            final int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            final int _cursorIndexOfMasterId = CursorColumnUtil.getColumnIndex(_cursor, "masterId");
            final int _cursorIndexOfIsMaster = CursorColumnUtil.getColumnIndex(_cursor, "isMaster");
            final int _cursorIndexOfName = CursorColumnUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumnUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorColumnUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfEmail = CursorColumnUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfStatus = CursorColumnUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfEnabled = CursorColumnUtil.getColumnIndex(_cursor, "enabled");
            final int _cursorIndexOfProfilePic = CursorColumnUtil.getColumnIndex(_cursor, "profilePic");
            final int _cursorIndexOfVisualIDReqData = CursorColumnUtil.getColumnIndex(_cursor, "visualIDReqData");
            final int _cursorIndexOfHardwareBackedAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "hardwareBackedAuthentication");
            final int _cursorIndexOfRequireFaceVerification = CursorColumnUtil.getColumnIndex(_cursor, "requireFaceVerification");
            final int _cursorIndexOfRequireOnboardAndEnroll = CursorColumnUtil.getColumnIndex(_cursor, "requireOnboardAndEnroll");
            final int _cursorIndexOfRequireAdjudicationOrAprroval = CursorColumnUtil.getColumnIndex(_cursor, "requireAdjudicationOrAprroval");
            final int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            final int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            final int _cursorIndexOfIsDocumentVerified = CursorColumnUtil.getColumnIndex(_cursor, "isDocumentVerified");
            final int _cursorIndexOfGoToTakeSelfie = CursorColumnUtil.getColumnIndex(_cursor, "goToTakeSelfie");
            final int _cursorIndexOfGroupId = CursorColumnUtil.getColumnIndex(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorColumnUtil.getColumnIndex(_cursor, "groupName");
            final int _cursorIndexOfOrganisationId = CursorColumnUtil.getColumnIndex(_cursor, "organisationId");
            final int _cursorIndexOfEnrollmentStatus = CursorColumnUtil.getColumnIndex(_cursor, "enrollmentStatus");
            final int _cursorIndexOfAliasName = CursorColumnUtil.getColumnIndex(_cursor, "aliasName");
            final int _cursorIndexOfCertificateModels = CursorColumnUtil.getColumnIndex(_cursor, "certificateModels");
            final int _cursorIndexOfContact = CursorColumnUtil.getColumnIndex(_cursor, "contact");
            final int _cursorIndexOfCountryCode = CursorColumnUtil.getColumnIndex(_cursor, "countryCode");
            final int _cursorIndexOfAccessToken = CursorColumnUtil.getColumnIndex(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorColumnUtil.getColumnIndex(_cursor, "refreshToken");
            final int _cursorIndexOfEncAESkey = CursorColumnUtil.getColumnIndex(_cursor, "encAESkey");
            final int _cursorIndexOfTeamCountryName = CursorColumnUtil.getColumnIndex(_cursor, "teamCountryName");
            final int _cursorIndexOfPinRequired = CursorColumnUtil.getColumnIndex(_cursor, "pinRequired");
            final int _cursorIndexOfPinValue = CursorColumnUtil.getColumnIndex(_cursor, "pinValue");
            final UserInfo _result;
            // moveToFirst is false on an empty result, which makes the method return null rather
            // than an empty UserInfo.
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                // idNo is read with getInt and no null check, unlike the text columns that follow.
                _result.idNo = _cursor.getInt(_cursorIndexOfIdNo);
                // Text columns are tested with isNull first so that a SQL NULL comes back as Java
                // null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _result.organizationName = null;
                } else {
                    _result.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfMasterId)) {
                    _result.masterId = null;
                } else {
                    _result.masterId = _cursor.getString(_cursorIndexOfMasterId);
                }
                if (_cursor.isNull(_cursorIndexOfIsMaster)) {
                    _result.isMaster = null;
                } else {
                    _result.isMaster = _cursor.getString(_cursorIndexOfIsMaster);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _result.firstName = null;
                } else {
                    _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _result.lastName = null;
                } else {
                    _result.lastName = _cursor.getString(_cursorIndexOfLastName);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _result.email = null;
                } else {
                    _result.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getString(_cursorIndexOfStatus);
                }
                // Flags are decoded as non-zero, so a stored 1 reads as true and 0 as false,
                // mirroring the 1/0 encoding used on write.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _result.enabled = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _result.profilePic = null;
                } else {
                    _result.profilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                if (_cursor.isNull(_cursorIndexOfVisualIDReqData)) {
                    _result.visualIDReqData = null;
                } else {
                    _result.visualIDReqData = _cursor.getString(_cursorIndexOfVisualIDReqData);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHardwareBackedAuthentication);
                _result.hardwareBackedAuthentication = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRequireFaceVerification);
                _result.requireFaceVerification = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequireOnboardAndEnroll);
                _result.requireOnboardAndEnroll = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequireAdjudicationOrAprroval);
                _result.requireAdjudicationOrAprroval = _tmp_4 != 0;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _result.host = null;
                } else {
                    _result.host = _cursor.getString(_cursorIndexOfHost);
                }
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCanIssueIdentity);
                _result.canIssueIdentity = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsDocumentVerified);
                _result.isDocumentVerified = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfGoToTakeSelfie);
                _result.goToTakeSelfie = _tmp_7 != 0;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _result.groupId = null;
                } else {
                    _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _result.groupName = null;
                } else {
                    _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                    _result.organisationId = null;
                } else {
                    _result.organisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                }
                if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
                    _result.enrollmentStatus = null;
                } else {
                    _result.enrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
                }
                if (_cursor.isNull(_cursorIndexOfAliasName)) {
                    _result.aliasName = null;
                } else {
                    _result.aliasName = _cursor.getString(_cursorIndexOfAliasName);
                }
                if (_cursor.isNull(_cursorIndexOfCertificateModels)) {
                    _result.certificateModels = null;
                } else {
                    _result.certificateModels = _cursor.getString(_cursorIndexOfCertificateModels);
                }
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _result.contact = null;
                } else {
                    _result.contact = _cursor.getString(_cursorIndexOfContact);
                }
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _result.countryCode = null;
                } else {
                    _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _result.accessToken = null;
                } else {
                    _result.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _result.refreshToken = null;
                } else {
                    _result.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                if (_cursor.isNull(_cursorIndexOfEncAESkey)) {
                    _result.encAESkey = null;
                } else {
                    _result.encAESkey = _cursor.getString(_cursorIndexOfEncAESkey);
                }
                if (_cursor.isNull(_cursorIndexOfTeamCountryName)) {
                    _result.teamCountryName = null;
                } else {
                    _result.teamCountryName = _cursor.getString(_cursorIndexOfTeamCountryName);
                }
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfPinRequired);
                _result.pinRequired = _tmp_8 != 0;
                if (_cursor.isNull(_cursorIndexOfPinValue)) {
                    _result.pinValue = null;
                } else {
                    _result.pinValue = _cursor.getString(_cursorIndexOfPinValue);
                }
            } else {
                // No matching row gives null, which callers have to handle before touching the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query sit in finally, so both happen even when
            // a column read throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of user_info in whatever order SQLite produces without ORDER BY; an empty
     * table gives an empty list, not null.
     */
    @Override
    public ArrayList<UserInfo> getAll() {
        // Each column is selected by name with an alias, in a fixed order, so its position in the
        // cursor is known in advance.
        final String _sql = "SELECT `user_info`.`idNo` AS `idNo`, `user_info`.`id` AS `id`, `user_info`.`organizationName` AS `organizationName`, `user_info`.`masterId` AS `masterId`, `user_info`.`isMaster` AS `isMaster`, `user_info`.`name` AS `name`, `user_info`.`firstName` AS `firstName`, `user_info`.`lastName` AS `lastName`, `user_info`.`email` AS `email`, `user_info`.`status` AS `status`, `user_info`.`enabled` AS `enabled`, `user_info`.`profilePic` AS `profilePic`, `user_info`.`visualIDReqData` AS `visualIDReqData`, `user_info`.`hardwareBackedAuthentication` AS `hardwareBackedAuthentication`, `user_info`.`requireFaceVerification` AS `requireFaceVerification`, `user_info`.`requireOnboardAndEnroll` AS `requireOnboardAndEnroll`, `user_info`.`requireAdjudicationOrAprroval` AS `requireAdjudicationOrAprroval`, `user_info`.`host` AS `host`, `user_info`.`canIssueIdentity` AS `canIssueIdentity`, `user_info`.`isDocumentVerified` AS `isDocumentVerified`, `user_info`.`goToTakeSelfie` AS `goToTakeSelfie`, `user_info`.`groupId` AS `groupId`, `user_info`.`groupName` AS `groupName`, `user_info`.`organisationId` AS `organisationId`, `user_info`.`enrollmentStatus` AS `enrollmentStatus`, `user_info`.`aliasName` AS `aliasName`, `user_info`.`certificateModels` AS `certificateModels`, `user_info`.`contact` AS `contact`, `user_info`.`countryCode` AS `countryCode`, `user_info`.`accessToken` AS `accessToken`, `user_info`.`refreshToken` AS `refreshToken`, `user_info`.`encAESkey` AS `encAESkey`, `user_info`.`teamCountryName` AS `teamCountryName`, `user_info`.`pinRequired` AS `pinRequired`, `user_info`.`pinValue` AS `pinValue` FROM user_info";
        // Zero arguments, so the pooled query needs no binding before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Positions 0 to 34 are fixed to match the SELECT list above: idNo is at 0 and
            // pinValue at 34. Adding, removing or reordering a selected column means shifting
            // these constants, or values would be read into the wrong fields.
            final int _cursorIndexOfIdNo = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfOrganizationName = 2;
            final int _cursorIndexOfMasterId = 3;
            final int _cursorIndexOfIsMaster = 4;
            final int _cursorIndexOfName = 5;
            final int _cursorIndexOfFirstName = 6;
            final int _cursorIndexOfLastName = 7;
            final int _cursorIndexOfEmail = 8;
            final int _cursorIndexOfStatus = 9;
            final int _cursorIndexOfEnabled = 10;
            final int _cursorIndexOfProfilePic = 11;
            final int _cursorIndexOfVisualIDReqData = 12;
            final int _cursorIndexOfHardwareBackedAuthentication = 13;
            final int _cursorIndexOfRequireFaceVerification = 14;
            final int _cursorIndexOfRequireOnboardAndEnroll = 15;
            final int _cursorIndexOfRequireAdjudicationOrAprroval = 16;
            final int _cursorIndexOfHost = 17;
            final int _cursorIndexOfCanIssueIdentity = 18;
            final int _cursorIndexOfIsDocumentVerified = 19;
            final int _cursorIndexOfGoToTakeSelfie = 20;
            final int _cursorIndexOfGroupId = 21;
            final int _cursorIndexOfGroupName = 22;
            final int _cursorIndexOfOrganisationId = 23;
            final int _cursorIndexOfEnrollmentStatus = 24;
            final int _cursorIndexOfAliasName = 25;
            final int _cursorIndexOfCertificateModels = 26;
            final int _cursorIndexOfContact = 27;
            final int _cursorIndexOfCountryCode = 28;
            final int _cursorIndexOfAccessToken = 29;
            final int _cursorIndexOfRefreshToken = 30;
            final int _cursorIndexOfEncAESkey = 31;
            final int _cursorIndexOfTeamCountryName = 32;
            final int _cursorIndexOfPinRequired = 33;
            final int _cursorIndexOfPinValue = 34;
            // The list is sized to the cursor's row count up front, so adding the rows does not
            // make it grow.
            final ArrayList<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last; an empty cursor skips the loop entirely.
            while (_cursor.moveToNext()) {
                final UserInfo _item;
                _item = new UserInfo();
                _item.idNo = _cursor.getInt(_cursorIndexOfIdNo);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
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
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _item.firstName = null;
                } else {
                    _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _item.lastName = null;
                } else {
                    _item.lastName = _cursor.getString(_cursorIndexOfLastName);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _item.enabled = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _item.profilePic = null;
                } else {
                    _item.profilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                if (_cursor.isNull(_cursorIndexOfVisualIDReqData)) {
                    _item.visualIDReqData = null;
                } else {
                    _item.visualIDReqData = _cursor.getString(_cursorIndexOfVisualIDReqData);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHardwareBackedAuthentication);
                _item.hardwareBackedAuthentication = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRequireFaceVerification);
                _item.requireFaceVerification = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequireOnboardAndEnroll);
                _item.requireOnboardAndEnroll = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequireAdjudicationOrAprroval);
                _item.requireAdjudicationOrAprroval = _tmp_4 != 0;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCanIssueIdentity);
                _item.canIssueIdentity = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsDocumentVerified);
                _item.isDocumentVerified = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfGoToTakeSelfie);
                _item.goToTakeSelfie = _tmp_7 != 0;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                    _item.organisationId = null;
                } else {
                    _item.organisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                }
                if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
                    _item.enrollmentStatus = null;
                } else {
                    _item.enrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
                }
                if (_cursor.isNull(_cursorIndexOfAliasName)) {
                    _item.aliasName = null;
                } else {
                    _item.aliasName = _cursor.getString(_cursorIndexOfAliasName);
                }
                if (_cursor.isNull(_cursorIndexOfCertificateModels)) {
                    _item.certificateModels = null;
                } else {
                    _item.certificateModels = _cursor.getString(_cursorIndexOfCertificateModels);
                }
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _item.contact = null;
                } else {
                    _item.contact = _cursor.getString(_cursorIndexOfContact);
                }
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _item.countryCode = null;
                } else {
                    _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _item.accessToken = null;
                } else {
                    _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _item.refreshToken = null;
                } else {
                    _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                if (_cursor.isNull(_cursorIndexOfEncAESkey)) {
                    _item.encAESkey = null;
                } else {
                    _item.encAESkey = _cursor.getString(_cursorIndexOfEncAESkey);
                }
                if (_cursor.isNull(_cursorIndexOfTeamCountryName)) {
                    _item.teamCountryName = null;
                } else {
                    _item.teamCountryName = _cursor.getString(_cursorIndexOfTeamCountryName);
                }
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfPinRequired);
                _item.pinRequired = _tmp_8 != 0;
                if (_cursor.isNull(_cursorIndexOfPinValue)) {
                    _item.pinValue = null;
                } else {
                    _item.pinValue = _cursor.getString(_cursorIndexOfPinValue);
                }
                // Each row becomes its own new UserInfo, so the returned objects share no state
                // with one another.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows whose organizationName equals the argument ignoring case. An unknown
     * organization, or a null argument, yields an empty list.
     */
    @Override
    public ArrayList<UserInfo> getAllByOrganization(final String organizationName) {
        // There is no LIMIT, so every matching row is returned, unlike the id and name lookups
        // that stop at one.
        final String _sql = "SELECT * FROM user_info WHERE Lower(organizationName) = Lower(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null organizationName is bound as NULL rather than rejected; Lower(NULL) then matches
        // no row.
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIdNo = CursorColumnUtil.getColumnIndex(_cursor, "idNo");
            final int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            final int _cursorIndexOfMasterId = CursorColumnUtil.getColumnIndex(_cursor, "masterId");
            final int _cursorIndexOfIsMaster = CursorColumnUtil.getColumnIndex(_cursor, "isMaster");
            final int _cursorIndexOfName = CursorColumnUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumnUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorColumnUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfEmail = CursorColumnUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfStatus = CursorColumnUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfEnabled = CursorColumnUtil.getColumnIndex(_cursor, "enabled");
            final int _cursorIndexOfProfilePic = CursorColumnUtil.getColumnIndex(_cursor, "profilePic");
            final int _cursorIndexOfVisualIDReqData = CursorColumnUtil.getColumnIndex(_cursor, "visualIDReqData");
            final int _cursorIndexOfHardwareBackedAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "hardwareBackedAuthentication");
            final int _cursorIndexOfRequireFaceVerification = CursorColumnUtil.getColumnIndex(_cursor, "requireFaceVerification");
            final int _cursorIndexOfRequireOnboardAndEnroll = CursorColumnUtil.getColumnIndex(_cursor, "requireOnboardAndEnroll");
            final int _cursorIndexOfRequireAdjudicationOrAprroval = CursorColumnUtil.getColumnIndex(_cursor, "requireAdjudicationOrAprroval");
            final int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            final int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            final int _cursorIndexOfIsDocumentVerified = CursorColumnUtil.getColumnIndex(_cursor, "isDocumentVerified");
            final int _cursorIndexOfGoToTakeSelfie = CursorColumnUtil.getColumnIndex(_cursor, "goToTakeSelfie");
            final int _cursorIndexOfGroupId = CursorColumnUtil.getColumnIndex(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorColumnUtil.getColumnIndex(_cursor, "groupName");
            final int _cursorIndexOfOrganisationId = CursorColumnUtil.getColumnIndex(_cursor, "organisationId");
            final int _cursorIndexOfEnrollmentStatus = CursorColumnUtil.getColumnIndex(_cursor, "enrollmentStatus");
            final int _cursorIndexOfAliasName = CursorColumnUtil.getColumnIndex(_cursor, "aliasName");
            final int _cursorIndexOfCertificateModels = CursorColumnUtil.getColumnIndex(_cursor, "certificateModels");
            final int _cursorIndexOfContact = CursorColumnUtil.getColumnIndex(_cursor, "contact");
            final int _cursorIndexOfCountryCode = CursorColumnUtil.getColumnIndex(_cursor, "countryCode");
            final int _cursorIndexOfAccessToken = CursorColumnUtil.getColumnIndex(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorColumnUtil.getColumnIndex(_cursor, "refreshToken");
            final int _cursorIndexOfEncAESkey = CursorColumnUtil.getColumnIndex(_cursor, "encAESkey");
            final int _cursorIndexOfTeamCountryName = CursorColumnUtil.getColumnIndex(_cursor, "teamCountryName");
            final int _cursorIndexOfPinRequired = CursorColumnUtil.getColumnIndex(_cursor, "pinRequired");
            final int _cursorIndexOfPinValue = CursorColumnUtil.getColumnIndex(_cursor, "pinValue");
            // The same name-based column mapping as getByOrganizationAndPosition, repeated for
            // every row into a list instead of stopping after the first.
            final ArrayList<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserInfo _item;
                _item = new UserInfo();
                _item.idNo = _cursor.getInt(_cursorIndexOfIdNo);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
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
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _item.firstName = null;
                } else {
                    _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _item.lastName = null;
                } else {
                    _item.lastName = _cursor.getString(_cursorIndexOfLastName);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _item.enabled = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _item.profilePic = null;
                } else {
                    _item.profilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                if (_cursor.isNull(_cursorIndexOfVisualIDReqData)) {
                    _item.visualIDReqData = null;
                } else {
                    _item.visualIDReqData = _cursor.getString(_cursorIndexOfVisualIDReqData);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHardwareBackedAuthentication);
                _item.hardwareBackedAuthentication = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRequireFaceVerification);
                _item.requireFaceVerification = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequireOnboardAndEnroll);
                _item.requireOnboardAndEnroll = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequireAdjudicationOrAprroval);
                _item.requireAdjudicationOrAprroval = _tmp_4 != 0;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCanIssueIdentity);
                _item.canIssueIdentity = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsDocumentVerified);
                _item.isDocumentVerified = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfGoToTakeSelfie);
                _item.goToTakeSelfie = _tmp_7 != 0;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                    _item.organisationId = null;
                } else {
                    _item.organisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                }
                if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
                    _item.enrollmentStatus = null;
                } else {
                    _item.enrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
                }
                if (_cursor.isNull(_cursorIndexOfAliasName)) {
                    _item.aliasName = null;
                } else {
                    _item.aliasName = _cursor.getString(_cursorIndexOfAliasName);
                }
                if (_cursor.isNull(_cursorIndexOfCertificateModels)) {
                    _item.certificateModels = null;
                } else {
                    _item.certificateModels = _cursor.getString(_cursorIndexOfCertificateModels);
                }
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _item.contact = null;
                } else {
                    _item.contact = _cursor.getString(_cursorIndexOfContact);
                }
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _item.countryCode = null;
                } else {
                    _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _item.accessToken = null;
                } else {
                    _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _item.refreshToken = null;
                } else {
                    _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                if (_cursor.isNull(_cursorIndexOfEncAESkey)) {
                    _item.encAESkey = null;
                } else {
                    _item.encAESkey = _cursor.getString(_cursorIndexOfEncAESkey);
                }
                if (_cursor.isNull(_cursorIndexOfTeamCountryName)) {
                    _item.teamCountryName = null;
                } else {
                    _item.teamCountryName = _cursor.getString(_cursorIndexOfTeamCountryName);
                }
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfPinRequired);
                _item.pinRequired = _tmp_8 != 0;
                if (_cursor.isNull(_cursorIndexOfPinValue)) {
                    _item.pinValue = null;
                } else {
                    _item.pinValue = _cursor.getString(_cursorIndexOfPinValue);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up rows whose id equals the argument exactly and whose organizationName matches
     * ignoring case; LIMIT 1 keeps the returned list to zero or one element.
     */
    @Override
    public ArrayList<UserInfo> getTypeByOrganization(final String id,
                                                     final String organizationName) {
        // The matching rules are mixed: id uses '=', so case matters, while organizationName is
        // lowered on both sides. A call with 'u1' and 'ACME' finds ('u1', 'acme') but not ('U1',
        // 'acme').
        final String _sql = "SELECT * FROM user_info WHERE id= ? AND Lower(organizationName) = Lower(?) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIdNo = CursorColumnUtil.getColumnIndex(_cursor, "idNo");
            final int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            final int _cursorIndexOfMasterId = CursorColumnUtil.getColumnIndex(_cursor, "masterId");
            final int _cursorIndexOfIsMaster = CursorColumnUtil.getColumnIndex(_cursor, "isMaster");
            final int _cursorIndexOfName = CursorColumnUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumnUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorColumnUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfEmail = CursorColumnUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfStatus = CursorColumnUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfEnabled = CursorColumnUtil.getColumnIndex(_cursor, "enabled");
            final int _cursorIndexOfProfilePic = CursorColumnUtil.getColumnIndex(_cursor, "profilePic");
            final int _cursorIndexOfVisualIDReqData = CursorColumnUtil.getColumnIndex(_cursor, "visualIDReqData");
            final int _cursorIndexOfHardwareBackedAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "hardwareBackedAuthentication");
            final int _cursorIndexOfRequireFaceVerification = CursorColumnUtil.getColumnIndex(_cursor, "requireFaceVerification");
            final int _cursorIndexOfRequireOnboardAndEnroll = CursorColumnUtil.getColumnIndex(_cursor, "requireOnboardAndEnroll");
            final int _cursorIndexOfRequireAdjudicationOrAprroval = CursorColumnUtil.getColumnIndex(_cursor, "requireAdjudicationOrAprroval");
            final int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            final int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            final int _cursorIndexOfIsDocumentVerified = CursorColumnUtil.getColumnIndex(_cursor, "isDocumentVerified");
            final int _cursorIndexOfGoToTakeSelfie = CursorColumnUtil.getColumnIndex(_cursor, "goToTakeSelfie");
            final int _cursorIndexOfGroupId = CursorColumnUtil.getColumnIndex(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorColumnUtil.getColumnIndex(_cursor, "groupName");
            final int _cursorIndexOfOrganisationId = CursorColumnUtil.getColumnIndex(_cursor, "organisationId");
            final int _cursorIndexOfEnrollmentStatus = CursorColumnUtil.getColumnIndex(_cursor, "enrollmentStatus");
            final int _cursorIndexOfAliasName = CursorColumnUtil.getColumnIndex(_cursor, "aliasName");
            final int _cursorIndexOfCertificateModels = CursorColumnUtil.getColumnIndex(_cursor, "certificateModels");
            final int _cursorIndexOfContact = CursorColumnUtil.getColumnIndex(_cursor, "contact");
            final int _cursorIndexOfCountryCode = CursorColumnUtil.getColumnIndex(_cursor, "countryCode");
            final int _cursorIndexOfAccessToken = CursorColumnUtil.getColumnIndex(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorColumnUtil.getColumnIndex(_cursor, "refreshToken");
            final int _cursorIndexOfEncAESkey = CursorColumnUtil.getColumnIndex(_cursor, "encAESkey");
            final int _cursorIndexOfTeamCountryName = CursorColumnUtil.getColumnIndex(_cursor, "teamCountryName");
            final int _cursorIndexOfPinRequired = CursorColumnUtil.getColumnIndex(_cursor, "pinRequired");
            final int _cursorIndexOfPinValue = CursorColumnUtil.getColumnIndex(_cursor, "pinValue");
            // getCount is 0 or 1 here because of LIMIT 1, so the list is created at that capacity.
            final ArrayList<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserInfo _item;
                _item = new UserInfo();
                _item.idNo = _cursor.getInt(_cursorIndexOfIdNo);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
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
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _item.firstName = null;
                } else {
                    _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _item.lastName = null;
                } else {
                    _item.lastName = _cursor.getString(_cursorIndexOfLastName);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _item.enabled = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _item.profilePic = null;
                } else {
                    _item.profilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                if (_cursor.isNull(_cursorIndexOfVisualIDReqData)) {
                    _item.visualIDReqData = null;
                } else {
                    _item.visualIDReqData = _cursor.getString(_cursorIndexOfVisualIDReqData);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHardwareBackedAuthentication);
                _item.hardwareBackedAuthentication = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRequireFaceVerification);
                _item.requireFaceVerification = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequireOnboardAndEnroll);
                _item.requireOnboardAndEnroll = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequireAdjudicationOrAprroval);
                _item.requireAdjudicationOrAprroval = _tmp_4 != 0;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCanIssueIdentity);
                _item.canIssueIdentity = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsDocumentVerified);
                _item.isDocumentVerified = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfGoToTakeSelfie);
                _item.goToTakeSelfie = _tmp_7 != 0;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                    _item.organisationId = null;
                } else {
                    _item.organisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                }
                if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
                    _item.enrollmentStatus = null;
                } else {
                    _item.enrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
                }
                if (_cursor.isNull(_cursorIndexOfAliasName)) {
                    _item.aliasName = null;
                } else {
                    _item.aliasName = _cursor.getString(_cursorIndexOfAliasName);
                }
                if (_cursor.isNull(_cursorIndexOfCertificateModels)) {
                    _item.certificateModels = null;
                } else {
                    _item.certificateModels = _cursor.getString(_cursorIndexOfCertificateModels);
                }
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _item.contact = null;
                } else {
                    _item.contact = _cursor.getString(_cursorIndexOfContact);
                }
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _item.countryCode = null;
                } else {
                    _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _item.accessToken = null;
                } else {
                    _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _item.refreshToken = null;
                } else {
                    _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                if (_cursor.isNull(_cursorIndexOfEncAESkey)) {
                    _item.encAESkey = null;
                } else {
                    _item.encAESkey = _cursor.getString(_cursorIndexOfEncAESkey);
                }
                if (_cursor.isNull(_cursorIndexOfTeamCountryName)) {
                    _item.teamCountryName = null;
                } else {
                    _item.teamCountryName = _cursor.getString(_cursorIndexOfTeamCountryName);
                }
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfPinRequired);
                _item.pinRequired = _tmp_8 != 0;
                if (_cursor.isNull(_cursorIndexOfPinValue)) {
                    _item.pinValue = null;
                } else {
                    _item.pinValue = _cursor.getString(_cursorIndexOfPinValue);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose isDocumentVerified column holds 1, across all organizations; rows
     * inserted with false or set to false by updateFlag are left out.
     */
    @Override
    public ArrayList<UserInfo> getAllWithDetails() {
        // The flag is a bound placeholder rather than a literal, and it is filled with 1 just
        // below.
        final String _sql = "SELECT * FROM user_info WHERE isDocumentVerified=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // 1 is the stored encoding of true; a row holding some other non-zero value would read as
        // true in the mapping yet not match this filter.
        final int _tmp = 1;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIdNo = CursorColumnUtil.getColumnIndex(_cursor, "idNo");
            final int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            final int _cursorIndexOfMasterId = CursorColumnUtil.getColumnIndex(_cursor, "masterId");
            final int _cursorIndexOfIsMaster = CursorColumnUtil.getColumnIndex(_cursor, "isMaster");
            final int _cursorIndexOfName = CursorColumnUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumnUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorColumnUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfEmail = CursorColumnUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfStatus = CursorColumnUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfEnabled = CursorColumnUtil.getColumnIndex(_cursor, "enabled");
            final int _cursorIndexOfProfilePic = CursorColumnUtil.getColumnIndex(_cursor, "profilePic");
            final int _cursorIndexOfVisualIDReqData = CursorColumnUtil.getColumnIndex(_cursor, "visualIDReqData");
            final int _cursorIndexOfHardwareBackedAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "hardwareBackedAuthentication");
            final int _cursorIndexOfRequireFaceVerification = CursorColumnUtil.getColumnIndex(_cursor, "requireFaceVerification");
            final int _cursorIndexOfRequireOnboardAndEnroll = CursorColumnUtil.getColumnIndex(_cursor, "requireOnboardAndEnroll");
            final int _cursorIndexOfRequireAdjudicationOrAprroval = CursorColumnUtil.getColumnIndex(_cursor, "requireAdjudicationOrAprroval");
            final int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            final int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            final int _cursorIndexOfIsDocumentVerified = CursorColumnUtil.getColumnIndex(_cursor, "isDocumentVerified");
            final int _cursorIndexOfGoToTakeSelfie = CursorColumnUtil.getColumnIndex(_cursor, "goToTakeSelfie");
            final int _cursorIndexOfGroupId = CursorColumnUtil.getColumnIndex(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorColumnUtil.getColumnIndex(_cursor, "groupName");
            final int _cursorIndexOfOrganisationId = CursorColumnUtil.getColumnIndex(_cursor, "organisationId");
            final int _cursorIndexOfEnrollmentStatus = CursorColumnUtil.getColumnIndex(_cursor, "enrollmentStatus");
            final int _cursorIndexOfAliasName = CursorColumnUtil.getColumnIndex(_cursor, "aliasName");
            final int _cursorIndexOfCertificateModels = CursorColumnUtil.getColumnIndex(_cursor, "certificateModels");
            final int _cursorIndexOfContact = CursorColumnUtil.getColumnIndex(_cursor, "contact");
            final int _cursorIndexOfCountryCode = CursorColumnUtil.getColumnIndex(_cursor, "countryCode");
            final int _cursorIndexOfAccessToken = CursorColumnUtil.getColumnIndex(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorColumnUtil.getColumnIndex(_cursor, "refreshToken");
            final int _cursorIndexOfEncAESkey = CursorColumnUtil.getColumnIndex(_cursor, "encAESkey");
            final int _cursorIndexOfTeamCountryName = CursorColumnUtil.getColumnIndex(_cursor, "teamCountryName");
            final int _cursorIndexOfPinRequired = CursorColumnUtil.getColumnIndex(_cursor, "pinRequired");
            final int _cursorIndexOfPinValue = CursorColumnUtil.getColumnIndex(_cursor, "pinValue");
            final ArrayList<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserInfo _item;
                _item = new UserInfo();
                _item.idNo = _cursor.getInt(_cursorIndexOfIdNo);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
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
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _item.firstName = null;
                } else {
                    _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _item.lastName = null;
                } else {
                    _item.lastName = _cursor.getString(_cursorIndexOfLastName);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                // The read-side temporaries start at _tmp_1 here because _tmp already holds the
                // bound filter value.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                _item.enabled = _tmp_1 != 0;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _item.profilePic = null;
                } else {
                    _item.profilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                if (_cursor.isNull(_cursorIndexOfVisualIDReqData)) {
                    _item.visualIDReqData = null;
                } else {
                    _item.visualIDReqData = _cursor.getString(_cursorIndexOfVisualIDReqData);
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHardwareBackedAuthentication);
                _item.hardwareBackedAuthentication = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequireFaceVerification);
                _item.requireFaceVerification = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequireOnboardAndEnroll);
                _item.requireOnboardAndEnroll = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfRequireAdjudicationOrAprroval);
                _item.requireAdjudicationOrAprroval = _tmp_5 != 0;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfCanIssueIdentity);
                _item.canIssueIdentity = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsDocumentVerified);
                _item.isDocumentVerified = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfGoToTakeSelfie);
                _item.goToTakeSelfie = _tmp_8 != 0;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                    _item.organisationId = null;
                } else {
                    _item.organisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                }
                if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
                    _item.enrollmentStatus = null;
                } else {
                    _item.enrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
                }
                if (_cursor.isNull(_cursorIndexOfAliasName)) {
                    _item.aliasName = null;
                } else {
                    _item.aliasName = _cursor.getString(_cursorIndexOfAliasName);
                }
                if (_cursor.isNull(_cursorIndexOfCertificateModels)) {
                    _item.certificateModels = null;
                } else {
                    _item.certificateModels = _cursor.getString(_cursorIndexOfCertificateModels);
                }
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _item.contact = null;
                } else {
                    _item.contact = _cursor.getString(_cursorIndexOfContact);
                }
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _item.countryCode = null;
                } else {
                    _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _item.accessToken = null;
                } else {
                    _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _item.refreshToken = null;
                } else {
                    _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                if (_cursor.isNull(_cursorIndexOfEncAESkey)) {
                    _item.encAESkey = null;
                } else {
                    _item.encAESkey = _cursor.getString(_cursorIndexOfEncAESkey);
                }
                if (_cursor.isNull(_cursorIndexOfTeamCountryName)) {
                    _item.teamCountryName = null;
                } else {
                    _item.teamCountryName = _cursor.getString(_cursorIndexOfTeamCountryName);
                }
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfPinRequired);
                _item.pinRequired = _tmp_9 != 0;
                if (_cursor.isNull(_cursorIndexOfPinValue)) {
                    _item.pinValue = null;
                } else {
                    _item.pinValue = _cursor.getString(_cursorIndexOfPinValue);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most one row whose isMaster is the text '1' and whose isDocumentVerified is 1,
     * wrapped in a list of zero or one element.
     */
    @Override
    public ArrayList<UserInfo> getAllRecords() {
        // isMaster is written with bindString, so it is compared with the string '1'; a row
        // holding 'true' in isMaster would not match.
        final String _sql = "SELECT * FROM user_info WHERE isMaster= '1' AND isDocumentVerified=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = 1;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIdNo = CursorColumnUtil.getColumnIndex(_cursor, "idNo");
            final int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            final int _cursorIndexOfMasterId = CursorColumnUtil.getColumnIndex(_cursor, "masterId");
            final int _cursorIndexOfIsMaster = CursorColumnUtil.getColumnIndex(_cursor, "isMaster");
            final int _cursorIndexOfName = CursorColumnUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfFirstName = CursorColumnUtil.getColumnIndex(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorColumnUtil.getColumnIndex(_cursor, "lastName");
            final int _cursorIndexOfEmail = CursorColumnUtil.getColumnIndex(_cursor, "email");
            final int _cursorIndexOfStatus = CursorColumnUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfEnabled = CursorColumnUtil.getColumnIndex(_cursor, "enabled");
            final int _cursorIndexOfProfilePic = CursorColumnUtil.getColumnIndex(_cursor, "profilePic");
            final int _cursorIndexOfVisualIDReqData = CursorColumnUtil.getColumnIndex(_cursor, "visualIDReqData");
            final int _cursorIndexOfHardwareBackedAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "hardwareBackedAuthentication");
            final int _cursorIndexOfRequireFaceVerification = CursorColumnUtil.getColumnIndex(_cursor, "requireFaceVerification");
            final int _cursorIndexOfRequireOnboardAndEnroll = CursorColumnUtil.getColumnIndex(_cursor, "requireOnboardAndEnroll");
            final int _cursorIndexOfRequireAdjudicationOrAprroval = CursorColumnUtil.getColumnIndex(_cursor, "requireAdjudicationOrAprroval");
            final int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            final int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            final int _cursorIndexOfIsDocumentVerified = CursorColumnUtil.getColumnIndex(_cursor, "isDocumentVerified");
            final int _cursorIndexOfGoToTakeSelfie = CursorColumnUtil.getColumnIndex(_cursor, "goToTakeSelfie");
            final int _cursorIndexOfGroupId = CursorColumnUtil.getColumnIndex(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorColumnUtil.getColumnIndex(_cursor, "groupName");
            final int _cursorIndexOfOrganisationId = CursorColumnUtil.getColumnIndex(_cursor, "organisationId");
            final int _cursorIndexOfEnrollmentStatus = CursorColumnUtil.getColumnIndex(_cursor, "enrollmentStatus");
            final int _cursorIndexOfAliasName = CursorColumnUtil.getColumnIndex(_cursor, "aliasName");
            final int _cursorIndexOfCertificateModels = CursorColumnUtil.getColumnIndex(_cursor, "certificateModels");
            final int _cursorIndexOfContact = CursorColumnUtil.getColumnIndex(_cursor, "contact");
            final int _cursorIndexOfCountryCode = CursorColumnUtil.getColumnIndex(_cursor, "countryCode");
            final int _cursorIndexOfAccessToken = CursorColumnUtil.getColumnIndex(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorColumnUtil.getColumnIndex(_cursor, "refreshToken");
            final int _cursorIndexOfEncAESkey = CursorColumnUtil.getColumnIndex(_cursor, "encAESkey");
            final int _cursorIndexOfTeamCountryName = CursorColumnUtil.getColumnIndex(_cursor, "teamCountryName");
            final int _cursorIndexOfPinRequired = CursorColumnUtil.getColumnIndex(_cursor, "pinRequired");
            final int _cursorIndexOfPinValue = CursorColumnUtil.getColumnIndex(_cursor, "pinValue");
            // getCount is at most 1 because of LIMIT 1, so the list never holds more than one
            // user.
            final ArrayList<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserInfo _item;
                _item = new UserInfo();
                _item.idNo = _cursor.getInt(_cursorIndexOfIdNo);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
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
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _item.firstName = null;
                } else {
                    _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _item.lastName = null;
                } else {
                    _item.lastName = _cursor.getString(_cursorIndexOfLastName);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                _item.enabled = _tmp_1 != 0;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _item.profilePic = null;
                } else {
                    _item.profilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                if (_cursor.isNull(_cursorIndexOfVisualIDReqData)) {
                    _item.visualIDReqData = null;
                } else {
                    _item.visualIDReqData = _cursor.getString(_cursorIndexOfVisualIDReqData);
                }
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHardwareBackedAuthentication);
                _item.hardwareBackedAuthentication = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfRequireFaceVerification);
                _item.requireFaceVerification = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequireOnboardAndEnroll);
                _item.requireOnboardAndEnroll = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfRequireAdjudicationOrAprroval);
                _item.requireAdjudicationOrAprroval = _tmp_5 != 0;
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfCanIssueIdentity);
                _item.canIssueIdentity = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsDocumentVerified);
                _item.isDocumentVerified = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfGoToTakeSelfie);
                _item.goToTakeSelfie = _tmp_8 != 0;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _item.groupId = null;
                } else {
                    _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _item.groupName = null;
                } else {
                    _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                    _item.organisationId = null;
                } else {
                    _item.organisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                }
                if (_cursor.isNull(_cursorIndexOfEnrollmentStatus)) {
                    _item.enrollmentStatus = null;
                } else {
                    _item.enrollmentStatus = _cursor.getString(_cursorIndexOfEnrollmentStatus);
                }
                if (_cursor.isNull(_cursorIndexOfAliasName)) {
                    _item.aliasName = null;
                } else {
                    _item.aliasName = _cursor.getString(_cursorIndexOfAliasName);
                }
                if (_cursor.isNull(_cursorIndexOfCertificateModels)) {
                    _item.certificateModels = null;
                } else {
                    _item.certificateModels = _cursor.getString(_cursorIndexOfCertificateModels);
                }
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _item.contact = null;
                } else {
                    _item.contact = _cursor.getString(_cursorIndexOfContact);
                }
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _item.countryCode = null;
                } else {
                    _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _item.accessToken = null;
                } else {
                    _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _item.refreshToken = null;
                } else {
                    _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                if (_cursor.isNull(_cursorIndexOfEncAESkey)) {
                    _item.encAESkey = null;
                } else {
                    _item.encAESkey = _cursor.getString(_cursorIndexOfEncAESkey);
                }
                if (_cursor.isNull(_cursorIndexOfTeamCountryName)) {
                    _item.teamCountryName = null;
                } else {
                    _item.teamCountryName = _cursor.getString(_cursorIndexOfTeamCountryName);
                }
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfPinRequired);
                _item.pinRequired = _tmp_9 != 0;
                if (_cursor.isNull(_cursorIndexOfPinValue)) {
                    _item.pinValue = null;
                } else {
                    _item.pinValue = _cursor.getString(_cursorIndexOfPinValue);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the stored hardwareBackedAuthentication flag; false when no row matches.
    @Override
    public boolean exists(final String name, final String organizationName) {
        // name and organizationName are both lowered, so 'Alice' and 'alice' select the same row;
        // with LIMIT 1 and no ORDER BY, which row is used among several matches is not fixed.
        final String _sql = "SELECT hardwareBackedAuthentication FROM user_info WHERE Lower(name) = Lower(?) AND Lower(organizationName) = Lower(?) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // A missing row and a stored 0 both yield false, so the result alone cannot tell an
            // absent user from one whose flag is off.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose id equals the argument exactly and whose organization matches ignoring
     * case.
     */
    @Override
    public int countByOrganizationAndPosition(final String id, final String organizationName) {
        // COUNT(*) always produces exactly one row, so LIMIT 1 does not cap the count: three
        // matching rows give 3 and none gives 0.
        final String _sql = "SELECT COUNT(*) FROM user_info WHERE id= ? AND Lower(organizationName) = Lower(?) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // moveToFirst succeeds for any COUNT result; the 0 fallback covers a cursor that has
            // no row.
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
     * Returns the organizationName of a row whose isMaster is the text '1', or null when there is
     * no such row or its organizationName is NULL.
     */
    @Override
    public String getTableName() {
        // Without ORDER BY, when more than one row has isMaster '1', which organization comes back
        // is not fixed.
        final String _sql = "SELECT organizationName FROM user_info WHERE isMaster= '1' LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // A NULL column and a missing row both come back as null, so the caller cannot
                // tell the two apart from the result.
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the masterId of a row whose isMaster is the text '1', or null when none exists or
     * its masterId is NULL.
     */
    @Override
    public String getSelectQuery() {
        // Same filter as getTableName but a different column; with several rows holding isMaster
        // '1', the two methods may read different rows, since neither orders its result.
        final String _sql = "SELECT masterId FROM user_info WHERE isMaster= '1' LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final String _result;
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the accessToken of the row matching id and organization ignoring case, or null when
     * no row matches or the stored token is NULL.
     */
    @Override
    public String getFieldValue(final String id, final String organizationName) {
        // Both keys are lowered here, unlike the exact id comparison in getTypeByOrganization, so
        // 'U1' finds a row stored as 'u1'.
        final String _sql = "SELECT accessToken FROM user_info WHERE Lower(id) = Lower(?) AND Lower(organizationName) = Lower(?) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // The single selected column sits at cursor position 0, so no lookup by name is
            // needed.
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the encAESkey of the row matching id and organization ignoring case, or null when
     * absent. Its keys and matching rules are the same as getFieldValue's, so when one row
     * matches, both methods read from that row.
     */
    @Override
    public String getDataByKey(final String id, final String organizationName) {
        // Same lookup as the accessToken query with only the selected column changed; update
        // writes both columns in one statement.
        final String _sql = "SELECT encAESkey FROM user_info WHERE Lower(id) = Lower(?) AND Lower(organizationName) = Lower(?) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            final String _result;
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the 22-column UPDATE, not an INSERT: it rewrites profile fields, flags and pin data of
     * rows matching id exactly and organizationName ignoring case. When no row matches, nothing is
     * written and no row is added, so a new user has to go through insert. Token, certificate and
     * group columns keep their stored values.
     */
    @Override
    public void insertUserInfo(final String id, final String organizationName,
                               final String masterId, final String isMaster, final String name,
                               final String firstName, final String lastName, final String email,
                               final String status, final boolean enabled, final String profilePic,
                               final boolean hardwareBackedAuthentication,
                               final boolean requireFaceVerification, final String host,
                               final boolean canIssueIdentity, final boolean isDocumentVerified,
                               final boolean goToTakeSelfie, final String contact,
                               final String countryCode, final String teamCountryName,
                               final boolean pinRequired, final String pinValue) {
        __db.assertNotSuspendingTransaction();
        // Uses the statement without token or certificate columns; its 24 placeholders end with id
        // and organizationName as the match keys.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserInfo.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        _argIndex = 3;
        if (masterId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, masterId);
        }
        _argIndex = 4;
        if (isMaster == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, isMaster);
        }
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (firstName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, firstName);
        }
        _argIndex = 7;
        if (lastName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastName);
        }
        _argIndex = 8;
        if (email == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, email);
        }
        _argIndex = 9;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, status);
        }
        _argIndex = 10;
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 11;
        if (profilePic == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profilePic);
        }
        _argIndex = 12;
        final int _tmp_1 = hardwareBackedAuthentication ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 13;
        final int _tmp_2 = requireFaceVerification ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 14;
        if (host == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, host);
        }
        _argIndex = 15;
        final int _tmp_3 = canIssueIdentity ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex = 16;
        final int _tmp_4 = isDocumentVerified ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_4);
        _argIndex = 17;
        final int _tmp_5 = goToTakeSelfie ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_5);
        _argIndex = 18;
        // From 18 on, the order differs from updateUserInfo: contact, countryCode and
        // teamCountryName sit at 18 to 20, then pinRequired at 21 and pinValue at 22, as the SET
        // list of this statement requires.
        if (contact == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contact);
        }
        _argIndex = 19;
        if (countryCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, countryCode);
        }
        _argIndex = 20;
        if (teamCountryName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, teamCountryName);
        }
        _argIndex = 21;
        final int _tmp_6 = pinRequired ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_6);
        _argIndex = 22;
        if (pinValue == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pinValue);
        }
        // id and organizationName repeat at 23 and 24 as WHERE keys; the copies at 1 and 2 also
        // overwrite the stored values, so a differently cased organization name replaces the
        // stored spelling.
        _argIndex = 23;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 24;
        if (organizationName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, organizationName);
        }
        // The update runs in its own transaction and its changed-row count is dropped, so a call
        // for a missing user returns normally with nothing changed.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserInfo.release(_stmt);
        }
    }

    /**
     * Replaces profilePic on the rows matching id and organization ignoring case; a null image
     * stores NULL in the column.
     */
    @Override
    public void updateProfilePic(final String id, final String organizationName,
                                 final String imageBase64) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfilePic.acquire();
        int _argIndex = 1;
        // The new image is bound first since it is the SET value; id and organizationName follow
        // at 2 and 3.
        if (imageBase64 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, imageBase64);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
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
            __preparedStmtOfUpdateProfilePic.release(_stmt);
        }
    }
}

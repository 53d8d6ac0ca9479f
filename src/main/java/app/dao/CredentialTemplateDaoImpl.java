/*
 * Maps rows of the credential_templates table to ConfiguredCredentialsTemplatesInfo objects and
 * back, implementing ConfiguredCredentialsTemplatesDao on a RoomDatabase. Each read builds a
 * pooled RoomSQLiteQuery with inline SQL and binds its arguments, mostly turning null into SQL
 * NULL. It then opens a cursor through DbQueryUtil.query, copies columns into new objects or a
 * single String, and closes the cursor and releases the query in finally. Each write takes one of
 * the statement holders built in the constructor, binds positional values and runs it inside a
 * transaction that is marked successful only if execution returns normally. Every data method
 * calls assertNotSuspendingTransaction on the shared database before it queries or writes. The
 * holders belong to the instance and are shared by all its callers, so every acquire is paired
 * with a release on all exit paths.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;

import dbutil.CursorColumnUtil;
import dbutil.DbQueryUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Implements the DAO with hand-bound SQL over a single RoomDatabase. Its state is twelve final
 * fields, all assigned in the constructor: the database, one insertion adapter and ten statement
 * holders. Reads write their SQL inline on every call. Writes go through the holders, so the
 * placeholder positions bound in each write method must match the statement its holder produces. A
 * change on one side without the other would shift values into the wrong slots.
 */
public final class CredentialTemplateDaoImpl implements ConfiguredCredentialsTemplatesDao {
    /**
     * The one database every method uses, both to open cursors and to own transactions. The
     * constructor passes the same object to every holder, so holder statements and the queries
     * here run against one database and share its transaction state.
     */
    public final RoomDatabase __db;
    /**
     * Holds the TemplateInsertAdapter. Within this class, insert is the only method that calls it,
     * and it always does so inside a transaction on __db.
     */
    public final TemplateInsertAdapter __insertionAdapterOfConfiguredCredentialsTemplatesInfo;
    /**
     * Holds the DeleteAllTemplatesQuery instance. deleteAll is the only method here that acquires
     * it, and it binds no values before running it.
     */
    public final DeleteAllTemplatesQuery __preparedStmtOfDeleteAll;
    /**
     * Holds a DeleteTemplateByUserQuery. Within this class only updateTemplate acquires it, and it
     * binds three strings to it at positions 1 to 3.
     */
    public final DeleteTemplateByUserQuery __preparedStmtOfDeleteByIdAndOrganization;
    /**
     * Holds an UpdateTemplateFieldsAltQuery. insertDetailed is the only method that acquires it,
     * and it fills 43 positions on every call.
     */
    public final UpdateTemplateFieldsAltQuery __preparedStmtOfUpdateByKey;
    /**
     * Holds a DeleteTemplateByOrgAndUserIdQuery. Only deleteByIdAndOrganization acquires it,
     * binding organizationName at 1 and userName at 2.
     */
    public final DeleteTemplateByOrgAndUserIdQuery __preparedStmtOfDeleteByKey;
    /**
     * Holds an UpdateIsDownloadedQuery. Only deleteByIdAndType acquires it, binding four values.
     */
    public final UpdateIsDownloadedQuery __preparedStmtOfUpdateTemplate;
    /**
     * Holds a DeleteDownloadedTemplateQuery. Only updateByKey acquires it, binding three arguments
     * plus one fixed literal.
     */
    public final DeleteDownloadedTemplateQuery __preparedStmtOfUpdateTemplateFields;
    /**
     * Holds a DeleteTemplateByOrgAndUserNameQuery. Only deleteByKey acquires it, binding username
     * at 1 and userId at 2.
     */
    public final DeleteTemplateByOrgAndUserNameQuery __preparedStmtOfDeleteByIdAndType;
    /**
     * Holds an UpdateTemplateFieldsQuery. Only updateTemplateInfo acquires it, and it fills 44
     * positions on every call.
     */
    public final UpdateTemplateFieldsQuery __preparedStmtOfUpdateTemplateInfo;
    /**
     * Holds an UpdateTemplateSecretQuery. Only updateDetailed acquires it, and it fills 40
     * positions on every call.
     */
    public final UpdateTemplateSecretQuery __preparedStmtOfReplaceCredential;
    /**
     * Holds an UpdateWebAuthnCredIdQuery. Only updateTemplateFields acquires it, binding four
     * values in an order that differs from its parameters.
     */
    public final UpdateWebAuthnCredIdQuery __preparedStmtOfUpdateUserIdentity;

    /**
     * Builds every holder eagerly from the same database reference, so no method needs a lazy
     * set-up step before its first use. A null database is not checked here; it is stored and
     * handed on unchanged.
     */
    public CredentialTemplateDaoImpl(RoomDatabase __db) {
        // Assigned before any holder is built. The holders receive the database as a constructor
        // argument rather than reading this field.
        this.__db = __db;
        // The insertion adapter shares the database reference, so its inserts join the transaction
        // that insert opens on __db.
        this.__insertionAdapterOfConfiguredCredentialsTemplatesInfo = new TemplateInsertAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllTemplatesQuery(__db);
        this.__preparedStmtOfDeleteByIdAndOrganization = new DeleteTemplateByUserQuery(__db);
        // The statement used by insertDetailed. Which method uses which holder is fixed by the
        // field name each method reads, not by the holder's class name.
        this.__preparedStmtOfUpdateByKey = new UpdateTemplateFieldsAltQuery(__db);
        // constructed but never kept
        new DeleteTemplateByOrgQuery(__db);
        // From here on, each holder is stored in the field that exactly one method later acquires;
        // the field comments above give the pairing.
        this.__preparedStmtOfDeleteByKey = new DeleteTemplateByOrgAndUserIdQuery(__db);
        this.__preparedStmtOfUpdateTemplate = new UpdateIsDownloadedQuery(__db);
        this.__preparedStmtOfUpdateTemplateFields = new DeleteDownloadedTemplateQuery(__db);
        this.__preparedStmtOfDeleteByIdAndType = new DeleteTemplateByOrgAndUserNameQuery(__db);
        this.__preparedStmtOfUpdateTemplateInfo = new UpdateTemplateFieldsQuery(__db);
        this.__preparedStmtOfReplaceCredential = new UpdateTemplateSecretQuery(__db);
        // Last holder, used only by updateTemplateFields. All twelve fields are final, so they are
        // assigned exactly once here.
        this.__preparedStmtOfUpdateUserIdentity = new UpdateWebAuthnCredIdQuery(__db);
    }

    /**
     * Runs the DeleteAllTemplatesQuery statement once, with no bound values, inside its own
     * transaction. If execution throws, the transaction ends without the success mark, so its
     * effect is rolled back and the exception reaches the caller.
     */
    @Override
    public final void deleteAll() {
        // Throws when the calling thread is inside a Room suspending (coroutine) transaction,
        // where this blocking path must not run. Nothing has been acquired yet, so a failure here
        // leaves no statement outstanding.
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the holder's reusable compiled statement; the finally block gives it
        // back on every exit path.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        // The transaction opens after the statement is acquired, so on the way out endTransaction
        // runs first and release second.
        this.__db.beginTransaction();
        try {
            // The affected-row count is discarded, so the caller cannot tell whether any row was
            // touched; an empty table still ends in a commit.
            _stmt.executeUpdateDelete();
            // Reached only when execution returned normally. Without this mark, endTransaction
            // below rolls the work back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits if the success mark was set, otherwise rolls back. It runs on both the
            // normal and the exception path.
            this.__db.endTransaction();
            // Paired with the acquire above. Because it sits in finally, a thrown exception does
            // not keep the statement away from later callers.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Runs the DeleteTemplateByOrgAndUserNameQuery statement with two values bound in the reverse
     * of the parameter order. username fills placeholder 1 and userId fills placeholder 2, so
     * deleteByKey("u-7", "user1") binds "user1" and then "u-7". The work happens in its own
     * transaction and is committed only if execution does not throw.
     */
    @Override
    public final void deleteByKey(String userId, String username) {
        // Checked before the statement is acquired, so a call rejected here never holds the shared
        // statement.
        this.__db.assertNotSuspendingTransaction();
        // Acquired before binding because the bindings belong to this statement object; binding
        // values and then executing on a different one would be meaningless.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByIdAndType.acquire();
        // A null username is bound as SQL NULL rather than as text, so the statement never sees
        // the string "null".
        if (username == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, username);
        }
        // The first parameter, userId, goes into the second slot.
        if (userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userId);
        }
        // The bindings are already in place, so the transaction covers only the execution.
        this.__db.beginTransaction();
        try {
            // Zero affected rows is not an error; the call still commits.
            _stmt.executeUpdateDelete();
            // Skipped if executeUpdateDelete throws, which leaves the transaction to roll back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Closes the transaction before the statement is given back, matching the order used
            // by every other write here.
            this.__db.endTransaction();
            // Released in finally so the shared holder stays usable after a failed call.
            this.__preparedStmtOfDeleteByIdAndType.release(_stmt);
        }
    }

    /**
     * Runs the DeleteTemplateByOrgAndUserIdQuery statement with organizationName at placeholder 1
     * and userName at placeholder 2, again the reverse of the parameter order. The call is atomic:
     * either the statement completes and is committed, or an exception rolls it back and is
     * rethrown.
     */
    @Override
    public final void deleteByIdAndOrganization(String userName, String organizationName) {
        // Guards the blocking write against a suspending transaction on this thread.
        this.__db.assertNotSuspendingTransaction();
        // The statement object is shared through the holder, so it must be bound and executed
        // before it is released.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByKey.acquire();
        // The second parameter fills the first slot; a null value becomes SQL NULL.
        if (organizationName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, organizationName);
        }
        // The first parameter, userName, fills slot 2.
        if (userName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userName);
        }
        // Begun only after both values are bound, so a binding failure never leaves an open
        // transaction.
        this.__db.beginTransaction();
        try {
            // A statement that matches nothing still completes normally and is committed.
            _stmt.executeUpdateDelete();
            // Marks the transaction for commit; any exception above skips this line.
            this.__db.setTransactionSuccessful();
        } finally {
            // Without the success mark this rolls back, so a partial write is never kept.
            this.__db.endTransaction();
            // The statement goes back to its holder whether or not execution succeeded.
            this.__preparedStmtOfDeleteByKey.release(_stmt);
        }
    }

    /**
     * Returns every row whose organizationName equals the argument after both sides pass through
     * Lower(), as fully mapped objects in cursor order. So "Acme", "ACME" and "acme" all select
     * the same rows. A null argument is bound as SQL NULL, and Lower(NULL) = Lower(NULL) is NULL
     * rather than true, so the result is an empty list, not null. The list is built fresh on each
     * call and is never null.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAllByOrganization(String organization) {
        // The 1 passed to acquire sizes the pooled query's argument slots. It must equal the
        // number of ? marks, or binding index 1 would not fit the query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credential_templates where Lower(organizationName) = Lower(?) ", 1);
        // Null becomes SQL NULL. Because NULL never compares equal, a null organization yields no
        // rows at all.
        if (organization == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, organization);
        }
        // Runs after binding and before the cursor opens, so the blocking query never starts
        // inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // Everything after this point is inside try, so the cursor is closed and the query
        // released even if mapping a row throws.
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // The row count presizes the list, so appending never has to grow it; 3 matching rows
            // give a list created with capacity 3.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // Column positions are resolved by name once, before the loop. SELECT * can then
            // return columns in any order, and each row read uses a plain index instead of a name
            // lookup.
            int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            int _cursorIndexOfVisualTemplateID = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateID");
            int _cursorIndexOfVisualTemplateName = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateName");
            int _cursorIndexOfTemplateFront = CursorColumnUtil.getColumnIndex(_cursor, "templateFront");
            int _cursorIndexOfTemplateBack = CursorColumnUtil.getColumnIndex(_cursor, "templateBack");
            int _cursorIndexOfIsStatus = CursorColumnUtil.getColumnIndex(_cursor, "isStatus");
            int _cursorIndexOfIsSigned = CursorColumnUtil.getColumnIndex(_cursor, "isSigned");
            int _cursorIndexOfIsDownloaded = CursorColumnUtil.getColumnIndex(_cursor, "isDownloaded");
            int _cursorIndexOfVisualData = CursorColumnUtil.getColumnIndex(_cursor, "visualData");
            int _cursorIndexOfUserData = CursorColumnUtil.getColumnIndex(_cursor, "userData");
            int _cursorIndexOfVisualSignedData = CursorColumnUtil.getColumnIndex(_cursor, "visualSignedData");
            int _cursorIndexOfQrCodeData = CursorColumnUtil.getColumnIndex(_cursor, "qrCodeData");
            int _cursorIndexOfOtp = CursorColumnUtil.getColumnIndex(_cursor, "otp");
            int _cursorIndexOfOtpCode = CursorColumnUtil.getColumnIndex(_cursor, "otpCode");
            int _cursorIndexOfPushVerify = CursorColumnUtil.getColumnIndex(_cursor, "pushVerify");
            int _cursorIndexOfCertificates = CursorColumnUtil.getColumnIndex(_cursor, "certificates");
            // userId is looked up like any other column. This query does not filter on it, so rows
            // for different users in the same organization come back together.
            int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndex(_cursor, "userId");
            int _cursorIndexOfFriendlyName = CursorColumnUtil.getColumnIndex(_cursor, "friendlyName");
            int _cursorIndexOfWfMobileIDStepIdentityConfigId = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIDStepIdentityConfigId");
            int _cursorIndexOfWfMobileIdStepCertificates = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIdStepCertificates");
            // The filter column is also mapped back, so callers get the stored spelling, which may
            // differ in case from the argument.
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            int _cursorIndexOfFrontOrientation = CursorColumnUtil.getColumnIndex(_cursor, "frontOrientation");
            int _cursorIndexOfBackOrientation = CursorColumnUtil.getColumnIndex(_cursor, "backOrientation");
            int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            int _cursorIndexOfMobileCredentialSeralNumber = CursorColumnUtil.getColumnIndex(_cursor, "mobileCredentialSeralNumber");
            int _cursorIndexOfSignedBy = CursorColumnUtil.getColumnIndex(_cursor, "signedBy");
            int _cursorIndexOfSignDate = CursorColumnUtil.getColumnIndex(_cursor, "signDate");
            int _cursorIndexOfSourceOfTrust = CursorColumnUtil.getColumnIndex(_cursor, "sourceOfTrust");
            int _cursorIndexOfLastChecked = CursorColumnUtil.getColumnIndex(_cursor, "lastChecked");
            int _cursorIndexOfCertField = CursorColumnUtil.getColumnIndex(_cursor, "certField");
            int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            // From here, several column names are snake_case while the fields they fill are not
            // always, for example otp_type fills otp_type but doc_type fills docType. The strings
            // passed here must match the table's column names.
            int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            int _cursorIndexOfOtpCounter = CursorColumnUtil.getColumnIndex(_cursor, "otp_counter");
            int _cursorIndexOfPkiCertificatesEnabled = CursorColumnUtil.getColumnIndex(_cursor, "pkiCertificatesEnabled");
            int _cursorIndexOfPushCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "pushCredentialId");
            int _cursorIndexOfSoftOTPCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "softOTPCredentialId");
            int _cursorIndexOfCertCredentialIds = CursorColumnUtil.getColumnIndex(_cursor, "certCredentialIds");
            int _cursorIndexOfVersion = CursorColumnUtil.getColumnIndex(_cursor, "version");
            int _cursorIndexOfFido2 = CursorColumnUtil.getColumnIndex(_cursor, "fido2");
            int _cursorIndexOfWebAuthnCredID = CursorColumnUtil.getColumnIndex(_cursor, "webAuthnCredID");
            int _cursorIndexOfIdentityTypeName = CursorColumnUtil.getColumnIndex(_cursor, "identityTypeName");
            // doc_type, identity_credential_name and the columns after it map onto camelCase
            // fields such as docType and identityCredentialName; only the string given to
            // getColumnIndex has to match the table.
            int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndex(_cursor, "doc_type");
            int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndex(_cursor, "identity_credential_name");
            int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_name");
            int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_document_background");
            int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndex(_cursor, "hardware_backed");
            int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndex(_cursor, "self_signed");
            int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "user_authentication");
            int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndex(_cursor, "number_mso");
            int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndex(_cursor, "max_use_mso");
            int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndex(_cursor, "server_url");
            int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndex(_cursor, "provisioning_code");
            int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndex(_cursor, "date_provisioned");
            int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndex(_cursor, "date_check_for_update");
            int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndex(_cursor, "date_refresh_auth_keys");
            int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndex(_cursor, "card_art");
            int _cursorIndexOfMDOC = CursorColumnUtil.getColumnIndex(_cursor, "mDOC");
            int _cursorIndexOfMDOCType = CursorColumnUtil.getColumnIndex(_cursor, "mDOCType");
            int _cursorIndexOfNameSpaceFields = CursorColumnUtil.getColumnIndex(_cursor, "nameSpaceFields");
            // moveToNext starts before the first row, so the loop visits each row once and is
            // skipped entirely for an empty result.
            while (_cursor.moveToNext()) {
                // A new object per row, with no instance shared across iterations, so callers may
                // keep or modify items independently.
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                // id is read without a null check; a NULL id would come back as 0, because getInt
                // returns 0 for NULL.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // Text columns all follow this pattern: isNull first, so a stored NULL stays null
                // in the object, and getString only otherwise.
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateID)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(_cursorIndexOfVisualTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateName)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(_cursorIndexOfVisualTemplateName);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateFront)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(_cursorIndexOfTemplateFront);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateBack)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(_cursorIndexOfTemplateBack);
                }
                if (_cursor.isNull(_cursorIndexOfIsStatus)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(_cursorIndexOfIsStatus);
                }
                if (_cursor.isNull(_cursorIndexOfIsSigned)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(_cursorIndexOfIsSigned);
                }
                if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                }
                if (_cursor.isNull(_cursorIndexOfVisualData)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(_cursorIndexOfVisualData);
                }
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(_cursorIndexOfUserData);
                }
                if (_cursor.isNull(_cursorIndexOfVisualSignedData)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(_cursorIndexOfVisualSignedData);
                }
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                // Boolean columns are stored as integers. Any non-zero value reads as true, while
                // 0 or NULL reads as false.
                _item.otp = _cursor.getInt(_cursorIndexOfOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpCode)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(_cursorIndexOfOtpCode);
                }
                // pushVerify and certificates use the same integer-to-boolean rule, so a stored 2
                // is true as well.
                _item.pushVerify = _cursor.getInt(_cursorIndexOfPushVerify) != 0;
                _item.certificates = _cursor.getInt(_cursorIndexOfCertificates) != 0;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIDStepIdentityConfigId)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(_cursorIndexOfWfMobileIDStepIdentityConfigId);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIdStepCertificates)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(_cursorIndexOfWfMobileIdStepCertificates);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfFrontOrientation)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(_cursorIndexOfFrontOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfBackOrientation)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(_cursorIndexOfBackOrientation);
                }
                // secret is copied out exactly as stored; no transformation is applied on the way
                // to the object.
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                // digits and period are primitive ints read with no null check, so NULL in either
                // becomes 0.
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                // canIssueIdentity is a boolean column, decoded with the same non-zero rule as
                // otp.
                _item.canIssueIdentity = _cursor.getInt(_cursorIndexOfCanIssueIdentity) != 0;
                if (_cursor.isNull(_cursorIndexOfMobileCredentialSeralNumber)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(_cursorIndexOfMobileCredentialSeralNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSignedBy)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(_cursorIndexOfSignedBy);
                }
                if (_cursor.isNull(_cursorIndexOfSignDate)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(_cursorIndexOfSignDate);
                }
                if (_cursor.isNull(_cursorIndexOfSourceOfTrust)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(_cursorIndexOfSourceOfTrust);
                }
                if (_cursor.isNull(_cursorIndexOfLastChecked)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(_cursorIndexOfLastChecked);
                }
                if (_cursor.isNull(_cursorIndexOfCertField)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(_cursorIndexOfCertField);
                }
                _item.is3rdPartyOtp = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                // otp_counter is read with getLong, so counter values above 2147483647 survive the
                // round trip that an int read would truncate.
                _item.otp_counter = _cursor.getLong(_cursorIndexOfOtpCounter);
                // pkiCertificatesEnabled follows the integer-to-boolean rule; a NULL reads as
                // false.
                _item.pkiCertificatesEnabled = _cursor.getInt(_cursorIndexOfPkiCertificatesEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfPushCredentialId)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(_cursorIndexOfPushCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfSoftOTPCredentialId)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(_cursorIndexOfSoftOTPCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfCertCredentialIds)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(_cursorIndexOfCertCredentialIds);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                // fido2 is decoded as a boolean, while webAuthnCredID below stays nullable text.
                _item.fido2 = _cursor.getInt(_cursorIndexOfFido2) != 0;
                if (_cursor.isNull(_cursorIndexOfWebAuthnCredID)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(_cursorIndexOfWebAuthnCredID);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityTypeName)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(_cursorIndexOfIdentityTypeName);
                }
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(_cursorIndexOfDocType);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                // hardware_backed, self_signed and user_authentication are three booleans in a
                // row, each using non-zero for true.
                _item.hardwareBacked = _cursor.getInt(_cursorIndexOfHardwareBacked) != 0;
                _item.selfSigned = _cursor.getInt(_cursorIndexOfSelfSigned) != 0;
                _item.userAuthentication = _cursor.getInt(_cursorIndexOfUserAuthentication) != 0;
                // number_mso and max_use_mso are plain ints; NULL in either reads as 0, not as a
                // missing value.
                _item.numberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                _item.maxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
                // cardArt keeps its integer value, unlike mDOC on the next line, which becomes a
                // boolean.
                _item.cardArt = _cursor.getInt(_cursorIndexOfCardArt);
                _item.mDOC = _cursor.getInt(_cursorIndexOfMDOC) != 0;
                if (_cursor.isNull(_cursorIndexOfMDOCType)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(_cursorIndexOfMDOCType);
                }
                if (_cursor.isNull(_cursorIndexOfNameSpaceFields)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(_cursorIndexOfNameSpaceFields);
                }
                // Rows are appended in the order the cursor returns them. The SQL has no ORDER BY,
                // so that order is whatever SQLite chooses.
                _result.add(_item);
            }
            // Returned from inside try. The finally block still runs before the caller receives
            // the list, so the cursor is already closed.
            return _result;
        } finally {
            // Closing the cursor first releases its rows. The query object is released after it,
            // so it returns to the pool only once nothing reads from it.
            _cursor.close();
            // After release the pooled query may be handed to another caller, so nothing here
            // touches _statement again.
            _statement.release();
        }
    }

    /**
     * Returns every row whose userId equals the first argument and whose organizationName matches
     * the second with Lower() folding. userId is compared with plain =, so only the organization
     * gets the case folding: "Acme" and "acme" are one organization, while user ids must match as
     * stored. A null in either argument makes its condition NULL, so nothing matches and the list
     * is empty.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAllByOrganizationAndPosition(String userId, String organizationName) {
        // acquire is told there are 2 placeholders. userId fills the first and organizationName
        // the second, matching the parameter order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credential_templates WHERE userId = ? AND Lower(organizationName) = Lower(?)", 2);
        // SQL NULL for a null userId; no row can satisfy userId = NULL.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // The organization argument is folded by Lower() inside the SQL, so callers need not
        // normalize its case.
        if (organizationName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, organizationName);
        }
        // Guards the blocking read before the cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        // The cursor is closed in finally, together with the query's release, whether mapping
        // succeeds or throws.
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // getCount presizes the list to the exact number of matches.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // Name-based lookups make the mapping independent of the table's column order; only
            // the names must stay in step with the table.
            int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            int _cursorIndexOfVisualTemplateID = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateID");
            int _cursorIndexOfVisualTemplateName = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateName");
            int _cursorIndexOfTemplateFront = CursorColumnUtil.getColumnIndex(_cursor, "templateFront");
            int _cursorIndexOfTemplateBack = CursorColumnUtil.getColumnIndex(_cursor, "templateBack");
            int _cursorIndexOfIsStatus = CursorColumnUtil.getColumnIndex(_cursor, "isStatus");
            int _cursorIndexOfIsSigned = CursorColumnUtil.getColumnIndex(_cursor, "isSigned");
            int _cursorIndexOfIsDownloaded = CursorColumnUtil.getColumnIndex(_cursor, "isDownloaded");
            int _cursorIndexOfVisualData = CursorColumnUtil.getColumnIndex(_cursor, "visualData");
            int _cursorIndexOfUserData = CursorColumnUtil.getColumnIndex(_cursor, "userData");
            int _cursorIndexOfVisualSignedData = CursorColumnUtil.getColumnIndex(_cursor, "visualSignedData");
            int _cursorIndexOfQrCodeData = CursorColumnUtil.getColumnIndex(_cursor, "qrCodeData");
            int _cursorIndexOfOtp = CursorColumnUtil.getColumnIndex(_cursor, "otp");
            int _cursorIndexOfOtpCode = CursorColumnUtil.getColumnIndex(_cursor, "otpCode");
            int _cursorIndexOfPushVerify = CursorColumnUtil.getColumnIndex(_cursor, "pushVerify");
            int _cursorIndexOfCertificates = CursorColumnUtil.getColumnIndex(_cursor, "certificates");
            // The userId column is read back into every item, even though every returned row
            // passed the userId = ? test.
            int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndex(_cursor, "userId");
            int _cursorIndexOfFriendlyName = CursorColumnUtil.getColumnIndex(_cursor, "friendlyName");
            int _cursorIndexOfWfMobileIDStepIdentityConfigId = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIDStepIdentityConfigId");
            int _cursorIndexOfWfMobileIdStepCertificates = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIdStepCertificates");
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            int _cursorIndexOfFrontOrientation = CursorColumnUtil.getColumnIndex(_cursor, "frontOrientation");
            int _cursorIndexOfBackOrientation = CursorColumnUtil.getColumnIndex(_cursor, "backOrientation");
            int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            int _cursorIndexOfMobileCredentialSeralNumber = CursorColumnUtil.getColumnIndex(_cursor, "mobileCredentialSeralNumber");
            int _cursorIndexOfSignedBy = CursorColumnUtil.getColumnIndex(_cursor, "signedBy");
            int _cursorIndexOfSignDate = CursorColumnUtil.getColumnIndex(_cursor, "signDate");
            int _cursorIndexOfSourceOfTrust = CursorColumnUtil.getColumnIndex(_cursor, "sourceOfTrust");
            int _cursorIndexOfLastChecked = CursorColumnUtil.getColumnIndex(_cursor, "lastChecked");
            int _cursorIndexOfCertField = CursorColumnUtil.getColumnIndex(_cursor, "certField");
            int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            int _cursorIndexOfOtpCounter = CursorColumnUtil.getColumnIndex(_cursor, "otp_counter");
            int _cursorIndexOfPkiCertificatesEnabled = CursorColumnUtil.getColumnIndex(_cursor, "pkiCertificatesEnabled");
            int _cursorIndexOfPushCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "pushCredentialId");
            int _cursorIndexOfSoftOTPCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "softOTPCredentialId");
            int _cursorIndexOfCertCredentialIds = CursorColumnUtil.getColumnIndex(_cursor, "certCredentialIds");
            int _cursorIndexOfVersion = CursorColumnUtil.getColumnIndex(_cursor, "version");
            int _cursorIndexOfFido2 = CursorColumnUtil.getColumnIndex(_cursor, "fido2");
            int _cursorIndexOfWebAuthnCredID = CursorColumnUtil.getColumnIndex(_cursor, "webAuthnCredID");
            int _cursorIndexOfIdentityTypeName = CursorColumnUtil.getColumnIndex(_cursor, "identityTypeName");
            // doc_type is the table's name for what the object calls docType.
            int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndex(_cursor, "doc_type");
            int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndex(_cursor, "identity_credential_name");
            int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_name");
            int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_document_background");
            int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndex(_cursor, "hardware_backed");
            int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndex(_cursor, "self_signed");
            int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "user_authentication");
            int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndex(_cursor, "number_mso");
            int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndex(_cursor, "max_use_mso");
            int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndex(_cursor, "server_url");
            int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndex(_cursor, "provisioning_code");
            int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndex(_cursor, "date_provisioned");
            int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndex(_cursor, "date_check_for_update");
            int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndex(_cursor, "date_refresh_auth_keys");
            int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndex(_cursor, "card_art");
            int _cursorIndexOfMDOC = CursorColumnUtil.getColumnIndex(_cursor, "mDOC");
            int _cursorIndexOfMDOCType = CursorColumnUtil.getColumnIndex(_cursor, "mDOCType");
            int _cursorIndexOfNameSpaceFields = CursorColumnUtil.getColumnIndex(_cursor, "nameSpaceFields");
            // Each iteration handles one matched row; no rows means no iterations and an empty
            // list.
            while (_cursor.moveToNext()) {
                // Every mapped field is assigned explicitly below, so the result does not depend
                // on the object's default field values.
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateID)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(_cursorIndexOfVisualTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateName)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(_cursorIndexOfVisualTemplateName);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateFront)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(_cursorIndexOfTemplateFront);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateBack)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(_cursorIndexOfTemplateBack);
                }
                if (_cursor.isNull(_cursorIndexOfIsStatus)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(_cursorIndexOfIsStatus);
                }
                if (_cursor.isNull(_cursorIndexOfIsSigned)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(_cursorIndexOfIsSigned);
                }
                if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                }
                if (_cursor.isNull(_cursorIndexOfVisualData)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(_cursorIndexOfVisualData);
                }
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(_cursorIndexOfUserData);
                }
                if (_cursor.isNull(_cursorIndexOfVisualSignedData)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(_cursorIndexOfVisualSignedData);
                }
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                // An integer column becomes a boolean here: 0 or NULL gives false, and anything
                // else gives true.
                _item.otp = _cursor.getInt(_cursorIndexOfOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpCode)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(_cursorIndexOfOtpCode);
                }
                _item.pushVerify = _cursor.getInt(_cursorIndexOfPushVerify) != 0;
                _item.certificates = _cursor.getInt(_cursorIndexOfCertificates) != 0;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIDStepIdentityConfigId)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(_cursorIndexOfWfMobileIDStepIdentityConfigId);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIdStepCertificates)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(_cursorIndexOfWfMobileIdStepCertificates);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfFrontOrientation)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(_cursorIndexOfFrontOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfBackOrientation)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(_cursorIndexOfBackOrientation);
                }
                // The stored secret is copied into the result unchanged, so anyone holding the
                // list holds that value.
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                // Primitive columns have no null branch; NULL would read as 0.
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                _item.canIssueIdentity = _cursor.getInt(_cursorIndexOfCanIssueIdentity) != 0;
                if (_cursor.isNull(_cursorIndexOfMobileCredentialSeralNumber)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(_cursorIndexOfMobileCredentialSeralNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSignedBy)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(_cursorIndexOfSignedBy);
                }
                if (_cursor.isNull(_cursorIndexOfSignDate)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(_cursorIndexOfSignDate);
                }
                if (_cursor.isNull(_cursorIndexOfSourceOfTrust)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(_cursorIndexOfSourceOfTrust);
                }
                if (_cursor.isNull(_cursorIndexOfLastChecked)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(_cursorIndexOfLastChecked);
                }
                if (_cursor.isNull(_cursorIndexOfCertField)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(_cursorIndexOfCertField);
                }
                _item.is3rdPartyOtp = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                // A long read, so large counter values are not truncated.
                _item.otp_counter = _cursor.getLong(_cursorIndexOfOtpCounter);
                _item.pkiCertificatesEnabled = _cursor.getInt(_cursorIndexOfPkiCertificatesEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfPushCredentialId)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(_cursorIndexOfPushCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfSoftOTPCredentialId)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(_cursorIndexOfSoftOTPCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfCertCredentialIds)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(_cursorIndexOfCertCredentialIds);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                _item.fido2 = _cursor.getInt(_cursorIndexOfFido2) != 0;
                if (_cursor.isNull(_cursorIndexOfWebAuthnCredID)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(_cursorIndexOfWebAuthnCredID);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityTypeName)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(_cursorIndexOfIdentityTypeName);
                }
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(_cursorIndexOfDocType);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                _item.hardwareBacked = _cursor.getInt(_cursorIndexOfHardwareBacked) != 0;
                _item.selfSigned = _cursor.getInt(_cursorIndexOfSelfSigned) != 0;
                _item.userAuthentication = _cursor.getInt(_cursorIndexOfUserAuthentication) != 0;
                _item.numberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                _item.maxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
                _item.cardArt = _cursor.getInt(_cursorIndexOfCardArt);
                // mDOC is decoded as a boolean, while mDOCType next to it stays nullable text.
                _item.mDOC = _cursor.getInt(_cursorIndexOfMDOC) != 0;
                if (_cursor.isNull(_cursorIndexOfMDOCType)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(_cursorIndexOfMDOCType);
                }
                if (_cursor.isNull(_cursorIndexOfNameSpaceFields)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(_cursorIndexOfNameSpaceFields);
                }
                // Appended in cursor order; with no ORDER BY in the SQL, callers should not rely
                // on that order.
                _result.add(_item);
            }
            // The finally block still runs after this return, so nothing leaks even on the normal
            // path.
            return _result;
        } finally {
            // Cursor closed before the pooled query is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the visualData text of the first row whose organizationName matches the template
     * argument and whose userName matches userName, both after Lower() folding. The result is null
     * both when no row matches and when the matching row stores NULL in visualData, so callers
     * cannot tell those two cases apart. With several matches and no ORDER BY or LIMIT, the SQL
     * does not fix which row's value is returned.
     */
    @Override
    public final String getTemplateByKey(String template, String userName) {
        // Stays null unless the cursor has a first row.
        String _result = null;
        // Only one column is selected, so the value is read at index 0 rather than by name.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT visualData FROM credential_templates WHERE Lower(organizationName) = Lower(?) AND Lower(userName) = Lower(?) ", 2);
        // The template argument fills the organizationName comparison at placeholder 1.
        if (template == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, template);
        }
        // userName fills placeholder 2; null becomes SQL NULL and matches nothing.
        if (userName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // moveToFirst returns false for an empty result, which leaves _result null. Only the
            // first row is examined even if more match.
            if (_cursor.moveToFirst()) {
                // isNull guards getString, so a stored NULL comes back as null.
                _result = _cursor.isNull(0) ? null : _cursor.getString(0);
            }
            return _result;
        } finally {
            // Closed in finally so that early returns and exceptions both free the cursor.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the DeleteDownloadedTemplateQuery statement with four values: userId at 1, id at 2, the
     * fixed string "No" at 3 and token at 4. The literal is bound on every call and callers cannot
     * change it. For example, updateByKey("t1", "u1", "tok") binds "u1", "t1", "No", "tok".
     */
    @Override
    public final void updateByKey(String id, String userId, String token) {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before any binding because all four values must be set on this shared statement
        // object.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTemplateFields.acquire();
        // The second parameter goes to position 1; null becomes SQL NULL.
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        // The first parameter goes to position 2.
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        // Position 3 is a fixed literal, bound with bindString because it can never be null.
        _stmt.bindString(3, "No");
        // token fills the last position; null becomes SQL NULL.
        if (token == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, token);
        }
        // The transaction covers only execution; all values are already bound.
        this.__db.beginTransaction();
        try {
            // Zero affected rows still counts as success and is committed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Rolls back if the success mark was not set, then the statement is released on the
            // next line.
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTemplateFields.release(_stmt);
        }
    }

    /**
     * Returns the organizationName of at most one row chosen by two tests: visualTemplateID
     * against a fixed literal and userId against the secret argument. LIMIT 1 stops at the first
     * match, so with several matches the SQL does not fix which one is chosen. Null means either
     * no match or a NULL organizationName in the matched row.
     */
    @Override
    public final String getTemplateById(String secret) {
        String _result = null;
        // LIMIT 1 keeps the cursor to a single row, which is all moveToFirst reads below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT organizationName FROM credential_templates where visualTemplateID=? AND userId=? LIMIT 1", 2);
        // Placeholder 1 is bound to a constant, not to an argument, so only placeholder 2 varies
        // between calls.
        _statement.bindString(1, "");
        // The secret argument is compared with userId. Null becomes SQL NULL, and then nothing
        // matches.
        if (secret == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, secret);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // An empty cursor leaves _result null.
            if (_cursor.moveToFirst()) {
                _result = _cursor.isNull(0) ? null : _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the DeleteTemplateByUserQuery statement with text at 1, username at 2 and statusData at
     * 3, so the last two parameters are bound in swapped positions. All three go through
     * bindString with no null branch, so each argument must be non-null; a null is not turned into
     * SQL NULL here.
     */
    @Override
    public final void updateTemplate(String text, String statusData, String username) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByIdAndOrganization.acquire();
        _stmt.bindString(1, text);
        // username is the third parameter but fills position 2.
        _stmt.bindString(2, username);
        // statusData is the second parameter but fills position 3.
        _stmt.bindString(3, statusData);
        this.__db.beginTransaction();
        try {
            // The statement runs once; its affected-row count is ignored.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returned to its holder on both the success and the failure path.
            this.__preparedStmtOfDeleteByIdAndOrganization.release(_stmt);
        }
    }

    /**
     * Returns every row of credential_templates, mapped to objects, in whatever order SQLite
     * produces. The SELECT list names all 65 columns with aliases, so the cursor's column order is
     * fixed. Reordering that list without changing the matching indexes in the loop would put
     * values into the wrong fields, and a new table column is not returned until it is added to
     * both.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAll() {
        // 0 is the argument count, so nothing is bound. The pooled query is still released in
        // finally like every other one.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `credential_templates`.`id` AS `id`, `credential_templates`.`host` AS `host`, `credential_templates`.`visualTemplateID` AS `visualTemplateID`, `credential_templates`.`visualTemplateName` AS `visualTemplateName`, `credential_templates`.`templateFront` AS `templateFront`, `credential_templates`.`templateBack` AS `templateBack`, `credential_templates`.`isStatus` AS `isStatus`, `credential_templates`.`isSigned` AS `isSigned`, `credential_templates`.`isDownloaded` AS `isDownloaded`, `credential_templates`.`visualData` AS `visualData`, `credential_templates`.`userData` AS `userData`, `credential_templates`.`visualSignedData` AS `visualSignedData`, `credential_templates`.`qrCodeData` AS `qrCodeData`, `credential_templates`.`otp` AS `otp`, `credential_templates`.`otpCode` AS `otpCode`, `credential_templates`.`pushVerify` AS `pushVerify`, `credential_templates`.`certificates` AS `certificates`, `credential_templates`.`userId` AS `userId`, `credential_templates`.`friendlyName` AS `friendlyName`, `credential_templates`.`wfMobileIDStepIdentityConfigId` AS `wfMobileIDStepIdentityConfigId`, `credential_templates`.`wfMobileIdStepCertificates` AS `wfMobileIdStepCertificates`, `credential_templates`.`organizationName` AS `organizationName`, `credential_templates`.`frontOrientation` AS `frontOrientation`, `credential_templates`.`backOrientation` AS `backOrientation`, `credential_templates`.`secret` AS `secret`, `credential_templates`.`algorithm` AS `algorithm`, `credential_templates`.`digits` AS `digits`, `credential_templates`.`period` AS `period`, `credential_templates`.`userName` AS `userName`, `credential_templates`.`canIssueIdentity` AS `canIssueIdentity`, `credential_templates`.`mobileCredentialSeralNumber` AS `mobileCredentialSeralNumber`, `credential_templates`.`signedBy` AS `signedBy`, `credential_templates`.`signDate` AS `signDate`, `credential_templates`.`sourceOfTrust` AS `sourceOfTrust`, `credential_templates`.`lastChecked` AS `lastChecked`, `credential_templates`.`certField` AS `certField`, `credential_templates`.`is3rdPartyOtp` AS `is3rdPartyOtp`, `credential_templates`.`otp_type` AS `otp_type`, `credential_templates`.`otp_counter` AS `otp_counter`, `credential_templates`.`pkiCertificatesEnabled` AS `pkiCertificatesEnabled`, `credential_templates`.`pushCredentialId` AS `pushCredentialId`, `credential_templates`.`softOTPCredentialId` AS `softOTPCredentialId`, `credential_templates`.`certCredentialIds` AS `certCredentialIds`, `credential_templates`.`version` AS `version`, `credential_templates`.`fido2` AS `fido2`, `credential_templates`.`webAuthnCredID` AS `webAuthnCredID`, `credential_templates`.`identityTypeName` AS `identityTypeName`, `credential_templates`.`doc_type` AS `doc_type`, `credential_templates`.`identity_credential_name` AS `identity_credential_name`, `credential_templates`.`user_visible_name` AS `user_visible_name`, `credential_templates`.`user_visible_document_background` AS `user_visible_document_background`, `credential_templates`.`hardware_backed` AS `hardware_backed`, `credential_templates`.`self_signed` AS `self_signed`, `credential_templates`.`user_authentication` AS `user_authentication`, `credential_templates`.`number_mso` AS `number_mso`, `credential_templates`.`max_use_mso` AS `max_use_mso`, `credential_templates`.`server_url` AS `server_url`, `credential_templates`.`provisioning_code` AS `provisioning_code`, `credential_templates`.`date_provisioned` AS `date_provisioned`, `credential_templates`.`date_check_for_update` AS `date_check_for_update`, `credential_templates`.`date_refresh_auth_keys` AS `date_refresh_auth_keys`, `credential_templates`.`card_art` AS `card_art`, `credential_templates`.`mDOC` AS `mDOC`, `credential_templates`.`mDOCType` AS `mDOCType`, `credential_templates`.`nameSpaceFields` AS `nameSpaceFields` FROM credential_templates", 0);
        // Guards the blocking full-table read before it starts.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // The table's row count presizes the list; an empty table gives an empty list, not
            // null.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // columns are read by their fixed position in the SELECT list above
            while (_cursor.moveToNext()) {
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                // Index 0 is id. As further examples, index 21 is organizationName and index 64 is
                // nameSpaceFields, matching their places in the SELECT list.
                _item.id = _cursor.getInt(0);
                if (_cursor.isNull(1)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(1);
                }
                // Index 2 is visualTemplateID, the column that getTemplateName and
                // getAllByTypeAndOrganization filter on.
                if (_cursor.isNull(2)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(2);
                }
                if (_cursor.isNull(3)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(3);
                }
                if (_cursor.isNull(4)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(4);
                }
                if (_cursor.isNull(5)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(5);
                }
                if (_cursor.isNull(6)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(6);
                }
                if (_cursor.isNull(7)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(7);
                }
                if (_cursor.isNull(8)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(8);
                }
                if (_cursor.isNull(9)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(9);
                }
                if (_cursor.isNull(10)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(10);
                }
                if (_cursor.isNull(11)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(11);
                }
                if (_cursor.isNull(12)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(12);
                }
                // Index 13 (otp) is an integer flag; 0 or NULL reads as false.
                _item.otp = _cursor.getInt(13) != 0;
                if (_cursor.isNull(14)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(14);
                }
                // Indexes 15 and 16 are the pushVerify and certificates flags.
                _item.pushVerify = _cursor.getInt(15) != 0;
                _item.certificates = _cursor.getInt(16) != 0;
                if (_cursor.isNull(17)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(17);
                }
                if (_cursor.isNull(18)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(18);
                }
                if (_cursor.isNull(19)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(19);
                }
                if (_cursor.isNull(20)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(20);
                }
                // Index 21 (organizationName) holds the value most queries in this class fold with
                // Lower(); here it is copied as stored.
                if (_cursor.isNull(21)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(21);
                }
                if (_cursor.isNull(22)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(22);
                }
                if (_cursor.isNull(23)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(23);
                }
                // Index 24 is secret, copied through unchanged.
                if (_cursor.isNull(24)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(24);
                }
                if (_cursor.isNull(25)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(25);
                }
                // Indexes 26 and 27 are digits and period, read as ints with no null check.
                _item.digits = _cursor.getInt(26);
                _item.period = _cursor.getInt(27);
                if (_cursor.isNull(28)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(28);
                }
                _item.canIssueIdentity = _cursor.getInt(29) != 0;
                if (_cursor.isNull(30)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(30);
                }
                if (_cursor.isNull(31)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(31);
                }
                if (_cursor.isNull(32)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(32);
                }
                if (_cursor.isNull(33)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(33);
                }
                if (_cursor.isNull(34)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(34);
                }
                if (_cursor.isNull(35)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(35);
                }
                _item.is3rdPartyOtp = _cursor.getInt(36) != 0;
                if (_cursor.isNull(37)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(37);
                }
                // Index 38 (otp_counter) is the only column this loop reads with getLong.
                _item.otp_counter = _cursor.getLong(38);
                _item.pkiCertificatesEnabled = _cursor.getInt(39) != 0;
                if (_cursor.isNull(40)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(40);
                }
                if (_cursor.isNull(41)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(41);
                }
                if (_cursor.isNull(42)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(42);
                }
                if (_cursor.isNull(43)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(43);
                }
                // Index 44 is the fido2 flag; 45 (webAuthnCredID) stays nullable text.
                _item.fido2 = _cursor.getInt(44) != 0;
                if (_cursor.isNull(45)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(45);
                }
                if (_cursor.isNull(46)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(46);
                }
                if (_cursor.isNull(47)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(47);
                }
                if (_cursor.isNull(48)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(48);
                }
                if (_cursor.isNull(49)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(49);
                }
                if (_cursor.isNull(50)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(50);
                }
                // Indexes 51 to 53 are three flags; 54 and 55 are ints where NULL reads as 0.
                _item.hardwareBacked = _cursor.getInt(51) != 0;
                _item.selfSigned = _cursor.getInt(52) != 0;
                _item.userAuthentication = _cursor.getInt(53) != 0;
                _item.numberMso = _cursor.getInt(54);
                _item.maxUseMso = _cursor.getInt(55);
                if (_cursor.isNull(56)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(56);
                }
                if (_cursor.isNull(57)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(57);
                }
                if (_cursor.isNull(58)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(58);
                }
                if (_cursor.isNull(59)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(59);
                }
                if (_cursor.isNull(60)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(60);
                }
                // Index 61 (card_art) stays a number, while index 62 (mDOC) becomes a boolean.
                _item.cardArt = _cursor.getInt(61);
                _item.mDOC = _cursor.getInt(62) != 0;
                if (_cursor.isNull(63)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(63);
                }
                if (_cursor.isNull(64)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(64);
                }
                // Rows are added in scan order; nothing here sorts them.
                _result.add(_item);
            }
            // The cursor is closed by finally before the caller receives the list.
            return _result;
        } finally {
            // Cursor first, then the pooled query, the same order as every other read.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the UpdateWebAuthnCredIdQuery statement with four values in an order different from the
     * parameters: realName at 1, organizationName at 2, username at 3 and password at 4. So
     * updateTemplateFields("R", "P", "O", "U") binds "R", "O", "U", "P". Each null argument
     * becomes SQL NULL, and the work is committed only if execution does not throw.
     */
    @Override
    public final void updateTemplateFields(String realName, String password, String organizationName, String username) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateUserIdentity.acquire();
        // realName is the only argument whose position matches its parameter position.
        if (realName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, realName);
        }
        // The third parameter moves up to position 2.
        if (organizationName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, organizationName);
        }
        // The fourth parameter moves to position 3.
        if (username == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, username);
        }
        // password is the second parameter but fills the last position.
        if (password == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, password);
        }
        this.__db.beginTransaction();
        try {
            // The affected-row count is dropped, so an update that touches nothing is
            // indistinguishable from one that does.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Statement returned in finally so a failed update does not withhold it from later
            // callers.
            this.__preparedStmtOfUpdateUserIdentity.release(_stmt);
        }
    }

    /**
     * Returns the userId column of the first row whose userId equals the username argument and
     * whose organizationName matches the userId argument after Lower() folding. userId = ? can
     * never be true for a NULL column, so any matched row has a non-null userId. The result is
     * therefore null exactly when no row matches, which makes this an existence check.
     */
    @Override
    public final String getValueByKey(String username, String userId) {
        String _result = null;
        // LIMIT 1 is enough for an existence check; the query stops at the first hit.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT userId FROM credential_templates where userId=? AND Lower(organizationName) = Lower(?) LIMIT 1", 2);
        // The username argument fills the userId comparison at placeholder 1.
        if (username == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, username);
        }
        // The userId argument fills the organizationName comparison at placeholder 2.
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // A non-empty cursor means a match. Its single column is then non-null, because the
            // userId = ? test excludes NULL.
            if (_cursor.moveToFirst()) {
                _result = _cursor.isNull(0) ? null : _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns full rows filtered on three columns at once: userId by plain equality, and
     * organizationName and pushCredentialId both folded with Lower(). The three arguments fill the
     * placeholders in the order they are declared. A row whose pushCredentialId is NULL can never
     * match, since Lower(NULL) is NULL, and a null argument likewise empties the result.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAllByOrganizationAndType(String organizationName, String userName, String signedBy) {
        // 3 is the placeholder count and must equal the number of ? marks.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credential_templates WHERE userId = ? AND Lower(organizationName) = Lower(?) AND Lower(pushCredentialId) = Lower(?) ", 3);
        // First argument, first placeholder; null becomes SQL NULL.
        if (organizationName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, organizationName);
        }
        // Second argument, second placeholder.
        if (userName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userName);
        }
        // Third argument, third placeholder, folded with Lower() in the SQL.
        if (signedBy == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, signedBy);
        }
        // Guards the blocking query before the cursor opens.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Exact capacity for the matched rows.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // Same name-based lookup as the other full-row readers, so all of them stay correct if
            // the table's column order changes.
            int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            int _cursorIndexOfVisualTemplateID = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateID");
            int _cursorIndexOfVisualTemplateName = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateName");
            int _cursorIndexOfTemplateFront = CursorColumnUtil.getColumnIndex(_cursor, "templateFront");
            int _cursorIndexOfTemplateBack = CursorColumnUtil.getColumnIndex(_cursor, "templateBack");
            int _cursorIndexOfIsStatus = CursorColumnUtil.getColumnIndex(_cursor, "isStatus");
            int _cursorIndexOfIsSigned = CursorColumnUtil.getColumnIndex(_cursor, "isSigned");
            int _cursorIndexOfIsDownloaded = CursorColumnUtil.getColumnIndex(_cursor, "isDownloaded");
            int _cursorIndexOfVisualData = CursorColumnUtil.getColumnIndex(_cursor, "visualData");
            int _cursorIndexOfUserData = CursorColumnUtil.getColumnIndex(_cursor, "userData");
            int _cursorIndexOfVisualSignedData = CursorColumnUtil.getColumnIndex(_cursor, "visualSignedData");
            int _cursorIndexOfQrCodeData = CursorColumnUtil.getColumnIndex(_cursor, "qrCodeData");
            int _cursorIndexOfOtp = CursorColumnUtil.getColumnIndex(_cursor, "otp");
            int _cursorIndexOfOtpCode = CursorColumnUtil.getColumnIndex(_cursor, "otpCode");
            int _cursorIndexOfPushVerify = CursorColumnUtil.getColumnIndex(_cursor, "pushVerify");
            int _cursorIndexOfCertificates = CursorColumnUtil.getColumnIndex(_cursor, "certificates");
            int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndex(_cursor, "userId");
            int _cursorIndexOfFriendlyName = CursorColumnUtil.getColumnIndex(_cursor, "friendlyName");
            int _cursorIndexOfWfMobileIDStepIdentityConfigId = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIDStepIdentityConfigId");
            int _cursorIndexOfWfMobileIdStepCertificates = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIdStepCertificates");
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            int _cursorIndexOfFrontOrientation = CursorColumnUtil.getColumnIndex(_cursor, "frontOrientation");
            int _cursorIndexOfBackOrientation = CursorColumnUtil.getColumnIndex(_cursor, "backOrientation");
            int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            int _cursorIndexOfMobileCredentialSeralNumber = CursorColumnUtil.getColumnIndex(_cursor, "mobileCredentialSeralNumber");
            int _cursorIndexOfSignedBy = CursorColumnUtil.getColumnIndex(_cursor, "signedBy");
            int _cursorIndexOfSignDate = CursorColumnUtil.getColumnIndex(_cursor, "signDate");
            int _cursorIndexOfSourceOfTrust = CursorColumnUtil.getColumnIndex(_cursor, "sourceOfTrust");
            int _cursorIndexOfLastChecked = CursorColumnUtil.getColumnIndex(_cursor, "lastChecked");
            int _cursorIndexOfCertField = CursorColumnUtil.getColumnIndex(_cursor, "certField");
            int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            int _cursorIndexOfOtpCounter = CursorColumnUtil.getColumnIndex(_cursor, "otp_counter");
            int _cursorIndexOfPkiCertificatesEnabled = CursorColumnUtil.getColumnIndex(_cursor, "pkiCertificatesEnabled");
            // pushCredentialId, the column this query filters on, is mapped back as stored, with
            // its original case.
            int _cursorIndexOfPushCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "pushCredentialId");
            int _cursorIndexOfSoftOTPCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "softOTPCredentialId");
            int _cursorIndexOfCertCredentialIds = CursorColumnUtil.getColumnIndex(_cursor, "certCredentialIds");
            int _cursorIndexOfVersion = CursorColumnUtil.getColumnIndex(_cursor, "version");
            int _cursorIndexOfFido2 = CursorColumnUtil.getColumnIndex(_cursor, "fido2");
            int _cursorIndexOfWebAuthnCredID = CursorColumnUtil.getColumnIndex(_cursor, "webAuthnCredID");
            int _cursorIndexOfIdentityTypeName = CursorColumnUtil.getColumnIndex(_cursor, "identityTypeName");
            int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndex(_cursor, "doc_type");
            int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndex(_cursor, "identity_credential_name");
            int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_name");
            int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_document_background");
            int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndex(_cursor, "hardware_backed");
            int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndex(_cursor, "self_signed");
            int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "user_authentication");
            int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndex(_cursor, "number_mso");
            int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndex(_cursor, "max_use_mso");
            int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndex(_cursor, "server_url");
            int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndex(_cursor, "provisioning_code");
            int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndex(_cursor, "date_provisioned");
            int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndex(_cursor, "date_check_for_update");
            int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndex(_cursor, "date_refresh_auth_keys");
            int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndex(_cursor, "card_art");
            int _cursorIndexOfMDOC = CursorColumnUtil.getColumnIndex(_cursor, "mDOC");
            int _cursorIndexOfMDOCType = CursorColumnUtil.getColumnIndex(_cursor, "mDOCType");
            int _cursorIndexOfNameSpaceFields = CursorColumnUtil.getColumnIndex(_cursor, "nameSpaceFields");
            // One iteration per matched row; an empty result skips the loop.
            while (_cursor.moveToNext()) {
                // A new object for each row, so no state leaks between items.
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateID)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(_cursorIndexOfVisualTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateName)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(_cursorIndexOfVisualTemplateName);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateFront)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(_cursorIndexOfTemplateFront);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateBack)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(_cursorIndexOfTemplateBack);
                }
                if (_cursor.isNull(_cursorIndexOfIsStatus)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(_cursorIndexOfIsStatus);
                }
                if (_cursor.isNull(_cursorIndexOfIsSigned)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(_cursorIndexOfIsSigned);
                }
                if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                }
                if (_cursor.isNull(_cursorIndexOfVisualData)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(_cursorIndexOfVisualData);
                }
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(_cursorIndexOfUserData);
                }
                if (_cursor.isNull(_cursorIndexOfVisualSignedData)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(_cursorIndexOfVisualSignedData);
                }
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                _item.otp = _cursor.getInt(_cursorIndexOfOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpCode)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(_cursorIndexOfOtpCode);
                }
                _item.pushVerify = _cursor.getInt(_cursorIndexOfPushVerify) != 0;
                _item.certificates = _cursor.getInt(_cursorIndexOfCertificates) != 0;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIDStepIdentityConfigId)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(_cursorIndexOfWfMobileIDStepIdentityConfigId);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIdStepCertificates)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(_cursorIndexOfWfMobileIdStepCertificates);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfFrontOrientation)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(_cursorIndexOfFrontOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfBackOrientation)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(_cursorIndexOfBackOrientation);
                }
                // The stored secret is returned as stored; nothing is decoded or checked here.
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                _item.canIssueIdentity = _cursor.getInt(_cursorIndexOfCanIssueIdentity) != 0;
                if (_cursor.isNull(_cursorIndexOfMobileCredentialSeralNumber)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(_cursorIndexOfMobileCredentialSeralNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSignedBy)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(_cursorIndexOfSignedBy);
                }
                if (_cursor.isNull(_cursorIndexOfSignDate)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(_cursorIndexOfSignDate);
                }
                if (_cursor.isNull(_cursorIndexOfSourceOfTrust)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(_cursorIndexOfSourceOfTrust);
                }
                if (_cursor.isNull(_cursorIndexOfLastChecked)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(_cursorIndexOfLastChecked);
                }
                if (_cursor.isNull(_cursorIndexOfCertField)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(_cursorIndexOfCertField);
                }
                _item.is3rdPartyOtp = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                // getLong keeps the full counter range.
                _item.otp_counter = _cursor.getLong(_cursorIndexOfOtpCounter);
                _item.pkiCertificatesEnabled = _cursor.getInt(_cursorIndexOfPkiCertificatesEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfPushCredentialId)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(_cursorIndexOfPushCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfSoftOTPCredentialId)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(_cursorIndexOfSoftOTPCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfCertCredentialIds)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(_cursorIndexOfCertCredentialIds);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                // Integer flag to boolean: non-zero is true.
                _item.fido2 = _cursor.getInt(_cursorIndexOfFido2) != 0;
                if (_cursor.isNull(_cursorIndexOfWebAuthnCredID)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(_cursorIndexOfWebAuthnCredID);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityTypeName)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(_cursorIndexOfIdentityTypeName);
                }
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(_cursorIndexOfDocType);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                _item.hardwareBacked = _cursor.getInt(_cursorIndexOfHardwareBacked) != 0;
                _item.selfSigned = _cursor.getInt(_cursorIndexOfSelfSigned) != 0;
                _item.userAuthentication = _cursor.getInt(_cursorIndexOfUserAuthentication) != 0;
                _item.numberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                _item.maxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
                _item.cardArt = _cursor.getInt(_cursorIndexOfCardArt);
                _item.mDOC = _cursor.getInt(_cursorIndexOfMDOC) != 0;
                if (_cursor.isNull(_cursorIndexOfMDOCType)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(_cursorIndexOfMDOCType);
                }
                if (_cursor.isNull(_cursorIndexOfNameSpaceFields)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(_cursorIndexOfNameSpaceFields);
                }
                // Appended in cursor order.
                _result.add(_item);
            }
            // The finally block closes the cursor before this value reaches the caller.
            return _result;
        } finally {
            // Closing and releasing in finally covers the exception path as well.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns userId from the first row that matches userId exactly, matches organizationName
     * after Lower() folding and passes a fixed <> test on visualTemplateID. As in getValueByKey, a
     * matched row cannot have a NULL userId, so null means no such row. A row whose
     * visualTemplateID is NULL fails the <> test too, because comparisons with NULL are never
     * true.
     */
    @Override
    public final String getTemplateName(String userId, String organizationName) {
        String _result = null;
        // The visualTemplateID condition is fixed in the SQL and takes no argument, so the query
        // still has exactly 2 placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT userId FROM credential_templates where userId=? AND Lower(organizationName) = Lower(?) AND visualTemplateID <> \"\" LIMIT 1", 2);
        // userId fills placeholder 1; a null userId means nothing can match.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // organizationName fills placeholder 2 and is folded by Lower().
        if (organizationName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, organizationName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Any first row means a match; its userId cannot be NULL because of the = test.
            if (_cursor.moveToFirst()) {
                _result = _cursor.isNull(0) ? null : _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns full rows that match organizationName with Lower() folding, userName exactly and a
     * fixed equality test on visualTemplateID. It complements getTemplateName: the same column is
     * tested with = here and with <> there, so a non-NULL visualTemplateID satisfies exactly one
     * of the two conditions, and a NULL one satisfies neither.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAllByTypeAndOrganization(String organizationName, String userName) {
        // userName is compared without Lower() here, unlike getAllByPosition and getTemplateByKey,
        // which fold both sides.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credential_templates WHERE Lower(organizationName) = Lower(?) AND visualTemplateID = \"\" AND userName = ? ", 2);
        // organizationName fills placeholder 1.
        if (organizationName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, organizationName);
        }
        // userName fills placeholder 2; a null value empties the result.
        if (userName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userName);
        }
        // Guards the blocking read.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Presizing with the row count avoids any regrowth while adding.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // Lookups are done before the loop, not per row.
            int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            int _cursorIndexOfVisualTemplateID = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateID");
            int _cursorIndexOfVisualTemplateName = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateName");
            int _cursorIndexOfTemplateFront = CursorColumnUtil.getColumnIndex(_cursor, "templateFront");
            int _cursorIndexOfTemplateBack = CursorColumnUtil.getColumnIndex(_cursor, "templateBack");
            int _cursorIndexOfIsStatus = CursorColumnUtil.getColumnIndex(_cursor, "isStatus");
            int _cursorIndexOfIsSigned = CursorColumnUtil.getColumnIndex(_cursor, "isSigned");
            int _cursorIndexOfIsDownloaded = CursorColumnUtil.getColumnIndex(_cursor, "isDownloaded");
            int _cursorIndexOfVisualData = CursorColumnUtil.getColumnIndex(_cursor, "visualData");
            int _cursorIndexOfUserData = CursorColumnUtil.getColumnIndex(_cursor, "userData");
            int _cursorIndexOfVisualSignedData = CursorColumnUtil.getColumnIndex(_cursor, "visualSignedData");
            int _cursorIndexOfQrCodeData = CursorColumnUtil.getColumnIndex(_cursor, "qrCodeData");
            int _cursorIndexOfOtp = CursorColumnUtil.getColumnIndex(_cursor, "otp");
            int _cursorIndexOfOtpCode = CursorColumnUtil.getColumnIndex(_cursor, "otpCode");
            int _cursorIndexOfPushVerify = CursorColumnUtil.getColumnIndex(_cursor, "pushVerify");
            int _cursorIndexOfCertificates = CursorColumnUtil.getColumnIndex(_cursor, "certificates");
            int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndex(_cursor, "userId");
            int _cursorIndexOfFriendlyName = CursorColumnUtil.getColumnIndex(_cursor, "friendlyName");
            int _cursorIndexOfWfMobileIDStepIdentityConfigId = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIDStepIdentityConfigId");
            int _cursorIndexOfWfMobileIdStepCertificates = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIdStepCertificates");
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            int _cursorIndexOfFrontOrientation = CursorColumnUtil.getColumnIndex(_cursor, "frontOrientation");
            int _cursorIndexOfBackOrientation = CursorColumnUtil.getColumnIndex(_cursor, "backOrientation");
            int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            int _cursorIndexOfMobileCredentialSeralNumber = CursorColumnUtil.getColumnIndex(_cursor, "mobileCredentialSeralNumber");
            int _cursorIndexOfSignedBy = CursorColumnUtil.getColumnIndex(_cursor, "signedBy");
            int _cursorIndexOfSignDate = CursorColumnUtil.getColumnIndex(_cursor, "signDate");
            int _cursorIndexOfSourceOfTrust = CursorColumnUtil.getColumnIndex(_cursor, "sourceOfTrust");
            int _cursorIndexOfLastChecked = CursorColumnUtil.getColumnIndex(_cursor, "lastChecked");
            int _cursorIndexOfCertField = CursorColumnUtil.getColumnIndex(_cursor, "certField");
            int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            int _cursorIndexOfOtpCounter = CursorColumnUtil.getColumnIndex(_cursor, "otp_counter");
            int _cursorIndexOfPkiCertificatesEnabled = CursorColumnUtil.getColumnIndex(_cursor, "pkiCertificatesEnabled");
            int _cursorIndexOfPushCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "pushCredentialId");
            int _cursorIndexOfSoftOTPCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "softOTPCredentialId");
            int _cursorIndexOfCertCredentialIds = CursorColumnUtil.getColumnIndex(_cursor, "certCredentialIds");
            int _cursorIndexOfVersion = CursorColumnUtil.getColumnIndex(_cursor, "version");
            int _cursorIndexOfFido2 = CursorColumnUtil.getColumnIndex(_cursor, "fido2");
            int _cursorIndexOfWebAuthnCredID = CursorColumnUtil.getColumnIndex(_cursor, "webAuthnCredID");
            int _cursorIndexOfIdentityTypeName = CursorColumnUtil.getColumnIndex(_cursor, "identityTypeName");
            int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndex(_cursor, "doc_type");
            int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndex(_cursor, "identity_credential_name");
            int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_name");
            int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_document_background");
            int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndex(_cursor, "hardware_backed");
            int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndex(_cursor, "self_signed");
            int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "user_authentication");
            int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndex(_cursor, "number_mso");
            int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndex(_cursor, "max_use_mso");
            int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndex(_cursor, "server_url");
            int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndex(_cursor, "provisioning_code");
            int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndex(_cursor, "date_provisioned");
            int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndex(_cursor, "date_check_for_update");
            int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndex(_cursor, "date_refresh_auth_keys");
            int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndex(_cursor, "card_art");
            int _cursorIndexOfMDOC = CursorColumnUtil.getColumnIndex(_cursor, "mDOC");
            int _cursorIndexOfMDOCType = CursorColumnUtil.getColumnIndex(_cursor, "mDOCType");
            int _cursorIndexOfNameSpaceFields = CursorColumnUtil.getColumnIndex(_cursor, "nameSpaceFields");
            // Each matched row is mapped in full, with the same field rules as the other readers.
            while (_cursor.moveToNext()) {
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                // A returned row can never have a NULL visualTemplateID here, because the = test
                // in the SQL already excludes NULL.
                if (_cursor.isNull(_cursorIndexOfVisualTemplateID)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(_cursorIndexOfVisualTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateName)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(_cursorIndexOfVisualTemplateName);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateFront)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(_cursorIndexOfTemplateFront);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateBack)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(_cursorIndexOfTemplateBack);
                }
                if (_cursor.isNull(_cursorIndexOfIsStatus)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(_cursorIndexOfIsStatus);
                }
                if (_cursor.isNull(_cursorIndexOfIsSigned)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(_cursorIndexOfIsSigned);
                }
                if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                }
                if (_cursor.isNull(_cursorIndexOfVisualData)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(_cursorIndexOfVisualData);
                }
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(_cursorIndexOfUserData);
                }
                if (_cursor.isNull(_cursorIndexOfVisualSignedData)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(_cursorIndexOfVisualSignedData);
                }
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                _item.otp = _cursor.getInt(_cursorIndexOfOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpCode)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(_cursorIndexOfOtpCode);
                }
                _item.pushVerify = _cursor.getInt(_cursorIndexOfPushVerify) != 0;
                _item.certificates = _cursor.getInt(_cursorIndexOfCertificates) != 0;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIDStepIdentityConfigId)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(_cursorIndexOfWfMobileIDStepIdentityConfigId);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIdStepCertificates)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(_cursorIndexOfWfMobileIdStepCertificates);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfFrontOrientation)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(_cursorIndexOfFrontOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfBackOrientation)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(_cursorIndexOfBackOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                // Primitive ints; NULL reads as 0.
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                _item.canIssueIdentity = _cursor.getInt(_cursorIndexOfCanIssueIdentity) != 0;
                if (_cursor.isNull(_cursorIndexOfMobileCredentialSeralNumber)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(_cursorIndexOfMobileCredentialSeralNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSignedBy)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(_cursorIndexOfSignedBy);
                }
                if (_cursor.isNull(_cursorIndexOfSignDate)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(_cursorIndexOfSignDate);
                }
                if (_cursor.isNull(_cursorIndexOfSourceOfTrust)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(_cursorIndexOfSourceOfTrust);
                }
                if (_cursor.isNull(_cursorIndexOfLastChecked)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(_cursorIndexOfLastChecked);
                }
                if (_cursor.isNull(_cursorIndexOfCertField)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(_cursorIndexOfCertField);
                }
                _item.is3rdPartyOtp = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                // Counter read as a long.
                _item.otp_counter = _cursor.getLong(_cursorIndexOfOtpCounter);
                _item.pkiCertificatesEnabled = _cursor.getInt(_cursorIndexOfPkiCertificatesEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfPushCredentialId)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(_cursorIndexOfPushCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfSoftOTPCredentialId)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(_cursorIndexOfSoftOTPCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfCertCredentialIds)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(_cursorIndexOfCertCredentialIds);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                _item.fido2 = _cursor.getInt(_cursorIndexOfFido2) != 0;
                if (_cursor.isNull(_cursorIndexOfWebAuthnCredID)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(_cursorIndexOfWebAuthnCredID);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityTypeName)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(_cursorIndexOfIdentityTypeName);
                }
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(_cursorIndexOfDocType);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                _item.hardwareBacked = _cursor.getInt(_cursorIndexOfHardwareBacked) != 0;
                _item.selfSigned = _cursor.getInt(_cursorIndexOfSelfSigned) != 0;
                _item.userAuthentication = _cursor.getInt(_cursorIndexOfUserAuthentication) != 0;
                _item.numberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                _item.maxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
                _item.cardArt = _cursor.getInt(_cursorIndexOfCardArt);
                _item.mDOC = _cursor.getInt(_cursorIndexOfMDOC) != 0;
                if (_cursor.isNull(_cursorIndexOfMDOCType)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(_cursorIndexOfMDOCType);
                }
                if (_cursor.isNull(_cursorIndexOfNameSpaceFields)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(_cursorIndexOfNameSpaceFields);
                }
                // Appended in cursor order; the SQL imposes none.
                _result.add(_item);
            }
            // Returned after finally has closed the cursor.
            return _result;
        } finally {
            // Closed in finally on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns full rows whose host equals the argument with plain =, with no case folding, so
     * "Example" and "example" are different hosts. A null host binds SQL NULL and returns an empty
     * list, which means rows with a NULL host can never be fetched through this method.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAllByHost(String host) {
        // The one placeholder matches the 1 passed to acquire.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credential_templates where host = ? ", 1);
        // Null becomes SQL NULL, which equals nothing.
        if (host == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, host);
        }
        // Guards the blocking read.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // The count sizes the list; no matches give an empty list.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // Name-based lookups, resolved once for the whole cursor.
            int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            int _cursorIndexOfVisualTemplateID = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateID");
            int _cursorIndexOfVisualTemplateName = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateName");
            int _cursorIndexOfTemplateFront = CursorColumnUtil.getColumnIndex(_cursor, "templateFront");
            int _cursorIndexOfTemplateBack = CursorColumnUtil.getColumnIndex(_cursor, "templateBack");
            int _cursorIndexOfIsStatus = CursorColumnUtil.getColumnIndex(_cursor, "isStatus");
            int _cursorIndexOfIsSigned = CursorColumnUtil.getColumnIndex(_cursor, "isSigned");
            int _cursorIndexOfIsDownloaded = CursorColumnUtil.getColumnIndex(_cursor, "isDownloaded");
            int _cursorIndexOfVisualData = CursorColumnUtil.getColumnIndex(_cursor, "visualData");
            int _cursorIndexOfUserData = CursorColumnUtil.getColumnIndex(_cursor, "userData");
            int _cursorIndexOfVisualSignedData = CursorColumnUtil.getColumnIndex(_cursor, "visualSignedData");
            int _cursorIndexOfQrCodeData = CursorColumnUtil.getColumnIndex(_cursor, "qrCodeData");
            int _cursorIndexOfOtp = CursorColumnUtil.getColumnIndex(_cursor, "otp");
            int _cursorIndexOfOtpCode = CursorColumnUtil.getColumnIndex(_cursor, "otpCode");
            int _cursorIndexOfPushVerify = CursorColumnUtil.getColumnIndex(_cursor, "pushVerify");
            int _cursorIndexOfCertificates = CursorColumnUtil.getColumnIndex(_cursor, "certificates");
            int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndex(_cursor, "userId");
            int _cursorIndexOfFriendlyName = CursorColumnUtil.getColumnIndex(_cursor, "friendlyName");
            int _cursorIndexOfWfMobileIDStepIdentityConfigId = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIDStepIdentityConfigId");
            int _cursorIndexOfWfMobileIdStepCertificates = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIdStepCertificates");
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            int _cursorIndexOfFrontOrientation = CursorColumnUtil.getColumnIndex(_cursor, "frontOrientation");
            int _cursorIndexOfBackOrientation = CursorColumnUtil.getColumnIndex(_cursor, "backOrientation");
            int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            int _cursorIndexOfMobileCredentialSeralNumber = CursorColumnUtil.getColumnIndex(_cursor, "mobileCredentialSeralNumber");
            int _cursorIndexOfSignedBy = CursorColumnUtil.getColumnIndex(_cursor, "signedBy");
            int _cursorIndexOfSignDate = CursorColumnUtil.getColumnIndex(_cursor, "signDate");
            int _cursorIndexOfSourceOfTrust = CursorColumnUtil.getColumnIndex(_cursor, "sourceOfTrust");
            int _cursorIndexOfLastChecked = CursorColumnUtil.getColumnIndex(_cursor, "lastChecked");
            int _cursorIndexOfCertField = CursorColumnUtil.getColumnIndex(_cursor, "certField");
            int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            int _cursorIndexOfOtpCounter = CursorColumnUtil.getColumnIndex(_cursor, "otp_counter");
            int _cursorIndexOfPkiCertificatesEnabled = CursorColumnUtil.getColumnIndex(_cursor, "pkiCertificatesEnabled");
            int _cursorIndexOfPushCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "pushCredentialId");
            int _cursorIndexOfSoftOTPCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "softOTPCredentialId");
            int _cursorIndexOfCertCredentialIds = CursorColumnUtil.getColumnIndex(_cursor, "certCredentialIds");
            int _cursorIndexOfVersion = CursorColumnUtil.getColumnIndex(_cursor, "version");
            int _cursorIndexOfFido2 = CursorColumnUtil.getColumnIndex(_cursor, "fido2");
            int _cursorIndexOfWebAuthnCredID = CursorColumnUtil.getColumnIndex(_cursor, "webAuthnCredID");
            int _cursorIndexOfIdentityTypeName = CursorColumnUtil.getColumnIndex(_cursor, "identityTypeName");
            int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndex(_cursor, "doc_type");
            int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndex(_cursor, "identity_credential_name");
            int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_name");
            int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_document_background");
            int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndex(_cursor, "hardware_backed");
            int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndex(_cursor, "self_signed");
            int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "user_authentication");
            int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndex(_cursor, "number_mso");
            int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndex(_cursor, "max_use_mso");
            int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndex(_cursor, "server_url");
            int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndex(_cursor, "provisioning_code");
            int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndex(_cursor, "date_provisioned");
            int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndex(_cursor, "date_check_for_update");
            int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndex(_cursor, "date_refresh_auth_keys");
            int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndex(_cursor, "card_art");
            int _cursorIndexOfMDOC = CursorColumnUtil.getColumnIndex(_cursor, "mDOC");
            int _cursorIndexOfMDOCType = CursorColumnUtil.getColumnIndex(_cursor, "mDOCType");
            int _cursorIndexOfNameSpaceFields = CursorColumnUtil.getColumnIndex(_cursor, "nameSpaceFields");
            // One pass over the matched rows.
            while (_cursor.moveToNext()) {
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                // id has no null check and would read as 0 for NULL.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // host is read back even though every row matched it. The stored value equals the
                // argument under the column's comparison rules.
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateID)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(_cursorIndexOfVisualTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateName)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(_cursorIndexOfVisualTemplateName);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateFront)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(_cursorIndexOfTemplateFront);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateBack)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(_cursorIndexOfTemplateBack);
                }
                if (_cursor.isNull(_cursorIndexOfIsStatus)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(_cursorIndexOfIsStatus);
                }
                if (_cursor.isNull(_cursorIndexOfIsSigned)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(_cursorIndexOfIsSigned);
                }
                if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                }
                if (_cursor.isNull(_cursorIndexOfVisualData)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(_cursorIndexOfVisualData);
                }
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(_cursorIndexOfUserData);
                }
                if (_cursor.isNull(_cursorIndexOfVisualSignedData)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(_cursorIndexOfVisualSignedData);
                }
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                _item.otp = _cursor.getInt(_cursorIndexOfOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpCode)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(_cursorIndexOfOtpCode);
                }
                _item.pushVerify = _cursor.getInt(_cursorIndexOfPushVerify) != 0;
                _item.certificates = _cursor.getInt(_cursorIndexOfCertificates) != 0;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIDStepIdentityConfigId)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(_cursorIndexOfWfMobileIDStepIdentityConfigId);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIdStepCertificates)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(_cursorIndexOfWfMobileIdStepCertificates);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfFrontOrientation)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(_cursorIndexOfFrontOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfBackOrientation)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(_cursorIndexOfBackOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                // digits and period read as ints; NULL becomes 0.
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                _item.canIssueIdentity = _cursor.getInt(_cursorIndexOfCanIssueIdentity) != 0;
                if (_cursor.isNull(_cursorIndexOfMobileCredentialSeralNumber)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(_cursorIndexOfMobileCredentialSeralNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSignedBy)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(_cursorIndexOfSignedBy);
                }
                if (_cursor.isNull(_cursorIndexOfSignDate)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(_cursorIndexOfSignDate);
                }
                if (_cursor.isNull(_cursorIndexOfSourceOfTrust)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(_cursorIndexOfSourceOfTrust);
                }
                if (_cursor.isNull(_cursorIndexOfLastChecked)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(_cursorIndexOfLastChecked);
                }
                if (_cursor.isNull(_cursorIndexOfCertField)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(_cursorIndexOfCertField);
                }
                _item.is3rdPartyOtp = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                // otp_counter read as a long to keep its full range.
                _item.otp_counter = _cursor.getLong(_cursorIndexOfOtpCounter);
                _item.pkiCertificatesEnabled = _cursor.getInt(_cursorIndexOfPkiCertificatesEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfPushCredentialId)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(_cursorIndexOfPushCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfSoftOTPCredentialId)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(_cursorIndexOfSoftOTPCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfCertCredentialIds)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(_cursorIndexOfCertCredentialIds);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                _item.fido2 = _cursor.getInt(_cursorIndexOfFido2) != 0;
                if (_cursor.isNull(_cursorIndexOfWebAuthnCredID)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(_cursorIndexOfWebAuthnCredID);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityTypeName)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(_cursorIndexOfIdentityTypeName);
                }
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(_cursorIndexOfDocType);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                _item.hardwareBacked = _cursor.getInt(_cursorIndexOfHardwareBacked) != 0;
                _item.selfSigned = _cursor.getInt(_cursorIndexOfSelfSigned) != 0;
                _item.userAuthentication = _cursor.getInt(_cursorIndexOfUserAuthentication) != 0;
                _item.numberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                _item.maxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
                _item.cardArt = _cursor.getInt(_cursorIndexOfCardArt);
                _item.mDOC = _cursor.getInt(_cursorIndexOfMDOC) != 0;
                if (_cursor.isNull(_cursorIndexOfMDOCType)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(_cursorIndexOfMDOCType);
                }
                if (_cursor.isNull(_cursorIndexOfNameSpaceFields)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(_cursorIndexOfNameSpaceFields);
                }
                // Order follows the cursor; nothing sorts the list.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is always closed, then the pooled query released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns full rows matching organizationName and userName, each compared after Lower(), so
     * getAllByPosition("Acme", "user1") also returns a row stored as ("ACME", "USER1"). It returns
     * full rows for the same pair test that getTemplateByKey uses, which returns only visualData
     * from the first such row.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAllByPosition(String organizationName, String userName) {
        // Two placeholders, filled in parameter order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credential_templates WHERE Lower(organizationName) = Lower(?) AND Lower(userName) = Lower(?) ", 2);
        // organizationName at placeholder 1; null gives an empty result.
        if (organizationName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, organizationName);
        }
        // userName at placeholder 2, also folded by Lower() in the SQL.
        if (userName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userName);
        }
        // Guards the blocking read.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Exact capacity for the matched rows.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // Lookups by name, once, before the loop.
            int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            int _cursorIndexOfVisualTemplateID = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateID");
            int _cursorIndexOfVisualTemplateName = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateName");
            int _cursorIndexOfTemplateFront = CursorColumnUtil.getColumnIndex(_cursor, "templateFront");
            int _cursorIndexOfTemplateBack = CursorColumnUtil.getColumnIndex(_cursor, "templateBack");
            int _cursorIndexOfIsStatus = CursorColumnUtil.getColumnIndex(_cursor, "isStatus");
            int _cursorIndexOfIsSigned = CursorColumnUtil.getColumnIndex(_cursor, "isSigned");
            int _cursorIndexOfIsDownloaded = CursorColumnUtil.getColumnIndex(_cursor, "isDownloaded");
            int _cursorIndexOfVisualData = CursorColumnUtil.getColumnIndex(_cursor, "visualData");
            int _cursorIndexOfUserData = CursorColumnUtil.getColumnIndex(_cursor, "userData");
            int _cursorIndexOfVisualSignedData = CursorColumnUtil.getColumnIndex(_cursor, "visualSignedData");
            int _cursorIndexOfQrCodeData = CursorColumnUtil.getColumnIndex(_cursor, "qrCodeData");
            int _cursorIndexOfOtp = CursorColumnUtil.getColumnIndex(_cursor, "otp");
            int _cursorIndexOfOtpCode = CursorColumnUtil.getColumnIndex(_cursor, "otpCode");
            int _cursorIndexOfPushVerify = CursorColumnUtil.getColumnIndex(_cursor, "pushVerify");
            int _cursorIndexOfCertificates = CursorColumnUtil.getColumnIndex(_cursor, "certificates");
            int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndex(_cursor, "userId");
            int _cursorIndexOfFriendlyName = CursorColumnUtil.getColumnIndex(_cursor, "friendlyName");
            int _cursorIndexOfWfMobileIDStepIdentityConfigId = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIDStepIdentityConfigId");
            int _cursorIndexOfWfMobileIdStepCertificates = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIdStepCertificates");
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            int _cursorIndexOfFrontOrientation = CursorColumnUtil.getColumnIndex(_cursor, "frontOrientation");
            int _cursorIndexOfBackOrientation = CursorColumnUtil.getColumnIndex(_cursor, "backOrientation");
            int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            int _cursorIndexOfMobileCredentialSeralNumber = CursorColumnUtil.getColumnIndex(_cursor, "mobileCredentialSeralNumber");
            int _cursorIndexOfSignedBy = CursorColumnUtil.getColumnIndex(_cursor, "signedBy");
            int _cursorIndexOfSignDate = CursorColumnUtil.getColumnIndex(_cursor, "signDate");
            int _cursorIndexOfSourceOfTrust = CursorColumnUtil.getColumnIndex(_cursor, "sourceOfTrust");
            int _cursorIndexOfLastChecked = CursorColumnUtil.getColumnIndex(_cursor, "lastChecked");
            int _cursorIndexOfCertField = CursorColumnUtil.getColumnIndex(_cursor, "certField");
            int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            int _cursorIndexOfOtpCounter = CursorColumnUtil.getColumnIndex(_cursor, "otp_counter");
            int _cursorIndexOfPkiCertificatesEnabled = CursorColumnUtil.getColumnIndex(_cursor, "pkiCertificatesEnabled");
            int _cursorIndexOfPushCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "pushCredentialId");
            int _cursorIndexOfSoftOTPCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "softOTPCredentialId");
            int _cursorIndexOfCertCredentialIds = CursorColumnUtil.getColumnIndex(_cursor, "certCredentialIds");
            int _cursorIndexOfVersion = CursorColumnUtil.getColumnIndex(_cursor, "version");
            int _cursorIndexOfFido2 = CursorColumnUtil.getColumnIndex(_cursor, "fido2");
            int _cursorIndexOfWebAuthnCredID = CursorColumnUtil.getColumnIndex(_cursor, "webAuthnCredID");
            int _cursorIndexOfIdentityTypeName = CursorColumnUtil.getColumnIndex(_cursor, "identityTypeName");
            int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndex(_cursor, "doc_type");
            int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndex(_cursor, "identity_credential_name");
            int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_name");
            int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_document_background");
            int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndex(_cursor, "hardware_backed");
            int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndex(_cursor, "self_signed");
            int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "user_authentication");
            int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndex(_cursor, "number_mso");
            int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndex(_cursor, "max_use_mso");
            int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndex(_cursor, "server_url");
            int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndex(_cursor, "provisioning_code");
            int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndex(_cursor, "date_provisioned");
            int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndex(_cursor, "date_check_for_update");
            int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndex(_cursor, "date_refresh_auth_keys");
            int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndex(_cursor, "card_art");
            int _cursorIndexOfMDOC = CursorColumnUtil.getColumnIndex(_cursor, "mDOC");
            int _cursorIndexOfMDOCType = CursorColumnUtil.getColumnIndex(_cursor, "mDOCType");
            int _cursorIndexOfNameSpaceFields = CursorColumnUtil.getColumnIndex(_cursor, "nameSpaceFields");
            // Every matched row is mapped; an empty cursor skips the loop.
            while (_cursor.moveToNext()) {
                // A new object per row.
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateID)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(_cursorIndexOfVisualTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateName)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(_cursorIndexOfVisualTemplateName);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateFront)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(_cursorIndexOfTemplateFront);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateBack)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(_cursorIndexOfTemplateBack);
                }
                if (_cursor.isNull(_cursorIndexOfIsStatus)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(_cursorIndexOfIsStatus);
                }
                if (_cursor.isNull(_cursorIndexOfIsSigned)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(_cursorIndexOfIsSigned);
                }
                if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                }
                if (_cursor.isNull(_cursorIndexOfVisualData)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(_cursorIndexOfVisualData);
                }
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(_cursorIndexOfUserData);
                }
                if (_cursor.isNull(_cursorIndexOfVisualSignedData)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(_cursorIndexOfVisualSignedData);
                }
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                // Integer flag to boolean: 0 or NULL is false.
                _item.otp = _cursor.getInt(_cursorIndexOfOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpCode)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(_cursorIndexOfOtpCode);
                }
                _item.pushVerify = _cursor.getInt(_cursorIndexOfPushVerify) != 0;
                _item.certificates = _cursor.getInt(_cursorIndexOfCertificates) != 0;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIDStepIdentityConfigId)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(_cursorIndexOfWfMobileIDStepIdentityConfigId);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIdStepCertificates)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(_cursorIndexOfWfMobileIdStepCertificates);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfFrontOrientation)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(_cursorIndexOfFrontOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfBackOrientation)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(_cursorIndexOfBackOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                _item.canIssueIdentity = _cursor.getInt(_cursorIndexOfCanIssueIdentity) != 0;
                if (_cursor.isNull(_cursorIndexOfMobileCredentialSeralNumber)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(_cursorIndexOfMobileCredentialSeralNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSignedBy)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(_cursorIndexOfSignedBy);
                }
                if (_cursor.isNull(_cursorIndexOfSignDate)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(_cursorIndexOfSignDate);
                }
                if (_cursor.isNull(_cursorIndexOfSourceOfTrust)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(_cursorIndexOfSourceOfTrust);
                }
                if (_cursor.isNull(_cursorIndexOfLastChecked)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(_cursorIndexOfLastChecked);
                }
                if (_cursor.isNull(_cursorIndexOfCertField)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(_cursorIndexOfCertField);
                }
                _item.is3rdPartyOtp = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                // Read as a long.
                _item.otp_counter = _cursor.getLong(_cursorIndexOfOtpCounter);
                _item.pkiCertificatesEnabled = _cursor.getInt(_cursorIndexOfPkiCertificatesEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfPushCredentialId)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(_cursorIndexOfPushCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfSoftOTPCredentialId)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(_cursorIndexOfSoftOTPCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfCertCredentialIds)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(_cursorIndexOfCertCredentialIds);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                _item.fido2 = _cursor.getInt(_cursorIndexOfFido2) != 0;
                if (_cursor.isNull(_cursorIndexOfWebAuthnCredID)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(_cursorIndexOfWebAuthnCredID);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityTypeName)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(_cursorIndexOfIdentityTypeName);
                }
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(_cursorIndexOfDocType);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                _item.hardwareBacked = _cursor.getInt(_cursorIndexOfHardwareBacked) != 0;
                _item.selfSigned = _cursor.getInt(_cursorIndexOfSelfSigned) != 0;
                _item.userAuthentication = _cursor.getInt(_cursorIndexOfUserAuthentication) != 0;
                _item.numberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                _item.maxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
                _item.cardArt = _cursor.getInt(_cursorIndexOfCardArt);
                _item.mDOC = _cursor.getInt(_cursorIndexOfMDOC) != 0;
                if (_cursor.isNull(_cursorIndexOfMDOCType)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(_cursorIndexOfMDOCType);
                }
                if (_cursor.isNull(_cursorIndexOfNameSpaceFields)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(_cursorIndexOfNameSpaceFields);
                }
                // Appended in cursor order.
                _result.add(_item);
            }
            // The cursor is closed before the caller receives the list.
            return _result;
        } finally {
            // Close, then release, in finally.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts all given templates through TemplateInsertAdapter inside one transaction, so they
     * are committed together. If the adapter throws for any of them, all are rolled back together
     * and the exception is rethrown. No ids or row counts are returned to the caller.
     */
    @Override
    public final void insert(ConfiguredCredentialsTemplatesInfo... template) {
        // Guards the blocking write before the transaction opens.
        this.__db.assertNotSuspendingTransaction();
        // One transaction spans the whole varargs array, not one per item.
        this.__db.beginTransaction();
        try {
            // The whole array is passed in a single call rather than item by item, so one
            // transaction covers every element.
            this.__insertionAdapterOfConfiguredCredentialsTemplatesInfo.insert(template);
            // Reached only if the adapter returned normally for the whole array.
            this.__db.setTransactionSuccessful();
        } finally {
            // No release is needed here, because this method never acquires a statement itself.
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the organizationName value of every row whose organizationName matches the argument
     * after Lower() folding, one entry per row, in the stored spelling. With rows "Acme" and
     * "ACME" and the argument "acme", the list holds both spellings, so its size is the number of
     * matching rows. The argument goes through bindString with no null branch, so it must not be
     * null.
     */
    @Override
    public final ArrayList<String> getAllByFormat(String organizationName) {
        // Declared outside the loop but reassigned on every row before it is added, so no value
        // carries over from the previous row.
        String _item;
        // Only one column is selected, so each element is read at index 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT organizationName FROM credential_templates where Lower(organizationName) = Lower(?) ", 1);
        // No null branch, unlike most bindings in this class.
        _statement.bindString(1, organizationName);
        // Guards the blocking read.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // Presizes the list to the number of matches.
            int numItems = _cursor.getCount();
            ArrayList<String> _result = new ArrayList<>(numItems);
            // One element per matched row; duplicates are kept.
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                // Each row adds exactly one element, so two rows with the same spelling give two
                // equal entries.
                _result.add(_item);
            }
            // The list is returned after finally has closed the cursor.
            return _result;
        } finally {
            // Closed and released on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the UpdateTemplateFieldsAltQuery statement with 43 positional values built from 40
     * parameters. Positions 1 to 40 take the parameters in declared order, with each nullable
     * string bound as SQL NULL when null and each boolean as 1 or 0. Positions 41, 42 and 43 then
     * repeat secretKey, algorithm and friendlyName, so the statement uses each of those three
     * values twice. Adding or removing a parameter shifts every later position, so the statement
     * and these indexes must change together.
     */
    @Override
    public final void insertDetailed(String host, String visualTemplateId, String visualTemplateName, String frontTemplateId, String backTemplateId, String credStatus, String isSigned, String signData, String visualData, String userData, String signedVisData, String qrCodeData, boolean enableOtp, String otp, boolean pushVerify, boolean hasCertificates, String email, String friendlyName, String secretKey, String algorithm, boolean canIssuesIds, String serialNumber, String signAlgo, String signDate, String issuer, String secret, String secretKey2, String key, String credId, String wfSecretConfigId, boolean otpDigest, String otpType, long otpCrypto, boolean signAuth, String vcTempId, String secretName, boolean fido2, boolean mDoc, String docType, String nameSpaceFields) {
        // Checked before the shared statement is acquired.
        this.__db.assertNotSuspendingTransaction();
        // All 43 values are bound on this one statement object before it runs.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateByKey.acquire();
        // Position 1 is the first parameter; from here to 40 the positions follow the parameter
        // list.
        if (host == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, host);
        }
        if (visualTemplateId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, visualTemplateId);
        }
        if (visualTemplateName == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, visualTemplateName);
        }
        if (frontTemplateId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, frontTemplateId);
        }
        if (backTemplateId == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, backTemplateId);
        }
        if (credStatus == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindString(6, credStatus);
        }
        if (isSigned == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindString(7, isSigned);
        }
        if (signData == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindString(8, signData);
        }
        // visualData at position 9 is the same kind of value that getTemplateByKey later reads
        // back.
        if (visualData == null) {
            _stmt.bindNull(9);
        } else {
            _stmt.bindString(9, visualData);
        }
        if (userData == null) {
            _stmt.bindNull(10);
        } else {
            _stmt.bindString(10, userData);
        }
        if (signedVisData == null) {
            _stmt.bindNull(11);
        } else {
            _stmt.bindString(11, signedVisData);
        }
        if (qrCodeData == null) {
            _stmt.bindNull(12);
        } else {
            _stmt.bindString(12, qrCodeData);
        }
        // Booleans go in as 1 or 0 through bindLong; enableOtp = true puts 1 at position 13.
        _stmt.bindLong(13, (long) (enableOtp ? 1 : 0));
        if (otp == null) {
            _stmt.bindNull(14);
        } else {
            _stmt.bindString(14, otp);
        }
        // pushVerify and hasCertificates take positions 15 and 16, also as 1 or 0.
        _stmt.bindLong(15, (long) (pushVerify ? 1 : 0));
        _stmt.bindLong(16, (long) (hasCertificates ? 1 : 0));
        // email fills position 17.
        if (email == null) {
            _stmt.bindNull(17);
        } else {
            _stmt.bindString(17, email);
        }
        if (friendlyName == null) {
            _stmt.bindNull(18);
        } else {
            _stmt.bindString(18, friendlyName);
        }
        // First use of secretKey, at position 19.
        if (secretKey == null) {
            _stmt.bindNull(19);
        } else {
            _stmt.bindString(19, secretKey);
        }
        if (algorithm == null) {
            _stmt.bindNull(20);
        } else {
            _stmt.bindString(20, algorithm);
        }
        // canIssuesIds at position 21 as 1 or 0.
        _stmt.bindLong(21, (long) (canIssuesIds ? 1 : 0));
        if (serialNumber == null) {
            _stmt.bindNull(22);
        } else {
            _stmt.bindString(22, serialNumber);
        }
        if (signAlgo == null) {
            _stmt.bindNull(23);
        } else {
            _stmt.bindString(23, signAlgo);
        }
        if (signDate == null) {
            _stmt.bindNull(24);
        } else {
            _stmt.bindString(24, signDate);
        }
        if (issuer == null) {
            _stmt.bindNull(25);
        } else {
            _stmt.bindString(25, issuer);
        }
        if (secret == null) {
            _stmt.bindNull(26);
        } else {
            _stmt.bindString(26, secret);
        }
        if (secretKey2 == null) {
            _stmt.bindNull(27);
        } else {
            _stmt.bindString(27, secretKey2);
        }
        if (key == null) {
            _stmt.bindNull(28);
        } else {
            _stmt.bindString(28, key);
        }
        if (credId == null) {
            _stmt.bindNull(29);
        } else {
            _stmt.bindString(29, credId);
        }
        if (wfSecretConfigId == null) {
            _stmt.bindNull(30);
        } else {
            _stmt.bindString(30, wfSecretConfigId);
        }
        // otpDigest at position 31 as 1 or 0.
        _stmt.bindLong(31, (long) (otpDigest ? 1 : 0));
        if (otpType == null) {
            _stmt.bindNull(32);
        } else {
            _stmt.bindString(32, otpType);
        }
        // otpCrypto is already a long and is bound unchanged; a primitive has no null case.
        _stmt.bindLong(33, otpCrypto);
        _stmt.bindLong(34, (long) (signAuth ? 1 : 0));
        if (vcTempId == null) {
            _stmt.bindNull(35);
        } else {
            _stmt.bindString(35, vcTempId);
        }
        if (secretName == null) {
            _stmt.bindNull(36);
        } else {
            _stmt.bindString(36, secretName);
        }
        // fido2 and mDoc take positions 37 and 38, each as 1 or 0.
        _stmt.bindLong(37, (long) (fido2 ? 1 : 0));
        _stmt.bindLong(38, (long) (mDoc ? 1 : 0));
        if (docType == null) {
            _stmt.bindNull(39);
        } else {
            _stmt.bindString(39, docType);
        }
        // nameSpaceFields is the last parameter and fills position 40.
        if (nameSpaceFields == null) {
            _stmt.bindNull(40);
        } else {
            _stmt.bindString(40, nameSpaceFields);
        }
        // Second use of secretKey, at position 41. Both copies get the same null handling, so they
        // are either both NULL or both the same string.
        if (secretKey == null) {
            _stmt.bindNull(41);
        } else {
            _stmt.bindString(41, secretKey);
        }
        // algorithm again, at position 42, matching its first use at 20.
        if (algorithm == null) {
            _stmt.bindNull(42);
        } else {
            _stmt.bindString(42, algorithm);
        }
        // friendlyName again, at position 43, matching its first use at 18.
        if (friendlyName == null) {
            _stmt.bindNull(43);
        } else {
            _stmt.bindString(43, friendlyName);
        }
        // All values are bound before the transaction opens.
        this.__db.beginTransaction();
        try {
            // The affected-row count is ignored; an update that matches no row still commits.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Rolls back if execution threw, then the statement is released.
            this.__db.endTransaction();
            // Handed back in finally so the 43 bindings do not keep the holder busy after a
            // failure.
            this.__preparedStmtOfUpdateByKey.release(_stmt);
        }
    }

    /**
     * Runs the UpdateIsDownloadedQuery statement with type at 1, organizationName at 2, template
     * at 3 and name at 4. The last parameter moves to the second slot, so deleteByIdAndType("T",
     * "V", "N", "O") binds "T", "O", "V", "N". type is bound with no null branch, so it must be
     * non-null, while the other three may be null.
     */
    @Override
    public final void deleteByIdAndType(String type, String template, String name, String organizationName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTemplate.acquire();
        // type has no null check, unlike the three values after it.
        _stmt.bindString(1, type);
        // The fourth parameter fills position 2.
        if (organizationName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, organizationName);
        }
        // template fills position 3.
        if (template == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, template);
        }
        // name fills position 4.
        if (name == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, name);
        }
        this.__db.beginTransaction();
        try {
            // The affected-row count is not reported back.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released on every exit path.
            this.__preparedStmtOfUpdateTemplate.release(_stmt);
        }
    }

    /**
     * Runs the UpdateTemplateSecretQuery statement with 40 values from 38 parameters. Positions 1
     * to 38 follow the parameter order, with org at 21, which puts every later field one slot
     * further than in insertDetailed: canIssuesIds is 22 here but 21 there. Positions 39 and 40
     * repeat secretKey and org. This method takes no mDoc, docType or nameSpaceFields argument.
     */
    @Override
    public final void updateDetailed(String host, String visualTemplateId, String visualTemplateName, String frontTemplateId, String backTemplateId, String credStatus, String isSigned, String signData, String visualData, String userData, String signedVisData, String qrCodeData, boolean enableOtp, String otp, boolean pushVerify, boolean hasCertificates, String email, String friendlyName, String secretKey, String algorithm, String org, boolean canIssuesIds, String serialNumber, String signAlgo, String signDate, String issuer, String secret, String secretKey2, String key, String credId, String wfSecretConfigId, boolean otpDigest, String otpType, long otpCrypto, boolean signAuth, String vcTempId, String secretName, boolean fido2) {
        // Guards the blocking write before the statement is acquired.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is bound in full before it runs.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfReplaceCredential.acquire();
        if (host == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, host);
        }
        if (visualTemplateId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, visualTemplateId);
        }
        if (visualTemplateName == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, visualTemplateName);
        }
        if (frontTemplateId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, frontTemplateId);
        }
        if (backTemplateId == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, backTemplateId);
        }
        if (credStatus == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindString(6, credStatus);
        }
        if (isSigned == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindString(7, isSigned);
        }
        if (signData == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindString(8, signData);
        }
        if (visualData == null) {
            _stmt.bindNull(9);
        } else {
            _stmt.bindString(9, visualData);
        }
        if (userData == null) {
            _stmt.bindNull(10);
        } else {
            _stmt.bindString(10, userData);
        }
        if (signedVisData == null) {
            _stmt.bindNull(11);
        } else {
            _stmt.bindString(11, signedVisData);
        }
        if (qrCodeData == null) {
            _stmt.bindNull(12);
        } else {
            _stmt.bindString(12, qrCodeData);
        }
        _stmt.bindLong(13, (long) (enableOtp ? 1 : 0));
        if (otp == null) {
            _stmt.bindNull(14);
        } else {
            _stmt.bindString(14, otp);
        }
        _stmt.bindLong(15, (long) (pushVerify ? 1 : 0));
        _stmt.bindLong(16, (long) (hasCertificates ? 1 : 0));
        if (email == null) {
            _stmt.bindNull(17);
        } else {
            _stmt.bindString(17, email);
        }
        if (friendlyName == null) {
            _stmt.bindNull(18);
        } else {
            _stmt.bindString(18, friendlyName);
        }
        // secretKey at position 19, its first use.
        if (secretKey == null) {
            _stmt.bindNull(19);
        } else {
            _stmt.bindString(19, secretKey);
        }
        if (algorithm == null) {
            _stmt.bindNull(20);
        } else {
            _stmt.bindString(20, algorithm);
        }
        // org takes position 21, between algorithm and canIssuesIds; this is the slot that
        // separates this layout from insertDetailed's.
        if (org == null) {
            _stmt.bindNull(21);
        } else {
            _stmt.bindString(21, org);
        }
        // canIssuesIds at position 22 as 1 or 0.
        _stmt.bindLong(22, (long) (canIssuesIds ? 1 : 0));
        if (serialNumber == null) {
            _stmt.bindNull(23);
        } else {
            _stmt.bindString(23, serialNumber);
        }
        if (signAlgo == null) {
            _stmt.bindNull(24);
        } else {
            _stmt.bindString(24, signAlgo);
        }
        if (signDate == null) {
            _stmt.bindNull(25);
        } else {
            _stmt.bindString(25, signDate);
        }
        if (issuer == null) {
            _stmt.bindNull(26);
        } else {
            _stmt.bindString(26, issuer);
        }
        if (secret == null) {
            _stmt.bindNull(27);
        } else {
            _stmt.bindString(27, secret);
        }
        if (secretKey2 == null) {
            _stmt.bindNull(28);
        } else {
            _stmt.bindString(28, secretKey2);
        }
        if (key == null) {
            _stmt.bindNull(29);
        } else {
            _stmt.bindString(29, key);
        }
        if (credId == null) {
            _stmt.bindNull(30);
        } else {
            _stmt.bindString(30, credId);
        }
        if (wfSecretConfigId == null) {
            _stmt.bindNull(31);
        } else {
            _stmt.bindString(31, wfSecretConfigId);
        }
        // otpDigest at position 32 as 1 or 0.
        _stmt.bindLong(32, (long) (otpDigest ? 1 : 0));
        if (otpType == null) {
            _stmt.bindNull(33);
        } else {
            _stmt.bindString(33, otpType);
        }
        // otpCrypto at position 34, bound as is.
        _stmt.bindLong(34, otpCrypto);
        _stmt.bindLong(35, (long) (signAuth ? 1 : 0));
        if (vcTempId == null) {
            _stmt.bindNull(36);
        } else {
            _stmt.bindString(36, vcTempId);
        }
        if (secretName == null) {
            _stmt.bindNull(37);
        } else {
            _stmt.bindString(37, secretName);
        }
        // fido2 at position 38, the last parameter-ordered slot.
        _stmt.bindLong(38, (long) (fido2 ? 1 : 0));
        // secretKey is bound again at 39 and org at 40, because the statement needs both values a
        // second time.
        if (secretKey == null) {
            _stmt.bindNull(39);
        } else {
            _stmt.bindString(39, secretKey);
        }
        // org's second use; its null handling matches the first, at position 21.
        if (org == null) {
            _stmt.bindNull(40);
        } else {
            _stmt.bindString(40, org);
        }
        // The transaction covers only execution.
        this.__db.beginTransaction();
        try {
            // Zero affected rows still commits.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returned to the holder in finally.
            this.__preparedStmtOfReplaceCredential.release(_stmt);
        }
    }

    /**
     * Narrows getAllByOrganizationAndPosition with a third, exact test on
     * wfMobileIDStepIdentityConfigId. userId and that column use plain =, while organizationName
     * is folded with Lower(). Null in any argument empties the result, and rows whose
     * wfMobileIDStepIdentityConfigId is NULL are never returned.
     */
    @Override
    public final ArrayList<ConfiguredCredentialsTemplatesInfo> getAllByOrganizationAndPositionAndType(String userId, String organizationName, String wfMobileIDStepIdentityConfigId) {
        // Three placeholders, filled in parameter order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credential_templates WHERE userId = ? AND Lower(organizationName) = Lower(?) AND wfMobileIDStepIdentityConfigId =?", 3);
        // userId at placeholder 1.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // organizationName at placeholder 2, compared after Lower().
        if (organizationName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, organizationName);
        }
        // The third argument is matched exactly, with no case folding.
        if (wfMobileIDStepIdentityConfigId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, wfMobileIDStepIdentityConfigId);
        }
        // Guards the blocking read.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // The count presizes the list.
            int numItems = _cursor.getCount();
            ArrayList<ConfiguredCredentialsTemplatesInfo> _result = new ArrayList<>(numItems);
            // Name-based lookups, so the SELECT * column order does not matter.
            int _cursorIndexOfId = CursorColumnUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfHost = CursorColumnUtil.getColumnIndex(_cursor, "host");
            int _cursorIndexOfVisualTemplateID = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateID");
            int _cursorIndexOfVisualTemplateName = CursorColumnUtil.getColumnIndex(_cursor, "visualTemplateName");
            int _cursorIndexOfTemplateFront = CursorColumnUtil.getColumnIndex(_cursor, "templateFront");
            int _cursorIndexOfTemplateBack = CursorColumnUtil.getColumnIndex(_cursor, "templateBack");
            int _cursorIndexOfIsStatus = CursorColumnUtil.getColumnIndex(_cursor, "isStatus");
            int _cursorIndexOfIsSigned = CursorColumnUtil.getColumnIndex(_cursor, "isSigned");
            int _cursorIndexOfIsDownloaded = CursorColumnUtil.getColumnIndex(_cursor, "isDownloaded");
            int _cursorIndexOfVisualData = CursorColumnUtil.getColumnIndex(_cursor, "visualData");
            int _cursorIndexOfUserData = CursorColumnUtil.getColumnIndex(_cursor, "userData");
            int _cursorIndexOfVisualSignedData = CursorColumnUtil.getColumnIndex(_cursor, "visualSignedData");
            int _cursorIndexOfQrCodeData = CursorColumnUtil.getColumnIndex(_cursor, "qrCodeData");
            int _cursorIndexOfOtp = CursorColumnUtil.getColumnIndex(_cursor, "otp");
            int _cursorIndexOfOtpCode = CursorColumnUtil.getColumnIndex(_cursor, "otpCode");
            int _cursorIndexOfPushVerify = CursorColumnUtil.getColumnIndex(_cursor, "pushVerify");
            int _cursorIndexOfCertificates = CursorColumnUtil.getColumnIndex(_cursor, "certificates");
            int _cursorIndexOfUserId = CursorColumnUtil.getColumnIndex(_cursor, "userId");
            int _cursorIndexOfFriendlyName = CursorColumnUtil.getColumnIndex(_cursor, "friendlyName");
            int _cursorIndexOfWfMobileIDStepIdentityConfigId = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIDStepIdentityConfigId");
            int _cursorIndexOfWfMobileIdStepCertificates = CursorColumnUtil.getColumnIndex(_cursor, "wfMobileIdStepCertificates");
            int _cursorIndexOfOrganizationName = CursorColumnUtil.getColumnIndex(_cursor, "organizationName");
            int _cursorIndexOfFrontOrientation = CursorColumnUtil.getColumnIndex(_cursor, "frontOrientation");
            int _cursorIndexOfBackOrientation = CursorColumnUtil.getColumnIndex(_cursor, "backOrientation");
            int _cursorIndexOfSecret = CursorColumnUtil.getColumnIndex(_cursor, "secret");
            int _cursorIndexOfAlgorithm = CursorColumnUtil.getColumnIndex(_cursor, "algorithm");
            int _cursorIndexOfDigits = CursorColumnUtil.getColumnIndex(_cursor, "digits");
            int _cursorIndexOfPeriod = CursorColumnUtil.getColumnIndex(_cursor, "period");
            int _cursorIndexOfUserName = CursorColumnUtil.getColumnIndex(_cursor, "userName");
            int _cursorIndexOfCanIssueIdentity = CursorColumnUtil.getColumnIndex(_cursor, "canIssueIdentity");
            int _cursorIndexOfMobileCredentialSeralNumber = CursorColumnUtil.getColumnIndex(_cursor, "mobileCredentialSeralNumber");
            int _cursorIndexOfSignedBy = CursorColumnUtil.getColumnIndex(_cursor, "signedBy");
            int _cursorIndexOfSignDate = CursorColumnUtil.getColumnIndex(_cursor, "signDate");
            int _cursorIndexOfSourceOfTrust = CursorColumnUtil.getColumnIndex(_cursor, "sourceOfTrust");
            int _cursorIndexOfLastChecked = CursorColumnUtil.getColumnIndex(_cursor, "lastChecked");
            int _cursorIndexOfCertField = CursorColumnUtil.getColumnIndex(_cursor, "certField");
            int _cursorIndexOfIs3rdPartyOtp = CursorColumnUtil.getColumnIndex(_cursor, "is3rdPartyOtp");
            int _cursorIndexOfOtpType = CursorColumnUtil.getColumnIndex(_cursor, "otp_type");
            int _cursorIndexOfOtpCounter = CursorColumnUtil.getColumnIndex(_cursor, "otp_counter");
            int _cursorIndexOfPkiCertificatesEnabled = CursorColumnUtil.getColumnIndex(_cursor, "pkiCertificatesEnabled");
            int _cursorIndexOfPushCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "pushCredentialId");
            int _cursorIndexOfSoftOTPCredentialId = CursorColumnUtil.getColumnIndex(_cursor, "softOTPCredentialId");
            int _cursorIndexOfCertCredentialIds = CursorColumnUtil.getColumnIndex(_cursor, "certCredentialIds");
            int _cursorIndexOfVersion = CursorColumnUtil.getColumnIndex(_cursor, "version");
            int _cursorIndexOfFido2 = CursorColumnUtil.getColumnIndex(_cursor, "fido2");
            int _cursorIndexOfWebAuthnCredID = CursorColumnUtil.getColumnIndex(_cursor, "webAuthnCredID");
            int _cursorIndexOfIdentityTypeName = CursorColumnUtil.getColumnIndex(_cursor, "identityTypeName");
            int _cursorIndexOfDocType = CursorColumnUtil.getColumnIndex(_cursor, "doc_type");
            int _cursorIndexOfIdentityCredentialName = CursorColumnUtil.getColumnIndex(_cursor, "identity_credential_name");
            int _cursorIndexOfUserVisibleName = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_name");
            int _cursorIndexOfUserVisibleDocumentBackground = CursorColumnUtil.getColumnIndex(_cursor, "user_visible_document_background");
            int _cursorIndexOfHardwareBacked = CursorColumnUtil.getColumnIndex(_cursor, "hardware_backed");
            int _cursorIndexOfSelfSigned = CursorColumnUtil.getColumnIndex(_cursor, "self_signed");
            int _cursorIndexOfUserAuthentication = CursorColumnUtil.getColumnIndex(_cursor, "user_authentication");
            int _cursorIndexOfNumberMso = CursorColumnUtil.getColumnIndex(_cursor, "number_mso");
            int _cursorIndexOfMaxUseMso = CursorColumnUtil.getColumnIndex(_cursor, "max_use_mso");
            int _cursorIndexOfServerUrl = CursorColumnUtil.getColumnIndex(_cursor, "server_url");
            int _cursorIndexOfProvisioningCode = CursorColumnUtil.getColumnIndex(_cursor, "provisioning_code");
            int _cursorIndexOfDateProvisioned = CursorColumnUtil.getColumnIndex(_cursor, "date_provisioned");
            int _cursorIndexOfDateCheckForUpdate = CursorColumnUtil.getColumnIndex(_cursor, "date_check_for_update");
            int _cursorIndexOfDateRefreshAuthKeys = CursorColumnUtil.getColumnIndex(_cursor, "date_refresh_auth_keys");
            int _cursorIndexOfCardArt = CursorColumnUtil.getColumnIndex(_cursor, "card_art");
            int _cursorIndexOfMDOC = CursorColumnUtil.getColumnIndex(_cursor, "mDOC");
            int _cursorIndexOfMDOCType = CursorColumnUtil.getColumnIndex(_cursor, "mDOCType");
            int _cursorIndexOfNameSpaceFields = CursorColumnUtil.getColumnIndex(_cursor, "nameSpaceFields");
            // One iteration per matched row.
            while (_cursor.moveToNext()) {
                // A new object per row.
                ConfiguredCredentialsTemplatesInfo _item = new ConfiguredCredentialsTemplatesInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _item.host = null;
                } else {
                    _item.host = _cursor.getString(_cursorIndexOfHost);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateID)) {
                    _item.visualTemplateID = null;
                } else {
                    _item.visualTemplateID = _cursor.getString(_cursorIndexOfVisualTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfVisualTemplateName)) {
                    _item.visualTemplateName = null;
                } else {
                    _item.visualTemplateName = _cursor.getString(_cursorIndexOfVisualTemplateName);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateFront)) {
                    _item.templateFront = null;
                } else {
                    _item.templateFront = _cursor.getString(_cursorIndexOfTemplateFront);
                }
                if (_cursor.isNull(_cursorIndexOfTemplateBack)) {
                    _item.templateBack = null;
                } else {
                    _item.templateBack = _cursor.getString(_cursorIndexOfTemplateBack);
                }
                if (_cursor.isNull(_cursorIndexOfIsStatus)) {
                    _item.isStatus = null;
                } else {
                    _item.isStatus = _cursor.getString(_cursorIndexOfIsStatus);
                }
                if (_cursor.isNull(_cursorIndexOfIsSigned)) {
                    _item.isSigned = null;
                } else {
                    _item.isSigned = _cursor.getString(_cursorIndexOfIsSigned);
                }
                if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
                    _item.isDownloaded = null;
                } else {
                    _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                }
                if (_cursor.isNull(_cursorIndexOfVisualData)) {
                    _item.visualData = null;
                } else {
                    _item.visualData = _cursor.getString(_cursorIndexOfVisualData);
                }
                if (_cursor.isNull(_cursorIndexOfUserData)) {
                    _item.userData = null;
                } else {
                    _item.userData = _cursor.getString(_cursorIndexOfUserData);
                }
                if (_cursor.isNull(_cursorIndexOfVisualSignedData)) {
                    _item.visualSignedData = null;
                } else {
                    _item.visualSignedData = _cursor.getString(_cursorIndexOfVisualSignedData);
                }
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _item.qrCodeData = null;
                } else {
                    _item.qrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                _item.otp = _cursor.getInt(_cursorIndexOfOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpCode)) {
                    _item.otpCode = null;
                } else {
                    _item.otpCode = _cursor.getString(_cursorIndexOfOtpCode);
                }
                _item.pushVerify = _cursor.getInt(_cursorIndexOfPushVerify) != 0;
                _item.certificates = _cursor.getInt(_cursorIndexOfCertificates) != 0;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _item.friendlyName = null;
                } else {
                    _item.friendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                // This column was matched exactly by the SQL, so it is non-null for every returned
                // row.
                if (_cursor.isNull(_cursorIndexOfWfMobileIDStepIdentityConfigId)) {
                    _item.wfMobileIDStepIdentityConfigId = null;
                } else {
                    _item.wfMobileIDStepIdentityConfigId = _cursor.getString(_cursorIndexOfWfMobileIDStepIdentityConfigId);
                }
                if (_cursor.isNull(_cursorIndexOfWfMobileIdStepCertificates)) {
                    _item.wfMobileIdStepCertificates = null;
                } else {
                    _item.wfMobileIdStepCertificates = _cursor.getString(_cursorIndexOfWfMobileIdStepCertificates);
                }
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _item.organizationName = null;
                } else {
                    _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                }
                if (_cursor.isNull(_cursorIndexOfFrontOrientation)) {
                    _item.frontOrientation = null;
                } else {
                    _item.frontOrientation = _cursor.getString(_cursorIndexOfFrontOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfBackOrientation)) {
                    _item.backOrientation = null;
                } else {
                    _item.backOrientation = _cursor.getString(_cursorIndexOfBackOrientation);
                }
                if (_cursor.isNull(_cursorIndexOfSecret)) {
                    _item.secret = null;
                } else {
                    _item.secret = _cursor.getString(_cursorIndexOfSecret);
                }
                if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
                    _item.algorithm = null;
                } else {
                    _item.algorithm = _cursor.getString(_cursorIndexOfAlgorithm);
                }
                _item.digits = _cursor.getInt(_cursorIndexOfDigits);
                _item.period = _cursor.getInt(_cursorIndexOfPeriod);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item.userName = null;
                } else {
                    _item.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                _item.canIssueIdentity = _cursor.getInt(_cursorIndexOfCanIssueIdentity) != 0;
                if (_cursor.isNull(_cursorIndexOfMobileCredentialSeralNumber)) {
                    _item.mobileCredentialSeralNumber = null;
                } else {
                    _item.mobileCredentialSeralNumber = _cursor.getString(_cursorIndexOfMobileCredentialSeralNumber);
                }
                if (_cursor.isNull(_cursorIndexOfSignedBy)) {
                    _item.signedBy = null;
                } else {
                    _item.signedBy = _cursor.getString(_cursorIndexOfSignedBy);
                }
                if (_cursor.isNull(_cursorIndexOfSignDate)) {
                    _item.signDate = null;
                } else {
                    _item.signDate = _cursor.getString(_cursorIndexOfSignDate);
                }
                if (_cursor.isNull(_cursorIndexOfSourceOfTrust)) {
                    _item.sourceOfTrust = null;
                } else {
                    _item.sourceOfTrust = _cursor.getString(_cursorIndexOfSourceOfTrust);
                }
                if (_cursor.isNull(_cursorIndexOfLastChecked)) {
                    _item.lastChecked = null;
                } else {
                    _item.lastChecked = _cursor.getString(_cursorIndexOfLastChecked);
                }
                if (_cursor.isNull(_cursorIndexOfCertField)) {
                    _item.certField = null;
                } else {
                    _item.certField = _cursor.getString(_cursorIndexOfCertField);
                }
                _item.is3rdPartyOtp = _cursor.getInt(_cursorIndexOfIs3rdPartyOtp) != 0;
                if (_cursor.isNull(_cursorIndexOfOtpType)) {
                    _item.otp_type = null;
                } else {
                    _item.otp_type = _cursor.getString(_cursorIndexOfOtpType);
                }
                // Read as a long.
                _item.otp_counter = _cursor.getLong(_cursorIndexOfOtpCounter);
                _item.pkiCertificatesEnabled = _cursor.getInt(_cursorIndexOfPkiCertificatesEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfPushCredentialId)) {
                    _item.pushCredentialId = null;
                } else {
                    _item.pushCredentialId = _cursor.getString(_cursorIndexOfPushCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfSoftOTPCredentialId)) {
                    _item.softOTPCredentialId = null;
                } else {
                    _item.softOTPCredentialId = _cursor.getString(_cursorIndexOfSoftOTPCredentialId);
                }
                if (_cursor.isNull(_cursorIndexOfCertCredentialIds)) {
                    _item.certCredentialIds = null;
                } else {
                    _item.certCredentialIds = _cursor.getString(_cursorIndexOfCertCredentialIds);
                }
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _item.version = null;
                } else {
                    _item.version = _cursor.getString(_cursorIndexOfVersion);
                }
                _item.fido2 = _cursor.getInt(_cursorIndexOfFido2) != 0;
                if (_cursor.isNull(_cursorIndexOfWebAuthnCredID)) {
                    _item.webAuthnCredID = null;
                } else {
                    _item.webAuthnCredID = _cursor.getString(_cursorIndexOfWebAuthnCredID);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityTypeName)) {
                    _item.identityTypeName = null;
                } else {
                    _item.identityTypeName = _cursor.getString(_cursorIndexOfIdentityTypeName);
                }
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _item.docType = null;
                } else {
                    _item.docType = _cursor.getString(_cursorIndexOfDocType);
                }
                if (_cursor.isNull(_cursorIndexOfIdentityCredentialName)) {
                    _item.identityCredentialName = null;
                } else {
                    _item.identityCredentialName = _cursor.getString(_cursorIndexOfIdentityCredentialName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleName)) {
                    _item.userVisibleName = null;
                } else {
                    _item.userVisibleName = _cursor.getString(_cursorIndexOfUserVisibleName);
                }
                if (_cursor.isNull(_cursorIndexOfUserVisibleDocumentBackground)) {
                    _item.userVisibleDocumentBackground = null;
                } else {
                    _item.userVisibleDocumentBackground = _cursor.getString(_cursorIndexOfUserVisibleDocumentBackground);
                }
                _item.hardwareBacked = _cursor.getInt(_cursorIndexOfHardwareBacked) != 0;
                _item.selfSigned = _cursor.getInt(_cursorIndexOfSelfSigned) != 0;
                _item.userAuthentication = _cursor.getInt(_cursorIndexOfUserAuthentication) != 0;
                _item.numberMso = _cursor.getInt(_cursorIndexOfNumberMso);
                _item.maxUseMso = _cursor.getInt(_cursorIndexOfMaxUseMso);
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _item.serverUrl = null;
                } else {
                    _item.serverUrl = _cursor.getString(_cursorIndexOfServerUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProvisioningCode)) {
                    _item.provisioningCode = null;
                } else {
                    _item.provisioningCode = _cursor.getString(_cursorIndexOfProvisioningCode);
                }
                if (_cursor.isNull(_cursorIndexOfDateProvisioned)) {
                    _item.dateProvisioned = null;
                } else {
                    _item.dateProvisioned = _cursor.getString(_cursorIndexOfDateProvisioned);
                }
                if (_cursor.isNull(_cursorIndexOfDateCheckForUpdate)) {
                    _item.dateCheckForUpdate = null;
                } else {
                    _item.dateCheckForUpdate = _cursor.getString(_cursorIndexOfDateCheckForUpdate);
                }
                if (_cursor.isNull(_cursorIndexOfDateRefreshAuthKeys)) {
                    _item.dateRefreshAuthKeys = null;
                } else {
                    _item.dateRefreshAuthKeys = _cursor.getString(_cursorIndexOfDateRefreshAuthKeys);
                }
                _item.cardArt = _cursor.getInt(_cursorIndexOfCardArt);
                _item.mDOC = _cursor.getInt(_cursorIndexOfMDOC) != 0;
                if (_cursor.isNull(_cursorIndexOfMDOCType)) {
                    _item.mDOCType = null;
                } else {
                    _item.mDOCType = _cursor.getString(_cursorIndexOfMDOCType);
                }
                if (_cursor.isNull(_cursorIndexOfNameSpaceFields)) {
                    _item.nameSpaceFields = null;
                } else {
                    _item.nameSpaceFields = _cursor.getString(_cursorIndexOfNameSpaceFields);
                }
                // Appended in cursor order.
                _result.add(_item);
            }
            // The finally block closes the cursor first.
            return _result;
        } finally {
            // Close, then release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the isDownloaded text of the first row matching organizationName, userId and
     * wfMobileIDStepIdentityConfigId. All three tests use plain =, including organizationName, so
     * the Lower() folding applied to that column elsewhere does not happen here. Null means either
     * no match or a NULL isDownloaded in the matched row.
     */
    @Override
    public final String getTemplateByOrganizationAndPosition(String userId, String organizationName, String adminId) {
        String _result = null;
        // LIMIT 1, so only the first match is read.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT isDownloaded FROM credential_templates where organizationName=? AND userId=? AND wfMobileIDStepIdentityConfigId = ? LIMIT 1", 3);
        // Bound order differs from parameter order: organizationName at 1, userId at 2, adminId at
        // 3.
        if (organizationName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, organizationName);
        }
        // The first parameter fills position 2.
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        // adminId fills the wfMobileIDStepIdentityConfigId comparison.
        if (adminId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, adminId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // An empty cursor leaves the result null.
            if (_cursor.moveToFirst()) {
                _result = _cursor.isNull(0) ? null : _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the UpdateTemplateFieldsQuery statement with 44 values from 41 parameters. Positions 1
     * to 41 follow the parameter order. Compared with insertDetailed, certCredentialIds sits at
     * 37, shifting fido2, mDoc, docType and nameSpaceFields to 38 to 41. Positions 42, 43 and 44
     * repeat secretKey, algorithm and friendlyName. A change to the order on either side, here or
     * in the statement, writes values into the wrong slots without any error, since most of them
     * are strings.
     */
    @Override
    public final void updateTemplateInfo(String host, String visualTemplateId, String visualTemplateName, String frontTemplateId, String backTemplateId, String credStatus, String isSigned, String signData, String visualData, String userData, String signedVisData, String qrCodeData, boolean enableOtp, String otp, boolean pushVerify, boolean hasCertificates, String email, String friendlyName, String secretKey, String algorithm, boolean canIssuesIds, String serialNumber, String signAlgo, String signDate, String issuer, String secret, String secretKey2, String key, String credId, String wfSecretConfigId, boolean otpDigest, String otpType, long otpCrypto, boolean signAuth, String vcTempId, String secretName, String certCredentialIds, boolean fido2, boolean mDoc, String docType, String nameSpaceFields) {
        // Guards the blocking write.
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound in full before execution.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTemplateInfo.acquire();
        if (host == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, host);
        }
        if (visualTemplateId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, visualTemplateId);
        }
        if (visualTemplateName == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, visualTemplateName);
        }
        if (frontTemplateId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, frontTemplateId);
        }
        if (backTemplateId == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, backTemplateId);
        }
        if (credStatus == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindString(6, credStatus);
        }
        if (isSigned == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindString(7, isSigned);
        }
        if (signData == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindString(8, signData);
        }
        if (visualData == null) {
            _stmt.bindNull(9);
        } else {
            _stmt.bindString(9, visualData);
        }
        if (userData == null) {
            _stmt.bindNull(10);
        } else {
            _stmt.bindString(10, userData);
        }
        if (signedVisData == null) {
            _stmt.bindNull(11);
        } else {
            _stmt.bindString(11, signedVisData);
        }
        if (qrCodeData == null) {
            _stmt.bindNull(12);
        } else {
            _stmt.bindString(12, qrCodeData);
        }
        // enableOtp at position 13 as 1 or 0.
        _stmt.bindLong(13, (long) (enableOtp ? 1 : 0));
        if (otp == null) {
            _stmt.bindNull(14);
        } else {
            _stmt.bindString(14, otp);
        }
        _stmt.bindLong(15, (long) (pushVerify ? 1 : 0));
        _stmt.bindLong(16, (long) (hasCertificates ? 1 : 0));
        if (email == null) {
            _stmt.bindNull(17);
        } else {
            _stmt.bindString(17, email);
        }
        if (friendlyName == null) {
            _stmt.bindNull(18);
        } else {
            _stmt.bindString(18, friendlyName);
        }
        if (secretKey == null) {
            _stmt.bindNull(19);
        } else {
            _stmt.bindString(19, secretKey);
        }
        if (algorithm == null) {
            _stmt.bindNull(20);
        } else {
            _stmt.bindString(20, algorithm);
        }
        // canIssuesIds at position 21, the same slot as in insertDetailed.
        _stmt.bindLong(21, (long) (canIssuesIds ? 1 : 0));
        if (serialNumber == null) {
            _stmt.bindNull(22);
        } else {
            _stmt.bindString(22, serialNumber);
        }
        if (signAlgo == null) {
            _stmt.bindNull(23);
        } else {
            _stmt.bindString(23, signAlgo);
        }
        if (signDate == null) {
            _stmt.bindNull(24);
        } else {
            _stmt.bindString(24, signDate);
        }
        if (issuer == null) {
            _stmt.bindNull(25);
        } else {
            _stmt.bindString(25, issuer);
        }
        if (secret == null) {
            _stmt.bindNull(26);
        } else {
            _stmt.bindString(26, secret);
        }
        if (secretKey2 == null) {
            _stmt.bindNull(27);
        } else {
            _stmt.bindString(27, secretKey2);
        }
        if (key == null) {
            _stmt.bindNull(28);
        } else {
            _stmt.bindString(28, key);
        }
        if (credId == null) {
            _stmt.bindNull(29);
        } else {
            _stmt.bindString(29, credId);
        }
        if (wfSecretConfigId == null) {
            _stmt.bindNull(30);
        } else {
            _stmt.bindString(30, wfSecretConfigId);
        }
        _stmt.bindLong(31, (long) (otpDigest ? 1 : 0));
        if (otpType == null) {
            _stmt.bindNull(32);
        } else {
            _stmt.bindString(32, otpType);
        }
        // otpCrypto at position 33, bound as is.
        _stmt.bindLong(33, otpCrypto);
        _stmt.bindLong(34, (long) (signAuth ? 1 : 0));
        if (vcTempId == null) {
            _stmt.bindNull(35);
        } else {
            _stmt.bindString(35, vcTempId);
        }
        if (secretName == null) {
            _stmt.bindNull(36);
        } else {
            _stmt.bindString(36, secretName);
        }
        // certCredentialIds at position 37 is the parameter insertDetailed does not have.
        if (certCredentialIds == null) {
            _stmt.bindNull(37);
        } else {
            _stmt.bindString(37, certCredentialIds);
        }
        // fido2 and mDoc at 38 and 39, each as 1 or 0.
        _stmt.bindLong(38, (long) (fido2 ? 1 : 0));
        _stmt.bindLong(39, (long) (mDoc ? 1 : 0));
        if (docType == null) {
            _stmt.bindNull(40);
        } else {
            _stmt.bindString(40, docType);
        }
        // nameSpaceFields at 41, the last parameter-ordered slot.
        if (nameSpaceFields == null) {
            _stmt.bindNull(41);
        } else {
            _stmt.bindString(41, nameSpaceFields);
        }
        // secretKey again at 42, with the same null handling as at 19.
        if (secretKey == null) {
            _stmt.bindNull(42);
        } else {
            _stmt.bindString(42, secretKey);
        }
        // algorithm again at 43.
        if (algorithm == null) {
            _stmt.bindNull(43);
        } else {
            _stmt.bindString(43, algorithm);
        }
        // friendlyName again at 44.
        if (friendlyName == null) {
            _stmt.bindNull(44);
        } else {
            _stmt.bindString(44, friendlyName);
        }
        this.__db.beginTransaction();
        try {
            // The affected-row count is dropped.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally.
            this.__preparedStmtOfUpdateTemplateInfo.release(_stmt);
        }
    }

    /**
     * Returns the organizationName of the first row whose wfMobileIDStepIdentityConfigId equals
     * the host argument and whose userId equals the userId argument, both with plain =. The host
     * value goes into placeholder 1 even though it is the second parameter. It is bound with no
     * null branch, so it must be non-null, while userId may be null, in which case nothing
     * matches.
     */
    @Override
    public final String getTemplateDataByKey(String userId, String host) {
        String _result = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT organizationName FROM credential_templates where wfMobileIDStepIdentityConfigId=? AND userId=? LIMIT 1", 2);
        // host is bound without a null check.
        _statement.bindString(1, host);
        // userId fills placeholder 2; SQL NULL would match no row.
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
        try {
            // An empty cursor leaves the result null; otherwise the first row's single column is
            // read.
            if (_cursor.moveToFirst()) {
                _result = _cursor.isNull(0) ? null : _cursor.getString(0);
            }
            return _result;
        } finally {
            // Closed and released in finally on both the normal and the exception path.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Maps one stored mDL document onto a Room row. Each public field becomes a column of the
 * `document` table, and the schema that DocumentDatabase_Impl creates and validates must match
 * these column names, types and nullability exactly.
 */
package com.miterix.utils.mdl.document;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A provisioned mDL document: one row of the `document` table, keyed by its credential name. */
@Entity(tableName = "document")
public class Document {
    @ColumnInfo(name = "doc_type")
    public String docType;
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "identity_credential_name")
    public String identityCredentialName;
    @ColumnInfo(name = "user_visible_name")
    public String userVisibleName;
    @ColumnInfo(name = "user_visible_document_background")
    public String userVisibleDocumentBackground;
    /**
     * Primitive boolean and int fields become INTEGER NOT NULL columns, with booleans stored as 0
     * or 1.
     */
    @ColumnInfo(name = "hardware_backed")
    public boolean hardwareBacked;
    @ColumnInfo(name = "self_signed")
    public boolean selfSigned;
    @ColumnInfo(name = "user_authentication")
    public boolean userAuthentication;
    @ColumnInfo(name = "number_mso")
    public int numberMso;
    @ColumnInfo(name = "max_use_mso")
    public int maxUseMso;
    @ColumnInfo(name = "server_url")
    public String serverUrl;
    @ColumnInfo(name = "provisioning_code")
    public String provisioningCode;
    @ColumnInfo(name = "date_provisioned")
    public String dateProvisioned;
    @ColumnInfo(name = "date_check_for_update")
    public String dateCheckForUpdate;
    @ColumnInfo(name = "date_refresh_auth_keys")
    public String dateRefreshAuthKeys;
    @ColumnInfo(name = "card_art")
    public int cardArt;
    public String userId;
    public String organizationName;

    /**
     * The constructor leaves serverUrl, provisioningCode and the three date fields unset, so they
     * start null until assigned; Room sets those public fields directly after calling it.
     */
    public Document(String docType, @NonNull String identityCredentialName, String userVisibleName,
                    String userVisibleDocumentBackground, boolean hardwareBacked, boolean selfSigned,
                    boolean userAuthentication, int numberMso, int maxUseMso, int cardArt,
                    String userId, String organizationName) {
        this.docType = docType;
        this.identityCredentialName = identityCredentialName;
        this.userVisibleName = userVisibleName;
        this.userVisibleDocumentBackground = userVisibleDocumentBackground;
        this.hardwareBacked = hardwareBacked;
        this.selfSigned = selfSigned;
        this.userAuthentication = userAuthentication;
        this.numberMso = numberMso;
        this.maxUseMso = maxUseMso;
        this.cardArt = cardArt;
        this.userId = userId;
        this.organizationName = organizationName;
    }
}

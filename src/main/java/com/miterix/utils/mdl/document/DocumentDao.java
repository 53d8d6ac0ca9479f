/*
 * Declares the operations on stored documents: list all, find one by credential name, insert,
 * delete by entity, rewrite every field of one row, and delete by user, organization and
 * credential name. DocumentDao_Impl carries these out on the document table.
 */
package com.miterix.utils.mdl.document;

import java.util.List;

public interface DocumentDao {
    List<Document> getAll();

    Document findById(String identityCredentialName);

    void insert(Document docActive);

    void delete(Document appUse);

    void update(String identityCredentialName, String userVisibleName, String docType,
                String userVisibleDocumentBackground,
                boolean hardwareBacked, boolean selfSigned, boolean userAuthentication,
                int numberMso, int maxUseMso, String serverUrl, String provisioningCode,
                String dateProvisioned,
                String dateCheckForUpdate, String dateRefreshAuthKeys, int cardArt, String userId, String organizationName);

    void deleteDocument(String userId, String organizationName, String identityCredentialName);

}

/*
 * Takes the DAO of the shared DocumentDatabase and forwards each call to it as it is. The
 * repository adds no caching or threading, so every call runs on the caller's thread.
 */
package com.miterix.utils.mdl.document;

import android.content.Context;

import java.util.List;

/** The mDL documents, stored in DocumentDatabase. */
public class DocumentRepository {
    private final DocumentDao documentDao;

    public DocumentRepository(Context context) {
        documentDao = DocumentDatabase.getDatabase(context).getDocumentDao();
    }

    public List<Document> getAll() {
        return documentDao.getAll();
    }

    public Document findById(String identityCredentialName) {
        return documentDao.findById(identityCredentialName);
    }

    public void insert(Document document) {
        documentDao.insert(document);
    }

    public void delete(Document document) {
        documentDao.delete(document);
    }

    /** Overwrites the row stored under this credential name (in the document's organization) with the document. */
    public void update(Document document, String identityCredentialName) {
        // Each field is passed separately in the DAO's parameter order; the row is chosen by the
        // identityCredentialName argument, and document.identityCredentialName itself is not
        // passed.
        documentDao.update(identityCredentialName, document.userVisibleName, document.docType,
                document.userVisibleDocumentBackground, document.hardwareBacked, document.selfSigned,
                document.userAuthentication, document.numberMso, document.maxUseMso, document.serverUrl,
                document.provisioningCode, document.dateProvisioned, document.dateCheckForUpdate,
                document.dateRefreshAuthKeys, document.cardArt, document.userId, document.organizationName);
    }

    public void deleteDocument(Document document) {
        // This delete matches on user, organization and credential name together, while delete
        // above hands the whole entity to the DAO.
        documentDao.deleteDocument(document.userId, document.organizationName, document.identityCredentialName);
    }
}

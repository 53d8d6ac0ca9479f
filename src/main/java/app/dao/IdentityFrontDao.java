/*
 * Declares operations on IdentityFrontImageInfo rows: batch insert, clear, lookup, count, update,
 * several deletes and a download-status update. The methods take userId, organization name,
 * visualTemplateID and wfMobileIDStepIdentityConfigId as keys.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.IdentityFrontImageInfo;

/**
 * Front-image counterpart of the back-image DAO.
 */
public interface IdentityFrontDao {

    void insertAll(IdentityFrontImageInfo... imageInfos);

    void deleteAll();

    public String getBackTemplate(String userId, String organizationName, String visualTemplateID);

    public int countMatching(String userId, String organizationName, String visualTemplateID, String templateFront, String wfMobileIDStepIdentityConfigId);

    public void updateTemplate(String userId, String organizationName, String visualTemplateID, String templateFront, String visualTemplateName, String userName, String isDownloaded, String wfMobileIDStepIdentityConfigId);

    /**
     * Argument order varies between methods: deleteByStep takes the step before organizationName,
     * deleteDownloadedByStep after it, and updateDownloadStatus puts isDownloaded first, so
     * callers must follow each signature.
     */
    void deleteByStep(String userId, String wfMobileIDStepIdentityConfigId, String organizationName);

    void deleteByUserId(String userId, String organizationName);

    void deleteByUserName(String userName, String organizationName);

    void deleteDownloadedByStep(String userId, String organizationName, String wfMobileIDStepIdentityConfigId);

    public void updateDownloadStatus(String isDownloaded, String visualTemplateID, String userId, String wfMobileIDStepIdentityConfigId, String organizationName);

}

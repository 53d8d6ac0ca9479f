package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.IdentityFrontImageInfo;

/**
 * Front-image counterpart of the back-image DAO. Several methods take their arguments in a
 * different order, so check the order at every call site.
 */
public interface IdentityFrontDao {

    void insertAll(IdentityFrontImageInfo... imageInfos);

    void deleteAll();

    public String getBackTemplate(String userId, String organizationName, String visualTemplateID);

    public int countMatching(String userId, String organizationName, String visualTemplateID, String imagePath, String step);

    public void updateTemplate(String userId, String visualTemplateID, String visualTemplateName, String organizationName, String templateFront, String userName, String isDownloaded, String wfMobileIDStepIdentityConfigId);

    void deleteByStep(String userId, String organizationName, String step);

    /**
     * organizationName comes before userId here, the reverse of the back-image deleteByUserId.
     */
    void deleteByUserId(String organizationName, String userId);

    void deleteByUserName(String organizationName, String userName);

    void deleteDownloadedByStep(String organizationName, String userId, String step);

    /**
     * isDownloaded is the third argument here but the first in the back-image
     * updateDownloadStatus.
     */
    public void updateDownloadStatus(String visualTemplateID, String userId, String isDownloaded, String step, String organizationName);

}

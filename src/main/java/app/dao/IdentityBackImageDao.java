/*
 * Declares the storage operations for identity back-image records: inserting, counting, updating,
 * deleting and clearing them, and looking up an image path by organization, user and email.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.IdentityBackImageInfo;

public interface IdentityBackImageDao {
    public void insertIdentityBackImages(IdentityBackImageInfo... identityBackImageInfo);

    public int countByKeys(String imagePath, String userID, String emailID, String organizationName, String isActive);

    void updateIdentityBackImage(String imagePath, String userID, String emailID);

    void updateByUser(String userID, String emailID);

    void deleteByKeys(String imagePath, String userID, String emailID);

    void deleteByUser(String userID, String emailID);

    void clearIdentityBackImages();

    String getImagePath(String organizationName, String userID, String emailID);

    /**
     * Takes each field as a separate string rather than an IdentityBackImageInfo object, unlike
     * insertIdentityBackImages.
     */
    void insertIdentityBackImage(String userId, String organizationName, String visualTemplateID, String face, String visualTemplateName, String userName, String isDownloaded, String step);

    void updateByKeys(String imagePath, String userID, String emailID, String organizationName, String isActive);
}

/*
 * Declares the credential_templates operations: reading templates by organization and user,
 * inserting them, deleting all of them, and updating configuration fields or template data.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;

import java.util.ArrayList;

public interface TemplateDao {
    void deleteAll();

    ArrayList getTemplatesByOrg(String organizationName, String userId);

    /**
     * The parameter order is user id then organization, the reverse of getTemplatesByOrg.
     */
    ArrayList getTemplatesByUser(String userId, String organizationName);

    void insert(WfMobileIDStepIdentityConfigsInfo... configs);

    /**
     * A default method that forwards its arguments unchanged to insert, so implementations only
     * have to supply insert.
     */
    default void insertStepConfig(WfMobileIDStepIdentityConfigsInfo... configs) {
        insert(configs);
    }

    void updateConfig(int id, String organizationName, boolean otp, boolean pushVerify, boolean certificates, String otpType, boolean canIssueIdentity, String userId, String userName, String host, String friendlyName, String stepIdentityConfigId, String version);

    void updateTemplateByOrg(String templateData, String organizationName, String userId, String stepIdentityConfigId);
}

/*
 * Keeps step-identity config rows in separate databases from UserDataBase.getInstance, each picked
 * by organization name plus either AppUtils.databaseHash of that name and a second string or an
 * organization row's stored organizationId. Two DAO fields are kept: wfMobileIDStepConfigDao is
 * reassigned by every lookup, update, save and refresh to the database it touches, while
 * stepConfigDao stays on the database the three-argument constructor opened and serves only
 * inserts. Listing and refresh walk the organization table from organizationRepository;
 * single-user calls hash straight to one database.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.TemplateDao;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;

import java.util.ArrayList;
import java.util.List;

public final class WfMobileIDStepConfigRepository {

    /**
     * Null after the one-argument constructor until a lookup, update, save or refresh assigns it.
     */
    public TemplateDao wfMobileIDStepConfigDao;
    /** The DAO of the database the 3-argument constructor opened. */
    public TemplateDao stepConfigDao;
    public final Context context;
    public final OrganizationRepository organizationRepository;

    public WfMobileIDStepConfigRepository(Context context) {
        this.context = context;
        // Leaves stepConfigDao null, so insertStepConfigs needs the three-argument constructor.
        this.organizationRepository = new OrganizationRepository(context);
    }
    public WfMobileIDStepConfigRepository(String organizationName, String hashString, Context context) {
        this.context = context;
        this.organizationRepository = new OrganizationRepository(context);
        wfMobileIDStepConfigDao = stepConfigDao = UserDataBase
                .getInstance(organizationName, AppUtils
                .databaseHash(organizationName, hashString), context).templateDao();
    }

    /**
     * Inserts through the database the 3-argument constructor opened, whatever the other methods
     * repointed the DAO field to since.
     */
    public final void insertStepConfigs(WfMobileIDStepIdentityConfigsInfo... stepIdentityConfigsInfo) {
        stepConfigDao.insert(stepIdentityConfigsInfo);
    }

    public final ArrayList<WfMobileIDStepIdentityConfigsInfo> getStepConfigs(
            String organizationName, String userId) {
        ArrayList<WfMobileIDStepIdentityConfigsInfo> result = new ArrayList<>();
        ArrayList<OrganizationInfo> organizations = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao
                .getAll();
        for (OrganizationInfo organizationInfo : organizations) {
            // Each row whose name matches ignoring case adds its database's getTemplatesByUser
            // results; rows with a null name are skipped.
            if (organizationInfo.organizationName != null
                    && organizationInfo.organizationName
                    .equalsIgnoreCase(organizationName)) {
                // Uses the row's stored organizationId as the database key, not a fresh hash.
                wfMobileIDStepConfigDao = UserDataBase
                        .getInstance(organizationInfo.organizationName, organizationInfo
                                .organizationId, context).templateDao();
                List<WfMobileIDStepIdentityConfigsInfo> stepConfigs = wfMobileIDStepConfigDao
                        .getTemplatesByUser(organizationName, userId);
                if (!stepConfigs.isEmpty()) {
                    result.addAll(stepConfigs);
                }
            }
        }
        return result;
    }

    public final List<WfMobileIDStepIdentityConfigsInfo> getStepConfigsByUser(
            String organizationName, String userId) {
        // Goes straight to the database hashed from organization name and userId, without
        // consulting the organization table.
        wfMobileIDStepConfigDao = UserDataBase
                .getInstance(organizationName, AppUtils
                .databaseHash(organizationName, userId), context).templateDao();
        return wfMobileIDStepConfigDao.getTemplatesByOrg(organizationName, userId);
    }

    public final void refreshStepConfigs() {
        ArrayList<OrganizationInfo> organizations = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao
                .getAll();
        for (OrganizationInfo organizationInfo : organizations) {
            // Clears every organization row's database with no filter, including rows with an
            // empty name or organizationId "0" that UserRepository's listings skip.
            wfMobileIDStepConfigDao = UserDataBase
                    .getInstance(organizationInfo.organizationName, organizationInfo
                            .organizationId, context)
                    .templateDao();
            wfMobileIDStepConfigDao.deleteAll();
        }
    }

    public final void updateStepConfig(WfMobileIDStepIdentityConfigsInfo stepConfig) {
        // The database comes from the config's own organizationName and userId fields.
        wfMobileIDStepConfigDao = UserDataBase
                .getInstance(stepConfig.organizationName, AppUtils
                .databaseHash(stepConfig.organizationName, stepConfig.userId), context)
                .templateDao();
        // Passes thirteen fields positionally; their order must stay in step with updateConfig's
        // parameters.
        wfMobileIDStepConfigDao.updateConfig(
                stepConfig.wfMobileIDStepIdentityConfigId,
                stepConfig.friendlyName,
                stepConfig.pushVerify,
                stepConfig.softOTP,
                stepConfig.isPKI,
                stepConfig.identityTypeName,
                stepConfig.isContentSigning,
                stepConfig.noOfDaysBeforeCertExpiry,
                stepConfig.emailNotificationFreq,
                stepConfig.host,
                stepConfig.userId,
                stepConfig.visualTemplateID,
                stepConfig.organizationName);
    }

    public final void saveStepConfig(String organizationId, String stepConfigId, String visualTemplateId, String organizationName) {
        // Hashes organizationName with the organizationId argument to pick the database, where
        // other methods hash with a user id.
        wfMobileIDStepConfigDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, organizationId), context).templateDao();
        // The same organizationId value is also the first argument to updateTemplateByOrg.
        wfMobileIDStepConfigDao.updateTemplateByOrg(organizationId, stepConfigId, visualTemplateId, organizationName);
    }
}

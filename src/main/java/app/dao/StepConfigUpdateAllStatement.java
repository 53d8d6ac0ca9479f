/*
 * Defines the update that rewrites every column except idNo, consent and
 * wfMobileIdStepVisualIDGroupConfigId on rows matched by organization name ignoring case and by
 * config ID; StepConfigDaoImpl.updateConfig binds its fifteen placeholders.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepConfigUpdateAllStatement extends SharedSQLiteStatement {
    public StepConfigUpdateAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE wfStepIdConfig_info SET wfMobileIDStepIdentityConfigId = ?, friendlyName = ?, pushVerify = ?, softOTP = ?, isPKI = ?, identityTypeName = ?, isContentSigning = ?, noOfDaysBeforeCertExpiry = ?, emailNotificationFreq = ?, host = ?, userId = ?, visualTemplateID = ?, organizationName = ? WHERE Lower(organizationName) = Lower(?) AND wfMobileIDStepIdentityConfigId = ?";
    }
}

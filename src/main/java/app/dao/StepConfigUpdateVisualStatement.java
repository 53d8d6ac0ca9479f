/*
 * Defines the update setting userId and visualTemplateID on rows matched by organization name
 * ignoring case and by config ID; updateTemplateByOrg binds its four placeholders in this order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepConfigUpdateVisualStatement extends SharedSQLiteStatement {
    public StepConfigUpdateVisualStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE wfStepIdConfig_info SET userId = ?, visualTemplateID = ? WHERE Lower(organizationName) = Lower(?) AND wfMobileIDStepIdentityConfigId = ?";
    }
}

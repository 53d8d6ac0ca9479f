/*
 * Defines a shared statement deleting wfStepIdConfig_info rows whose organization name matches the
 * first parameter ignoring case and whose visualTemplateID equals the second.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepConfigDeleteByVisualStatement extends SharedSQLiteStatement {
    public StepConfigDeleteByVisualStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM wfStepIdConfig_info WHERE Lower(organizationName) = Lower(?) AND visualTemplateID= ?";
    }
}

/*
 * Supplies the SQL that StepConfigDaoImpl.deleteAll acquires and runs, removing every row of
 * wfStepIdConfig_info with no filter.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StepConfigDeleteAllStatement extends SharedSQLiteStatement {
    public StepConfigDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM wfStepIdConfig_info";
    }
}

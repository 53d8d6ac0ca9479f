/*
 * Supplies Room's shared statement that deletes every identity_back row; the DAO's clear method
 * acquires and releases it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearAdapter extends SharedSQLiteStatement {
    public ClearAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM identity_back";
    }
}

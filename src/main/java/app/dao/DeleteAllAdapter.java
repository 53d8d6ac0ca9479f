/*
 * Gives Room a reusable shared statement that deletes every row of userbiometrics_info, with
 * nothing to bind.
 */
package app.dao;

public final class DeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
    public DeleteAllAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM userbiometrics_info";
    }
}

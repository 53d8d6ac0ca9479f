/*
 * Gives Room a reusable delete statement. Parameter 1 is matched case-insensitively against
 * position and parameter 2 against organizationName, so callers must bind them in that order.
 */
package app.dao;

public final class DeleteByPositionAndOrganizationAdapter extends androidx.room.SharedSQLiteStatement {
    public DeleteByPositionAndOrganizationAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM userbiometrics_info WHERE Lower(position) = Lower(?) AND Lower(organizationName) = Lower(?)";
    }
}

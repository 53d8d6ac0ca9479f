/*
 * Gives Room a reusable delete statement with one parameter. It removes userbiometrics_info rows
 * whose organizationName matches, ignoring letter case through Lower on both sides.
 */
package app.dao;

public final class DeleteByOrganizationAdapter extends androidx.room.SharedSQLiteStatement {
    public DeleteByOrganizationAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM userbiometrics_info WHERE Lower(organizationName) = Lower(?)";
    }
}

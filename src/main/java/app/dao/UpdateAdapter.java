/*
 * Gives Room a reusable eight-parameter update. Slots 1-5 set type, position, format, data and
 * organizationName. Slots 6-8 select rows by case-insensitive organizationName, position and type.
 */
package app.dao;

public final class UpdateAdapter extends androidx.room.SharedSQLiteStatement {
    public UpdateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE userbiometrics_info SET type = ? , position = ?, format = ?, data = ?,  organizationName = ? WHERE Lower(organizationName) = Lower(?) AND Lower(position) = Lower(?) AND Lower(type) = Lower(?)";
    }
}

/*
 * Holds the reusable delete for gateway rows whose host matches exactly and whose organization
 * name matches ignoring case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GatewayInfoDeleteByHostQuery extends SharedSQLiteStatement {
    public GatewayInfoDeleteByHostQuery(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "DELETE FROM api_gateway_info WHERE host = ? AND Lower(organizationName) = Lower(?)"; }
}

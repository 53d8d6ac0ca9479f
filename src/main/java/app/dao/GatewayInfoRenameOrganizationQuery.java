/*
 * Holds the reusable update that sets organizationName on every row whose current name matches the
 * second argument ignoring case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GatewayInfoRenameOrganizationQuery extends SharedSQLiteStatement {
    public GatewayInfoRenameOrganizationQuery(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "UPDATE api_gateway_info SET organizationName =? WHERE Lower(organizationName) = Lower(?) "; }
}

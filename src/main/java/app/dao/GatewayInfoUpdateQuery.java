/*
 * Holds the reusable update that overwrites all seven non-id columns of rows whose organization
 * name matches the eighth argument ignoring case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GatewayInfoUpdateQuery extends SharedSQLiteStatement {
    public GatewayInfoUpdateQuery(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "UPDATE api_gateway_info SET port = ? , host = ?, session_id = ?, organizationName =?, accessToken = ?, encAESkey = ?, refreshToken = ?  WHERE Lower(organizationName) = Lower(?)"; }
}

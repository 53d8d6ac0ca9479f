/*
 * Holds the reusable statement that empties api_gateway_info. GatewayInfoDaoImpl.deleteAll runs it
 * inside a transaction.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GatewayInfoDeleteAllQuery extends SharedSQLiteStatement {
    public GatewayInfoDeleteAllQuery(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() { return "DELETE FROM api_gateway_info"; }
}

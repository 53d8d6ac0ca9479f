/*
 * Room data access for the api_gateway_info table. Each write method hands its arguments to one of
 * the five helper objects built in the constructor and runs the work inside a transaction. The two
 * reads build a RoomSQLiteQuery, walk the cursor and copy each row into a new GatewayInfo. All
 * methods share the one RoomDatabase passed to the constructor. Every write ends its transaction
 * in finally, and every helper statement is released there too, so a failed statement rolls back
 * and leaves the shared statement free for the next call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;

import java.util.ArrayList;

public final class GatewayInfoDaoImpl implements StepConfigDao {
    /**
     * Each helper wraps one SQL string and is built once per DAO, so repeated calls reuse its
     * compiled statement instead of preparing it again.
     */
    public final RoomDatabase database; public final GatewayInfoInsertAdapter insertAdapter; public final GatewayInfoDeleteAllQuery deleteAllQuery;
    public final GatewayInfoUpdateQuery updateQuery; public final GatewayInfoDeleteByHostQuery deleteByHostQuery; public final GatewayInfoRenameOrganizationQuery renameOrganizationQuery;
    public GatewayInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new GatewayInfoInsertAdapter(database);
        this.deleteAllQuery = new GatewayInfoDeleteAllQuery(database);
        this.updateQuery = new GatewayInfoUpdateQuery(database);
        this.deleteByHostQuery = new GatewayInfoDeleteByHostQuery(database);
        this.renameOrganizationQuery = new GatewayInfoRenameOrganizationQuery(database);
    }
    @Override
    public final void insertGateways(GatewayInfo... gateways) {
        // Fails fast when called inside a suspending Room transaction, before any statement is
        // touched or any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // The whole varargs array goes in one transaction. If any row aborts on a constraint
        // conflict, setTransactionSuccessful is skipped and endTransaction rolls back the rows
        // already written, so three gateways whose second id clashes with a stored row leave none
        // of the three stored.
        try { this.insertAdapter.insert(gateways); database.setTransactionSuccessful(); }
        finally { this.database.endTransaction(); }
    }
    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released only after
        // endTransaction in finally, so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement stmt = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try { stmt.executeUpdateDelete(); database.setTransactionSuccessful(); }
        finally { this.database.endTransaction(); this.deleteAllQuery.release(stmt); }
    }
    @Override
    public final void updateOrganizationName(String org) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.renameOrganizationQuery.acquire();
        // the same value is both the new name and the case-insensitive lookup key
        if (org == null) stmt.bindNull(1); else stmt.bindString(1, org);
        // Example: passing "acme" rewrites rows stored as "ACME" or "Acme" to exactly "acme". A
        // null argument changes nothing, because a comparison with NULL is never true in SQL.
        if (org == null) stmt.bindNull(2); else stmt.bindString(2, org);
        this.database.beginTransaction();
        try { stmt.executeUpdateDelete(); database.setTransactionSuccessful(); }
        finally { this.database.endTransaction(); this.renameOrganizationQuery.release(stmt); }
    }
    @Override
    public final void deleteByOrganizationAndUserId(String org, String host) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByHostQuery.acquire();
        // Both conditions of the delete must hold for a row to go, so a null for either argument
        // removes nothing, since SQL comparisons with NULL are never true.
        if (org == null) stmt.bindNull(1); else stmt.bindString(1, org);
        if (host == null) stmt.bindNull(2); else stmt.bindString(2, host);
        this.database.beginTransaction();
        try { stmt.executeUpdateDelete(); database.setTransactionSuccessful(); }
        finally { this.database.endTransaction(); this.deleteByHostQuery.release(stmt); }
    }
    @Override
    public final void updateIdentityValues(String port, String host, String sessionId, String org, String accessToken, String encAES, String refreshToken) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateQuery.acquire();
        // Positions 1 to 7 follow the SET list of the update statement, so reordering these bind
        // lines would silently store values in the wrong columns.
        if (port == null) stmt.bindNull(1); else stmt.bindString(1, port);
        if (host == null) stmt.bindNull(2); else stmt.bindString(2, host);
        if (sessionId == null) stmt.bindNull(3); else stmt.bindString(3, sessionId);
        if (org == null) stmt.bindNull(4); else stmt.bindString(4, org);
        if (accessToken == null) stmt.bindNull(5); else stmt.bindString(5, accessToken);
        if (encAES == null) stmt.bindNull(6); else stmt.bindString(6, encAES);
        if (refreshToken == null) stmt.bindNull(7); else stmt.bindString(7, refreshToken);
        // the organization name also selects the row to update
        if (org == null) stmt.bindNull(8); else stmt.bindString(8, org);
        // Because the new name is also the key, the name can change only in letter case. Rows
        // whose names differ by more than case are untouched, and a null org updates no row.
        this.database.beginTransaction();
        try { stmt.executeUpdateDelete(); database.setTransactionSuccessful(); }
        finally { this.database.endTransaction(); this.updateQuery.release(stmt); }
    }
    @Override
    public final ArrayList getAll() {
        // The columns are listed explicitly, so the loop can read fixed positions 0 to 7 without
        // looking names up. The 0 means the query takes no arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `api_gateway_info`.`id` AS `id`, `api_gateway_info`.`port` AS `port`, `api_gateway_info`.`host` AS `host`, `api_gateway_info`.`session_id` AS `session_id`, `api_gateway_info`.`organizationName` AS `organizationName`, `api_gateway_info`.`accessToken` AS `accessToken`, `api_gateway_info`.`encAESkey` AS `encAESkey`, `api_gateway_info`.`refreshToken` AS `refreshToken` FROM api_gateway_info", 0);
        this.database.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        Cursor c = DBUtil.query(this.database, query, false, null);
        try {
            // The list is sized from the row count so it doesn't grow while filling. An empty
            // table yields an empty list, not null.
            ArrayList list = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                GatewayInfo g = new GatewayInfo();
                g.id = c.getInt(0);
                // Each string column is checked with isNull first, so SQL NULL becomes Java null
                // rather than going through getString.
                if (c.isNull(1)) g.port = null; else g.port = c.getString(1);
                if (c.isNull(2)) g.host = null; else g.host = c.getString(2);
                if (c.isNull(3)) g.sessionId = null; else g.sessionId = c.getString(3);
                if (c.isNull(4)) g.organizationName = null; else g.organizationName = c.getString(4);
                if (c.isNull(5)) g.accessToken = null; else g.accessToken = c.getString(5);
                if (c.isNull(6)) g.encAESkey = null; else g.encAESkey = c.getString(6);
                if (c.isNull(7)) g.refreshToken = null; else g.refreshToken = c.getString(7);
                list.add(g);
            }
            return list;
        } finally { c.close(); query.release(); }
    }
    @Override
    public final ArrayList getByOrganization(String org) {
        // LIMIT 1 caps the result, so the list holds zero or one gateway even when several rows
        // match the name ignoring case. With no ORDER BY, which of them comes back is not fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM api_gateway_info  WHERE Lower(organizationName) = Lower(?) LIMIT 1", 1);
        if (org == null) query.bindNull(1); else query.bindString(1, org);
        this.database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(this.database, query, false, null);
        try {
            // SELECT * gives no fixed column order, so each index is looked up by name once before
            // the loop. A missing column throws here rather than partway through a row.
            int colId = CursorUtil.getColumnIndexOrThrow(c, "id");
            int colPort = CursorUtil.getColumnIndexOrThrow(c, "port");
            int colHost = CursorUtil.getColumnIndexOrThrow(c, "host");
            int colSession = CursorUtil.getColumnIndexOrThrow(c, "session_id");
            int colOrg = CursorUtil.getColumnIndexOrThrow(c, "organizationName");
            int colToken = CursorUtil.getColumnIndexOrThrow(c, "accessToken");
            int colAes = CursorUtil.getColumnIndexOrThrow(c, "encAESkey");
            int colRefresh = CursorUtil.getColumnIndexOrThrow(c, "refreshToken");
            ArrayList list = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                GatewayInfo g = new GatewayInfo();
                g.id = c.getInt(colId);
                if (c.isNull(colPort)) g.port = null; else g.port = c.getString(colPort);
                if (c.isNull(colHost)) g.host = null; else g.host = c.getString(colHost);
                if (c.isNull(colSession)) g.sessionId = null; else g.sessionId = c.getString(colSession);
                if (c.isNull(colOrg)) g.organizationName = null; else g.organizationName = c.getString(colOrg);
                if (c.isNull(colToken)) g.accessToken = null; else g.accessToken = c.getString(colToken);
                if (c.isNull(colAes)) g.encAESkey = null; else g.encAESkey = c.getString(colAes);
                if (c.isNull(colRefresh)) g.refreshToken = null; else g.refreshToken = c.getString(colRefresh);
                list.add(g);
            }
            return list;
        } finally { c.close(); query.release(); }
    }
}

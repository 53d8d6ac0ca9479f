/*
 * Supplies Room with the insert statement and the binding that writes one GatewayInfo into
 * api_gateway_info. GatewayInfoDaoImpl passes its whole varargs array, and each element is bound
 * and run in turn inside the caller's transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;

public final class GatewayInfoInsertAdapter extends EntityInsertionAdapter {
    public GatewayInfoInsertAdapter(RoomDatabase database) { super(database); }
    @Override
    public final String createQuery() {
        // nullif sends an id of 0 as NULL, so an object whose id was never set is inserted without
        // a key. With OR ABORT, a clashing id throws instead of replacing the stored row.
        return "INSERT OR ABORT INTO `api_gateway_info` (`id`,`port`,`host`,`session_id`,`organizationName`,`accessToken`,`encAESkey`,`refreshToken`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        GatewayInfo gateway = (GatewayInfo) value;
        // Bind positions 1 to 8 must match the column list in createQuery. Only id is bound as a
        // number, and each string field may be null.
        statement.bindLong(1, gateway.id);
        String port = gateway.port; if (port == null) statement.bindNull(2); else statement.bindString(2, port);
        String host = gateway.host; if (host == null) statement.bindNull(3); else statement.bindString(3, host);
        String sessionId = gateway.sessionId; if (sessionId == null) statement.bindNull(4); else statement.bindString(4, sessionId);
        String org = gateway.organizationName; if (org == null) statement.bindNull(5); else statement.bindString(5, org);
        String token = gateway.accessToken; if (token == null) statement.bindNull(6); else statement.bindString(6, token);
        String encAES = gateway.encAESkey; if (encAES == null) statement.bindNull(7); else statement.bindString(7, encAES);
        String refresh = gateway.refreshToken; if (refresh == null) statement.bindNull(8); else statement.bindString(8, refresh);
    }
}

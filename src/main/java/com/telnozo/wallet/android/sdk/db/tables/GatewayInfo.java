/*
 * Room entity holding gateway connection data: host, port, tokens, an encrypted key string, a
 * session id and an organization name. Getters exist only for host, port and organization name.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class GatewayInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String host;
    /**
     * The port is stored as text, so numeric use needs parsing.
     */
    public String port;
    public String accessToken;
    public String refreshToken;
    public String encAESkey;
    public String organizationName;
    public String sessionId;

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getOrganizationName() {
        return organizationName;
    }
}

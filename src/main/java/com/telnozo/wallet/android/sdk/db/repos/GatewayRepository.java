/*
 * Reads and stores gateway connection records through the app database's stepConfigDao, which two
 * fields hold as the same DAO. saveGateway lowercases organizationName before passing it to
 * updateIdentityValues along with the port, host, session and key values.
 * getGatewaysByOrganization passes its name unchanged.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.StepConfigDao;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;

import java.util.List;

public final class GatewayRepository {

    public final StepConfigDao gatewayDao;
    public final StepConfigDao dao;

    public GatewayRepository(Context context) {
        gatewayDao = dao = AppDataBase.getInstance(context).stepConfigDao();
    }

    public List<GatewayInfo> getAllGateways() {
        return gatewayDao.getAll();
    }

    public List<GatewayInfo> getGatewaysByOrganization(String organizationName) {
        return gatewayDao.getByOrganization(organizationName);
    }

    public void saveGateway(GatewayInfo gatewayInfo) {
        gatewayDao.updateIdentityValues(gatewayInfo.port, gatewayInfo.host, gatewayInfo.sessionId, gatewayInfo.organizationName.toLowerCase(), gatewayInfo.accessToken, gatewayInfo.encAESkey, gatewayInfo.refreshToken);
    }
}

package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.PinInfo;

/**
 * Pins are addressed by organization name together with organization id.
 */
public interface PinDao {

    void deleteAll();

    void insertAll(PinInfo... pinInfos);

    String getPin(String organizationName, String organizationId, String type);

    void updatePin(String organizationName, String organizationId, String pin);

    void replacePin(String organizationName, String organizationId, String oldPin, String pin);
}

package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.PinInfo;

/**
 * Pins are addressed by user id, user name and organization name.
 */
public interface PinDao {

    void deleteAll();

    void insertAll(PinInfo... pinInfos);

    String getPin(String pId, String userName, String organizationName);

    /** Deletes the matching pin row. */
    void updatePin(String pId, String organizationName, String userName);

    void replacePin(String pId, String organizationName, String userName, String pinValue);
}

/*
 * Declares access to device_info: reading stored device rows and inserting new ones.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.DeviceInfo;

import java.util.ArrayList;

public interface DeviceDao {
    ArrayList getAll();

    void insert(DeviceInfo... deviceInfos);
}

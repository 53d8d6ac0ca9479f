/*
 * Implements the device DAO on Room. The constructor builds an insert adapter around the shared
 * database. insert runs that adapter inside a transaction, and getAll maps a cursor over
 * device_info into DeviceInfo objects.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.telnozo.wallet.android.sdk.db.tables.DeviceInfo;

import java.util.ArrayList;

public final class DeviceDaoImpl implements DeviceDao {
    public final RoomDatabase database;
    public final DeviceInsertAdapter insertAdapter;

    public DeviceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new DeviceInsertAdapter(database);
        // the delete and update statements are created but not kept
        new DeleteAllDevicesQuery(database);
        new UpdateSimInfoQuery(database);
    }

    @Override // app.dao.DeviceDao
    public final void insert(DeviceInfo... deviceInfos) {
        // Room's check runs before any blocking call. The begin, mark-successful and end sequence
        // then commits all the given devices together, or none of them if the adapter throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(deviceInfos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.DeviceDao
    public final ArrayList getAll() {
        // LIMIT 1 means the returned list holds zero or one element. The aliases fix the column
        // order as id, simIccNumber and simImeiNumber, which are read below at indices 0, 1 and 2.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT `device_info`.`id` AS `id`, `device_info`.`simIccNumber` AS `simIccNumber`, `device_info`.`simImeiNumber` AS `simImeiNumber` FROM device_info LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.database, sqliteQuery, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.id = query.getInt(0);
                if (query.isNull(1)) {
                    deviceInfo.simIccNumber = null;
                } else {
                    deviceInfo.simIccNumber = query.getString(1);
                }
                if (query.isNull(2)) {
                    deviceInfo.simImeiNumber = null;
                } else {
                    deviceInfo.simImeiNumber = query.getString(2);
                }
                arrayList.add(deviceInfo);
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are freed even if mapping throws, and the query must
            // not be used after release.
            query.close();
            sqliteQuery.release();
        }
    }
}

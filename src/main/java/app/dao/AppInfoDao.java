/*
 * Declares how callers add app_info rows, read them back, and set both integer flags.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.AppInfo;

import java.util.ArrayList;

public interface AppInfoDao {

    void insert(AppInfo... change);

    ArrayList<AppInfo> getAll();

    void update(int isAgreed, int isConfigured);
}

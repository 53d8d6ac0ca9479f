/*
 * Declares two writes for user attribute rows: clearing them all and inserting new ones.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.UserAttributesInfo;

public interface UserAttributesDao {
    void deleteAll();

    void insert(UserAttributesInfo... change);
}

/*
 * Declares inserting, clearing and reading the stored I18NInfo rows.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.I18NInfo;

import java.util.ArrayList;

public interface I18NDao {
    void insertI18NInfo(I18NInfo... i18NInfo);

    void clearI18NInfo();

    ArrayList<I18NInfo> getAll();
}

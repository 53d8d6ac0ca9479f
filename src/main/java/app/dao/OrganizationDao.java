package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;

import java.util.ArrayList;

/**
 * Data access for OrganizationInfo rows. List results come back as a raw ArrayList, so callers
 * must cast the elements.
 */
public interface OrganizationDao {

    void insert(OrganizationInfo... organization);

    ArrayList findByName(String name);

    ArrayList getAll();

    ArrayList findByOrgUser(String name, String owner);

    void deleteByName(String name);

    void deleteByNameAndType(String name, String type);

    void deleteByOrgUser(String name, String owner);

    void deleteAll();

    void update(String org, String owner);
}

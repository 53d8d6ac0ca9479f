/*
 * Declares the OrganizationInfo queries an implementation must provide, plus default methods that
 * only forward to them under other names, so a caller using either name reaches the same query.
 * Lookups and updates take an organization name and an id. Several defaults share one target:
 * checkOrg and getListOfOrganizations both call findByOrgUser, for example.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;

import java.util.ArrayList;

/**
 * Data access for OrganizationInfo rows.
 */
public interface OrganizationDao {

    void insert(OrganizationInfo... organization);

    ArrayList<OrganizationInfo> findByName(String name);

    ArrayList<OrganizationInfo> getAll();

    ArrayList<OrganizationInfo> findByOrgUser(String name, String id);

    void deleteByName(String name);

    void deleteByNameAndId(String name, String id);

    void updateId(String name, String id);

    void deleteZeroId();

    void update(String name, String id);

    default ArrayList<OrganizationInfo> checkOrg(String name, String id) {
        return findByOrgUser(name, id);
    }

    default ArrayList<OrganizationInfo> getListOfOrganizations(String name, String id) {
        return findByOrgUser(name, id);
    }

    default ArrayList<OrganizationInfo> getOrganizationsByName(String name) {
        return findByName(name);
    }

    /**
     * The caller's array is passed on as the varargs array itself, not wrapped in another array.
     */
    default void insertAll(OrganizationInfo... organization) {
        insert(organization);
    }

    default void insertOrganization(OrganizationInfo... organization) {
        insert(organization);
    }

    /**
     * Drops the rows still waiting for their id ('0'), before the paired row is inserted.
     */
    default void deleteOrganization() {
        deleteZeroId();
    }

    default void updateOrganization(String name, String id) {
        update(name, id);
    }

    default void updateOrg(String name, String id) {
        update(name, id);
    }
}

/*
 * Declares access operations for GatewayInfo records: listing all or by organization name,
 * inserting, updating seven identity values or the organization name, and deleting with a host and
 * organization name or all at once. The default methods are aliases, each passing its arguments
 * unchanged to getByOrganization, insertGateways or deleteByOrganizationAndUserId, so an
 * implementation of those abstract methods also serves every alias.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;

import java.util.ArrayList;

public interface StepConfigDao {
    ArrayList<GatewayInfo> getAll();

    ArrayList<GatewayInfo> getByOrganization(String organizationName);

    void insertGateways(GatewayInfo... gateways);

    void updateIdentityValues(String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue, String sixthValue, String seventhValue);

    void updateOrganizationName(String organizationName);

    void deleteByOrganizationAndUserId(String host, String organizationName);

    void deleteAll();

    default ArrayList<GatewayInfo> findByOrganization(String organizationName) {
        return getByOrganization(organizationName);
    }

    default ArrayList<GatewayInfo> getGateways(String organizationName) {
        return getByOrganization(organizationName);
    }

    default ArrayList<GatewayInfo> getGatewaysByOrganization(String organizationName) {
        return getByOrganization(organizationName);
    }

    default void insert(GatewayInfo... gateways) {
        insertGateways(gateways);
    }

    default void insertAll(GatewayInfo... gateways) {
        insertGateways(gateways);
    }

    /**
     * Arguments keep their order: host goes first and organizationName second, matching the
     * abstract method's parameters.
     */
    default void deleteGateway(String host, String organizationName) {
        deleteByOrganizationAndUserId(host, organizationName);
    }

    default void deleteByHostAndOrganization(String host, String organizationName) {
        deleteByOrganizationAndUserId(host, organizationName);
    }
}

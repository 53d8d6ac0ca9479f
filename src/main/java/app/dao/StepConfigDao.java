package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;

import java.util.ArrayList;

/**
 * Contract for reading, inserting, updating and deleting GatewayInfo records, either all at once
 * or scoped by organization name and user id.
 */
public interface StepConfigDao {
    ArrayList getAll();

    ArrayList getByOrganization(String organizationName);

    void insertGateways(GatewayInfo... gateways);

    void updateIdentityValues(String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue, String sixthValue, String seventhValue);

    void deleteByOrganization(String organizationName);

    void deleteByOrganizationAndUserId(String organizationName, String userId);

    void deleteAll();
}

/*
 * Declares storage for OTP records kept per organization and user name. Callers can insert
 * records, read all of them or one, update a record by organization and user name, and delete
 * records by all, organization, user name or secret. The default updateOrgOtp only forwards its
 * fourteen arguments to update.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;

import java.util.ArrayList;

public interface KeyCloakOtpDao {

    void deleteAll();

    void insert(KeyCloakOtpInfo... change);

    /**
     * Takes the user name first and the organization second.
     */
    void deleteByUserName(String userName, String organization);

    void deleteBySecret(String secret, String organization);

    void deleteByOrganization(String organization);

    /**
     * Despite its name, this takes userName before organization.
     */
    ArrayList<KeyCloakOtpInfo> getByOrganizationAndUserName(String userName, String organization);

    /**
     * organization and userName serve both as new values and as the case-insensitive key that
     * picks the row to change.
     */
    void update(String otp_type,
                String organization,
                String userName,
                String secret,
                String algorithm,
                String issuer,
                int digits,
                int period,
                int sameNameCounter,
                String displayUserName,
                String isDefault,
                String isDefaultForCredID,
                long counter,
                boolean is3rdPartyOtp);
    ArrayList<KeyCloakOtpInfo> getAll();

    default void updateOrgOtp(String otp_type, String organization, String userName, String secret, String algorithm, String issuer,
                              int digits, int period, int sameNameCounter, String displayUserName, String isDefault,
                              String isDefaultForCredID, long counter, boolean is3rdPartyOtp) {
        update(otp_type, organization, userName, secret, algorithm, issuer, digits, period, sameNameCounter,
                displayUserName, isDefault, isDefaultForCredID, counter, is3rdPartyOtp);
    }

}

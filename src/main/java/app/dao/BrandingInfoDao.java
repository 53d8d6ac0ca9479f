/*
 * Declares storage calls for BrandingInfo rows: a batch insert, a clear, an update that takes
 * twelve strings, and count and list lookups by organization name. The two default methods add no
 * logic of their own and forward their arguments to countByOrganizationName and insertAll.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;

import java.util.ArrayList;

/**
 * Branding rows, one per organization, matched by name whatever its letter case.
 */
public interface BrandingInfoDao {

    void insertAll(BrandingInfo... brandingInfo);

    void deleteAll();

    void updateBranding(String logo, String bgImg, String bgColor, String policyStatement, String language,
                        String issuerPublicKey, String issuerKeyAlgorithm, String issuerCertificate,
                        String masterId, String isMaster, String host, String organizationName);

    int countByOrganizationName(String name);

    ArrayList<BrandingInfo> findByOrganizationName(String name);

    ArrayList<BrandingInfo> findAllByOrganizationName(String name);

    default int countByOrganization(String name) {
        return countByOrganizationName(name);
    }

    /**
     * The varargs array is handed to insertAll as the same array, so the two insert names behave
     * identically.
     */
    default void insert(BrandingInfo... brandingInfo) {
        insertAll(brandingInfo);
    }
}

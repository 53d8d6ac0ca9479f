/*
 * Declares the data-access contract for configured credential templates, which are stored as
 * ConfiguredCredentialsTemplatesInfo rows. List queries return a raw ArrayList. Single lookups
 * return a String. Deletes, updates and inserts return nothing. Most queries filter on
 * combinations of organization, position, type, format or host. Writes come in two forms: varargs
 * entity inserts, and long positional field lists for detailed inserts and updates.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;

import java.util.ArrayList;

public interface ConfiguredCredentialsTemplatesDao {
    /**
     * Every list query returns a raw ArrayList whose element type the signature does not state, so
     * callers must cast each element themselves.
     */
    ArrayList getAll();

    ArrayList getAllByFormat(String format);

    ArrayList getAllByOrganization(String organization);

    ArrayList getAllByOrganizationAndPosition(String organization, String position);

    ArrayList getAllByOrganizationAndPositionAndType(String organization, String position, String type);

    /**
     * Despite the two-part name, this takes a third argument, format, alongside organization and
     * type.
     */
    ArrayList getAllByOrganizationAndType(String organization, String type, String format);

    /**
     * Takes organization as well as position, so it has the same shape as
     * getAllByOrganizationAndPosition.
     */
    ArrayList getAllByPosition(String organization, String position);

    ArrayList getAllByHost(String host);

    ArrayList getAllByTypeAndOrganization(String organization, String type);

    String getTemplateById(String templateId);

    String getTemplateByKey(String organizationName, String format);

    String getTemplateByOrganizationAndPosition(String organization, String position, String format);

    String getValueByKey(String userId, String organizationName);

    String getTemplateName(String organization, String position);

    void deleteAll();

    /**
     * Parameters are named name and type here, while the sibling deletes use organization,
     * position and format, so check the argument order at each call.
     */
    void deleteByIdAndOrganization(String name, String type);

    void deleteByIdAndType(String type, String format, String organization, String position);

    void deleteByKey(String keyName, String value);

    /**
     * All arguments are positional, and long runs of adjacent String parameters mean a swapped
     * pair still compiles. Callers must follow this exact order. Unlike updateDetailed, this
     * method also takes supportsSkDilithium, supportsSkFalcon, type2 and position.
     */
    void insertDetailed(String template, String type, String organization, String name, String department, String role, String format, String category, String validityPeriod, String issuanceDate, String expirationDate, String signature, boolean hasExpiry, String pinOption, boolean cacheEnabled, boolean cloudStorageEnabled, String claims, String dynamicData, String attachments, String additionalFields, boolean isDefault, String profilePictureUrl, String additionalCertUrl, String nationalityClaim, String documentNumber, String idProofingLevel, String assuranceLevel, String residentialStatusClaim, String countryCodeClaim, String localGovernmentAuthorityClaim, boolean alwaysCache, String profilePicture, long cacheValidityDuration, boolean displayOnHome, String paymentStatusClaim, String cacheType, boolean supportsSkDilithium, boolean supportsSkFalcon, String type2, String position);

    void updateByKey(String value, String columnName, String keyName);

    /**
     * Differs from insertDetailed by taking revocationReason and isActive, and by having no type2,
     * position or supports flags. A call cannot be copied between the two unchanged.
     */
    void updateDetailed(String template, String type, String organization, String name, String department, String role, String format, String category, String validityPeriod, String issuanceDate, String expirationDate, String signature, boolean hasExpiry, String pinOption, boolean cacheEnabled, boolean cloudStorageEnabled, String claims, String dynamicData, String attachments, String additionalFields, String revocationReason, boolean isDefault, String profilePictureUrl, String additionalCertUrl, String nationalityClaim, String documentNumber, String idProofingLevel, String assuranceLevel, String residentialStatusClaim, String countryCodeClaim, String localGovernmentAuthorityClaim, boolean alwaysCache, String profilePicture, long cacheValidityDuration, boolean displayOnHome, String paymentStatusClaim, String cacheType, boolean isActive);

    /**
     * Varargs, so a single entity, several entities or an array can be passed in one call.
     */
    void insert(ConfiguredCredentialsTemplatesInfo... templates);

    String getTemplateDataByKey(String wfMobileIDStepIdentityConfigId, String userId);

    void updateTemplate(String template, String type, String organization);

    void updateTemplateFields(String key, String columnName, String template, String value);

    /**
     * The widest writer here: it adds cachePolicy, isActive and isVerified, and keeps type2 and
     * position at the end.
     */
    void updateTemplateInfo(String template, String type, String organization, String name, String department, String role, String format, String category, String validityPeriod, String issuanceDate, String expirationDate, String signature, boolean hasExpiry, String pinOption, boolean cacheEnabled, boolean cloudStorageEnabled, String claims, String dynamicData, String attachments, String additionalFields, boolean isDefault, String profilePictureUrl, String additionalCertUrl, String nationalityClaim, String documentNumber, String idProofingLevel, String assuranceLevel, String residentialStatusClaim, String countryCodeClaim, String localGovernmentAuthorityClaim, boolean alwaysCache, String profilePicture, long cacheValidityDuration, boolean displayOnHome, String paymentStatusClaim, String cacheType, String cachePolicy, boolean isActive, boolean isVerified, String type2, String position);
}

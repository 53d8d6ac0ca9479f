/*
 * Shared string and int constants: alias suffixes, keystore provider and database names, push
 * notification type names, QR and pairing result codes, and short identity type codes.
 */
package com.telnozo.wallet.android.sdk.services.constants;

/**
 * Interface fields are implicitly public, static and final. These literal-initialised ones are
 * compile-time constants copied into the classes that use them, so changing a value means
 * rebuilding those classes.
 */
public interface AppConstants {
    String SECRET_ALIAS = "_otp_secret";
    String TOKEN_ALIAS = "_access_token";
    String REFRESH_TOKEN_ALIAS = "_refresh_access_token";
    String ISSUER_ALIAS = "_issuer";
    String SECRET_IMAGE = "_image";
    /**
     * AndroidKeyStore is the provider name Android uses for its system keystore.
     */
    String KEYSTORE_CONSTANT = "AndroidKeyStore";
    String DATABASE_NAME = "secure-database";

    // Push Notification Type
    String LOGIN_REQUEST = "LOGIN_REQUEST";
    String VERIFY_AGE_REQUEST = "VERIFY_AGE_REQUEST";
    String VERIFY_PEOPLE_REQUEST = "VERIFY_PEOPLE_REQUEST";
    String NOTIFICATION_FROM_WEB = "NOTIFICATION_FROM_WEB";
    String USER_CREDENTIAL_UPDATED = "USER_CREDENTIAL_UPDATED";
    String USER_ACCOUNT_UPDATED = "USER_ACCOUNT_UPDATED";
    String WEBAUTHN_PASSWORDLESS_REGISTRATION = "WEBAUTHN_PASSWORDLESS_REGISTRATION";
    String WEBAUTHN_REGISTRATION_SUCCESS = "WEBAUTHN_REGISTRATION_SUCCESS";

    // QR Scan
    int invalidQRCode = 301;
    int invalidURLorSecretkey = 302;
    int invalidOTPData = 303;

    // Pair Mobile ID
    int pairWithEnroll = 220;
    int invalidDeeplinkgData = 304;

    String National_ID = "NID";
    String Permanent_Resident_ID = "PRID";
    String Driving_License = "DL";
    String Vehicle_Identification_ID = "VIID"; // Vehicle Identification
    String Health_ID = "HID";
    String Virginia = "VA";

    String US_Department_State = "USDS";
    String Ministry_External_Affairs = "MEA";
    String Passport = "PT";
    String Panama = "PAN";
    String Colombia = "COL";
    String Republic_Of_Brazil = "FRB";
    String Ecuador = "ECU";
    String Voter_ID = "VID";
    String INE = "INE";
    String Tribunal_Electoral = "TE";
}

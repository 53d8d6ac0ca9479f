/*
 * Static getters and setters over one private SharedPreferences file, each setting read and
 * written under its own key constant. A PreferencesHelper must be constructed before any static
 * call, because preferences() reads the static context the constructor sets, and a call made
 * earlier fails with a NullPointerException. Setters write through put with apply(). Unset strings
 * read as "" and unset booleans as their per-getter default. The keystore storage location alone
 * takes its own context argument.
 */
package com.miterix.utils.mdl.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The mDL settings and the current user, in SharedPreferences: one key per setting, read and
 * written under the same key. The constructor keeps the application context for the static calls.
 */
public class PreferencesHelper {
    /**
     * The one file name every setting lives in; changing it means all settings read as their
     * defaults again.
     */
    private static final String PREFERENCES = "mdl_preferences";
    /**
     * A getter and its setter must use the same constant; changing a key's text leaves values
     * stored under the old text unread.
     */
    private static final String USER_ID = "user_id";
    private static final String ORGANIZATION_NAME = "organization_name";
    private static final String EMAIL_ID = "email_id";
    private static final String BLE_CENTRAL_CLIENT_MODE = "ble_central_client_mode";
    private static final String BLE_PERIPHERAL_SERVER_MODE = "ble_peripheral_server_mode";
    private static final String BLE_L2CAP = "ble_l2cap";
    private static final String BLE_CLEAR_CACHE = "ble_clear_cache";
    private static final String WIFI_AWARE = "wifi_aware";
    private static final String NFC_DATA_RETRIEVAL = "nfc_data_retrieval";
    private static final String NFC_STATIC_HANDOVER = "nfc_static_handover";
    private static final String DEBUG_LOGGING = "debug_logging";
    private static final String DOWNLOAD_LOG = "download_log";
    private static final String OID4VP_SCHEME = "oid4vp_scheme";
    private static final String HARDWARE_BACKED = "hardware_backed";
    private static final String DEFINITION_ID = "definition_id";

    /**
     * Static, so the application context of the most recently constructed helper serves every
     * call; it stays null until the first construction.
     */
    private static Context context;

    public PreferencesHelper(Context context) {
        // The application context is kept rather than the one passed in, so this static field
        // never holds an activity.
        PreferencesHelper.context = context.getApplicationContext();
    }

    private static SharedPreferences preferences() {
        // Android returns the same SharedPreferences object for a given name within a process, so
        // looking it up on each call does not reopen the file.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void put(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value even before it is on disk.
        preferences().edit().putBoolean(key, value).apply();
    }

    private static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getUserId() {
        // A user id that was never set reads as "", not null.
        return preferences().getString(USER_ID, "");
    }

    public static void setUserId(String userId) {
        put(USER_ID, userId);
    }

    public static String getorganizationName() {
        return preferences().getString(ORGANIZATION_NAME, "");
    }

    public static void setorganizationName(String organizationName) {
        put(ORGANIZATION_NAME, organizationName);
    }

    public static String getEmailid() {
        return preferences().getString(EMAIL_ID, "");
    }

    public static void setEmailID(String emailId) {
        put(EMAIL_ID, emailId);
    }

    /** BLE central client mode; on unless turned off. */
    public static boolean isBleDataRetrievalEnabled() {
        return preferences().getBoolean(BLE_CENTRAL_CLIENT_MODE, true);
    }

    public static void setBleDataRetrievalEnabled(boolean enabled) {
        put(BLE_CENTRAL_CLIENT_MODE, enabled);
    }

    public static boolean isBleDataRetrievalPeripheralModeEnabled() {
        // Off until setBlePeripheralDataRetrievalMode turns it on; the central mode above defaults
        // the other way.
        return preferences().getBoolean(BLE_PERIPHERAL_SERVER_MODE, false);
    }

    public static void setBlePeripheralDataRetrievalMode(boolean enabled) {
        put(BLE_PERIPHERAL_SERVER_MODE, enabled);
    }

    public static boolean isBleL2capEnabled() {
        return preferences().getBoolean(BLE_L2CAP, false);
    }

    public static void setBleL2CAPEnabled(boolean enabled) {
        put(BLE_L2CAP, enabled);
    }

    public static boolean isBleClearCacheEnabled() {
        return preferences().getBoolean(BLE_CLEAR_CACHE, false);
    }

    public static boolean isWifiDataRetrievalEnabled() {
        return preferences().getBoolean(WIFI_AWARE, false);
    }

    public static boolean isNfcDataRetrievalEnabled() {
        return preferences().getBoolean(NFC_DATA_RETRIEVAL, false);
    }

    public static void setNfcDataRetrievalEnabled(boolean enabled) {
        put(NFC_DATA_RETRIEVAL, enabled);
    }

    public static boolean shouldUseStaticHandover() {
        return preferences().getBoolean(NFC_STATIC_HANDOVER, false);
    }

    public static void setUseStaticHandover(boolean enabled) {
        put(NFC_STATIC_HANDOVER, enabled);
    }

    public static boolean isDebugLoggingEnabled() {
        return preferences().getBoolean(DEBUG_LOGGING, false);
    }

    public static void setDebugLoggingEnabled(boolean enabled) {
        put(DEBUG_LOGGING, enabled);
    }

    public static boolean isDownloadLogEnabled() {
        return preferences().getBoolean(DOWNLOAD_LOG, false);
    }

    public static void setDownloadLogEnabled(boolean enabled) {
        put(DOWNLOAD_LOG, enabled);
    }

    public static boolean isOID4VPScheme() {
        return preferences().getBoolean(OID4VP_SCHEME, false);
    }

    public static void setIsOID4VPScheme(boolean oid4vp) {
        put(OID4VP_SCHEME, oid4vp);
    }

    public static boolean hasHardwareBackedPreference() {
        // Reports only whether the key exists, so it is true after setHardwareBacked(false) as
        // well; the stored value itself is not read here.
        return preferences().contains(HARDWARE_BACKED);
    }

    public static void setHardwareBacked(boolean hardwareBacked) {
        put(HARDWARE_BACKED, hardwareBacked);
    }

    /** The presentation definition id of the current OpenID4VP request. */
    public static String getDefinition_id() {
        return preferences().getString(DEFINITION_ID, "");
    }

    public static void setDefinition_id(String definitionId) {
        put(DEFINITION_ID, definitionId);
    }

    /** Where the keystore-backed credential store keeps its credentials. */
    public static File getKeystoreBackedStorageLocation(Context context) {
        // getNoBackupFilesDir keeps the directory out of automatic backup; mkdirs creates it on
        // first use and its result is ignored, since an existing directory is also fine.
        File location = new File(context.getNoBackupFilesDir(), "identity");
        location.mkdirs();
        return location;
    }
}

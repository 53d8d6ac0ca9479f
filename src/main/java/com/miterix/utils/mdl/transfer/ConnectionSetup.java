/*
 * Turns stored preferences into the connection methods and transport options offered for an mdl
 * data transfer. Every call reads PreferencesHelper afresh, so results follow the current settings
 * and nothing is cached between calls.
 */
package com.miterix.utils.mdl.transfer;

import android.content.Context;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethod;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodBle;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodNfc;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodWifiAware;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DataTransportOptions;
import com.miterix.utils.mdl.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalLong;
import java.util.UUID;

public final class ConnectionSetup {
    private final Context context;

    public ConnectionSetup(Context context) {
        this.context = context;
    }

    public final List<ConnectionMethod> getConnectionMethods() {
        // Entries are added in a fixed order, BLE first, then Wi-Fi Aware, then NFC; the list is
        // empty when every flag is off.
        ArrayList options = new ArrayList();
        // Both BLE roles enabled: advertise a single method carrying both UUIDs
        if (PreferencesHelper.isBleDataRetrievalEnabled() && PreferencesHelper.isBleDataRetrievalPeripheralModeEnabled()) {
            // New random UUIDs are drawn on each call, so each result advertises fresh service
            // identifiers.
            options.add(new ConnectionMethodBle(true, true, UUID.randomUUID(), UUID.randomUUID()));
        } else {
            // Peripheral mode fills the first flag and UUID, plain BLE retrieval the second;
            // either one alone sets only its own slot and leaves the other false and null.
            if (PreferencesHelper.isBleDataRetrievalEnabled()) {
                options.add(new ConnectionMethodBle(false, true, null, UUID.randomUUID()));
            }
            if (PreferencesHelper.isBleDataRetrievalPeripheralModeEnabled()) {
                options.add(new ConnectionMethodBle(true, false, UUID.randomUUID(), null));
            }
        }
        if (PreferencesHelper.isWifiDataRetrievalEnabled()) {
            OptionalLong empty = OptionalLong.empty();
            OptionalLong empty2 = OptionalLong.empty();
            // All four arguments are null or empty optionals, so no Wi-Fi Aware parameter is fixed
            // here.
            options.add(new ConnectionMethodWifiAware(null, empty, empty2, null));
        }
        if (PreferencesHelper.isNfcDataRetrievalEnabled()) {
            // Both numbers are fixed constants passed as they stand, not read from preferences.
            options.add(new ConnectionMethodNfc(65535, 65536));
        }
        return options;
    }

    /**
     * Reads the L2CAP and BLE cache-clearing flags at call time and builds a new options object,
     * so a changed preference takes effect on the next call.
     */
    public final DataTransportOptions getConnectionOptions() {
        DataTransportOptions options = new DataTransportOptions.Builder()
                .setBleUseL2CAP(PreferencesHelper.isBleL2capEnabled())
                .setBleClearCache(PreferencesHelper.isBleClearCacheEnabled()).build();
        return options;
    }
}

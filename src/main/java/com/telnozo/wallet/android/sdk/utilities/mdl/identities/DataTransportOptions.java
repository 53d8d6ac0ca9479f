package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/**
 * Options for creating data transports. Stand-in: the options concern BLE only, and BLE is a
 * stand-in transport here (DataTransportRadio), so they are taken and not kept.
 */
public final class DataTransportOptions {

    public static final class Builder {
        public Builder setBleUseL2CAP(boolean useL2CAP) {
            return this;
        }

        public Builder setBleClearCache(boolean clearCache) {
            return this;
        }

        public DataTransportOptions build() {
            return new DataTransportOptions();
        }
    }
}

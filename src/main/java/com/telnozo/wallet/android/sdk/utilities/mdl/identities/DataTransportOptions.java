package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** Options for creating data transports. */
public final class DataTransportOptions {
    private boolean bleUseL2CAP;
    private boolean bleClearCache;

    public static final class Builder {
        private final DataTransportOptions options = new DataTransportOptions();

        public Builder setBleUseL2CAP(boolean useL2CAP) {
            options.bleUseL2CAP = useL2CAP;
            return this;
        }

        public Builder setBleClearCache(boolean clearCache) {
            options.bleClearCache = clearCache;
            return this;
        }

        public DataTransportOptions build() {
            return options;
        }
    }
}

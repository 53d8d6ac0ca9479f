/*
 * Describes Wi-Fi Aware retrieval as four optional settings and converts it both ways:
 * toDeviceRetrievalMethod writes the engagement entry, and fromOptions rebuilds an instance from a
 * decoded options map. An absent setting is null for the passphrase and bands and an empty
 * OptionalLong for the channel fields, and both directions skip absent settings.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.Number;
import co.nstant.in.cbor.model.UnicodeString;

import java.util.OptionalLong;

/** Wi-Fi Aware retrieval: options {0: passphrase, 1: channel operating class, 2: channel number, 3: band info}; each optional. */
public final class ConnectionMethodWifiAware extends ConnectionMethod {
    private final String passphraseInfoPassphrase;
    /**
     * Must not be null: toDeviceRetrievalMethod calls isPresent on both OptionalLong fields, so an
     * absent value has to be OptionalLong.empty().
     */
    private final OptionalLong channelInfoOperatingClass;
    private final OptionalLong channelInfoChannelNumber;
    private final byte[] bandInfoSupportedBands;

    public ConnectionMethodWifiAware(String passphraseInfoPassphrase, OptionalLong channelInfoOperatingClass,
                                     OptionalLong channelInfoChannelNumber, byte[] bandInfoSupportedBands) {
        this.passphraseInfoPassphrase = passphraseInfoPassphrase;
        this.channelInfoOperatingClass = channelInfoOperatingClass;
        this.channelInfoChannelNumber = channelInfoChannelNumber;
        this.bandInfoSupportedBands = bandInfoSupportedBands;
    }

    @Override
    DataItem toDeviceRetrievalMethod() {
        // Options are gathered in a map of their own so that each key can be added only when set;
        // with nothing set the map is empty, {}.
        MapBuilder<CborBuilder> options = new CborBuilder().addMap();
        if (passphraseInfoPassphrase != null) {
            options.put(0, passphraseInfoPassphrase);
        }
        if (channelInfoOperatingClass.isPresent()) {
            options.put(1, channelInfoOperatingClass.getAsLong());
        }
        if (channelInfoChannelNumber.isPresent()) {
            options.put(2, channelInfoChannelNumber.getAsLong());
        }
        if (bandInfoSupportedBands != null) {
            options.put(3, bandInfoSupportedBands);
        }
        // Wraps the finished map as [type, 1, options]; for example, only channel 6 set gives
        // [type, 1, {2: 6}].
        return new CborBuilder().addArray().add(TYPE_WIFI_AWARE).add(1).add(options.end().build().get(0)).end().build().get(0);
    }

    /**
     * Reverses the options map: a missing key gives null or empty, and a present key must have the
     * CBOR type written above, or the cast throws ClassCastException.
     */
    static ConnectionMethodWifiAware fromOptions(Map options) {
        DataItem passphrase = Util.cborMapGet(options, 0);
        DataItem operatingClass = Util.cborMapGet(options, 1);
        DataItem channel = Util.cborMapGet(options, 2);
        DataItem bands = Util.cborMapGet(options, 3);
        return new ConnectionMethodWifiAware(passphrase == null ? null : ((UnicodeString) passphrase).getString(),
                operatingClass == null ? OptionalLong.empty() : OptionalLong.of(((Number) operatingClass).getValue().longValue()),
                channel == null ? OptionalLong.empty() : OptionalLong.of(((Number) channel).getValue().longValue()),
                bands == null ? null : ((ByteString) bands).getBytes());
    }

    @Override
    public DataTransport createDataTransport(Context context, int role, DataTransportOptions options) {
        // Only the label reaches the transport; the passphrase, channel and band settings are not
        // passed on.
        return new DataTransportRadio("Wi-Fi Aware");
    }
}

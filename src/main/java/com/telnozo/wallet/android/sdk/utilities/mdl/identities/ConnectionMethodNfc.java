/*
 * Describes NFC retrieval with its two maximum data lengths, encodes them into an engagement entry
 * and makes a transport for the method.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;

/** NFC retrieval: options {0: maximum command data length, 1: maximum response data length}. */
public final class ConnectionMethodNfc extends ConnectionMethod {
    private final long commandDataFieldMaxLength;
    private final long responseDataFieldMaxLength;

    public ConnectionMethodNfc(long commandDataFieldMaxLength, long responseDataFieldMaxLength) {
        this.commandDataFieldMaxLength = commandDataFieldMaxLength;
        this.responseDataFieldMaxLength = responseDataFieldMaxLength;
    }

    @Override
    DataItem toDeviceRetrievalMethod() {
        // Gives [type, 1, {0: command max, 1: response max}], so 255 and 256 encode as [type, 1,
        // {0: 255, 1: 256}]; both keys are always written.
        return new CborBuilder().addArray().add(TYPE_NFC).add(1)
                .addMap().put(0, commandDataFieldMaxLength).put(1, responseDataFieldMaxLength).end()
                .end().build().get(0);
    }

    @Override
    public DataTransport createDataTransport(Context context, int role, DataTransportOptions options) {
        // The transport gets only the label; the length limits and the role and options passed in
        // are not handed to it.
        return new DataTransportRadio("NFC");
    }
}

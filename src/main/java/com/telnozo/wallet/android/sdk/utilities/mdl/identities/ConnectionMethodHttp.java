/*
 * Describes retrieval over HTTP for an engagement and makes the matching transport, and both use
 * the one URI given at construction.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;

/** Retrieval over HTTP to a URI: options {0: uri}. */
public final class ConnectionMethodHttp extends ConnectionMethod {
    private final String uri;

    public ConnectionMethodHttp(String uri) {
        this.uri = uri;
    }

    @Override
    DataItem toDeviceRetrievalMethod() {
        // Encodes [type, 1, {0: uri}], where 1 is the method version; get(0) takes the single
        // array the builder holds.
        return new CborBuilder().addArray().add(TYPE_HTTP).add(1).addMap().put(0, uri).end().end().build().get(0);
    }

    @Override
    public DataTransport createDataTransport(Context context, int role, DataTransportOptions options) {
        return new DataTransportHttp(uri);
    }
}

/*
 * Static, non-instantiable pass-throughs to the SDK's Util: one CBOR-encodes a data item to bytes,
 * the other renders bytes as base16 text.
 */
package com.miterix.utils.mdl.util;

import co.nstant.in.cbor.model.DataItem;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;

public final class FormatUtil {
    private FormatUtil() {}

    public static byte[] cborEncode(DataItem dataItem) {
        return Util.cborEncode(dataItem);
    }

    /** Hex text of the bytes, for logs. */
    public static String encodeToString(byte[] bytes) {
        return Util.base16(bytes);
    }
}

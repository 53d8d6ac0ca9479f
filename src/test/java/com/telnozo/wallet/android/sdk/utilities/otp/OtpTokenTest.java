package com.telnozo.wallet.android.sdk.utilities.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.helpers.AppUtils;

import org.junit.Test;

public class OtpTokenTest {
    // RFC 6238 appendix B: the SHA1 seed "12345678901234567890" in Base32
    private static final String SEED = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";

    @Test
    public void codeMatchesRfc6238() {
        // T = 59 s, period 30 s: counter 1 gives 94287082
        String code = AppUtils.generateTotp(59 / 30, SEED, "SHA1", 8);
        assertEquals("94287082", new TokenCode(code, 30_000L, 60_000L).currentCode);
    }

    @Test
    public void badSecretIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> Base32String.decode("NOT-BASE32!"));
        assertEquals("", AppUtils.generateTotp(1, "NOT-BASE32!", "SHA1", 6));
    }
}

package com.telnozo.wallet.android.sdk.utilities.otp;

/**
 * A one-time code valid from start until until (milliseconds since the epoch), and the code that
 * follows it. currentCode is the code valid now; currentProgress is how far now lies through its
 * period, in percent (0 at its start, up to 99 at its end).
 */
public class TokenCode {
    public final String currentCode;
    public final int currentProgress;

    public TokenCode(String code, long start, long until) {
        this(code, start, until, null);
    }

    public TokenCode(String code, long start, long until, TokenCode next) {
        long now = System.currentTimeMillis();
        if (now >= until && next != null) {
            this.currentCode = next.currentCode;
            this.currentProgress = next.currentProgress;
        } else {
            this.currentCode = code;
            this.currentProgress = (int) Math.max(0, Math.min(99, (now - start) * 100 / (until - start)));
        }
    }
}

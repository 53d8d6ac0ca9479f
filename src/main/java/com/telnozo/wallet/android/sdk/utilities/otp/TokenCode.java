package com.telnozo.wallet.android.sdk.utilities.otp;

/**
 * A one-time code valid from start until until (milliseconds since the epoch), and the code that
 * follows it. currentCode is this code, or the next one once this one has run out and the next
 * one is valid; currentProgress is how far now lies through that code's period, in percent (0 at
 * its start, 99 at its end or after).
 */
public class TokenCode {
    public final String currentCode;
    public final int currentProgress;
    private final long until;

    public TokenCode(String code, long start, long until) {
        this(code, start, until, null);
    }

    public TokenCode(String code, long start, long until, TokenCode next) {
        long now = System.currentTimeMillis();
        this.until = until;
        if (next != null && now >= until && now < next.until) {
            this.currentCode = next.currentCode;
            this.currentProgress = next.currentProgress;
        } else {
            this.currentCode = code;
            this.currentProgress = (int) Math.max(0, Math.min(99, (now - start) * 100 / (until - start)));
        }
    }
}

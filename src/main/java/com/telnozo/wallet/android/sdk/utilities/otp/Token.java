package com.telnozo.wallet.android.sdk.utilities.otp;

/** One OTP token as JavaScript sees it: who issued it, for whom, and its code now. */
public class Token {
    public final String issuer;
    public final String label;
    public final String type;
    public final int digits;
    public final int period;
    public final String currentCode;
    public final int currentProgress;

    public Token(String issuer, String label, String type, int digits, int period, TokenCode code) {
        this.issuer = issuer;
        this.label = label;
        this.type = type;
        this.digits = digits;
        this.period = period;
        this.currentCode = code.currentCode;
        this.currentProgress = code.currentProgress;
    }
}

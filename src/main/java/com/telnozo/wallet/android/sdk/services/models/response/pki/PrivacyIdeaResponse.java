package com.telnozo.wallet.android.sdk.services.models.response.pki;

/**
 * The answer of a privacyIDEA enrolment link. QRCodeServiceImpl only checks that the body parses;
 * it reads no field of it.
 */
public class PrivacyIdeaResponse {
}

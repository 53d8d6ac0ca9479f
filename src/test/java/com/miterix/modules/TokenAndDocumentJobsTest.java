/*
 * Drives the OTP and OCR React modules the way the JavaScript side calls them. Each call gets a
 * callback that completes a future with its first argument, and the test then parses that argument
 * as a JSON string. The OTP test registers tokens from otpauth URIs and reads a time-based code
 * back. The OCR test draws a passport-like page in memory, sends it as Base64 and checks each
 * field parsed from it.
 */
package com.miterix.modules;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReactApplicationContext;
import com.telnozo.wallet.android.sdk.services.models.response.OcrResponseModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import androidkeystore.AndroidKeyStoreProvider;
import com.google.gson.Gson;

/** OTP tokens and document OCR, called as the JavaScript side calls them. */
@RunWith(RobolectricTestRunner.class)
public class TokenAndDocumentJobsTest {

    /**
     * JUnit builds a new instance for each test method, so both fields are fresh per test and the
     * shared answer future is completed at most once in each.
     */
    private final ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    private final CompletableFuture<Object> answer = new CompletableFuture<>();

    /**
     * Fails with a TimeoutException after 60 seconds. The callback's first argument must be a
     * String holding a JSON object, or the cast or the parse throws.
     */
    private JSONObject answer() throws Exception {
        return new JSONObject((String) answer.get(60, TimeUnit.SECONDS));
    }

    @Test
    public void otpQrCodeGivesRfc6238CodesAndABadSecretIsRefused() throws Exception {
        // Installs the key store provider before any module is created that may reach the Android
        // key store.
        AndroidKeyStoreProvider.install();
        QRCodeModule qr = new QRCodeModule(react);
        // The callback for the non-Base32 secret is ignored on purpose. Only the list length of 1
        // below shows that this token was refused and not stored.
        qr.callQRCodeService("otpauth://totp/Acme:alice?secret=NOT-BASE32!&issuer=Acme", args -> { });
        // RFC 6238 appendix B: the SHA1 seed "12345678901234567890" in Base32
        qr.callQRCodeService("otpauth://totp/Acme:alice?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&issuer=Acme&digits=8", args -> { });

        OTPModule otp = new OTPModule(react);
        // This uses the shared answer future, so the plain get() on the next line waits without
        // any timeout.
        otp.getOTPTokenList(args -> answer.complete(args[0]));
        assertEquals(1, new JSONArray((String) answer.get()).length());
        CompletableFuture<Object> token = new CompletableFuture<>();
        // The expected code is the RFC's SHA1 value at 59 seconds, so 59000 is read here as
        // milliseconds. 59 s divided by the 30 s step gives counter 1, with 8 digits. Id "1" is
        // the token kept from the valid URI.
        otp.getTotpToken("1", "59000", 8, 30, args -> token.complete(args[0]));
        assertEquals("94287082", new JSONObject((String) token.get()).getString("currentCode"));
    }

    @Test
    public void ocrReadsThePassportFieldsFromItsPicture() throws Exception {
        BufferedImage card = new BufferedImage(1000, 630, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1000, 630);
        g.setColor(Color.BLACK);
        // Antialiased black-on-white text keeps the glyph edges smooth for the recognizer.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 30));
        g.drawString("PASSPORT", 40, 60);
        g.drawString("Place of birth", 40, 140);
        g.drawString("ZENITH", 40, 180);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 24));
        // First machine-readable line: P<UTO, then the surname ERIKSSON up to the double filler
        // <<. After that come the given names ANNA and MARIA, split by a single <, which the OCR
        // result turns into a space.
        g.drawString("P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<", 40, 520);
        // Second line: document number L898902C3 with check digit 6, nationality UTO, birth date
        // 740812 with check 2, sex F, then expiry 310930 with check 6.
        g.drawString("L898902C36UTO7408122F3109306ZE184226B<<<<<16", 40, 570);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(card, "png", png);

        // Standard Base64 without line breaks. The same string is sent to both OCR calls.
        String image = Base64.getEncoder().encodeToString(png.toByteArray());
        CompletableFuture<Object> number = new CompletableFuture<>();
        new OCRModule(react).callOCRForDocNumber(image, false, args -> number.complete(args[0]));
        // The module answers with a JSON object whose "data" member is itself a JSON string, which
        // Gson maps onto OcrResponseModel.
        assertEquals("L898902C3", new Gson().fromJson(new JSONObject((String) number.get(60, TimeUnit.SECONDS)).getString("data"),
                OcrResponseModel.class).CardNumber);
        new OCRModule(react).callOCRForText(image, "PT", "UTO", false, args -> answer.complete(args[0]));
        OcrResponseModel data = new Gson().fromJson(answer().getString("data"), OcrResponseModel.class);
        assertEquals("L898902C3", data.CardNumber);
        assertEquals("ERIKSSON", data.SurnameName);
        assertEquals("ANNA MARIA", data.givenName);
        // The YYMMDD birth date 740812 becomes DD/MM/YYYY. Year 74 resolves to 1974, while the
        // expiry's year 31 resolves to 2031.
        assertEquals("12/08/1974", data.DateofBirth);
        assertEquals("30/09/2031", data.ExpireDate);
        assertEquals("F", data.Gender);
        // This is the only field read from the drawn text above the machine-readable lines. ZENITH
        // is drawn under the "Place of birth" label.
        assertEquals("ZENITH", data.PlaceofBirth);
    }
}

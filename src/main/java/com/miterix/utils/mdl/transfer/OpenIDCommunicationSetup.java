/*
 * Sets up a presentation for an mdoc-openid4vp request over HTTP rather than NFC. The constructor
 * creates the session and connection setup and a listener that forwards each presentation event to
 * one of the caller's callbacks. configure then turns the client's EC key coordinates into an
 * engagement, opens an HTTP transport to the response URI, encodes a CBOR session transcript from
 * the request values and a fresh nonce, and builds the retrieval helper. onPresentationReady is
 * called before configure returns, and any scheme other than mdoc-openid4vp is rejected with
 * IllegalStateException.
 */
package com.miterix.utils.mdl.transfer;

import android.content.Context;
import android.net.Uri;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;

import com.nimbusds.jose.util.Base64URL;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodHttp;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DataTransport;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRetrievalHelper;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.EngagementGenerator;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.EngagementParser;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.PresentationSession;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;
import com.miterix.utils.mdl.model.ClientKeys;
import com.miterix.utils.mdl.util.PreferencesHelper;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class OpenIDCommunicationSetup {
    private final Context context;
    private final PresentationSession session;
    private final ConnectionSetup connectionSetup;
    private DeviceRetrievalHelper presentation;
    private final Function2<PresentationSession, DeviceRetrievalHelper, Unit> onPresentationReady;
    private final Function1<byte[], Unit> onNewRequest;
    private final Function0<Unit> onDisconnected;
    private final Function1<Throwable, Unit> onCommunicationError;
    private final Function1<byte[], Unit> onOID4VPResponse;

    private final DeviceRetrievalHelper.Listener presentationListener;

    @SuppressWarnings("unchecked")
    public OpenIDCommunicationSetup(Context context,
            Function2<? super PresentationSession, ? super DeviceRetrievalHelper, Unit> onPresentationReady,
            Function1<? super byte[], Unit> onNewRequest, Function0<Unit> onDisconnected,
            Function1<? super Throwable, Unit> onCommunicationError, Function1<? super byte[], Unit> onOID4VPResponse) {
        this.context = context;
        // The casts only drop the wildcards; each stored function is later invoked with exactly
        // the declared argument types.
        this.onPresentationReady = (Function2<PresentationSession, DeviceRetrievalHelper, Unit>) onPresentationReady;
        this.onNewRequest = (Function1<byte[], Unit>) onNewRequest;
        this.onDisconnected = onDisconnected;
        this.onCommunicationError = (Function1<Throwable, Unit>) onCommunicationError;
        this.onOID4VPResponse = (Function1<byte[], Unit>) onOID4VPResponse;


        CredentialStore credentialStore = new CredentialStore(this.context);

        this.session = new SessionSetup(credentialStore).createSession();
        this.connectionSetup = new ConnectionSetup(this.context);
        // Each listener method passes its argument unchanged to the matching callback and adds no
        // handling of its own.
        this.presentationListener = new DeviceRetrievalHelper.Listener() {
            @Override
            public void onDeviceRequest(byte[] sessionTranscript) {
                OpenIDCommunicationSetup.this.onNewRequest.invoke(sessionTranscript);
            }

            @Override
            public void onDeviceOID4VPresponse(byte[] responseUri) {
                OpenIDCommunicationSetup.this.onOID4VPResponse.invoke(responseUri);
            }

            @Override
            public void onDeviceDisconnected(boolean transportSpecificTermination) {
                OpenIDCommunicationSetup.this.onDisconnected.invoke();
            }

            @Override
            public void onError(Throwable error) {
                OpenIDCommunicationSetup.this.onCommunicationError.invoke(error);
            }
        };

    }


    /**
     * clientID, responseUri, nonce and clientKeys must be non-null, since their values are read
     * without checks, and the key coordinates must be base64url text.
     */
    public final void configure(String mdocUri, String responseUri, String clientID, String nonce, ClientKeys clientKeys) {
        DataItem sessionTranscript;

        String scheme = Uri.parse(mdocUri).getScheme();
        // The match is case-sensitive and a prefix test, so "mdoc-openid4vp" passes,
        // "MDOC-openid4vp" does not, and a URI with no scheme falls to the exception.
        if (scheme != null && StringsKt.startsWith(scheme, "mdoc-openid4vp", false)) {
            // The flag is set before any later step can throw, so it stays true even if configure
            // fails afterwards.
            PreferencesHelper.setIsOID4VPScheme(true);

            // Decode Base64 string to byte array
            Base64URL base64Decoder = new Base64URL(clientKeys.clientX);
            byte[] bxlRead = base64Decoder.decode();

            base64Decoder = new Base64URL(clientKeys.clientY);
            byte[] byRead = base64Decoder.decode();

            // BigInteger(1, …) reads each coordinate as unsigned big-endian, so a leading byte
            // 0xFF gives 255, not a negative value.
            sessionTranscript = Util.cborBuildCoseKey(2L, 1L, new BigInteger(1, bxlRead), new BigInteger(1, byRead));

            // The COSE key is decoded back into a PublicKey because the engagement generator takes
            // that type.
            PublicKey mSessionEncryptionKey = Util.coseKeyDecode(sessionTranscript);

            EngagementGenerator engagementGenerator =
                    new EngagementGenerator(mSessionEncryptionKey, "1.1");

            byte[] engagement = engagementGenerator.generate();

            new EngagementParser(engagement).parse();

            DataTransport OID4VP_transport =
                    new ConnectionMethodHttp(responseUri).createDataTransport(this.context, 0, this.connectionSetup.getConnectionOptions());

            byte[] sessionTranscriptBytes;
            byte[] rng = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(rng);
            // This 32-character nonce goes into the transcript and is also passed to the builder,
            // so both use the same value.
            String generatedNonce = this.getRandomString(32);

            // Step 1: Convert the clientID string to a byte array
            byte[] clientIDBytes = clientID.getBytes(Charsets.UTF_8);
            DataItem clientIDHashEncoded = Util.cborBuildTaggedByteString(clientIDBytes);

            // Step 2: Convert the responseUri string to a byte array
            byte[] responseUriBytes = responseUri.getBytes(Charsets.UTF_8);
            DataItem responseUriHashEncoded = Util.cborBuildTaggedByteString(responseUriBytes);

            // Step 3: Convert the nonce string to a byte array
            byte[] nonceBytes = nonce.getBytes(Charsets.UTF_8);
            DataItem nonceEncoded = Util.cborBuildTaggedByteString(nonceBytes);

            // Step 4: Convert the generatedNonce string to a byte array
            byte[] generatedNonceBytes = generatedNonce.getBytes(Charsets.UTF_8);
            // The array holds generated nonce, clientID, responseUri and nonce in that order, each
            // as a tagged byte string; reordering changes the encoded bytes.
            sessionTranscriptBytes = Util.cborEncode(new CborBuilder().addArray()
                    .add(Util.cborBuildTaggedByteString(generatedNonceBytes))
                    .add(clientIDHashEncoded)
                    .add(responseUriHashEncoded)
                    .add(nonceEncoded)
                    .end()
                    .build()
                    .get(0));

            DeviceRetrievalHelper.Builder builder =
                    (new DeviceRetrievalHelper.Builder(this.context, this.presentationListener, this.context.getMainExecutor(), this.session)).useOid4vpEngagement(OID4VP_transport, engagement, sessionTranscriptBytes, generatedNonce);
            // The retrieval helper uses the HTTP transport, engagement and transcript built above,
            // and the callback receives it together with the session.
            this.presentation = builder.buildOid4vp();
            Function2<PresentationSession, DeviceRetrievalHelper, Unit> presentationReady = this.onPresentationReady;
            presentationReady.invoke(this.session, this.presentation);
        } else {
            throw new IllegalStateException("Only supports mdoc-openid4vp URIs");
        }
    }

    /**
     * Draws each character independently from the pool with SecureRandom; a length below 1 gives
     * an empty range and so an empty string.
     */
    public final String getRandomString(int length) {
        String charPool = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz0123456789";
        IntRange range = new IntRange(1, length);
        // The initial capacity is the range size, e.g. 32 for length 32.
        Collection<Character> chars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        SecureRandom secureRandom = new SecureRandom();

        for (IntIterator iterator = range.iterator(); iterator.hasNext(); ) {
            iterator.nextInt();
            char randomChar = charPool.charAt(secureRandom.nextInt(charPool.length()));
            chars.add(randomChar);
        }

        // Empty separator, prefix and postfix with limit -1 concatenate every character, e.g.
        // 'a','B','3' become "aB3".
        return CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
    }

}

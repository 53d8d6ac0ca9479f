/*
 * Runs the mdoc side of a presentation over a DataTransport. The Builder picks one engagement
 * mode, and build attaches a transport listener. handleMessage takes each incoming message: in
 * OpenID4VP mode it hands the reply straight to onDeviceOID4VPresponse. Otherwise it sets up
 * SessionEncryption from the first message and decrypts requests for onDeviceRequest. Responses go
 * back through sendDeviceResponse or sendOid4vpResponse, and disconnect ends the session. The
 * first reader message sets the transcript and encryption state, and a session response needs
 * both.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.Number;
import co.nstant.in.cbor.model.SimpleValue;
import co.nstant.in.cbor.model.UnicodeString;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDHEncrypter;
import com.nimbusds.jose.util.Base64URL;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.util.UUID;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mdoc side of a presentation over a data transport. With forward or reverse engagement it
 * runs the ISO 18013-5 9.1.1 session: the reader's SessionEstablishment gives its ephemeral key,
 * both keys give the session keys (ECDH, HKDF-SHA256 over the session transcript), and messages
 * are AES-256-GCM SessionData. With OpenID4VP engagement (ISO 18013-7 Annex B) the response goes
 * to the verifier's response URI as a JWE (ECDH-ES, A256GCM) for the verifier's key.
 */
public final class DeviceRetrievalHelper {
    /**
     * SessionData status 20 means session termination, both when it is received and when
     * disconnect sends it.
     */
    private static final long STATUS_SESSION_TERMINATION = 20;

    public interface Listener {
        void onDeviceRequest(byte[] deviceRequestBytes);

        void onDeviceOID4VPresponse(byte[] response);

        void onDeviceDisconnected(boolean transportSpecificTermination);

        void onError(Throwable error);
    }

    private final Listener listener;
    private final Executor executor;
    private final PresentationSession session;
    private DataTransport transport;
    private byte[] deviceEngagement;
    /**
     * Defaults to CBOR null, the handover used when neither an NFC handover nor a reader
     * engagement is given.
     */
    private DataItem handover = SimpleValue.NULL;
    private boolean reverseEngagement;
    private byte[] sessionTranscript;
    private SessionEncryption sessionEncryption;
    private String generatedNonce;
    /**
     * Non-null only in OpenID4VP mode; handleMessage uses it to tell that mode from a reader
     * session.
     */
    private PublicKey verifierKey;

    private DeviceRetrievalHelper(Listener listener, Executor executor, PresentationSession session) {
        this.listener = listener;
        this.executor = executor;
        this.session = session;
    }

    public static final class Builder {
        private final DeviceRetrievalHelper helper;

        public Builder(Context context, Listener listener, Executor executor, PresentationSession session) {
            helper = new DeviceRetrievalHelper(listener, executor, session);
        }

        /** The reader engaged with this DeviceEngagement (QR or NFC); handover is the NFC handover, or null. */
        public Builder useForwardEngagement(DataTransport transport, byte[] deviceEngagement, byte[] handover) {
            helper.transport = transport;
            helper.deviceEngagement = deviceEngagement;
            // Without an NFC handover the default CBOR null stays, which is the handover for QR
            // engagement.
            if (handover != null) {
                helper.handover = Util.cborDecode(handover);
            }
            return this;
        }

        /** The mdoc engages the reader of this ReaderEngagement, sending its DeviceEngagement first. */
        public Builder useReverseEngagement(DataTransport transport, byte[] deviceEngagement, byte[] readerEngagement) {
            helper.transport = transport;
            helper.deviceEngagement = deviceEngagement;
            // The handover becomes the ReaderEngagement wrapped as #6.24 bytes, so the transcript
            // commits to the reader's engagement.
            helper.handover = Util.cborBuildTaggedByteString(readerEngagement);
            helper.reverseEngagement = true;
            return this;
        }

        /** engagement carries the verifier's key; sessionTranscript is the one the response is bound to. */
        public Builder useOid4vpEngagement(DataTransport transport, byte[] engagement, byte[] sessionTranscript, String generatedNonce) {
            helper.transport = transport;
            // Parsing throws if the engagement's cipher suite is not 1; only the sender key is
            // kept.
            helper.verifierKey = new EngagementParser(engagement).parse().getESenderKey();
            helper.sessionTranscript = sessionTranscript;
            helper.generatedNonce = generatedNonce;
            return this;
        }

        /**
         * Call one mode setter before build, because start uses the transport at once and needs it
         * non-null.
         */
        public DeviceRetrievalHelper build() {
            helper.start();
            return helper;
        }

        /**
         * Same as build; in OpenID4VP mode start does not call connect.
         */
        public DeviceRetrievalHelper buildOid4vp() {
            return build();
        }
    }

    private void start() {
        transport.setListener(new DataTransport.Listener() {
            @Override
            public void onConnected() {
                // In reverse engagement the mdoc speaks first and sends {"deviceEngagementBytes":
                // #6.24(DeviceEngagement)} once connected, so the reader can build the same
                // transcript.
                if (reverseEngagement) {
                    transport.sendMessage(Util.cborEncode(new CborBuilder().addMap()
                            .put(new UnicodeString("deviceEngagementBytes"), Util.cborBuildTaggedByteString(deviceEngagement))
                            .end().build().get(0)));
                }
            }

            @Override
            public void onMessageReceived(byte[] message) {
                // A runtime failure while handling a message goes to onError instead of escaping
                // into the transport's executor.
                try {
                    handleMessage(message);
                } catch (RuntimeException e) {
                    listener.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                listener.onError(error);
            }
        }, executor);
        // Only reverse engagement makes the helper call connect; in the other modes it attaches
        // the listener and does nothing more.
        if (reverseEngagement) {
            transport.connect();
        }
    }

    private void handleMessage(byte[] message) {
        // In OpenID4VP mode each received message is the verifier's reply to the posted response,
        // and it goes to the listener undecoded.
        if (verifierKey != null) {
            listener.onDeviceOID4VPresponse(message);
            return;
        }
        Map map = (Map) Util.cborDecode(message);
        // The first message must be SessionEstablishment carrying eReaderKey; it fixes the
        // transcript [#6.24(DeviceEngagement), eReaderKeyBytes, handover] and the session keys for
        // the rest of the session.
        if (sessionEncryption == null) {
            DataItem eReaderKeyBytes = Util.cborMapGet(map, "eReaderKey");
            sessionTranscript = Util.cborEncode(new CborBuilder().addArray()
                    .add(Util.cborBuildTaggedByteString(deviceEngagement))
                    .add(eReaderKeyBytes)
                    .add(handover)
                    .end().build().get(0));
            sessionEncryption = new SessionEncryption(session.getEphemeralKeyPair().getPrivate(),
                    Util.coseKeyDecode(Util.cborDecodeTagged(eReaderKeyBytes)), sessionTranscript);
        }
        DataItem data = Util.cborMapGet(map, "data");
        // A message without data is allowed; a status-only message skips this, and a message with
        // both is decrypted before its status is handled.
        if (data != null) {
            listener.onDeviceRequest(sessionEncryption.decrypt(((ByteString) data).getBytes()));
        }
        DataItem status = Util.cborMapGet(map, "status");
        // Only status 20 ends the session here, and other status values are ignored; the false
        // argument tells the listener the end came through SessionData.
        if (status != null && ((Number) status).getValue().longValue() == STATUS_SESSION_TERMINATION) {
            transport.close();
            listener.onDeviceDisconnected(false);
        }
    }

    /** The encoded SessionTranscript, or null before the reader has established the session. */
    public byte[] getSessionTranscript() {
        return sessionTranscript;
    }

    public void sendDeviceResponse(byte[] deviceResponse) {
        // The first reader message sets up the session, so a response sent before it has no keys
        // to encrypt with.
        if (sessionEncryption == null) {
            throw new IllegalStateException("No session with a reader is established");
        }
        // Encrypts with SKDevice and the next device counter and sends the result as {"data":
        // ciphertext}.
        transport.sendMessage(Util.cborEncode(new CborBuilder().addMap()
                .put("data", sessionEncryption.encrypt(deviceResponse))
                .end().build().get(0)));
    }

    /**
     * Posts {"vp_token": base64url(DeviceResponse), "presentation_submission"} to the response URI
     * as form field "response", a JWE whose apu is the mdoc nonce and apv the verifier's nonce (the
     * last element of the session transcript). The verifier's answer arrives through
     * onDeviceOID4VPresponse.
     */
    public void sendOid4vpResponse(byte[] deviceResponse, String presentationDefinitionId, String docType) {
        try {
            // Takes the fourth element of the session transcript as the verifier's nonce; the
            // transcript must be a CBOR array whose index 3 is a byte string, otherwise this
            // throws and is rethrown below.
            byte[] verifierNonce = ((ByteString) Util.cborArray(Util.cborDecode(sessionTranscript)).get(3)).getBytes();
            JSONObject submission = new JSONObject()
                    .put("id", UUID.randomUUID().toString())
                    .put("definition_id", presentationDefinitionId)
                    .put("descriptor_map", new JSONArray().put(new JSONObject()
                            .put("id", docType).put("format", "mso_mdoc").put("path", "$")));
            JSONObject payload = new JSONObject()
                    .put("vp_token", Base64URL.encode(deviceResponse).toString())
                    .put("presentation_submission", submission);
            // ECDH-ES derives the content key from the verifier's key; apu carries the mdoc's
            // generated nonce and apv the verifier's nonce, so both nonces enter the key
            // derivation.
            JWEObject jwe = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.ECDH_ES, EncryptionMethod.A256GCM)
                    .agreementPartyUInfo(Base64URL.encode(generatedNonce.getBytes(StandardCharsets.UTF_8)))
                    .agreementPartyVInfo(Base64URL.encode(verifierNonce))
                    .build(), new Payload(payload.toString()));
            jwe.encrypt(new ECDHEncrypter((ECPublicKey) verifierKey));
            // URL-encodes the compact JWE into a form body; the transport must be a
            // DataTransportHttp, or the cast fails and surfaces as an IllegalStateException.
            String body = "response=" + URLEncoder.encode(jwe.serialize(), "UTF-8");
            ((DataTransportHttp) transport).post(body.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
        } catch (Exception e) {
            throw new IllegalStateException("Error building the OpenID4VP response", e);
        }
    }

    /** Ends the presentation; with sendSessionTermination the reader is told by a SessionData status 20. */
    public void disconnect(boolean sendSessionTermination) {
        // Termination is sent only once a session exists, since it travels as SessionData; the
        // transport is closed either way.
        if (sendSessionTermination && sessionEncryption != null) {
            transport.sendMessage(Util.cborEncode(new CborBuilder().addMap()
                    .put("status", STATUS_SESSION_TERMINATION).end().build().get(0)));
        }
        transport.close();
    }

    /** SKReader / SKDevice and the message counters of ISO 18013-5 9.1.1.5. */
    private static final class SessionEncryption {
        private final SecretKeySpec skReader;
        private final SecretKeySpec skDevice;
        /**
         * Each counter starts at 1 and rises by one per message in its direction, so successive
         * messages under one key use different nonces.
         */
        private int readerCounter = 1;
        private int deviceCounter = 1;

        SessionEncryption(PrivateKey eDeviceKey, PublicKey eReaderKey, byte[] sessionTranscript) {
            try {
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(eDeviceKey);
                agreement.doPhase(eReaderKey, true);
                byte[] sharedSecret = agreement.generateSecret();
                // The salt is SHA-256 of the encoded #6.24(SessionTranscript), which ties both
                // keys to this transcript.
                byte[] salt = MessageDigest.getInstance("SHA-256")
                        .digest(Util.cborEncode(Util.cborBuildTaggedByteString(sessionTranscript)));
                // The same secret and salt with different info strings give a separate 32-byte
                // AES-256 key for each direction.
                skReader = new SecretKeySpec(hkdf(sharedSecret, salt, "SKReader"), "AES");
                skDevice = new SecretKeySpec(hkdf(sharedSecret, salt, "SKDevice"), "AES");
            } catch (Exception e) {
                throw new IllegalStateException("Error deriving session keys", e);
            }
        }

        byte[] decrypt(byte[] ciphertext) {
            // The counter advances before decryption, so a message that fails to decrypt still
            // uses up its counter value.
            return crypt(Cipher.DECRYPT_MODE, skReader, 0, readerCounter++, ciphertext);
        }

        byte[] encrypt(byte[] plaintext) {
            return crypt(Cipher.ENCRYPT_MODE, skDevice, 1, deviceCounter++, plaintext);
        }

        private static byte[] crypt(int mode, SecretKeySpec key, long identifier, int counter, byte[] input) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The 12-byte IV is 8 bytes of identifier followed by a 4-byte big-endian counter.
                // The device's first message uses 00 00 00 00 00 00 00 01 00 00 00 01. The
                // reader's first uses 00 00 00 00 00 00 00 00 00 00 00 01.
                byte[] iv = ByteBuffer.allocate(12).putLong(identifier).putInt(counter).array();
                // With the 128-bit tag, decryption throws on an altered message or a counter
                // mismatch, and the error surfaces as IllegalStateException.
                cipher.init(mode, key, new GCMParameterSpec(128, iv));
                return cipher.doFinal(input);
            } catch (Exception e) {
                throw new IllegalStateException("Session encryption error", e);
            }
        }

        /** HKDF-SHA256 (RFC 5869) with a 32-byte output: a single expand block. */
        private static byte[] hkdf(byte[] ikm, byte[] salt, String info) throws Exception {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(salt, "HmacSHA256"));
            // Extract step: PRK = HMAC-SHA256 keyed with the salt over the shared secret.
            byte[] prk = mac.doFinal(ikm);
            mac.init(new SecretKeySpec(prk, "HmacSHA256"));
            mac.update(info.getBytes(StandardCharsets.UTF_8));
            // Expand step with counter byte 1: T(1) = HMAC(PRK, info || 0x01) is exactly 32 bytes,
            // enough for one key.
            mac.update((byte) 1);
            return mac.doFinal();
        }
    }
}

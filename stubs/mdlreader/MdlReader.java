// Stand-in for an mDL reader (the verifier's device), which cannot be had here: the reader's side
// of an ISO 18013-5 session, written from the standard. It has an ephemeral P-256 key (or a given
// one), builds SessionTranscript = [DeviceEngagementBytes, EReaderKeyBytes, Handover], derives
// SKReader and SKDevice (ECDH, then HKDF-SHA256 salted with SHA-256 of SessionTranscriptBytes)
// and exchanges AES-256-GCM SessionData with the message counters. It sends a DeviceRequest for
// named elements of the mDL namespace and reads the released elements and their values from the
// IssuerSignedItems of the DeviceResponse. Used by the runner's "reader" word over the radio
// transport stand-in, and by the wallet server stand-in as a reverse-engagement reader.
package mdlreader;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborEncoder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.AbstractFloat;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.DoublePrecisionFloat;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.NegativeInteger;
import co.nstant.in.cbor.model.Number;
import co.nstant.in.cbor.model.SimpleValue;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.bouncycastle.jce.ECNamedCurveTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MdlReader {
    public static final String DOC_TYPE = "org.iso.18013.5.1.mDL";
    public static final String NAMESPACE = "org.iso.18013.5.1";

    private final KeyPair key;
    private SecretKeySpec skReader;
    private SecretKeySpec skDevice;
    private int deviceCounter;

    /** A reader with a fresh ephemeral key. */
    public MdlReader() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        key = generator.generateKeyPair();
    }

    private MdlReader(KeyPair key) {
        this.key = key;
    }

    /** A reader with this P-256 private key (PKCS#8); its public key is computed from it. */
    public static MdlReader fromPkcs8(byte[] pkcs8) throws GeneralSecurityException {
        ECPrivateKey privateKey = (ECPrivateKey) KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        org.bouncycastle.math.ec.ECPoint q = ECNamedCurveTable.getParameterSpec("secp256r1").getG().multiply(privateKey.getS()).normalize();
        PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                new ECPoint(q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()), privateKey.getParams()));
        return new MdlReader(new KeyPair(publicKey, privateKey));
    }

    /** This reader's ReaderEngagement for retrieval over HTTP at uri: {0: "1.0", 1: [1, EReaderKeyBytes], 2: [[4, 1, {0: uri}]]}. */
    public byte[] readerEngagement(String uri) {
        return encode(new CborBuilder().addMap()
                .put(new UnsignedInteger(0), new UnicodeString("1.0"))
                .putArray(1).add(1).add(tagged(encode(coseKey((ECPublicKey) key.getPublic())))).end()
                .putArray(2).addArray().add(4).add(1).addMap().put(0, uri).end().end().end()
                .end().build().get(0));
    }

    /** The DeviceEngagement in the mdoc's first message of reverse engagement, {"deviceEngagementBytes": #6.24(bstr)}; null in another message. */
    public static byte[] deviceEngagementOf(byte[] message) {
        DataItem bytes = ((Map) decode(message)).get(new UnicodeString("deviceEngagementBytes"));
        return bytes == null ? null : ((ByteString) bytes).getBytes();
    }

    /** #6.24(bstr): encoded CBOR embedded in a byte string. */
    public static DataItem tagged(byte[] encoded) {
        DataItem item = new ByteString(encoded);
        item.setTag(24);
        return item;
    }

    /** SessionData with a status alone (20: session termination). */
    public static byte[] sessionStatus(long status) {
        return encode(new CborBuilder().addMap().put("status", status).end().build().get(0));
    }

    /**
     * Starts the session with the mdoc of this engagement: the SessionEstablishment, {"eReaderKey",
     * "data": the encrypted DeviceRequest for these elements of the mDL namespace}.
     */
    public byte[] sessionEstablishment(byte[] deviceEngagement, DataItem handover, List<String> elements) throws GeneralSecurityException {
        Array security = (Array) ((Map) decode(deviceEngagement)).get(new UnsignedInteger(1));
        Map deviceKey = (Map) decode(((ByteString) security.getDataItems().get(1)).getBytes());
        ECPublicKey ownKey = (ECPublicKey) key.getPublic();
        PublicKey eDeviceKey = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(new ECPoint(
                new BigInteger(1, ((ByteString) deviceKey.get(new NegativeInteger(-2))).getBytes()),
                new BigInteger(1, ((ByteString) deviceKey.get(new NegativeInteger(-3))).getBytes())), ownKey.getParams()));
        DataItem eReaderKeyBytes = tagged(encode(coseKey(ownKey)));
        byte[] sessionTranscript = encode(new CborBuilder().addArray()
                .add(tagged(deviceEngagement)).add(eReaderKeyBytes).add(handover).end().build().get(0));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(key.getPrivate());
        agreement.doPhase(eDeviceKey, true);
        byte[] sharedSecret = agreement.generateSecret();
        byte[] salt = MessageDigest.getInstance("SHA-256").digest(encode(tagged(sessionTranscript)));
        skReader = new SecretKeySpec(hkdf(sharedSecret, salt, "SKReader"), "AES");
        skDevice = new SecretKeySpec(hkdf(sharedSecret, salt, "SKDevice"), "AES");
        deviceCounter = 1;
        MapBuilder<CborBuilder> asked = new CborBuilder().addMap();
        for (String element : elements) {
            asked.put(element, false);
        }
        byte[] itemsRequest = encode(new CborBuilder().addMap().put("docType", DOC_TYPE)
                .putMap("nameSpaces").put(new UnicodeString(NAMESPACE), asked.end().build().get(0)).end()
                .end().build().get(0));
        byte[] deviceRequest = encode(new CborBuilder().addMap().put("version", "1.0")
                .putArray("docRequests").addMap().put(new UnicodeString("itemsRequest"), tagged(itemsRequest)).end().end()
                .end().build().get(0));
        return encode(new CborBuilder().addMap()
                .put(new UnicodeString("eReaderKey"), eReaderKeyBytes)
                // the reader's one encrypted message, so its counter is 1
                .put("data", crypt(Cipher.ENCRYPT_MODE, skReader, 0, 1, deviceRequest))
                .end().build().get(0));
    }

    /**
     * A SessionData from the mdoc, as JSON: a DeviceResponse gives "released" ({namespace:
     * {element: value}}) and "responseStatus"; a status gives "status".
     */
    public JsonObject read(byte[] sessionData) throws GeneralSecurityException {
        Map message = (Map) decode(sessionData);
        JsonObject result = new JsonObject();
        DataItem data = message.get(new UnicodeString("data"));
        if (data != null) {
            Map response = (Map) decode(crypt(Cipher.DECRYPT_MODE, skDevice, 1, deviceCounter++, ((ByteString) data).getBytes()));
            JsonObject released = new JsonObject();
            DataItem documents = response.get(new UnicodeString("documents"));
            for (DataItem document : documents == null ? List.<DataItem>of() : ((Array) documents).getDataItems()) {
                Map issuerSigned = (Map) ((Map) document).get(new UnicodeString("issuerSigned"));
                Map nameSpaces = (Map) issuerSigned.get(new UnicodeString("nameSpaces"));
                for (DataItem namespace : nameSpaces.getKeys()) {
                    JsonObject values = new JsonObject();
                    for (DataItem item : ((Array) nameSpaces.get(namespace)).getDataItems()) {
                        Map signedItem = (Map) decode(((ByteString) item).getBytes());
                        values.add(((UnicodeString) signedItem.get(new UnicodeString("elementIdentifier"))).getString(),
                                json(signedItem.get(new UnicodeString("elementValue"))));
                    }
                    released.add(((UnicodeString) namespace).getString(), values);
                }
            }
            result.add("released", released);
            result.add("responseStatus", json(response.get(new UnicodeString("status"))));
        }
        DataItem status = message.get(new UnicodeString("status"));
        if (status != null) {
            result.add("status", json(status));
        }
        return result;
    }

    private static JsonElement json(DataItem item) {
        if (item instanceof UnicodeString) {
            return new JsonPrimitive(((UnicodeString) item).getString());
        } else if (item instanceof Number) {
            return new JsonPrimitive(((Number) item).getValue());
        } else if (item instanceof ByteString) {
            return new JsonPrimitive(Base64.getEncoder().encodeToString(((ByteString) item).getBytes()));
        } else if (item instanceof Array) {
            JsonArray array = new JsonArray();
            ((Array) item).getDataItems().forEach(element -> array.add(json(element)));
            return array;
        } else if (item instanceof Map) {
            JsonObject object = new JsonObject();
            ((Map) item).getKeys().forEach(k -> object.add(json(k).getAsString(), json(((Map) item).get(k))));
            return object;
        } else if (item instanceof AbstractFloat) {
            return new JsonPrimitive(((AbstractFloat) item).getValue());
        } else if (item instanceof DoublePrecisionFloat) {
            return new JsonPrimitive(((DoublePrecisionFloat) item).getValue());
        } else if (SimpleValue.TRUE.equals(item) || SimpleValue.FALSE.equals(item)) {
            return new JsonPrimitive(SimpleValue.TRUE.equals(item));
        }
        return item == null || SimpleValue.NULL.equals(item) ? JsonNull.INSTANCE : new JsonPrimitive(item.toString());
    }

    /** COSE_Key of an EC2 P-256 key: {1: 2, -1: 1, -2: x, -3: y}, each coordinate in 32 bytes. */
    private static DataItem coseKey(ECPublicKey publicKey) {
        return new CborBuilder().addMap().put(1, 2).put(-1, 1)
                .put(-2, coordinate(publicKey.getW().getAffineX())).put(-3, coordinate(publicKey.getW().getAffineY()))
                .end().build().get(0);
    }

    private static byte[] coordinate(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }

    /** AES-256-GCM with the IV of ISO 18013-5 9.1.1.5: the identifier (0 reader, 1 mdoc) in 8 bytes, then the counter. */
    private static byte[] crypt(int mode, SecretKeySpec key, long identifier, int counter, byte[] input) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(128, ByteBuffer.allocate(12).putLong(identifier).putInt(counter).array()));
        return cipher.doFinal(input);
    }

    /** HKDF-SHA256 (RFC 5869) with 32 bytes of output. */
    private static byte[] hkdf(byte[] ikm, byte[] salt, String info) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(salt, "HmacSHA256"));
        byte[] prk = mac.doFinal(ikm);
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        mac.update(info.getBytes(StandardCharsets.UTF_8));
        mac.update((byte) 1);
        return Arrays.copyOf(mac.doFinal(), 32);
    }

    private static byte[] encode(DataItem item) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new CborEncoder(out).encode(item);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static DataItem decode(byte[] bytes) {
        try {
            return new CborDecoder(new ByteArrayInputStream(bytes)).decodeNext();
        } catch (Exception e) {
            throw new IllegalArgumentException("not CBOR", e);
        }
    }
}

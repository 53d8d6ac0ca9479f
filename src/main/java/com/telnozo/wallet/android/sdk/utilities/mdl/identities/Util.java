/*
 * Builds and reads the CBOR and COSE pieces of an mdoc: single-item CBOR encoding and decoding,
 * tag-24 embedded CBOR, EC2 COSE_Key maps for P-256 keys, and ES256 COSE_Sign1 messages with an
 * optional x5chain header. Signing and checking build the same Sig_structure and convert between
 * the JCA's DER-encoded ECDSA signatures and the 64-byte r||s form that COSE carries. The
 * accessors that read a value cast without checks, so a missing entry surfaces as a
 * NullPointerException and a wrongly typed one as a ClassCastException.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborEncoder;
import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.NegativeInteger;
import co.nstant.in.cbor.model.Number;
import co.nstant.in.cbor.model.SimpleValue;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/** CBOR and COSE helpers (RFC 8949, RFC 9052) used by ISO 18013-5 engagement, provisioning and presentation. */
public final class Util {
    /**
     * COSE header labels alg (1) and x5chain (33), and the algorithm value -7 for ES256, which is
     * ECDSA with SHA-256.
     */
    static final long COSE_LABEL_ALG = 1;
    static final long COSE_LABEL_X5CHAIN = 33;
    static final long COSE_ALG_ES256 = -7;

    private Util() {}

    /** Encodes one data item; an encoding failure is a programming error here, so it is unchecked. */
    public static byte[] cborEncode(DataItem dataItem) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new CborEncoder(out).encode(dataItem);
        } catch (CborException e) {
            throw new IllegalStateException("Error encoding CBOR", e);
        }
        return out.toByteArray();
    }

    /**
     * Exactly one top-level item is accepted: empty input, trailing items after the first, or a
     * decoder error all become IllegalArgumentException.
     */
    public static DataItem cborDecode(byte[] encoded) {
        try {
            List<DataItem> items = new CborDecoder(new ByteArrayInputStream(encoded)).decode();
            if (items.size() != 1) {
                throw new IllegalArgumentException("Expected one CBOR data item, found " + items.size());
            }
            return items.get(0);
        } catch (CborException e) {
            throw new IllegalArgumentException("Error decoding CBOR", e);
        }
    }

    /** #6.24(bstr): CBOR data carried as an embedded, encoded byte string. */
    public static DataItem cborBuildTaggedByteString(byte[] encodedCbor) {
        // The bytes are wrapped as they are, so callers pass already encoded CBOR, not a data
        // item.
        DataItem item = new ByteString(encodedCbor);
        item.setTag(24);
        return item;
    }

    /** Decodes the CBOR held in a #6.24 byte string. */
    static DataItem cborDecodeTagged(DataItem taggedByteString) {
        // The tag itself is not checked; an item that is not a ByteString throws
        // ClassCastException.
        return cborDecode(((ByteString) taggedByteString).getBytes());
    }

    /** COSE_Key {1: kty, -1: crv, -2: x, -3: y}, each coordinate as a 32-byte big-endian string. */
    public static DataItem cborBuildCoseKey(long kty, long crv, BigInteger x, BigInteger y) {
        // Labels 1, -1, -2 and -3 are kty, crv, x and y; the coordinates pass through unsigned32,
        // so each is exactly 32 bytes whatever its leading zeros or sign byte.
        return new CborBuilder().addMap()
                .put(1, kty)
                .put(-1, crv)
                .put(-2, unsigned32(x))
                .put(-3, unsigned32(y))
                .end().build().get(0);
    }

    static DataItem cborBuildCoseKey(PublicKey key) {
        ECPoint w = ((ECPublicKey) key).getW();
        // kty 2 is EC2 and crv 1 is P-256; a key that is not an ECPublicKey throws
        // ClassCastException, and its curve is not checked.
        return cborBuildCoseKey(2, 1, w.getAffineX(), w.getAffineY());
    }

    /** The P-256 public key held in an EC2 COSE_Key. */
    public static PublicKey coseKeyDecode(DataItem coseKey) {
        Map map = (Map) coseKey;
        if (cborMapLong(map, 1) != 2 || cborMapLong(map, -1) != 1) {
            throw new IllegalArgumentException("Only EC2 keys on P-256 are supported");
        }
        // Signum 1 reads the coordinates as unsigned, so a first byte of 0x80 or more does not
        // make them negative.
        BigInteger x = new BigInteger(1, cborMapBytes(map, -2));
        BigInteger y = new BigInteger(1, cborMapBytes(map, -3));
        try {
            // The curve parameters come from the named curve secp256r1; any failure in building
            // the key becomes IllegalArgumentException.
            AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
            params.init(new ECGenParameterSpec("secp256r1"));
            ECParameterSpec spec = params.getParameterSpec(ECParameterSpec.class);
            return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(new ECPoint(x, y), spec));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid COSE_Key", e);
        }
    }

    /** A fresh EC key pair on P-256. */
    static KeyPair createEcKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException("Error creating EC key pair", e);
        }
    }

    static PrivateKey decodePrivateKey(byte[] pkcs8) {
        try {
            return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid private key", e);
        }
    }

    /**
     * Lowercase hex, two digits per byte, with negative bytes printed as unsigned: {0x0A, (byte)
     * 0xFF} gives "0aff".
     */
    public static String base16(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Fits a non-negative value into exactly 32 big-endian bytes, keeping the low 32: a 256-bit
     * value with its top bit set comes from toByteArray as 33 bytes led by 0x00, so copy is 32 and
     * copying starts at raw[1]; a 31-byte value lands at out[1..31] with out[0] left zero.
     */
    static byte[] unsigned32(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int copy = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - copy, out, 32 - copy, copy);
        return out;
    }

    static DataItem key(long label) {
        // Negative labels must be NegativeInteger so that a lookup key equals the item the decoder
        // produced for that label; -2 built as UnsignedInteger would not match.
        return label >= 0 ? new UnsignedInteger(label) : new NegativeInteger(label);
    }

    /**
     * Returns null when the label is absent.
     */
    static DataItem cborMapGet(Map map, long label) {
        return map.get(key(label));
    }

    static DataItem cborMapGet(Map map, String name) {
        return map.get(new UnicodeString(name));
    }

    /**
     * Reads both positive and negative integers through Number; a missing label throws
     * NullPointerException.
     */
    static long cborMapLong(Map map, long label) {
        return ((Number) cborMapGet(map, label)).getValue().longValue();
    }

    static byte[] cborMapBytes(Map map, long label) {
        return ((ByteString) cborMapGet(map, label)).getBytes();
    }

    static String cborString(DataItem item) {
        return ((UnicodeString) item).getString();
    }

    /**
     * Anything but the simple value true, including false, null or a non-boolean item, gives
     * false.
     */
    static boolean cborBoolean(DataItem item) {
        return SimpleValue.TRUE.equals(item);
    }

    static List<DataItem> cborArray(DataItem item) {
        return ((Array) item).getDataItems();
    }

    /**
     * COSE_Sign1 with ES256 [protected {1: -7}, unprotected {33: x5chain}, payload, signature]. A
     * null payload is detached: it is signed but carried as nil (the caller's content is used).
     */
    public static DataItem coseSign1Sign(PrivateKey key, byte[] payload, byte[] detachedContent,
                                         List<X509Certificate> certificateChain) {
        // The encoded map {1: -7} is used twice, inside the Sig_structure and as the message's
        // first element, so signer and verifier hash the same bytes.
        byte[] protectedHeaders = cborEncode(new CborBuilder().addMap().put(COSE_LABEL_ALG, COSE_ALG_ES256).end().build().get(0));
        byte[] content = payload != null ? payload : detachedContent;
        Map unprotectedHeaders = new Map();
        try {
            // One certificate is stored as a single byte string and two or more as an array of
            // byte strings, the two forms coseSign1GetX5Chain reads; a null or empty chain leaves
            // the unprotected map empty.
            if (certificateChain != null && !certificateChain.isEmpty()) {
                if (certificateChain.size() == 1) {
                    unprotectedHeaders.put(key(COSE_LABEL_X5CHAIN), new ByteString(certificateChain.get(0).getEncoded()));
                } else {
                    Array chain = new Array();
                    for (X509Certificate cert : certificateChain) {
                        chain.add(new ByteString(cert.getEncoded()));
                    }
                    unprotectedHeaders.put(key(COSE_LABEL_X5CHAIN), chain);
                }
            }
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(key);
            signature.update(coseSign1ToBeSigned(protectedHeaders, content));
            Array sign1 = new Array();
            sign1.add(new ByteString(protectedHeaders));
            sign1.add(unprotectedHeaders);
            // A detached payload is written as CBOR null, which coseSign1CheckSignature takes as
            // the cue to use its caller's content.
            sign1.add(payload != null ? new ByteString(payload) : SimpleValue.NULL);
            // The JCA returns a DER SEQUENCE of r and s, so it is converted to 64 raw bytes first.
            sign1.add(new ByteString(derToRaw(signature.sign())));
            return sign1;
        } catch (Exception e) {
            throw new IllegalStateException("Error signing COSE_Sign1", e);
        }
    }

    /** Checks the ES256 signature of a COSE_Sign1; detachedContent is used when the payload is nil. */
    public static boolean coseSign1CheckSignature(DataItem coseSign1, byte[] detachedContent, PublicKey publicKey) {
        // These casts run outside the try, so a message that is not an array or has a
        // non-bytestring protected header throws rather than returning false; a payload that is
        // not a byte string, such as null, selects detachedContent.
        List<DataItem> items = cborArray(coseSign1);
        byte[] protectedHeaders = ((ByteString) items.get(0)).getBytes();
        byte[] content = items.get(2) instanceof ByteString ? ((ByteString) items.get(2)).getBytes() : detachedContent;
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(publicKey);
            signature.update(coseSign1ToBeSigned(protectedHeaders, content));
            // The raw r||s goes back to DER for the JCA; a signature that fails to parse or
            // verify, or a provider error, yields false.
            return signature.verify(rawToDer(((ByteString) items.get(3)).getBytes()));
        } catch (Exception e) {
            return false;
        }
    }

    /** The certificates in the x5chain header (label 33), leaf first; empty when there is none. */
    public static List<X509Certificate> coseSign1GetX5Chain(DataItem coseSign1) {
        List<X509Certificate> result = new ArrayList<>();
        // No x5chain header gives an empty list; a lone byte string is treated as a one-element
        // chain.
        DataItem chain = cborMapGet((Map) cborArray(coseSign1).get(1), COSE_LABEL_X5CHAIN);
        if (chain == null) {
            return result;
        }
        List<DataItem> certs = chain instanceof Array ? cborArray(chain) : Arrays.asList(chain);
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (DataItem cert : certs) {
                result.add((X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(((ByteString) cert).getBytes())));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid x5chain", e);
        }
        return result;
    }

    /**
     * Single-signer Sig_structure: the context "Signature1", the protected header bytes, an empty
     * external_aad, then the content.
     */
    private static byte[] coseSign1ToBeSigned(byte[] protectedHeaders, byte[] content) {
        return cborEncode(new CborBuilder().addArray()
                .add("Signature1")
                .add(protectedHeaders)
                .add(new byte[0])
                .add(content)
                .end().build().get(0));
    }

    /**
     * Writes r at bytes 0..31 and s at 32..63, each through unsigned32, which trims a DER sign
     * byte and left-pads a short integer.
     */
    private static byte[] derToRaw(byte[] der) {
        ASN1Sequence seq = ASN1Sequence.getInstance(der);
        byte[] raw = new byte[64];
        System.arraycopy(unsigned32(ASN1Integer.getInstance(seq.getObjectAt(0)).getValue()), 0, raw, 0, 32);
        System.arraycopy(unsigned32(ASN1Integer.getInstance(seq.getObjectAt(1)).getValue()), 0, raw, 32, 32);
        return raw;
    }

    /**
     * Splits at byte 32 into unsigned r and s and re-encodes them as a DER SEQUENCE of two
     * INTEGERs.
     */
    private static byte[] rawToDer(byte[] raw) throws java.io.IOException {
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(raw, 0, 32));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(raw, 32, 64));
        return new DERSequence(new ASN1Integer[]{new ASN1Integer(r), new ASN1Integer(s)}).getEncoded();
    }
}

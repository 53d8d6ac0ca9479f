/*
 * Loads a P-256 document-signing key pair and its certificate from two DER files in the files
 * directory, and creates both on first use. ensureCreated runs before every read and is static
 * synchronized, so concurrent first calls do not both generate keys. The public key comes from the
 * certificate and the private key is parsed as PKCS#8. The class also parses a CRL from PEM text.
 */
package com.miterix.utils.mdl.document;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

/**
 * The document signing key of self-signed mDLs: a P-256 key pair and its self-signed certificate,
 * made on first use and kept in the app's files directory.
 */
public class Keys {
    private static final String KEY_FILE = "mdl_ds_key.der";
    private static final String CERTIFICATE_FILE = "mdl_ds_cert.der";
    /**
     * Five 365-day years in milliseconds: 5 × 365 × 86,400,000 = 157,680,000,000; the L suffix
     * keeps the product in long arithmetic, because it is beyond int range.
     */
    private static final long VALIDITY_MILLIS = 5L * 365 * 24 * 60 * 60 * 1000;

    public static KeyPair getMdlDsKeyPair(Context context) {
        try {
            File dir = context.getFilesDir();
            ensureCreated(dir);
            X509Certificate certificate = readCertificate(new File(dir, CERTIFICATE_FILE));
            return new KeyPair(certificate.getPublicKey(), KeyFactory.getInstance("EC").generatePrivate(
                    new PKCS8EncodedKeySpec(Files.readAllBytes(new File(dir, KEY_FILE).toPath()))));
        } catch (Exception e) {
            // Any failure, such as an unreadable file or bad key bytes, is rethrown unchecked with
            // its cause attached.
            throw new IllegalStateException("Error loading the document signing key", e);
        }
    }

    public X509Certificate getMdlDsCertificate(Context context) {
        try {
            File dir = context.getFilesDir();
            ensureCreated(dir);
            return readCertificate(new File(dir, CERTIFICATE_FILE));
        } catch (Exception e) {
            throw new IllegalStateException("Error loading the document signing certificate", e);
        }
    }

    /**
     * The X.509 CertificateFactory accepts the PEM BEGIN/END armor as well as raw DER, and the
     * text is turned into bytes as US-ASCII.
     */
    public static X509CRL parsePemToX509CRL(String pem) throws Exception {
        return (X509CRL) CertificateFactory.getInstance("X.509")
                .generateCRL(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    private static synchronized void ensureCreated(File dir) throws Exception {
        File keyFile = new File(dir, KEY_FILE);
        File certificateFile = new File(dir, CERTIFICATE_FILE);
        // Creation is skipped only when both files exist; if either is missing, a new key pair and
        // certificate overwrite both, so the two stay matched.
        if (keyFile.exists() && certificateFile.exists()) {
            return;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Self-Signed mDL Document Signer");
        Date now = new Date();
        // The current time in milliseconds serves as the serial number, and the subject is the
        // same as the issuer, which makes the certificate self-signed.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now.getTime()),
                now, new Date(now.getTime() + VALIDITY_MILLIS), name, keyPair.getPublic());
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature));
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.getPrivate())));
        dir.mkdirs();
        // The key file, in PKCS#8 form, is written before the certificate, so a failure between
        // the two writes leaves the certificate missing and the next call makes both again.
        Files.write(keyFile.toPath(), keyPair.getPrivate().getEncoded());
        Files.write(certificateFile.toPath(), certificate.getEncoded());
    }

    private static X509Certificate readCertificate(File file) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
    }
}

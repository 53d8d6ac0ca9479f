/*
 * Holds trusted anchor certificates keyed by subject name and checks reader certificate chains
 * against them. createCertificationTrustPath extends a supplied chain up to the first certificate
 * whose issuer is a stored anchor. validateCertificationTrustPath checks each link of such a
 * leaf-first list by name, signature and key identifiers. isCertificateRevoked walks the same kind
 * of list and reads CRL distribution URLs through getCrlUrls. It downloads each CRL through the
 * request controller on a separate thread and blocks until a callback reports whether the serial
 * number is listed. The anchor map is filled by a constructor and only read afterwards.
 */
package com.miterix.utils.mdl.transfer.readerauth;

import android.util.Log;

import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;
import com.miterix.MainActivity;
import com.miterix.utils.mdl.document.Keys;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.bouncycastle.asn1.x500.X500Name;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;

import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

public class SimpleReaderTrustStore implements ReaderTrustStore {

    /**
     * Anchors are keyed by subject distinguished name so that a certificate's issuer name finds
     * its anchor in one lookup; a later certificate with the same subject replaces an earlier one.
     */
    private Map<X500Name, X509Certificate> trustedCertMap = new HashMap<>();

    /**
     * Copies only certificate entries that hold X.509 certificates and skips key entries. The map
     * is built locally and assigned only at the end. Any keystore failure is rethrown as an
     * unchecked exception.
     */
    public SimpleReaderTrustStore(KeyStore trustStore) {

        try {
            Map<X500Name, X509Certificate> trustedCertMap = new HashMap<>();

            Enumeration<String> aliases = trustStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (trustStore.isCertificateEntry(alias)) {
                    java.security.cert.Certificate cert = trustStore.getCertificate(alias);
                    if (cert instanceof X509Certificate) {
                        X509Certificate trustedCert = (X509Certificate) cert;
                            trustedCertMap.put(new X500Name(trustedCert.getSubjectX500Principal().getName()), trustedCert);
                    }
                }
            }
            this.trustedCertMap = trustedCertMap;
        } catch (Exception err) {
            throw new RuntimeException("Error retrieving trusted certificates from trust store", err);
        }

    }

    /**
     * Indexes the given certificates by subject name; on equal names the later certificate wins.
     */
    public SimpleReaderTrustStore(List<X509Certificate> trustedCerts) {
        for (X509Certificate cert : trustedCerts) {
            trustedCertMap.put(new X500Name(cert.getSubjectX500Principal().getName()), cert);
        }
    }

    /**
     * Bit positions in the array returned by getKeyUsage, following the X.509 KeyUsage order in
     * which digitalSignature is bit 0 and keyCertSign is bit 5.
     */
    private static final int DIGITAL_SIGNATURE = 0;
    private static final int KEY_CERT_SIGN = 5;

    private static boolean validateKeyUsageOfCA(boolean[] keyUsage) {
        if(keyUsage[KEY_CERT_SIGN]){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Walks the list in order, copying each certificate until one's issuer name matches a stored
     * anchor, then appends that anchor and stops, so later certificates are dropped. For [leaf,
     * intermediate] with the intermediate issued by anchor R, the result is [leaf, intermediate,
     * R]; if the leaf's issuer is already R, it is [leaf, R]. Matching is by name only, and null
     * means no anchor was reached.
     */
    @Override
    public List<X509Certificate> createCertificationTrustPath(List<X509Certificate> certificates) {
        List<X509Certificate> certPath = new LinkedList<>();
        X509Certificate certOfTrustAnchor = null;
        for (X509Certificate cert : certificates) {
            certPath.add(cert);
            X500Name x500name = new X500Name(cert.getIssuerX500Principal().getName());
            certOfTrustAnchor = trustedCertMap.get(x500name);
            if (certOfTrustAnchor != null) {
                certPath.add(certOfTrustAnchor);
                break;
            }
        }
        if (certOfTrustAnchor != null)
            return certPath;
        else
            return null;
    }

    /**
     * Returns the URI names from the fullName form of each CRL distribution point, or an empty
     * list when the extension is absent. A parse error is printed, and whatever was collected
     * before it is returned.
     */
    public List<String> getCrlUrls(X509Certificate certificate) {
        List<String> crlUrls = new ArrayList<>();

        try {
            byte[] crlExtensionValue = certificate.getExtensionValue(Extension.cRLDistributionPoints.getId());
            if (crlExtensionValue == null) {
                return crlUrls;
            }

            // getExtensionValue returns the extension value still wrapped in a DER OCTET STRING,
            // so it is unwrapped once before being parsed as CRLDistPoint.
            byte[] data = ((ASN1OctetString) new ASN1InputStream(new ByteArrayInputStream(crlExtensionValue)).readObject()).getOctets();
            CRLDistPoint crlDistPoint = CRLDistPoint.getInstance(new ASN1InputStream(new ByteArrayInputStream(data)).readObject());
            DistributionPoint[] distributionPoints = crlDistPoint.getDistributionPoints();

            for (DistributionPoint distributionPoint : distributionPoints) {
                DistributionPointName distributionPointName = distributionPoint.getDistributionPoint();
                // Type 0 is the fullName choice; the relative-name form is ignored.
                if (distributionPointName != null && distributionPointName.getType() == 0) {
                    GeneralNames generalNames = (GeneralNames) distributionPointName.getName();
                    for (GeneralName generalName : generalNames.getNames()) {
                        // Tag 6 is the uniformResourceIdentifier choice of GeneralName.
                        if (generalName.getTagNo() == 6) {
                            crlUrls.add(generalName.getName().toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return crlUrls;
    }

    /**
     * Reports true only when a downloaded CRL lists the serial number of the certificate being
     * checked. A null or empty list gives false, and so does a leaf without digitalSignature or
     * one outside its validity period.
     */
    public boolean isCertificateRevoked(List<X509Certificate> certificates) {
        if (certificates == null || certificates.isEmpty())
            return false;

        X509Certificate prevCert = null;

        Iterator<X509Certificate> iterator = certificates.iterator();

        X509Certificate cert = iterator.next();
        boolean[] keyUsage = cert.getKeyUsage();
        if (!keyUsage[DIGITAL_SIGNATURE]) {
            return false;
        }

        try {
            cert.checkValidity();
        } catch (CertificateException err) {
            return false;
        }
        prevCert = cert;

        while (iterator.hasNext()) {
            cert = iterator.next();
            keyUsage = cert.getKeyUsage();
            validateKeyUsageOfCA(keyUsage);
            // Each following certificate must carry the subject name that the previous one gives
            // as its issuer; otherwise the walk stops with false.
            X500Name prevCertIsser = new X500Name(prevCert.getIssuerX500Principal().getName());
            X500Name certSubject = new X500Name(cert.getSubjectX500Principal().getName());
            if (!prevCertIsser.equals(certSubject)) {
                return false;
            }

            // Whichever CRL callback finishes first completes this future, and later complete
            // calls have no effect. A failed download parse completes it with false.
            CompletableFuture<Boolean> getP = new CompletableFuture<>();

            X509Certificate finalPrevCert = prevCert;
            // The CRL lookup runs on its own thread while the calling thread waits on getP below.
            Thread thread = new Thread(() ->
            {
                List<String> crls = getCrlUrls(finalPrevCert);
                if (crls.size() > 0) {
                    for (String crl : crls) {
                        Log.e("cls..", crl);
                        RequestController requestController = new RequestController(MainActivity.mainActivity.getApplicationContext());
                        requestController.getCRL(crl, new ApiCallback() {
                            @Override
                            public void onComplete(ResponseModel responseModel) {
                                Log.e("responseModal", responseModel.getData());
                                try {
                                    X509CRL crl = Keys.parsePemToX509CRL(responseModel.getData());
                                    List<BigInteger> revokedSerialNumbers = new ArrayList<>();
                                    crl.getRevokedCertificates().forEach((entry) -> {
                                        System.out.println("Serial Number: " + entry.getSerialNumber());
                                        System.out.println("Revocation Date: " + entry.getRevocationDate());
                                        revokedSerialNumbers.add(entry.getSerialNumber());
                                    });


                                    System.err.println("Cert.getSerialNumber()" + finalPrevCert.getSerialNumber());
                                    // Revocation is decided by serial number alone, compared with
                                    // every entry of the parsed CRL.
                                    getP.complete(revokedSerialNumbers.stream().anyMatch(serialNumber -> serialNumber.equals(finalPrevCert.getSerialNumber())));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getP.complete(false);
                                }

                            }
                        });

                    }
                } else {
                    // No CRL to consult, so the certificate is not known to be revoked
                    getP.complete(false);
                }
            });
            thread.start();


            getP.thenAccept(result -> {
                Log.d("GetP", "Result: " + result);
            });

            // get blocks until a callback or the no-CRL branch completes the future, so the first
            // link's result is returned. Only an exception from get lets the loop move on to the
            // next certificate.
            try {
                // Wait for the result to become available
                boolean result = getP.get();
                Log.d("GetP result ", "Result: " + result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }

            prevCert = cert;
        }
        return false;
    }

    /**
     * Checks a leaf-first list such as one from createCertificationTrustPath. The leaf must allow
     * digitalSignature and be within its validity period. Each next certificate must be named as
     * the previous one's issuer and hold the key that verifies the previous signature. Its subject
     * key identifier must also appear inside the previous certificate's authority key identifier.
     * A null or empty list gives false.
     */
    @Override
    public boolean validateCertificationTrustPath(List<X509Certificate> certificates) {
        if (certificates == null || certificates.isEmpty())
            return false;

        X509Certificate prevCert = null;

        Iterator<X509Certificate> iterator = certificates.iterator();

        X509Certificate cert = iterator.next();
        boolean[] keyUsage = cert.getKeyUsage();
        if (!keyUsage[DIGITAL_SIGNATURE])
            return false;

        try {
            cert.checkValidity();
        } catch (CertificateException err) {
            return false;
        }
        prevCert = cert;

        while (iterator.hasNext()) {
            cert = iterator.next();
            keyUsage = cert.getKeyUsage();
            validateKeyUsageOfCA(keyUsage);


            X500Name prevCertIsser = new X500Name(prevCert.getIssuerX500Principal().getName());
            X500Name certSubject = new X500Name(cert.getSubjectX500Principal().getName());
            if (!prevCertIsser.equals(certSubject))
                return false;

            try {
                // verify throws when the signature does not match this public key, which ends
                // validation with false.
                prevCert.verify(cert.getPublicKey());
            } catch (Exception err) {
                return false;
            }
            byte[] keyIdentifier=cert.getExtensionValue("2.5.29.14");

            // Skip the leading encoding bytes so only the key identifier itself remains
            byte[] skipBytes = Arrays.copyOfRange(keyIdentifier, keyIdentifier.length % 20 , keyIdentifier.length );
            // For a 20-byte identifier the raw value is 24 bytes, with two nested tag and length
            // pairs, and 24 % 20 = 4 drops exactly those four bytes. The bare identifier that
            // remains is hex-encoded and searched for within the hex of the authority key
            // identifier value.
            byte[] authorityKeyIdentifier = prevCert.getExtensionValue("2.5.29.35");

            boolean match = Util.base16(authorityKeyIdentifier).contains(Util.base16(skipBytes));
            if (!match)
                return false;


            prevCert = cert;
        }
        return true;
    }
}

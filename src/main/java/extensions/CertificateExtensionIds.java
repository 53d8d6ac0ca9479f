package extensions;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Object identifiers of the certificate-template extensions that go into a CSR's extension
 * request: the template name (a BMPString) and the template information (SEQUENCE of the
 * template OID and its major and minor versions).
 */
public final class CertificateExtensionIds {
    public static final ASN1ObjectIdentifier extraValue = new ASN1ObjectIdentifier("1.3.6.1.4.1.311.20.2");
    public static final ASN1ObjectIdentifier ownerKeyInfo = new ASN1ObjectIdentifier("1.3.6.1.4.1.311.21.7");
}

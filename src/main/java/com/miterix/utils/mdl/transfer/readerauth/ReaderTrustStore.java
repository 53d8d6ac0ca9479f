/*
 * Declares how a chain of reader certificates is extended up to a trusted anchor and then
 * validated.
 */
package com.miterix.utils.mdl.transfer.readerauth;

import java.security.cert.X509Certificate;
import java.util.List;

public interface ReaderTrustStore {

    List<X509Certificate> createCertificationTrustPath(List<X509Certificate> certificates);
    boolean validateCertificationTrustPath(List<X509Certificate> certificates);

}

/*
 * Decodes a DeviceRequest into one DocumentRequest per entry of docRequests. Each requested
 * namespace and element is kept with its intent-to-retain flag, in the order received. Set the
 * request bytes before calling parse, and also the session transcript when reader authentication
 * should be checked. A document counts as reader-authenticated only when it has readerAuth, a
 * transcript was set, the x5chain is non-empty and the signature verifies with the leaf key.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Parses a DeviceRequest (ISO 18013-5 8.3.2.1.2.1): {"version", "docRequests": [{"itemsRequest":
 * #6.24(ItemsRequest), ? "readerAuth": COSE_Sign1}]}, ItemsRequest = {"docType", "nameSpaces":
 * {ns: {element: intentToRetain}}}. Reader authentication is checked against the session
 * transcript: the detached payload is #6.24(["ReaderAuthentication", SessionTranscript,
 * ItemsRequestBytes]), signed by the leaf certificate of the x5chain.
 */
public final class DeviceRequestParser {
    private byte[] deviceRequest;
    private byte[] sessionTranscript;

    public DeviceRequestParser setDeviceRequest(byte[] deviceRequest) {
        this.deviceRequest = deviceRequest;
        return this;
    }

    /** The encoded SessionTranscript; without it no request counts as reader-authenticated. */
    public DeviceRequestParser setSessionTranscript(byte[] sessionTranscript) {
        this.sessionTranscript = sessionTranscript;
        return this;
    }

    public DeviceRequest parse() {
        // The version field is not read; only docRequests is used.
        Map request = (Map) Util.cborDecode(deviceRequest);
        DeviceRequest result = new DeviceRequest();
        for (DataItem docRequest : Util.cborArray(Util.cborMapGet(request, "docRequests"))) {
            result.documentRequests.add(parseDocRequest((Map) docRequest));
        }
        return result;
    }

    private DocumentRequest parseDocRequest(Map docRequest) {
        // Kept as the received tagged item, not re-encoded from the decoded map, so the
        // ReaderAuthentication payload below covers the exact bytes the reader sent.
        DataItem itemsRequestBytes = Util.cborMapGet(docRequest, "itemsRequest");
        Map itemsRequest = (Map) Util.cborDecodeTagged(itemsRequestBytes);
        DocumentRequest result = new DocumentRequest();
        result.docType = Util.cborString(Util.cborMapGet(itemsRequest, "docType"));
        Map nameSpaces = (Map) Util.cborMapGet(itemsRequest, "nameSpaces");
        // LinkedHashMap keeps namespaces and elements in the order the keys come back; for
        // example, {"org.iso.18013.5.1": {"family_name": true}} gives one namespace with one
        // element flagged for retention.
        for (DataItem ns : nameSpaces.getKeys()) {
            java.util.Map<String, Boolean> elements = new LinkedHashMap<>();
            Map nsElements = (Map) nameSpaces.get(ns);
            for (DataItem element : nsElements.getKeys()) {
                elements.put(Util.cborString(element), Util.cborBoolean(nsElements.get(element)));
            }
            result.requestMap.put(Util.cborString(ns), elements);
        }
        DataItem readerAuth = Util.cborMapGet(docRequest, "readerAuth");
        if (readerAuth != null) {
            result.readerCertificateChain = Util.coseSign1GetX5Chain(readerAuth);
            // Without a transcript or a certificate the signature is not checked and
            // readerAuthenticated stays false, but the chain is still exposed.
            if (sessionTranscript != null && !result.readerCertificateChain.isEmpty()) {
                // Builds #6.24(bstr .cbor ["ReaderAuthentication", SessionTranscript,
                // ItemsRequestBytes]) as the detached payload; the transcript is decoded first so
                // that it is embedded as a structure, not as a byte string.
                byte[] readerAuthenticationBytes = Util.cborEncode(Util.cborBuildTaggedByteString(Util.cborEncode(new CborBuilder().addArray()
                        .add("ReaderAuthentication")
                        .add(Util.cborDecode(sessionTranscript))
                        .add(itemsRequestBytes)
                        .end().build().get(0))));
                // Index 0 is the leaf certificate, and its public key checks the signature.
                result.readerAuthenticated = Util.coseSign1CheckSignature(readerAuth, readerAuthenticationBytes,
                        result.readerCertificateChain.get(0).getPublicKey());
            }
        }
        return result;
    }

    public static final class DeviceRequest {
        private final List<DocumentRequest> documentRequests = new ArrayList<>();

        public List<DocumentRequest> getDocumentRequests() {
            return documentRequests;
        }
    }

    public static final class DocumentRequest {
        private String docType;
        private final java.util.Map<String, java.util.Map<String, Boolean>> requestMap = new LinkedHashMap<>();
        /**
         * Starts empty, so a document without readerAuth returns an empty list instead of null.
         */
        private List<X509Certificate> readerCertificateChain = Collections.emptyList();
        private boolean readerAuthenticated;

        public String getDocType() {
            return docType;
        }

        public Collection<String> getNamespaces() {
            return requestMap.keySet();
        }

        public Collection<String> getEntryNames(String namespace) {
            // A namespace that was not requested gives null from the map, and keySet then throws
            // NullPointerException; check getNamespaces first.
            return requestMap.get(namespace).keySet();
        }

        public boolean getReaderAuthenticated() {
            return readerAuthenticated;
        }

        /** The reader's certificates, leaf first; empty when the request carries no reader authentication. */
        public List<X509Certificate> getReaderCertificateChain() {
            return readerCertificateChain;
        }

        @Override
        public String toString() {
            return docType + " " + requestMap;
        }
    }
}

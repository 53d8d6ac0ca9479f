/*
 * Exercises the mobile driving licence code directly, with no React bridge. One test builds a
 * signed device request, hands it to the transfer view model and checks the requested elements and
 * reader authentication. Another provisions a self-signed credential, fetches one element, and
 * checks the issuer signature, the digest in the MSO and the device signature. A third runs a
 * document record through insert, find, update and delete in the repository.
 */
package com.miterix.utils.mdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.UnicodeString;

import com.miterix.utils.mdl.document.Document;
import com.miterix.utils.mdl.document.DocumentRepository;
import com.miterix.utils.mdl.document.Keys;
import com.miterix.utils.mdl.transfer.Communication;
import com.miterix.utils.mdl.transfer.RequestedElement;
import com.miterix.utils.mdl.transfer.TransferDocumentViewModel;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.AccessControlProfile;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.AccessControlProfileId;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRequestParser;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredential;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredentialStore;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.PersonalizationData;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Utility;

import java.io.File;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs with a plain Application instead of the app's own, so only what each test creates is set
 * up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MdlRulesTest {
    /**
     * The ISO 18013-5 mDL namespace and document type, used for every element and request below.
     */
    private static final String NS = "org.iso.18013.5.1";
    private static final String MDL = "org.iso.18013.5.1.mDL";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The item must be a CBOR Map, or the cast throws. A missing key gives null.
     */
    private static DataItem get(DataItem map, String key) {
        return ((Map) map).get(new UnicodeString(key));
    }

    private static byte[] bytes(DataItem item) {
        return ((ByteString) item).getBytes();
    }

    @Test
    public void deviceRequestIsParsedIntoItsRequestedElements() throws Exception {
        // Both elements are requested, family_name with intent-to-retain true and portrait with
        // false. The parser should list both either way.
        DataItem itemsRequest = new CborBuilder().addMap().put("docType", MDL)
                .putMap("nameSpaces").putMap(NS).put("family_name", true).put("portrait", false).end().end()
                .end().build().get(0);
        // The request is encoded and wrapped as a tagged byte string. These exact bytes are both
        // sent and signed, so the reader signature covers them unchanged.
        DataItem itemsRequestBytes = Util.cborBuildTaggedByteString(Util.cborEncode(itemsRequest));
        byte[] transcript = Util.cborEncode(new CborBuilder().addArray().add("session").end().build().get(0));
        KeyPair reader = Keys.getMdlDsKeyPair(app);
        // The ReaderAuthentication array holds the label, the decoded transcript and the tagged
        // request bytes. It is encoded, wrapped as a tagged byte string and encoded again, and
        // those outer bytes are signed.
        byte[] readerAuthentication = Util.cborEncode(Util.cborBuildTaggedByteString(Util.cborEncode(new CborBuilder().addArray()
                .add("ReaderAuthentication").add(Util.cborDecode(transcript)).add(itemsRequestBytes).end().build().get(0))));
        // The DS key pair acts as the reader key. Its certificate is attached so the parser can
        // check the signature without a separate trust lookup.
        DataItem readerAuth = Util.coseSign1Sign(reader.getPrivate(), null, readerAuthentication,
                Collections.singletonList(new Keys().getMdlDsCertificate(app)));
        byte[] deviceRequest = Util.cborEncode(new CborBuilder().addMap().put("version", "1.0")
                .putArray("docRequests").addMap().put(new UnicodeString("itemsRequest"), itemsRequestBytes)
                .put(new UnicodeString("readerAuth"), readerAuth).end().end().end().build().get(0));

        // The singleton must hold the request before the view model is built, because the view
        // model reads its requested documents from it.
        Communication.Companion.getInstance(app).setDeviceRequest(deviceRequest);
        TransferDocumentViewModel viewModel = new TransferDocumentViewModel(app);
        Collection<DeviceRequestParser.DocumentRequest> documents = viewModel.getRequestedDocuments();
        assertEquals(1, documents.size());
        DeviceRequestParser.DocumentRequest document = documents.iterator().next();
        assertEquals(MDL, document.getDocType());
        // Compared as sets, so the order does not matter, and both elements must be equal under
        // RequestedElement's equality.
        assertEquals(Set.of(new RequestedElement(NS, "family_name"), new RequestedElement(NS, "portrait")),
                new HashSet<>(viewModel.requestedElementsFrom(document)));
        // Reader authentication holds only for the session transcript the reader signed.
        DeviceRequestParser parser = new DeviceRequestParser().setDeviceRequest(deviceRequest);
        assertTrue(parser.setSessionTranscript(transcript).parse().getDocumentRequests().get(0).getReaderAuthenticated());
        byte[] otherTranscript = Util.cborEncode(new CborBuilder().addArray().add("other").end().build().get(0));
        // The same parser re-parses with a different transcript. The signed bytes embed the
        // transcript, so the check now fails even though the request did not change.
        assertFalse(parser.setSessionTranscript(otherTranscript).parse().getDocumentRequests().get(0).getReaderAuthenticated());
    }

    @Test
    public void selfSignedProvisioningGivesAVerifiableMsoAndDeviceSignature() throws Exception {
        // Credential data is kept under files/creds, and keys go through the key store the store
        // is created for.
        IdentityCredentialStore store = IdentityCredentialStore.getKeystoreInstance(app, new File(app.getFilesDir(), "creds"));
        List<AccessControlProfileId> ids = List.of(new AccessControlProfileId(0));
        PersonalizationData data = new PersonalizationData.Builder()
                .putEntryString(NS, "family_name", ids, "Doe")
                .putEntryString(NS, "given_name", ids, "Jane")
                .addAccessControlProfile(new AccessControlProfile.Builder(ids.get(0)).setUserAuthenticationRequired(false).build())
                .build();
        X509Certificate dsCert = new Keys().getMdlDsCertificate(app);
        Utility.provisionSelfSignedCredential(app, "u1", "org", store, "cred", Keys.getMdlDsKeyPair(app).getPrivate(),
                dsCert, MDL, data, 2, 1);
        IdentityCredential credential = store.getCredentialByName("cred", IdentityCredentialStore.CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256);
        byte[] transcript = Util.cborEncode(new CborBuilder().addArray().add("session").end().build().get(0));

        // Only family_name is asked for, so given_name must be left out of the reply.
        DataItem document = credential.getDocument(transcript, java.util.Map.of(NS, List.of("family_name")));

        DataItem issuerAuth = get(get(document, "issuerSigned"), "issuerAuth");
        // The null second argument means the payload is checked as carried inside the COSE_Sign1
        // structure, against the DS certificate's public key.
        assertTrue(Util.coseSign1CheckSignature(issuerAuth, null, dsCert.getPublicKey()));
        // Element 2 of a COSE_Sign1 array is the payload. Its bytes decode to a tagged byte
        // string, whose bytes in turn decode to the MSO map, so it is unwrapped twice.
        DataItem mso = Util.cborDecode(bytes(Util.cborDecode(bytes(((co.nstant.in.cbor.model.Array) issuerAuth).getDataItems().get(2)))));
        List<DataItem> released = ((co.nstant.in.cbor.model.Array) get(get(get(document, "issuerSigned"), "nameSpaces"), NS)).getDataItems();
        // One released item proves given_name was withheld.
        assertEquals(1, released.size());
        DataItem item = Util.cborDecode(bytes(released.get(0)));
        assertEquals(new UnicodeString("family_name"), get(item, "elementIdentifier"));
        // The item's digestID is the key into the MSO's digest map for the namespace.
        DataItem digest = ((Map) get(get(mso, "valueDigests"), NS)).get(get(item, "digestID"));
        // The digest is SHA-256 over the encoding of the whole tagged item as released, not over
        // the decoded inner map.
        assertEquals(new ByteString(MessageDigest.getInstance("SHA-256").digest(Util.cborEncode(released.get(0)))), digest);
        // DeviceAuthentication holds the label, the transcript, the document type and the
        // device-signed namespaces. It goes through the same encode, wrap and encode steps as
        // reader authentication.
        byte[] deviceAuthentication = Util.cborEncode(Util.cborBuildTaggedByteString(Util.cborEncode(new CborBuilder().addArray()
                .add("DeviceAuthentication").add(Util.cborDecode(transcript)).add(MDL)
                .add(get(get(document, "deviceSigned"), "nameSpaces")).end().build().get(0))));
        DataItem deviceSignature = get(get(get(document, "deviceSigned"), "deviceAuth"), "deviceSignature");
        // The device key comes from the issuer-signed MSO, so this check ties the device signature
        // to the key the issuer certified.
        assertTrue(Util.coseSign1CheckSignature(deviceSignature, deviceAuthentication,
                Util.coseKeyDecode(get(get(mso, "deviceKeyInfo"), "deviceKey"))));

        // Called with an empty challenge. Afterwards a lookup by the same name and cipher suite
        // finds nothing.
        credential.delete(new byte[0]);
        assertNull(store.getCredentialByName("cred", IdentityCredentialStore.CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256));
    }

    @Test
    public void documentStoreInsertsFindsUpdatesAndDeletes() {
        DocumentRepository repository = new DocumentRepository(app);
        Document document = new Document(MDL, "mdl-1", "Licence", null, false, true, false, 10, 1, 0, "u1", "Org");
        repository.insert(document);
        // findById returns the stored record, and an unknown id gives null instead of throwing.
        assertEquals("Licence", repository.findById("mdl-1").userVisibleName);
        assertNull(repository.findById("mdl-2"));

        document.userVisibleName = "Licence 2";
        // The record is updated in place under the id passed as the second argument.
        repository.update(document, "mdl-1");
        assertEquals("Licence 2", repository.findById("mdl-1").userVisibleName);

        repository.deleteDocument(document);
        // The list is empty only if this record was the only one stored.
        assertTrue(repository.getAll().isEmpty());
    }
}

/*
 * Builds self-signed mobile driving licence credentials from a user's server-side profile and
 * stores each one twice: in an identity credential store and as a Document record in a local
 * repository. runn collects user and organization pairs and reads credential template info. For
 * each pair it starts a single-thread task that fetches the user, their visual data and
 * biometrics, builds an IdentityData list and calls createSelfSignedCredential. That method picks
 * a unique name, then provisionSelfSignedMdl encodes the fields as CBOR entries under the
 * namespace held in Document_NameSpace, and provisionSelfSigned signs them. The Document record is
 * written last. Document_NameSpace and nameSpaceFieldModels are written by the background tasks
 * and read during provisioning, so a task must set the namespace before its own provisioning runs.
 */
package com.miterix.utils.mdl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.models.enrollment.UserBiometricsModel;
import com.telnozo.wallet.android.sdk.models.enrollment.UserInfoModel;
import com.telnozo.wallet.android.sdk.models.identities.DetailDataModel;
import com.telnozo.wallet.android.sdk.models.identities.IdentityData;
import com.telnozo.wallet.android.sdk.models.identities.MobileIDModel;
import com.telnozo.wallet.android.sdk.models.identities.NameSpaceFieldModel;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.AccessControlProfile;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.AccessControlProfileId;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.AlreadyPersonalizedException;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.CipherSuiteNotSupportedException;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DocTypeNotSupportedException;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredential;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredentialStore;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.PersonalizationData;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.UnknownAuthenticationKeyException;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Utility;
import com.miterix.utils.CommonMethod;
import com.miterix.utils.mdl.document.Document;
import com.miterix.utils.mdl.document.DocumentRepository;
import com.miterix.utils.mdl.document.Keys;
import com.miterix.utils.mdl.model.ProvisionInfo;
import com.miterix.utils.mdl.model.SelfSignedDocumentData;
import com.miterix.utils.mdl.util.FormatUtil;
import com.miterix.utils.mdl.util.PreferencesHelper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateDLCredential {
    Context context;
    /**
     * Replaced by each runn task with the list it last built; provisioning reads the list from
     * SelfSignedDocumentData, not from this field.
     */
    List<IdentityData> identityData = new ArrayList<>();
    /**
     * Overwritten by runn tasks for every credential info that matches the task's user, so the
     * last match wins.
     */
    List<NameSpaceFieldModel> nameSpaceFieldModels = new ArrayList<>();
    DocumentRepository documentRepository;
    /**
     * Delegates to the instance converter; runn calls it with CreateDLCredential.this from inside
     * its anonymous Runnable.
     */
    public static Bitmap decodeBase64Bitmap(CreateDLCredential createDLCredential, String base64Image)
    {
        return createDLCredential.convertBase64ToBitmap(base64Image);
    }
    /**
     * Decodes the Base64 text with DEFAULT flags, which tolerate line breaks, then decodes the
     * bytes as an image. BitmapFactory returns null when the bytes are not a decodable image, and
     * runn checks for null before adding the portrait.
     */
    private Bitmap convertBase64ToBitmap(String base64Image) {
        byte[] decodedBytes = android.util.Base64.decode(
                base64Image.getBytes(),
                android.util.Base64.DEFAULT
        );
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
    /**
     * Strips a literal midnight UTC suffix, parses the rest as MM/dd/yyyy and reformats it as
     * yyyy-MM-dd. For example, "03/15/1990T00:00:00Z" becomes "03/15/1990" and then "1990-03-15".
     * When parsing fails, the stripped string is returned unchanged.
     */
    private String convertDates(String keyValue) {
        String dateString = keyValue;
        String replace = dateString.replaceAll("T00:00:00Z", "");
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");

        try {
            Date date = inputFormat.parse(replace);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            System.out.println("dateString 2 " + outputFormat.format(date));
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return replace;
    }
    /**
     * The PreferencesHelper instance is not kept, so it is created only for whatever its
     * constructor does with the context.
     */
    public CreateDLCredential(Context context) {
        this.context = context;
        documentRepository = new DocumentRepository(context);
        new PreferencesHelper(context);
    }

    /**
     * Namespace for every entry written by provisionSelfSignedMdl. It starts empty and is set by a
     * runn task from the first NameSpaceFieldModel. The exact value "org.iso.18013.5.1" selects
     * the driving_privileges encoding; any other value selects the domestic_driving_privileges
     * encoding.
     */
    String Document_NameSpace = "";

    private void deleteDocument(Document document) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                documentRepository.deleteDocument(document);
            }
        };

        // When documents remain, the first one's hardwareBacked flag is copied into preferences;
        // when none remain, the stored preference is left as it was.
        List<Document> documents = getDocuments();
        if (!documents.isEmpty()) {
            Document defaultDocument = documents.get(0);
            PreferencesHelper.setHardwareBacked(defaultDocument.hardwareBacked);
        }
    }

    // Appends the user id and a counter until the name is not used by any stored document.
    private String getUniqueDocumentName(String displayName, int count, String userId) {
        List<Document> documents = documentRepository.getAll();
        for (Document existingDocument : documents) {
            if (existingDocument.userVisibleName.equals(displayName)) {
                // Worked example with displayName "Driving License" and userId "u1": a stored
                // document named exactly "Driving License" causes a retry with "Driving Licenseu1
                // (1)" and count 2. A second collision on that name yields "Driving Licenseu1
                // (1)u1 (2)", because suffixes stack.
                return getUniqueDocumentName(displayName + userId + " (" + count + ")", count + 1, userId);
            }
        }
        // The suffix is added even when nothing collides, so with no stored "Driving License" the
        // result is "Driving Licenseu1 (1)". deleteCredentialByName relies on this to rebuild the
        // same name.
        return displayName + userId + " (" + count + ")";
    }

    /**
     * Records the hardware-backed preference only when none is stored or the repository is empty.
     * A record is updated instead of inserted only when one exists under credentialName and its
     * identityCredentialName equals it, so re-provisioning the same name replaces the record
     * rather than duplicating it.
     */
    private void insertDocument(Document document, String credentialName) {
        if (!PreferencesHelper.hasHardwareBackedPreference() || getDocuments().isEmpty()) {
            PreferencesHelper.setHardwareBacked(document.hardwareBacked);
        }
        Document existingDocument = documentRepository.findById(credentialName);
        if (existingDocument != null && existingDocument.identityCredentialName.equals(credentialName)) {
            documentRepository.update(document, credentialName);
        } else {
            documentRepository.insert(document);
        }
    }
    private void provisionSelfSigned(
            String userId,
            String organizationName,
            SelfSignedDocumentData dData,
            PersonalizationData personalizationData
    ) throws AlreadyPersonalizedException, CipherSuiteNotSupportedException, DocTypeNotSupportedException, UnknownAuthenticationKeyException {
        KeyPair keyPair = null;
        X509Certificate dsCert = null;
        // The store is always the keystore-backed instance here, whatever
        // storageImplementationType says; that type only sets the Document's hardwareBacked flag.
        IdentityCredentialStore store = IdentityCredentialStore.getKeystoreInstance(context,PreferencesHelper.getKeystoreBackedStorageLocation(context));
        // Only the mDL doc type, compared ignoring case, has a DS key pair and certificate here;
        // any other type throws IllegalArgumentException before anything is provisioned.
        if ("org.iso.18013.5.1.mDL".equalsIgnoreCase(dData.getProvisionInfo().getDocType())) {
            keyPair = Keys.getMdlDsKeyPair(context);
            dsCert = new Keys().getMdlDsCertificate(context);
        } else {
            throw new IllegalArgumentException("DS key pair not found to docType: ${dData.provisionInfo.docType}");
        }

        PrivateKey dsPrivateKey = keyPair.getPrivate();
        // The credential name is docType + "-" + docName, the same string
        // createSelfSignedCredential uses as the Document's id and identityCredentialName. runn
        // sets the MSO count to 10 and max use to 1.
        Utility.provisionSelfSignedCredential(
                context,
                userId,
                organizationName,
                store,
                dData.getProvisionInfo().getDocType() + "-" + dData.getProvisionInfo().getDocName(),
                dsPrivateKey,
                dsCert,
                dData.getProvisionInfo().getDocType(),
                personalizationData,
                dData.getProvisionInfo().getNumberMso(),
                dData.getProvisionInfo().getMaxUseMso()
        );
    }

    /**
     * Converts recursively: nested JSONObjects become maps, while arrays and other values are
     * stored as JSONObject returns them.
     */
    private Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    private void provisionSelfSignedMdl(
            SelfSignedDocumentData dData,
            String userId,
            String organizationName
    ) throws AlreadyPersonalizedException, CipherSuiteNotSupportedException, DocTypeNotSupportedException, UnknownAuthenticationKeyException {

        // A single profile with id 0 guards every entry below.
        AccessControlProfileId publicReaderProfileId = new AccessControlProfileId(0);
        AccessControlProfile publicReaderProfile = new AccessControlProfile.Builder(publicReaderProfileId)
                .setUserAuthenticationRequired(dData.getProvisionInfo().getUserAuthentication())
                .build();
        // When user authentication is required, the profile is rebuilt with a 30 000 ms timeout;
        // otherwise the first profile, with authentication off, is kept.
        if (dData.getProvisionInfo().getUserAuthentication()) {
            publicReaderProfile = new AccessControlProfile.Builder(publicReaderProfileId)
                    .setUserAuthenticationRequired(true)
                    .setUserAuthenticationTimeout(30 * 1000)
                    .build();
        }
        List<AccessControlProfileId> allAccessControlProfileIds = Arrays.asList(publicReaderProfileId);

        X509Certificate dsCert;

        dsCert = new Keys().getMdlDsCertificate(context);

        Bitmap portriat = dData.getValueBitmap("portrait");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The portrait and signature are re-encoded as JPEG at quality 50 before being stored as
        // byte strings.
        portriat.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        byte[] portriatByte = stream.toByteArray();

        Bitmap signBitmap = dData.getValueBitmap("signature_usual_mark");
        // The stream is reset so the signature bytes do not start with the portrait bytes already
        // written to it.
        stream.reset();
        signBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        byte[] signatureByte = stream.toByteArray();
        List<IdentityData> list = dData.getIdentityDataList();
        PersonalizationData.Builder dataBuilder = new PersonalizationData.Builder();
        // Each entry is dispatched by fieldType. Branch order matters: a field that matches no
        // branch, such as a BITMAP entry, is skipped, and the images are added separately after
        // the loop.
        for (int i = 0; i < list.size(); i++) {
            // STRING fields are stored as text, except the two privilege fields, which are encoded
            // after the loop, and sex, which falls through to the integer branch.
            if (list.get(i).fieldType.equals("STRING") && !list.get(i).getIdentifier().equals("driving_privileges") && !list.get(i).getIdentifier().equals("domestic_driving_privileges") && !list.get(i).getIdentifier().equals("sex") && !list.get(i).getIdentifier().equals("BITMAP"))
                dataBuilder.putEntryString(Document_NameSpace, list.get(i).getIdentifier(), allAccessControlProfileIds, (String) list.get(i).getValue());
            else if (list.get(i).fieldType.equals("DATE")) {
                UnicodeString date = new UnicodeString((String) list.get(i).getValue());
                // portrait_capture_date gets CBOR tag 0, a date-time string; every other date gets
                // tag 1004, a full-date string.
                date.setTag(list.get(i).identifier.equals("portrait_capture_date") ? 0 : 1004);
                dataBuilder.putEntry(Document_NameSpace, String.valueOf(new UnicodeString(list.get(i).getIdentifier())), allAccessControlProfileIds, FormatUtil.cborEncode(date));
            } else if (list.get(i).fieldType.equals("BOOLEAN") && !list.get(i).getIdentifier().equals("family_name_truncation") && !list.get(i).getIdentifier().equals("given_name_truncation"))
                dataBuilder.putEntryBoolean(Document_NameSpace, list.get(i).getIdentifier(), allAccessControlProfileIds, (Boolean) list.get(i).getValue());
            else if (list.get(i).fieldType.equals("INT") || list.get(i).getIdentifier().equals("sex") || list.get(i).getIdentifier().equals("height") || list.get(i).getIdentifier().equals("weight") || list.get(i).getIdentifier().equals("age_in_years") || list.get(i).getIdentifier().equals("age_birth_year"))
                dataBuilder.putEntryInteger(Document_NameSpace, list.get(i).getIdentifier(), allAccessControlProfileIds, Long.parseLong((String) list.get(i).getValue()));
        }

        // For the ISO namespace, driving_privileges must be a map with vehicle_category_code,
        // issue_date and expiry_date. It is encoded as a one-element CBOR array holding a map
        // whose dates carry tag 1004.
        if (Document_NameSpace.equals("org.iso.18013.5.1")) {
            Map<String, Object> valueString = (Map<String, Object>) dData.getValueString("driving_privileges");
            DataItem issue_date = new UnicodeString((String) valueString.get("issue_date"));
            issue_date.setTag(1004L);
            DataItem expiry_date = new UnicodeString((String) valueString.get("expiry_date"));
            expiry_date.setTag(1004L);
            DataItem nestedMap = new CborBuilder()
                    .addArray()
                    .addMap()
                    .put("vehicle_category_code", (String) valueString.get("vehicle_category_code"))
                    .put(new UnicodeString("issue_date"), issue_date)
                    .put(new UnicodeString("expiry_date"), expiry_date)
                    .end()
                    .end()
                    .build().get(0);
            dataBuilder.putEntry(Document_NameSpace, "driving_privileges", allAccessControlProfileIds, FormatUtil.cborEncode(nestedMap));
        } else {

            try {
                // A Gson round trip turns whatever object holds domestic_driving_privileges into
                // nested maps via jsonToMap.
                Gson mapper = new Gson();
                String json = mapper.toJson(dData.getValueString("domestic_driving_privileges"));
                Map<String, Object> map = jsonToMap(new JSONObject(json));
                Map<String, Object> domestic_vehicle_class = (Map<String, Object>) map.get("domestic_vehicle_class");
                // The class, restrictions and endorsements values must each be a single object,
                // and a missing key ends in a NullPointerException. The class stays a plain map,
                // while restrictions and endorsements are wrapped in one-element arrays.
                DataItem issue_date_item = new UnicodeString((String) domestic_vehicle_class.get("issue_date"));
                issue_date_item.setTag(1004L);
                DataItem expiry_date_item = new UnicodeString((String) domestic_vehicle_class.get("expiry_date"));
                expiry_date_item.setTag(1004L);
                DataItem domestic_vehicle_class_data_item = new CborBuilder()
                        .addMap()
                        .put("domestic_vehicle_class_code", (String) domestic_vehicle_class.get("domestic_vehicle_class_code"))
                        .put(new UnicodeString("issue_date"), issue_date_item)
                        .put(new UnicodeString("expiry_date"), expiry_date_item)
                        .put("domestic_vehicle_class_description", (String) domestic_vehicle_class.get("domestic_vehicle_class_description"))
                        .end()
                        .build().get(0);

                Map<String, Object> domestic_vehicle_restrictions = (Map<String, Object>) map.get("domestic_vehicle_restrictions");
                DataItem domestic_vehicle_restrictions_data_item = new CborBuilder()
                        .addArray()
                        .addMap()
                        .put("domestic_vehicle_restriction_description", (String) domestic_vehicle_restrictions.get("domestic_vehicle_restriction_description"))
                        .put("domestic_vehicle_restriction_code", String.valueOf(domestic_vehicle_restrictions.get("domestic_vehicle_restriction_code")))
                        .end()
                        .end()
                        .build().get(0);

                Map<String, Object> domestic_vehicle_endorsements = (Map<String, Object>) map.get("domestic_vehicle_endorsements");
                DataItem domestic_vehicle_endorsements_data_item = new CborBuilder()
                        .addArray()
                        .addMap()
                        .put("domestic_vehicle_endorsement_code", (String) domestic_vehicle_endorsements.get("domestic_vehicle_endorsement_code"))
                        .put("domestic_vehicle_endorsement_description", (String) domestic_vehicle_endorsements.get("domestic_vehicle_endorsement_description"))
                        .end()
                        .end()
                        .build().get(0);

                DataItem nestedMap = new CborBuilder()
                        .addArray()
                        .addMap()
                        .put(new UnicodeString("domestic_vehicle_class"), domestic_vehicle_class_data_item)
                        .put(new UnicodeString("domestic_vehicle_restrictions"), domestic_vehicle_restrictions_data_item)
                        .put(new UnicodeString("domestic_vehicle_endorsements"), domestic_vehicle_endorsements_data_item)
                        .end()
                        .end()
                        .build().get(0);

                nestedMap = new CborBuilder().add(nestedMap).build().get(0);
                dataBuilder.putEntry(Document_NameSpace, "domestic_driving_privileges", allAccessControlProfileIds, FormatUtil.cborEncode(nestedMap));

                Log.d("MainActivity", "Map: " + map);
            } catch (JSONException e) {
                // JSON errors are rethrown unchecked, and createSelfSignedCredential wraps them in
                // IllegalStateException.
                throw new RuntimeException(e);
            }

        }
        // The image entries and the access profile are added after the loop, so they apply in both
        // namespace branches before the data is built and signed.
        dataBuilder.putEntryBytestring(Document_NameSpace, "signature_usual_mark", allAccessControlProfileIds, signatureByte);
        dataBuilder.putEntryBytestring(Document_NameSpace, "portrait", allAccessControlProfileIds, portriatByte);

        dataBuilder.addAccessControlProfile(publicReaderProfile);

        provisionSelfSigned(userId, organizationName, dData, dataBuilder.build());
    }

    public void createSelfSignedCredential(SelfSignedDocumentData dData, String userId, String organizationName
    ) {
        String displayName = dData.getProvisionInfo().getDocName();
        // The unique name is written back into provisionInfo before provisioning, so the
        // credential name and the Document record use the same docName.
        String uniqueDisplayName = getUniqueDocumentName(displayName, 1, userId);
        dData.getProvisionInfo().setDocName(uniqueDisplayName);


        try {
            // Both the mDL and aamva doc types pass this check, but provisionSelfSigned then
            // accepts only the mDL type.
            if ("org.iso.18013.5.1.mDL".equalsIgnoreCase(dData.getProvisionInfo().getDocType()) ||
                    "org.iso.18013.5.1.aamva".equalsIgnoreCase(dData.getProvisionInfo().getDocType())) {
                provisionSelfSignedMdl(dData, userId, organizationName);
            } else {
                throw new IllegalArgumentException("Invalid docType to create self signed document ${dData.provisionInfo.docType}");
            }

            Document document = new Document(
                    dData.getProvisionInfo().getDocType(),
                    dData.getProvisionInfo().getDocType() + "-" + uniqueDisplayName,
                    uniqueDisplayName,
                    null,
                    "hardware".equals(dData.getProvisionInfo().getStorageImplementationType()),
                    true,
                    dData.getProvisionInfo().getUserAuthentication(),
                    dData.getProvisionInfo().getNumberMso(),
                    dData.getProvisionInfo().getMaxUseMso(),
                    dData.getProvisionInfo().getDocColor(),
                    userId,
                    organizationName
            );
            // The record is inserted only after provisioning returned normally, keyed by docType +
            // "-" + name.
            insertDocument(document, dData.getProvisionInfo().getDocType() + "-" + uniqueDisplayName);

        } catch (Exception e) {
            // Any failure, including the unsupported doc type, surfaces as IllegalStateException
            // with the cause attached.
            throw new IllegalStateException("Error creating self signed credential", e);
        }
    }

    public byte[] deleteCredential(Document document, IdentityCredential credential) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                documentRepository.delete(document);
            }
        };
        // The credential is deleted with an empty challenge, and the bytes returned by delete are
        // handed back to the caller.
        byte[] proofOfDeletion = credential.delete(new byte[0]);
        return proofOfDeletion;
    }

    public void deleteCredentialByName(String datas) {
        try {
            Gson mapper = new Gson();
            // datas must be a JSON array of MobileIDModel objects; only entries flagged mDOC are
            // processed.
            ArrayList<MobileIDModel> mobileIDModels = (ArrayList<MobileIDModel>) mapper.fromJson(datas,
                    new TypeToken<ArrayList<MobileIDModel>>() {
                    }.getType());
            for (MobileIDModel mobileIDModel : mobileIDModels) {
                if (mobileIDModel.mDOC) {
                    String displayName = "Driving License";
                    // This rebuilds the name that creation produced for the "Driving License" doc
                    // name. For user "u1" the lookup id is "org.iso.18013.5.1.mDL-Driving
                    // Licenseu1 (1)", provided no stored document is named exactly "Driving
                    // License".
                    String uniqueDisplayName = getUniqueDocumentName(displayName, 1, mobileIDModel.userId);
                    String plainText = "org.iso.18013.5.1.mDL-" + uniqueDisplayName;
                    Document document = documentRepository.findById(plainText);
                    IdentityCredentialStore store;
                    // A hardware-backed document uses the hardware store when one is available,
                    // otherwise the keystore store.
                    if (document.hardwareBacked) {
                        store = IdentityCredentialStore.getHardwareInstance(context);
                        if (store == null) {
                            store = IdentityCredentialStore.getKeystoreInstance(context, PreferencesHelper.getKeystoreBackedStorageLocation(context));
                        }
                    } else {
                        store = IdentityCredentialStore.getKeystoreInstance(context, PreferencesHelper.getKeystoreBackedStorageLocation(context));
                    }

                    IdentityCredential identityCredential = store.getCredentialByName(document.identityCredentialName, 1);
                    // The repository record is removed before the credential. Any exception, such
                    // as a missing document, is printed and stops the remaining entries.
                    documentRepository.deleteDocument(document);
                    identityCredential.delete(new byte[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<Document> getDocuments() {
        return documentRepository.getAll();
    }

    /**
     * month is placed directly into Calendar.MONTH, so it is zero-based, with 0 meaning January.
     * The year difference is reduced by one when this year's birthday is still ahead. Worked
     * example: a difference of 30, with the current month equal to the birth month, a current day
     * of 10 and a birth day of 20, gives 29.
     */
    public int getPerfectAgeInYears(int year, int month, int day) {
        Calendar birthCal = Calendar.getInstance();
        birthCal.set(Calendar.YEAR, year);
        birthCal.set(Calendar.MONTH, month);
        birthCal.set(Calendar.DAY_OF_MONTH, day);

        Calendar currentCal = Calendar.getInstance();

        int age = currentCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);

        if (currentCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH) ||
                (currentCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH) && currentCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    public void runn(String userIds, String orgName) {
        List<String> userId = new ArrayList<>();
        List<String> orgNames = new ArrayList<>();
        // An empty string selects every stored document's user and organization, one pair per
        // document, so a user can repeat. Any other value, including null, is used as the single
        // pair.
        if (userIds != null && userIds.isEmpty()) {
            List<Document> docLists = documentRepository.getAll();
            for (Document document : docLists) {
                userId.add(document.userId);
                orgNames.add(document.organizationName);
            }
        } else {
            userId.add(userIds);
            orgNames.add(orgName);
        }
        for (int p = 0; p < userId.size(); p++) {
            SelfSignedDocumentData scData = new SelfSignedDocumentData();
            ProvisionInfo provisionInfo = new ProvisionInfo();
            RequestController requestController = new RequestController(context);
            // Credential template info is fetched before each task starts, and the task reads it
            // from the captured list.
            List<ConfiguredCredentialsTemplatesInfo> credentialInfos = requestController.getcredentialData();
            // Doc type and name come from this user's first mDL credential info (else the first
            // credential info), so an empty list throws before any task starts.
            String user = userId.get(p);
            ConfiguredCredentialsTemplatesInfo mdlInfo = credentialInfos.stream().filter(info -> info.mDOC && user.equals(info.userId)).findFirst().orElse(credentialInfos.get(0));
            provisionInfo.setDocType(mdlInfo.mDOCType);
            provisionInfo.setDocName(mdlInfo.identityTypeName);
            provisionInfo.setDocColor(0);
            // These fixed defaults feed provisioning: keystore storage, no user authentication,
            // colour 0, 10 MSOs with max use 1.
            provisionInfo.setStorageImplementationType("keystore");
            provisionInfo.setUserAuthentication(false);
            provisionInfo.setNumberMso(10);
            provisionInfo.setMaxUseMso(1);
            // Each user gets a new single-thread executor. shutdown lets the queued task finish
            // and the thread end, and runn returns without waiting, so tasks for different users
            // can run at once and share this object's fields.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The anonymous Runnable can capture only effectively final locals, hence the copy of
            // p.
            int finalP = p;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String organizationName = orgNames.get(finalP);
                        String userName = userId.get(finalP);
                        UserInfoModel userInfoModel = requestController.getUser(organizationName, userName);
                        List<MobileIDModel> mobileIDModels = requestController.getVisualData(organizationName, userInfoModel.name);
                        // Only the first MobileIDModel returned for the user is read.
                        List<DetailDataModel> detailDataModels = mobileIDModels.get(0).visualTabData.detailData;

                        // Every credential info belonging to this user overwrites
                        // nameSpaceFieldModels. Document_NameSpace changes only when the parsed
                        // list is non-empty; otherwise it keeps its earlier value.
                        for (int i = 0; i < credentialInfos.size(); i++) {
                            if (credentialInfos.get(i).userId.equals(userName)) {
                                Gson mapper = new Gson();
                                nameSpaceFieldModels = (List<NameSpaceFieldModel>) mapper.fromJson(String.valueOf(credentialInfos.get(i).nameSpaceFields),
                                        new TypeToken<ArrayList<NameSpaceFieldModel>>() {
                                        }.getType());
                                if (nameSpaceFieldModels != null && nameSpaceFieldModels.size() > 0) {
                                    Document_NameSpace = nameSpaceFieldModels.get(0).nameSpace;
                                }
                            }
                        }
                        List<IdentityData> identityData1 = new ArrayList<>();
                        Bitmap bitmap = decodeBase64Bitmap(CreateDLCredential.this, userInfoModel.profilePic);
                        Bitmap sigBitmap = null;
                        if (userInfoModel.userBiometrics != null && userInfoModel.userBiometrics.size() > 0) {
                            for (UserBiometricsModel userBiometricsModel : userInfoModel.userBiometrics) {
                                if (userBiometricsModel.type != null && userBiometricsModel.type.equalsIgnoreCase("SIGNATURE")) {
                                    // The signature comes from the first biometric whose type is
                                    // SIGNATURE ignoring case, resized by CommonMethod before
                                    // decoding.
                                    sigBitmap = decodeBase64Bitmap(CreateDLCredential.this, CommonMethod.resizeBase64DocImage(userBiometricsModel.data));
                                    System.out.println("sigBitmap ");
                                    break;
                                }
                            }
                        }
                        if (nameSpaceFieldModels != null && nameSpaceFieldModels.size() > 0) {
                            int m = 1;
                            // Only the first namespace model's fields are used. Entries with a
                            // null value are skipped, and kept entries are numbered consecutively
                            // from 1.
                            List<IdentityData> identityDataLists = nameSpaceFieldModels.get(0).IdentityData;
                            for (int i = 0; i < identityDataLists.size(); i++) {
                                if (identityDataLists.get(i).value != null) {
                                    identityData1.add(new IdentityData(m++,
                                            identityDataLists.get(i).labelName, identityDataLists.get(i).identifier, identityDataLists.get(i).fieldType, identityDataLists.get(i).value));
                                }
                            }
                            if (sigBitmap != null) {
                                // The signature and the portrait both take the next number m,
                                // because neither increments it.
                                identityData1.add(new IdentityData(m, "Signature", "signature_usual_mark", "BITMAP", sigBitmap));
                            }
                            // The first stored portrait entry is removed so the decoded profile
                            // picture replaces it. When that bitmap is null, no portrait entry
                            // remains.
                            for (int s = 0; s < identityData1.size(); s++) {
                                if (identityData1.get(s).identifier.equals("portrait")) {
                                    identityData1.remove(s);
                                    break;
                                }
                            }
                            if (bitmap != null) {
                                identityData1.add(new IdentityData(m, "Photo", "portrait", "BITMAP",
                                        bitmap));
                            }
                            // When no namespace models were parsed, scData reaches
                            // createSelfSignedCredential without provision info or field data.
                            scData.setProvisionInfo(provisionInfo);
                            scData.setIdentityDataList(identityData1);
                            identityData = identityData1;
                        }
                        // Failures here, including the IllegalStateException from provisioning,
                        // are only printed, so runn's caller never sees them.
                        createSelfSignedCredential(scData, userName, organizationName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            executor.shutdown();

        }
    }

}

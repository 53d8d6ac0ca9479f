/*
 * Gson type token for deserializing a JSON array into ArrayList of WFCertificateModel, keeping the
 * element type.
 */
package app.wallet.tasks;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;

import java.util.ArrayList;

public final class WFCertificateListType extends TypeToken<ArrayList<WFCertificateModel>> {}

/*
 * Gson type token that supplies the runtime type ArrayList<WFCertificateModel>, used to parse a
 * user's stored certificate models.
 */
package app.wallet.tasks;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;

import java.util.ArrayList;

public final class CertificateModelListTypeToken extends TypeToken<ArrayList<WFCertificateModel>> {
}

/*
 * Second Gson type token for ArrayList<WFCertificateModel>, used to parse the certificate array
 * found in each credential response entry.
 */
package app.wallet.tasks;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;

import java.util.ArrayList;

public final class CertificateModelListTypeTokenAlt extends TypeToken<ArrayList<WFCertificateModel>> {
}

/*
 * Gson type token that keeps the generic type ArrayList<WFCertificateModel> at runtime, so JSON
 * arrays can be read into that list.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;

import java.util.ArrayList;

public final class CertificateListType extends com.google.gson.reflect.TypeToken<ArrayList<WFCertificateModel>> {}

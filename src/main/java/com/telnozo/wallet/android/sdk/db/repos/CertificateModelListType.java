/*
 * Gives Gson the generic type ArrayList<WFCertificateModel> so JSON arrays deserialize into that
 * list type.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;

import java.util.ArrayList;

public final class CertificateModelListType extends TypeToken<ArrayList<WFCertificateModel>> {

}

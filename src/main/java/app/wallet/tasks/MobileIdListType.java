/*
 * Captures the generic type ArrayList of MobileIDModel so Gson can deserialize such lists.
 */
package app.wallet.tasks;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.models.identities.MobileIDModel;

import java.util.ArrayList;

public final class MobileIdListType extends TypeToken<ArrayList<MobileIDModel>> {
}

/*
 * Gson type token for deserializing a JSON array into ArrayList of NameSpaceFieldModel without
 * losing the element type.
 */
package app.wallet.tasks;

import com.google.gson.reflect.TypeToken;
import com.telnozo.wallet.android.sdk.models.identities.NameSpaceFieldModel;

import java.util.ArrayList;

public final class NameSpaceFieldListType extends TypeToken<ArrayList<NameSpaceFieldModel>> {}

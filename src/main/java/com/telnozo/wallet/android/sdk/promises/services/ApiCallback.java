/*
 * Single-method callback, so a lambda can take the ResponseModel passed to onComplete.
 */
package com.telnozo.wallet.android.sdk.promises.services;

import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

public interface ApiCallback {
    void onComplete(ResponseModel response);
}

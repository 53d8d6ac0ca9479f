/*
 * Package-private serializable class with no fields, so an instance carries no data.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import java.io.Serializable;

class Adjudication implements Serializable {

    public Adjudication() {}
}

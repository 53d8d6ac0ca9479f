/*
 * Bundles an Android Context with a GatewayRepository built from it, giving tasks such as
 * EmailAvailabilityTask their context and gateway lookups.
 */
package app.wallet.tasks;

import android.content.Context;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;

public final class RequestContext {
    public final Context context;
    public final GatewayRepository gatewayRepository;

    public RequestContext(Context context) {
        this.context = context;
        this.gatewayRepository = new GatewayRepository(this.context);
    }
}

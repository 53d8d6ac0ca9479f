/*
 * Bundles an Android Context with a GatewayRepository built from it, so tasks get gateway lookups
 * and a dispatch context together.
 */
package app.wallet.tasks;

import android.content.Context;

public final class WalletRepos {
    public final Context context;
    public final com.telnozo.wallet.android.sdk.db.repos.GatewayRepository gatewayRepo;

    public WalletRepos(Context context) {
        this.context = context;
        this.gatewayRepo = new com.telnozo.wallet.android.sdk.db.repos.GatewayRepository(context);
    }
}

/*
 * Bundles one Context with three SDK repositories, each built from that same Context when the
 * holder is constructed; every field is final, so a task gets a fixed set of stores.
 */
package app.wallet.tasks;

import android.content.Context;

/**
 * The repositories BrandingSyncTask uses, each built from one Context.
 */
public final class BrandingSyncRepositories {
    public final Context context;
    public final com.telnozo.wallet.android.sdk.db.repos.GatewayRepository gatewayRepo;
    public final com.telnozo.wallet.android.sdk.db.repos.VisualTemplateRepository visualTemplateRepo;
    public final com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository configuredCredentialRepo;

    /**
     * The repositories are created eagerly in field order, so a failure in any repository
     * constructor surfaces here.
     */
    public BrandingSyncRepositories(Context context) {
        this.context = context;
        this.gatewayRepo = new com.telnozo.wallet.android.sdk.db.repos.GatewayRepository(context);
        this.visualTemplateRepo = new com.telnozo.wallet.android.sdk.db.repos.VisualTemplateRepository(context);
        this.configuredCredentialRepo = new com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository(context);
    }
}

package app.wallet.tasks;

import android.content.Context;

/**
 * Builds each repository from one Context. userRepo holds a VisualTemplateRepository and
 * templateRepo holds a MultiUserRepository.
 */
public final class RepositoryHolder2 {
    public final Context context;
    public final com.telnozo.wallet.android.sdk.db.repos.GatewayRepository gatewayRepo;
    public final com.telnozo.wallet.android.sdk.db.repos.VisualTemplateRepository userRepo;
    public final com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository templateRepo;

    public RepositoryHolder2(Context context) {
        this.context = context;
        this.gatewayRepo = new com.telnozo.wallet.android.sdk.db.repos.GatewayRepository(context);
        this.userRepo = new com.telnozo.wallet.android.sdk.db.repos.VisualTemplateRepository(context);
        this.templateRepo = new com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository(context);
    }
}

/*
 * Holds the Android context and a gateway repository. Its constructor first calls ensureCreated on
 * the database singleton and builds a settings repository, then creates the gateway repository it
 * keeps.
 */
package app.wallet.tasks;

import android.content.Context;

import com.telnozo.wallet.android.sdk.db.repos.AppDataBase;
import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.SettingsRepository;

public final class RepositoryHolder {

    public final Context context;
    public final GatewayRepository gatewayRepo;

    public RepositoryHolder(Context context) {
        this.context = context;
        // These instances are not kept; only their construction is needed
        AppDataBase.getInstance(context).ensureCreated();
        new SettingsRepository(context);
        this.gatewayRepo = new GatewayRepository(context);
    }
}

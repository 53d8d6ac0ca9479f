/*
 * Bundles an Android Context with gateway and user repositories built from it;
 * AdvertisementFetchTask reads the context and the gateway repository from here. The constructor
 * also creates a TokenRepository without keeping a reference to it.
 */
package app.wallet.tasks;

import android.content.Context;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.TokenRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;

public final class ServiceContext {
    public final Context context;
    public final GatewayRepository gatewayRepository;
    public final UserRepository userRepository;

    public ServiceContext(Context context) {
        this.context = context;
        this.gatewayRepository = new GatewayRepository(this.context);
        this.userRepository = new UserRepository(this.context);
        new TokenRepository(this.context);
    }
}

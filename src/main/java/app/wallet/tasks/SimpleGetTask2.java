/*
 * Performs a GET on a caller-supplied URL and passes the dispatcher's response straight to the
 * callback, exactly once. Unlike the gateway-based tasks, it passes null for both gateway and
 * user, so nothing in the request comes from stored gateways.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

public final class SimpleGetTask2 implements Runnable {
    public final UserInfoStore holder;
    public final String url;
    public final ApiCallback callback;

    public SimpleGetTask2(UserInfoStore holder, String url, RequestController.SimpleGetCallback callback) {
        this.holder = holder;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResponseModel responseModel = RequestDispatcher.simpleGet(this.url, null, null, this.holder.context, 1);
        this.callback.onComplete(responseModel);
    }
}

/*
 * Runs a single GET on a ready-made URL and hands the result straight to the callback. No gateway
 * or user is passed to the dispatcher; only the holder's context is used.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

public class SimpleGetTask implements Runnable {

    public final RepositoryHolder holder;
    public final String url;
    public final ApiCallback callback;

    public SimpleGetTask(RepositoryHolder holder, String url, ApiCallback callback) {
        this.holder = holder;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel res = RequestDispatcher.requestGET(url, null, null, holder.context, 1);
        callback.onComplete(res);
    }
}

/*
 * Base for transports that deliver whole messages to a listener. Subclasses implement connect,
 * sendMessage and close and announce events through the report methods. Those methods forward each
 * event to the listener on the executor registered with it.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import java.util.concurrent.Executor;

/** A connection to the other device that carries whole messages. */
public abstract class DataTransport {
    public static final int ROLE_MDOC = 0;

    public interface Listener {
        void onConnected();

        void onMessageReceived(byte[] message);

        void onError(Throwable error);
    }

    private Listener listener;
    private Executor executor;

    public void setListener(Listener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    /** Starts listening for, or connecting to, the other device. */
    public abstract void connect();

    public abstract void sendMessage(byte[] message);

    public abstract void close();

    protected void reportConnected() {
        report(() -> listener.onConnected());
    }

    protected void reportMessageReceived(byte[] message) {
        report(() -> listener.onMessageReceived(message));
    }

    protected void reportError(Throwable error) {
        report(() -> listener.onError(error));
    }

    /**
     * Events raised before setListener are dropped, not queued; once a listener is set, its
     * executor must be non-null because every event goes through it.
     */
    private void report(Runnable call) {
        if (listener != null) {
            executor.execute(call);
        }
    }
}

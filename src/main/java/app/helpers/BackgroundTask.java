/*
 * Holds the arguments of one key-generation call as a Runnable. The constructor stores them in
 * final fields, and run forwards them, with the CompletableFuture result, to
 * KeyStoreHelper.invokeKeyGen.
 */
package app.helpers;

import java.util.concurrent.CompletableFuture;

public final class BackgroundTask implements Runnable {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final String host;
    public final String alias;
    public final String token;
    public final String format;
    public final KeyStoreHelper task;
    public final CompletableFuture result;
    public final int timeout;
    public final String port;
    public final String secret;
    public final String password;
    public final String message;

    /**
     * The token parameter is stored in secret and host1 in token. Because run passes secret before
     * token, invokeKeyGen gets the arguments in the order this constructor received them.
     */
    public BackgroundTask(KeyStoreHelper task, androidx.appcompat.app.AppCompatActivity context, String host, String port, int timeout, String token, String format, String host1, String password, String alias, String message, CompletableFuture result) {
        this.task = task;
        this.activity = context;
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.secret = token;
        this.format = format;
        this.token = host1;
        this.password = password;
        this.alias = alias;
        this.message = message;
        this.result = result;
    }

    @Override
    public final void run() {
        KeyStoreHelper.invokeKeyGen(task, activity, host, port, timeout, secret, format, token, password, alias, message, result);
    }
}

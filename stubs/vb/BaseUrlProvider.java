// Stand-in for the realtime database entry point (the Firebase Realtime Database instance), which
// is not served here. It hands out references into the JSON tree that the stand-in wallet server
// (walletserver.WalletServer) keeps under /rtdb/. The server address comes from the system
// property "walletserver.url" (default http://127.0.0.1:8080).
package vb;

public final class BaseUrlProvider {

    private static BaseUrlProvider instance;

    private final String serverUrl;

    private BaseUrlProvider(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static synchronized BaseUrlProvider getInstance() {
        String url = System.getProperty("walletserver.url", "http://127.0.0.1:8080");
        if (instance == null || !instance.serverUrl.equals(url)) {
            instance = new BaseUrlProvider(url);
        }
        return instance;
    }

    public BaseUrlBuilder getReference(String path) {
        return new BaseUrlBuilder(serverUrl, path);
    }
}

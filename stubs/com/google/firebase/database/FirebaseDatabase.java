// Stand-in for Firebase's FirebaseDatabase, the realtime database entry point (firebase-database
// is not served here). It hands out references into the JSON tree that the stand-in wallet server
// (walletserver.WalletServer) keeps under /rtdb/. The server address comes from the system
// property "walletserver.url" (default http://127.0.0.1:8080).
package com.google.firebase.database;

public final class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final String serverUrl;

    private FirebaseDatabase(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static synchronized FirebaseDatabase getInstance() {
        String url = System.getProperty("walletserver.url", "http://127.0.0.1:8080");
        if (instance == null || !instance.serverUrl.equals(url)) {
            instance = new FirebaseDatabase(url);
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(serverUrl, path);
    }
}

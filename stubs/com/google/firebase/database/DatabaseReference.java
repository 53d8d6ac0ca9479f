// Stand-in for Firebase's DatabaseReference (firebase-database is not served here): a path in the
// JSON tree served by the stand-in wallet server at GET <server>/rtdb/<path>.json.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseReference {

    private final String serverUrl;
    private final String path;

    DatabaseReference(String serverUrl, String path) {
        this.serverUrl = serverUrl;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(serverUrl, path + "/" + name);
    }

    /**
     * Reads the value once on a background thread and reports it there; a missing node gives a
     * snapshot whose value is null, a failed read goes to onCancelled.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Thread thread = new Thread(() -> {
            Object value;
            try {
                value = toValue(JsonParser.parseString(read()));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage())));
                return;
            }
            listener.onDataChange(new DataSnapshot(value));
        }, "database-read");
        thread.setDaemon(true);
        thread.start();
    }

    private String read() throws Exception {
        StringBuilder url = new StringBuilder(serverUrl).append("/rtdb");
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.append(".json").toString()).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    // JSON to plain Java values as the database client gives them: String, Long, Double, Boolean,
    // Map, List or null.
    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            element.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), toValue(e.getValue())));
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(e -> list.add(toValue(e)));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            return text.matches("-?\\d+") ? (Object) Long.valueOf(text) : (Object) Double.valueOf(text);
        }
        return primitive.getAsString();
    }
}

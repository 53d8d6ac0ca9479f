/*
 * Carries messages as independent POSTs. connect only announces a connection, and each sendMessage
 * or post starts its own thread that sends the body and reads the reply; close stops further
 * reporting. A non-empty reply body is reported as a received message, and HTTP errors and I/O
 * failures are reported as errors. Concurrent posts run on separate threads, so their replies can
 * arrive in any order.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The mdoc side of retrieval over HTTP: every message is POSTed to the URI on a worker thread, and
 * a non-empty response body is the other side's next message.
 */
final class DataTransportHttp extends DataTransport {
    private final String uri;
    private volatile boolean closed;

    DataTransportHttp(String uri) {
        this.uri = uri;
    }

    @Override
    public void connect() {
        reportConnected();
    }

    @Override
    public void sendMessage(byte[] message) {
        post(message, "application/cbor");
    }

    /** POSTs the body with its content type; answers through onMessageReceived or onError. */
    void post(byte[] body, String contentType) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                // Statuses of 400 and above become an IOException, so they take the same error
                // path as network failures.
                if (status >= 400) {
                    throw new IOException("HTTP " + status + " from " + uri);
                }
                byte[] response = readAll(connection.getInputStream());
                // An empty body means the other side sent nothing back, so no message is reported;
                // after close nothing is reported even when the request finishes.
                if (!closed && response.length > 0) {
                    reportMessageReceived(response);
                }
            } catch (IOException e) {
                if (!closed) {
                    reportError(e);
                }
            }
        }).start();
    }

    @Override
    public void close() {
        closed = true;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until the end of the stream, when read returns -1; the try-with-resources
            // closes the stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

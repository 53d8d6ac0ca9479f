/*
 * Sends debug lines to logcat when debugging is enabled and, independently, appends them to a file
 * between startLoggingToFile and stopLoggingToFile. File failures are only logged as warnings and
 * never thrown to the caller.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Debug log of the mDL transfer: to logcat when enabled, and appended to a file while file logging runs. */
public final class Logger {
    /**
     * Set without synchronization, unlike the file writer.
     */
    private static boolean debugEnabled;
    private static Writer fileWriter;

    private Logger() {}

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Any open file is closed first; the new file is opened in append mode, so earlier content is
     * kept.
     */
    public static synchronized void startLoggingToFile(File file) throws IOException {
        stopLoggingToFile();
        fileWriter = new FileWriter(file, true);
    }

    public static synchronized void stopLoggingToFile() {
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                Log.w("Logger", "Error closing log file", e);
            }
            fileWriter = null;
        }
    }

    /**
     * Each line is flushed at once so the file is complete even if the writer is never closed.
     */
    public static synchronized void d(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
        if (fileWriter != null) {
            try {
                fileWriter.write(tag + ": " + message + "\n");
                fileWriter.flush();
            } catch (IOException e) {
                Log.w("Logger", "Error writing log file", e);
            }
        }
    }
}

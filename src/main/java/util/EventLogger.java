package util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 3-D Secure challenge screens' event log: each entry (screen, message, optional error) goes to
 * logcat and is kept in memory, newest last.
 */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();
    private final List<String> entries = new ArrayList<>();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String screen, String message, Throwable error) {
        String entry = screen + ": " + message;
        entries.add(error == null ? entry : entry + " (" + error + ")");
        Log.d("3DS", entry, error);
    }

    public synchronized List<String> entries() {
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }
}

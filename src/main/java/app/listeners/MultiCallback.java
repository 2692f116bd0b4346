package app.listeners;

import android.util.JsonReader;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The type changes behaviour only in e(). The other callback methods ignore it.
 */
// The first commit's class also implemented four obfuscated SDK interfaces (the Facebook SDK's
// feature-manager callback, the Google transport runtime's SQLite query function, and the
// Firebase JSON reader); those SDKs are not on the class path, and the app never hands this class
// to them: their methods below refuse.
public final class MultiCallback implements Consumer<Object>, OnSuccessListener<Object> {
    public static final MultiCallback DISPATCHER_0 = new MultiCallback(0);
    public static final MultiCallback DISPATCHER_1 = new MultiCallback(1);
    public static final MultiCallback DISPATCHER_2 = new MultiCallback(2);
    public static final MultiCallback DISPATCHER_3 = new MultiCallback(3);
    public final int type;

    public MultiCallback(int type) {
        this.type = type;
    }

    /**
     * The Google transport runtime's query of transport contexts with pending events (its private
     * SQLite function): the runtime is not on the class path and never receives this class.
     */
    public final Object apply(Object obj) {
        throw new UnsupportedOperationException("the transport runtime keeps its own SQLite query");
    }

    /**
     * The Facebook SDK's feature-manager callback (crash shield / crash handler install, by type):
     * the Facebook SDK is not on the class path and the app never registers this callback.
     */
    public final void e(boolean enabled) {
        throw new UnsupportedOperationException("the Facebook SDK keeps its own feature callbacks");
    }

    @Override
    public final void accept(Object obj) {
        // Errors are ignored.
    }

    /**
     * Firebase Remote Config's fetch-then-activate continuation (its private lambda): Firebase is not
     * on the class path and the app never registers this listener.
     */
    @Override
    public final void onSuccess(Object obj) {
        throw new UnsupportedOperationException("Firebase Remote Config keeps its own activate listener");
    }

    /** The Firebase JSON reader's entry point, private in the SDK: never reached from the app. */
    public final Object a(JsonReader reader) {
        throw new UnsupportedOperationException("Firebase keeps its own JSON reader");
    }

}

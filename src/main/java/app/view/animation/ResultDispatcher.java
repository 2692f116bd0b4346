package app.view.animation;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.Dependency;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * Each method casts target to the one type it needs, so an instance works only for the interface
 * that matches the object it was built with. Any other call fails with ClassCastException.
 */
// R8-merged library glue; nothing in the app builds or calls it. Crashlytics' analytics event
// receiver interface is not on the class path, so onAnalyticsEvent stands without it.
public final class ResultDispatcher implements RemoteCall<Object, Object>, OnSuccessListener<Object> {
    public Object target;

    public ResultDispatcher() {
    }

    public ResultDispatcher(Object inlineInstance) {
        this.target = inlineInstance;
    }

    public ResultDispatcher(Field field) {
        // A null Field is rejected here, at construction, rather than at first use.
        Objects.requireNonNull(field);
        this.target = field;
    }

    public ResultDispatcher(Dependency dependency) {
        this.target = dependency;
    }

    // FusedLocationProviderClient's getLastLocation call: the client and its service calls are
    // internal (obfuscated) members of play-services-location, not public API.
    @Override
    public final void accept(Object inlineInstance, Object callback) {
        throw new UnsupportedOperationException("getLastLocation's remote call is private to play-services-location");
    }

    public final void onAnalyticsEvent(String str, Bundle bundle) {
        // Only a null or empty str reaches the logging of the bundle as an "_err" event under
        // "auto".
        if (!TextUtils.isEmpty(str)) {
            Objects.requireNonNull((AnalyticsConnector) this.target);
            // The library's path for a named event is private to Crashlytics (not on the class path).
            throw new UnsupportedOperationException("Crashlytics' named-event path is private to its SDK");
        }
        ((AnalyticsConnector) this.target).logEvent("auto", "_err", bundle);
    }

    // A library's pending-result holder (result, listeners, pendingCall) whose classes are private
    // to its SDK; the app never dispatches through it.
    public final void dispatchResult(Object error) {
        throw new UnsupportedOperationException("pending results are private to their SDK");
    }

    // Deletes files that are not listed and do not carry the current version: the file cleaner and
    // its version source are private to their SDK, and the app never registers this listener.
    @Override
    public final void onSuccess(Object it) {
        throw new UnsupportedOperationException("the file cleaner is private to its SDK");
    }
}

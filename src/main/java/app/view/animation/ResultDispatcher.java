/*
 * Implements several callback interfaces in one class whose single field, target, is cast to a
 * different type by each method. That type is a location task holder when fetching the last
 * location, an analytics logger for error events, a pending-results holder when dispatching a
 * result, and a file cleaner on success. The caller must construct the dispatcher with the target
 * that the called method expects, or that method's cast throws ClassCastException.
 */
package app.view.animation;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.AnalyticsLogger;
import analytics.AnalyticsUtils;
import analytics.ErrorEventReceiver;

import callbacks.SuccessCallback;

import calls.ClientCall;

import clientinfo.LocationHolder;

import injection.Dependency;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import locationapi.ContextKeys;
import locationapi.LocationTaskHolder;

import locationclient.LocationRequestState;
import locationclient.ServiceConnector;

import resultdata.ResultValue;

import results.PendingResults;
import results.ResultListener;

import storage.FileCleaner;

import taskresult.LocationResultCallback;

import utility.ApplicationProvider;

public final class ResultDispatcher implements ClientCall, ErrorEventReceiver, SuccessCallback {
    public Object target;

    public ResultDispatcher() {
    }

    public ResultDispatcher(Object inlineInstance) {
        this.target = inlineInstance;
    }

    public ResultDispatcher(Field field) {
        // A null field is rejected here, while the other constructors store their argument as
        // given.
        Objects.requireNonNull(field);
        this.target = field;
    }

    public ResultDispatcher(Dependency dependency) {
        this.target = dependency;
    }

    /**
     * Asks the connected service for the last known location and passes it to the callback. When
     * the client's holder keys contain ContextKeys.requiredKey, the lookup uses the API's tag
     * string; otherwise it uses the untagged last location. A null holder passes null keys to
     * ApplicationProvider.contains. checkConnected runs before either service call.
     */
    @Override
    public final void fetchLastLocation(Object inlineInstance, Object callback) {
        try {
            com.google.android.gms.common.api.b_2 api = (LocationTaskHolder) this.target;
            LocationRequestState client = (LocationRequestState) inlineInstance;
            LocationResultCallback result = (LocationResultCallback) callback;
            String tag = api.b;
            LocationHolder holder = client.holder;
            Location location;
            if (ApplicationProvider.contains(holder == null ? null : holder.keys, ContextKeys.requiredKey)) {
                ServiceConnector connector = client.connector;
                connector.connection.client.checkConnected();
                location = connector.connection.getService().getLastLocationForTag(tag);
            } else {
                ServiceConnector connector = client.connector;
                connector.connection.client.checkConnected();
                location = connector.connection.getService().getLastLocation();
            }
            result.setResult(location);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * When the name is null or empty, the bundle is logged as an _err event with origin auto.
     */
    @Override
    public final void onAnalyticsEvent(String str, Bundle bundle) {
        if (!TextUtils.isEmpty(str)) {
            Objects.requireNonNull((AnalyticsLogger) this.target);
            AnalyticsUtils.ensureReady();
            throw null;
        }
        ((AnalyticsLogger) this.target).logEvent("auto", "_err", bundle);
    }

    /**
     * Stores the result on the pending holder before any listener runs, then calls onResult on
     * each registered listener. Afterwards the listener list is emptied and pendingCall cleared,
     * so each listener is called at most once per dispatch.
     */
    public final void dispatchResult(ResultValue error) {
        PendingResults pending = (PendingResults) this.target;
        pending.result = error;
        for (Iterator iterator = pending.listeners.iterator(); iterator.hasNext();) {
            ResultListener listener = (ResultListener) iterator.next();
            ResultValue current = ((PendingResults) this.target).result;
            listener.onResult();
        }
        ((PendingResults) this.target).listeners.clear();
        ((PendingResults) this.target).pendingCall = null;
    }

    // Deletes files that are not listed and do not carry the current version.
    @Override
    public final void onSuccess(Object it) {
        FileCleaner cleaner = (FileCleaner) this.target;
        List names = (List) it;
        // The version is read once, before the loop. Example: with names [a.bin] and version 5,
        // a.bin is kept, and b.bin is deleted unless readVersion reports 5 for it.
        int version = cleaner.versionSource.getVersion();
        for (File file : (ArrayList<File>) cleaner.getFiles()) {
            if (!names.contains(file.getName()) && FileCleaner.readVersion(file, true) != version) {
                FileCleaner.deleteFile(file);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T, inferred as RuntimeException at the call site, lets checked exceptions
        // pass without a throws clause. The RuntimeException return type lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }
}

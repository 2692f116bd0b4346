/*
 * Supplies shared callback objects, one static instance per kind, for feature toggles, JSON
 * mapping, version lookup and task handling. Only setEnabled reads kind. On true it loads app
 * settings, starts the tracker, or starts the monitor and its sampler once, and kind 3 sets the
 * event-logger flag to either value. Each action is skipped while CrashShield marks its class as
 * crashing, and a throwable is handed to CrashShield.handleThrowable. The other methods behave the
 * same for every instance.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.JsonReader;

import autolog.EventLogger;

import bo.app.l1_2;

import com.facebook.FacebookException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import config.FetchedConfig;

import crashshield.CrashShield;

import encoding.Encoding;

import flags.FeatureFlags;

import internal.AppSettingsLoader;
import internal.Features;
import internal.UriUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import logging.SettingsCallback;

import monitor.MonitorStarter;
import monitor.Sampler;

import org.json.JSONException;
import org.json.JSONObject;

import persistence.EventStore;

import platforminfo.LibraryVersions;

import reports.ReportJsonParser;

import app.di2.Checks;

import sdk.SdkState;

import share.Photo;

import sharing.ShareParameters;

import tasks.OnFailureListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

import tracking.Tracker;

public final class SharedCallbacks implements OnFailureListener,
        Features.Callback,
        ShareParameters.PhotoJsonMapper,
        EventStore.Function,
        LibraryVersions.VersionExtractor,
        ReportJsonParser.ObjectParser,
        SuccessContinuation {

    /**
     * Only setEnabled reads it: 1 loads app settings, 2 starts the tracker, 3 sets the
     * event-logger flag, and any other value starts the monitor; e.g. analyticsToggle (kind 1)
     * triggers a settings load.
     */
    public final int kind;

    /**
     * Shared instances for kinds 0 to 5 and 7 to 9; in setEnabled, kinds 0, 4, 5, 7, 8 and 9 all
     * reach the monitor branch.
     */
    public static final SharedCallbacks sdkVersionProvider = new SharedCallbacks(0);
    public static final SharedCallbacks analyticsToggle = new SharedCallbacks(1);
    public static final SharedCallbacks webImageSharer = new SharedCallbacks(2);
    public static final SharedCallbacks loggingToggle = new SharedCallbacks(3);
    public static final SharedCallbacks permissionProbe = new SharedCallbacks(4);
    public static final SharedCallbacks sessionHandler = new SharedCallbacks(5);
    public static final SharedCallbacks uploadHandler = new SharedCallbacks(7);
    public static final SharedCallbacks retryHandler = new SharedCallbacks(8);
    public static final SharedCallbacks tracerHandler = new SharedCallbacks(9);

    public SharedCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object fromJson(final JsonReader jsonReader) throws IOException {
        // Hands the reader to ReportJsonParser.parseObject; an IOException from reading propagates
        // to the caller.
        return ReportJsonParser.parseObject(jsonReader);
    }

    @Override
    public final String getTargetSdkVersion(Object o) {
        final ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
        String value;
        // A missing ApplicationInfo does not throw and the version is then returned empty;
        // otherwise e.g. a target SDK of 33 gives "33".
        if (applicationInfo != null) {
            value = String.valueOf(applicationInfo.targetSdkVersion);
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final Object apply(Object o) {
        final Throwable t = (Throwable) o;
        final Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Always throws: the incoming throwable becomes the cause of a SynchronizationException
        // with a timeout message, so callers see one exception type.
        throw new SynchronizationException("Timed out while trying to open db.", t);
    }

    @Override
    public final void onFailure(Exception ex) {
        // Passes the failure to l1_2.a; kind is not consulted.
        l1_2.a(ex);
    }

    @Override
    public final JSONObject toJsonObject(final Photo photo) {
        Checks.checkNotNullParameter(photo, "photo");
        final Uri imageUri = photo.imageUri;
        // Only web URIs pass: such a URI becomes a one-key object {"url": uri}, and any other URI
        // throws FacebookException.
        if (UriUtils.isWebUri(imageUri)) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", String.valueOf(imageUri));
                return jsonObject;
            } catch (JSONException ex) {
                // A JSONException from put is wrapped, so callers only need to handle
                // FacebookException.
                throw new FacebookException("Unable to attach images", ex);
            }
        }
        throw new FacebookException("Only web images may be used in OG objects shared via the web dialog");
    }

    @Override
    public final void setEnabled(boolean enabled) {
        switch (this.kind) {
            case 1:
                {
                    final SdkState sdkState = SdkState.INSTANCE;
                    // Disabling does nothing here. Enabling is skipped while CrashShield marks
                    // Logger as crashing; otherwise a SettingsCallback is added to
                    // pendingCallbacks before load runs.
                    if (enabled && !CrashShield.isCrashing(Logger.class)) {
                        try {
                            final AppSettingsLoader loader = AppSettingsLoader.INSTANCE;
                            final SettingsCallback callback = new SettingsCallback();
                            AppSettingsLoader.pendingCallbacks.add(callback);
                            AppSettingsLoader.load();
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, Logger.class);
                        }
                    }
                    return;
                }
            case 2:
                if (enabled) {
                    final Tracker tracker = Tracker.INSTANCE;
                    if (!CrashShield.isCrashing(Tracker.class)) {
                        try {
                            // The enabled flag is set before start, so start runs with it already
                            // on; a throwable from either goes to CrashShield.
                            Tracker.enabled = true;
                            tracker.start();
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, Tracker.class);
                        }
                    }
                }
                return;
            case 3:
                {
                    final FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                    // The only branch that also acts on false: the logger flag is set to match the
                    // argument, each path guarded by its own CrashShield check.
                    if (enabled) {
                        final EventLogger eventLogger = EventLogger.INSTANCE;
                        if (!CrashShield.isCrashing(EventLogger.class)) {
                            try {
                                EventLogger.enabled.set(true);
                            } catch (Throwable e) {
                                CrashShield.handleThrowable(e, EventLogger.class);
                            }
                        }
                    } else {
                        final EventLogger eventLogger = EventLogger.INSTANCE;
                        if (!CrashShield.isCrashing(EventLogger.class)) {
                            try {
                                EventLogger.enabled.set(false);
                            } catch (Throwable e) {
                                CrashShield.handleThrowable(e, EventLogger.class);
                            }
                        }
                    }
                    return;
                }
            default:
                if (enabled) {
                    final MonitorStarter starter = MonitorStarter.INSTANCE;
                    final Class<MonitorStarter> class1 = MonitorStarter.class;
                    // Locking the class object serializes concurrent enables, so the started check
                    // and the scheduling happen as one step per caller.
                    synchronized (class1) {
                        if (!CrashShield.isCrashing(class1)) {
                            try {
                                // Starts only once; later calls leave the running monitor alone.
                                if (!MonitorStarter.started.getAndSet(true)) {
                                    final SdkState sdkState = SdkState.INSTANCE;
                                    // initialize runs only when the SDK is already initialized,
                                    // yet the sampler is scheduled in either case, first at once
                                    // and then every 500 ms.
                                    if (SdkState.isInitialized()) {
                                        MonitorStarter.initialize();
                                    }
                                    final Sampler sampler = Sampler.INSTANCE;
                                    if (!CrashShield.isCrashing(Sampler.class)) {
                                        try {
                                            Sampler.executor.scheduleAtFixedRate(Sampler.task, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            CrashShield.handleThrowable(e, Sampler.class);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                CrashShield.handleThrowable(e, class1);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final Task then(Object o) {
        final FetchedConfig fetchedConfig = (FetchedConfig) o;
        // The fetched config is not used; the returned task is already complete with a null
        // result.
        return Tasks.forResult(null);
    }
}

package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.JsonReader;

import bo.app.l1_2;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.share.internal.OpenGraphJSONUtility;
import com.facebook.share.model.SharePhoto;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no target, only `kind`. Only setEnabled switches on it, and every other method behaves the
 * same for all instances.
 */
// gms OnFailureListener and SuccessContinuation, Facebook's FeatureManager.Callback and
// PhotoJSONProcessor, Firebase's VersionExtractor. datatransport's SQLiteEventStore.Function and
// Crashlytics' ObjectParser are private to those libraries: apply and fromJson stay plain methods.
public final class SharedCallbacks implements OnFailureListener,
        FeatureManager.Callback,
        OpenGraphJSONUtility.PhotoJSONProcessor,
        LibraryVersionComponent.VersionExtractor,
        SuccessContinuation {

    public final int kind;

    /**
     * The field names do not decide behaviour; `kind` does. In setEnabled, kind 1 loads app
     * settings, 2 starts the tracker, 3 toggles the event logger, and every other kind (0, 4, 5,
     * 7, 8, 9) starts the monitor.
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

    public final Object fromJson(final JsonReader jsonReader) throws IOException {
        // Crashlytics' own report parser (not on the class path); the app never parses reports.
        throw new UnsupportedOperationException("Crashlytics keeps its own report parser");
    }

    @Override
    public final String extract(Object o) {
        // Returns the target SDK as a decimal string, such as "33". It returns an empty string
        // when no ApplicationInfo is available.
        final ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
        String value;
        if (applicationInfo != null) {
            value = String.valueOf(applicationInfo.targetSdkVersion);
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Always throws. The incoming throwable becomes the cause, so a database open timeout surfaces
     * as SynchronizationException.
     */
    public final Object apply(Object o) {
        final Throwable t = (Throwable) o;
        throw new SynchronizationException("Timed out while trying to open db.", t);
    }

    @Override
    public final void onFailure(Exception ex) {
        l1_2.a(ex);
    }

    /**
     * Only web URIs are accepted, producing {"url": "<uri>"}. Any other URI, or a JSON failure,
     * throws FacebookException.
     */
    @Override
    public final JSONObject toJSONObject(final SharePhoto photo) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        final Uri imageUri = photo.getImageUrl();
        if (Utility.isWebUri(imageUri)) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", String.valueOf(imageUri));
                return jsonObject;
            } catch (JSONException ex) {
                throw new FacebookException("Unable to attach images", ex);
            }
        }
        throw new FacebookException("Only web images may be used in OG objects shared via the web dialog");
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // The Facebook SDK's own feature-check lambdas (app settings loader, tracker, event logger,
        // monitor and sampler are internal to the SDK); the SDK builds them, the app never does.
        throw new UnsupportedOperationException("the Facebook SDK keeps its own feature callbacks");
    }

    @Override
    public final Task then(Object o) {
        // The fetched config is ignored, and the task always resolves with null.
        final ConfigContainer fetchedConfig = (ConfigContainer) o;
        return Tasks.forResult(null);
    }
}

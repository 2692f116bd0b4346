// Stand-in for an internal helper of the Braze SDK (bo.app.l1 in its shrunk build): the callbacks of
// the Play-services geofence tasks that the SDK starts. It logs a failure, as the SDK does, and on
// success keeps the SDK's record of the registered geofences up to date.
package bo.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.braze.models.BrazeGeofence;
import com.braze.support.BrazeLogger;

import java.util.List;

public final class l1_2 {

    private static final String TAG = "l1_2";

    /** The SDK's store of the geofences registered with Play services, keyed by geofence id. */
    static final String GEOFENCE_PREFS = "com.appboy.support.geofences";

    private l1_2() {
    }

    public static void a(t1_2 owner, Exception ex) {
        BrazeLogger.w(TAG, "Task failed", ex);
    }

    /** The owner's task succeeded (a Task<Void>): nothing to record but the success. */
    public static void a(t1_2 owner, Void ignored) {
        BrazeLogger.d(TAG, "Task succeeded");
    }

    /** A task failed with no owner to tell: logged only (a and b are two such call sites). */
    public static void a(Exception ex) {
        BrazeLogger.w(TAG, "Task failed", ex);
    }

    public static void b(Exception ex) {
        BrazeLogger.w(TAG, "Task failed", ex);
    }

    /** The geofences were registered: remember each one (its JSON under its id). */
    public static void a(Context context, List<?> geofences, Void ignored) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GEOFENCE_PREFS, Context.MODE_PRIVATE).edit();
        for (Object o : geofences) {
            BrazeGeofence geofence = (BrazeGeofence) o;
            editor.putString(geofence.getId(), geofence.forJsonPut().toString());
        }
        editor.apply();
        BrazeLogger.d(TAG, "Geofences registered: " + geofences.size());
    }

    /** The geofences with these ids were removed: forget them. */
    public static void b(Context context, List<?> geofenceIds, Void ignored) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GEOFENCE_PREFS, Context.MODE_PRIVATE).edit();
        for (Object id : geofenceIds) {
            editor.remove(String.valueOf(id));
        }
        editor.apply();
        BrazeLogger.d(TAG, "Geofences removed: " + geofenceIds.size());
    }
}

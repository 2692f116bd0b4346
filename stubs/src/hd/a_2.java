// Stand-in for Play services' fused location client (hd.a_2 in the shrunk build), which needs the
// Play services app: it asks the device's own LocationManager instead. Updates start with the last
// known position, if any, then follow each enabled provider until d(callback) removes them.
package hd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private final LocationManager system;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public a_2(Context context) {
        system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        Location last = null;
        for (String provider : system.getProviders(true)) {
            system.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, looper);
            Location known = system.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
        }
        Location first = last;
        if (first != null) new Handler(looper).post(() -> { if (listeners.get(callback) == listener) listener.onLocationChanged(first); });
    }

    /** Removes the updates of callback. */
    public void d(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) system.removeUpdates(listener);
    }
}

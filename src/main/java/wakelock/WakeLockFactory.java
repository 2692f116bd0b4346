/*
 * Creates partial wake locks tagged with a "WorkManager: " prefix and records each one with its
 * tag in a shared weak map, so an entry disappears once nothing else references its lock.
 */
package wakelock;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;

public final class WakeLockFactory {
    public static final String TAG = Logger.tagWithPrefix("WakeLocks");
    public static final WeakHashMap<PowerManager.WakeLock, String> activeWakeLocks = new WeakHashMap<>();

    public static PowerManager.WakeLock newWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
        tag = Intrinsics.stringPlus("WorkManager: ", tag);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(1, tag);
        // WeakHashMap is not thread-safe, so callers on different threads must share this lock.
        synchronized (activeWakeLocks) {
            activeWakeLocks.put(wakeLock, tag);
        }
        return wakeLock;
    }
}

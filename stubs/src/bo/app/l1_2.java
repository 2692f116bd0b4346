// Stand-in for an internal helper of the Braze SDK (bo.app.l1 in its shrunk build): the failure
// handler of a Play-services task that the SDK starts. It logs the failure, as the SDK does.
package bo.app;

import com.braze.support.BrazeLogger;

public final class l1_2 {

    private static final String TAG = "l1_2";

    private l1_2() {
    }

    public static void a(t1_2 owner, Exception ex) {
        BrazeLogger.w(TAG, "Task failed", ex);
    }
}

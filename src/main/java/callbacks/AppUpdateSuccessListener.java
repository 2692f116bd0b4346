package callbacks;

import android.content.Intent;
import android.content.IntentSender;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.jvm.internal.Intrinsics;

// Play in-app update's success listener (gms tasks), datatransport's critical section and a gms
// completion listener, merged by the shrinker.
public final class AppUpdateSuccessListener implements OnSuccessListener, SynchronizationGuard.CriticalSection, OnCompleteListener {

    public final Object activity;
    public final Object intent;

    /**
     * Creates an adapter.
     * @param activity Context.
     * @param intent Intent started when no update flow is launched.
     */
    public AppUpdateSuccessListener(final Object activity, final Object intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onSuccess(final Object result) {
        final LaunchActivity launchActivity = (LaunchActivity) activity;
        final Intent nextIntent = (Intent) intent;
        final AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        Intrinsics.checkNotNullParameter(launchActivity, "this$0");
        Intrinsics.checkNotNullParameter(nextIntent, "$intent");
        // The update flow is attempted only when both conditions hold. In every other case,
        // including SendIntentException, nextIntent is started and this activity finishes.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            try {
                final AppUpdateManager updateManager = launchActivity.updateManager;
                if (updateManager != null) {
                    updateManager.startUpdateFlowForResult(updateInfo, 1, launchActivity, 1268);
                    // Returning here skips starting nextIntent and does not finish the activity.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                throw null;
            }
            // a failed update flow falls back to starting the intent
            catch (IntentSender.SendIntentException ex) {}
        }
        launchActivity.startActivity(nextIntent);
        launchActivity.finish();
    }

    @Override
    public final Object execute() {
        // datatransport Uploader's own lambda (eventStore.hasPendingEventsFor(context)): the store is
        // private to the Uploader, which builds this itself; the app never hands this class over.
        throw new UnsupportedOperationException("datatransport's Uploader keeps its own critical section");
    }

    @Override
    public final void onComplete(final Task task) {
        // A library service's private completion lambda (finishing the intent it handled); the
        // app never hands this class to a task.
        throw new UnsupportedOperationException("the library keeps its own completion listener");
    }
}

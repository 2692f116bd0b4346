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

import app.di2.Checks;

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
        Checks.checkParameterIsNotNull(launchActivity, "this$0");
        Checks.checkParameterIsNotNull(nextIntent, "$intent");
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
                Checks.throwUninitialized("updateManager");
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
        // datatransport's Uploader lambda (asks its private event store for pending events); the
        // Uploader builds it itself and the app never hands this class over.
        throw new UnsupportedOperationException("datatransport's Uploader keeps its own critical section");
    }

    @Override
    public final void onComplete(final Task task) {
        // Firebase messaging's intent service lambda (finishes the intent when its task completes):
        // the service's finishing step is private, and the app never hands this class over.
        throw new UnsupportedOperationException("Firebase's intent service keeps its own completion listener");
    }
}

package callbacks;

import android.content.Intent;
import android.content.IntentSender;

import eventcontext.EventContext;

import intents.IntentTaskHandler;
import listeners.SuccessListener;
import sync.SyncGuard;
import tasks.CompletionListener;
import tasks.PendingTask;
import update.UpdateInfo;
import update.UpdateManager;
import update.UpdateOptions;

import upload.EventUploader;

import app.di2.Checks;

public final class AppUpdateSuccessListener implements SuccessListener, SyncGuard.Section, CompletionListener {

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
        final UpdateInfo updateInfo = (UpdateInfo) result;
        Checks.checkParameterIsNotNull(launchActivity, "this$0");
        Checks.checkParameterIsNotNull(nextIntent, "$intent");
        // The update flow is attempted only when both conditions hold. In every other case,
        // including SendIntentException, nextIntent is started and this activity finishes.
        if (updateInfo.availability == 2 && updateInfo.intentFor(UpdateOptions.of(1)) != null) {
            try {
                final UpdateManager updateManager = launchActivity.updateManager;
                if (updateManager != null) {
                    updateManager.startUpdateFlow(updateInfo, 1, launchActivity, 1268);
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
        final EventUploader uploader = (EventUploader) activity;
        final EventContext eventContext = (EventContext) intent;
        return uploader.eventStore.hasPendingEvents(eventContext);
    }

    @Override
    public final void handleResult(final PendingTask task) {
        IntentTaskHandler.handleCompletion((IntentTaskHandler) activity, (Intent) intent, task);
    }
}

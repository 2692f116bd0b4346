package callbacks;

import app.di2.Checks;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.braze.support.BrazeLogger;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.braze.ui.inappmessage.views.IInAppMessageView;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.ui.SnackbarBuilder;

/**
 * actionId affects only execute(). The other methods ignore it and cast owner to the type their
 * interface needs.
 */
// ActivityResultCallback (the hidden stores screen), Braze's in-app view insets listener and
// datatransport's critical section; datatransport's cursor function is private to its store, so
// apply stays a plain method.
public final class MultiActionCallback implements ActivityResultCallback, OnApplyWindowInsetsListener, SynchronizationGuard.CriticalSection {
    public final int actionId;
    public final Object owner;

    /**
     * Creates an adapter.
     * @param owner Owner.
     * @param actionId Type of adaptation.
     */
    public MultiActionCallback(final Object owner, final int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        // Only 4 selects cleanup. Every other actionId, including unexpected values, casts owner
        // to StoreReader.
        switch (actionId) {
            case 4: {
                return ((EventStore) owner).cleanUp();
            }
            default: {
                // datatransport's client-metrics read, in a newer runtime than the one on the
                // class path; the runtime builds this itself, the app never does.
                throw new UnsupportedOperationException("datatransport keeps its own metrics read");
            }
        }
    }

    public final Object apply(final Object value) {
        // datatransport's store records dropped events itself (client health metrics, which the
        // runtime on the class path does not have); the app never hands this class a cursor.
        throw new UnsupportedOperationException("datatransport keeps its own dropped-event count");
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
        final View messageView = (View) owner;
        final String tag = BrazeLogger.getBrazeLogTag(IInAppMessageView.class);
        final IInAppMessageView inAppMessageView = (IInAppMessageView) messageView;
        // Insets are applied to the view only once. Later calls just log, and the insets are
        // always returned unchanged, so they pass on unconsumed.
        if (!inAppMessageView.getHasAppliedWindowInsets()) {
            BrazeLogger.v(tag, "Calling applyWindowInsets on in-app message view.");
            inAppMessageView.applyWindowInsets(windowInsets);
        }
        else {
            BrazeLogger.d(tag, "Not reapplying window insets to in-app message view.");
        }
        return windowInsets;
    }

    @Override
    public final void onActivityResult(final Object value) {
        final HiddenStoresActivity hiddenStoresActivity = (HiddenStoresActivity) owner;
        final ActivityResult result = (ActivityResult) value;
        Checks.checkParameterIsNotNull(hiddenStoresActivity, "this$0");
        // The list refreshes whatever the result. The success snackbar appears only for result
        // code -1, Activity.RESULT_OK.
        hiddenStoresActivity.getViewModel().loadUnlockedStores();
        if (result.getResultCode() == -1) {
            final SnackbarBuilder snackbar = new SnackbarBuilder(hiddenStoresActivity);
            snackbar.setMessageRes(R.string.hidden_stores_unlock_succes_message);
            snackbar.withLongDuration();
            snackbar.showWhenReady();
        }
    }
}

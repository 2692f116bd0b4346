package callbacks;

import android.database.Cursor;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.braze.support.BrazeLogger;

import java.util.Objects;

import viewcompat.InsetsCompat;
import viewcompat.OnApplyInsetsListener;

import persistence.EventStore;
import persistence.StoreCleaner;
import persistence.StoreReader;

import kotlin.jvm.internal.Intrinsics;
import app.ui.SnackbarBuilder;
import inappmessage.InAppMessageClickListener;
import inappview.InAppMessageView;
import mapping.ValueMapper;
import metrics.DroppedLogEvent;
import sync.SyncGuard;

/**
 * actionId affects only execute(). The other methods ignore it and cast owner to the type their
 * interface needs.
 */
public final class MultiActionCallback implements ValueMapper, ActivityResultCallback, OnApplyInsetsListener, SyncGuard.Section, EventStore.CursorFunction {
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
                return ((StoreCleaner) owner).cleanUp();
            }
            default: {
                return ((StoreReader) owner).read();
            }
        }
    }

    @Override
    public final Object apply(final Object value) {
        final EventStore eventStore = (EventStore) owner;
        final Cursor cursor = (Cursor) value;
        Objects.requireNonNull(eventStore);
        // Column 0 must hold the count and column 1 the log source. Each row is recorded as
        // dropped with reason MAX_RETRIES_REACHED.
        while (cursor.moveToNext()) {
            final int count = cursor.getInt(0);
            final String logSource = cursor.getString(1);
            eventStore.recordDropped(count, DroppedLogEvent.Reason.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(final View view, final InsetsCompat windowInsets) {
        final View messageView = (View) owner;
        final String tag = InAppMessageClickListener.TAG;
        final InAppMessageView inAppMessageView = (InAppMessageView) messageView;
        // Insets are applied to the view only once. Later calls just log, and the insets are
        // always returned unchanged, so they pass on unconsumed.
        if (!inAppMessageView.hasAppliedWindowInsets()) {
            BrazeLogger.v(InAppMessageClickListener.TAG, "Calling applyWindowInsets on in-app message view.");
            inAppMessageView.applyWindowInsets(windowInsets);
        }
        else {
            BrazeLogger.d(InAppMessageClickListener.TAG, "Not reapplying window insets to in-app message view.");
        }
        return windowInsets;
    }

    @Override
    public final void onActivityResult(final Object value) {
        final HiddenStoresActivity hiddenStoresActivity = (HiddenStoresActivity) owner;
        final ActivityResult result = (ActivityResult) value;
        Intrinsics.checkParameterIsNotNull(hiddenStoresActivity, "this$0");
        // The list refreshes whatever the result. The success snackbar appears only for result
        // code -1, Activity.RESULT_OK.
        hiddenStoresActivity.getViewModel().refresh();
        if (result.getResultCode() == -1) {
            final SnackbarBuilder snackbar = new SnackbarBuilder(hiddenStoresActivity);
            snackbar.setMessageRes(R.string.hidden_stores_unlock_succes_message);
            snackbar.withLongDuration();
            snackbar.showWhenReady();
        }
    }
}

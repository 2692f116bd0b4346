/*
 * Runs the hidden stores unlock step once, when the activity's context first becomes available. It
 * reads the activity's component as a HiddenStoresNavigator and calls onUnlock on it.
 */
package app.ui.hiddenstores;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ContextAvailableListener(HiltBaseActivity hiltBaseActivity) {
        this.activity = hiltBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        // Runs only once per activity instance
        if (!hiltBaseActivity.injected) {
            // The flag is set before onUnlock, so a repeated or re-entrant call skips it. The cast
            // below throws if the activity is not a HiddenStoresActivity.
            hiltBaseActivity.injected = true;
            HiddenStoresNavigator navigator = (HiddenStoresNavigator) hiltBaseActivity.generatedComponent();
            HiddenStoresActivity hiddenStoresActivity = (HiddenStoresActivity) hiltBaseActivity;
            navigator.onUnlock();
        }
    }
}

/*
 * Performs the one-time injection for a HiltBaseActivity when its context becomes available,
 * guarded by the activity's injected flag.
 */
package app.unlock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;

public final class HiltContextListener implements OnContextAvailableListener
{
    public final HiltBaseActivity component;

    @Override
    public final void onContextAvailable( Context context )
    {
        final HiltBaseActivity activity = component;
        if ( !activity.injected )
        {
            // The flag is set before injecting, so any later callback for the same activity skips
            // this block.
            activity.injected = true;
            // Needs an UnlockComponent here and, on the next line, an UnlockHiddenStoreActivity;
            // any other type throws ClassCastException.
            UnlockComponent component_ = (UnlockComponent) activity.generatedComponent();
            UnlockHiddenStoreActivity unlockHiddenStoreActivity = (UnlockHiddenStoreActivity) activity;
            component_.inject();
        }
    }

    public HiltContextListener( HiltBaseActivity component )
    {
        this.component = component;
    }
}

/*
 * Runs member injection for a HiltComponentActivity the first time its context becomes available.
 * It casts the activity's generated component to LocationPickerComponent and calls inject. The
 * activity's injected flag stops a second run.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.locationpicker.LocationPickerActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltComponentActivity activity;

    public ContextAvailableListener(HiltComponentActivity hiltComponentActivity) {
        this.activity = hiltComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity hiltComponentActivity = this.activity;
        // The flag lives on the activity, so a later context-available callback on the same
        // instance returns without injecting again.
        if (hiltComponentActivity.injected) {
            return;
        }
        hiltComponentActivity.injected = true;
        LocationPickerComponent component = (LocationPickerComponent) hiltComponentActivity.generatedComponent();
        // The component only injects a LocationPickerActivity.
        LocationPickerActivity locationPickerActivity = (LocationPickerActivity) this.activity;
        component.inject();
    }
}

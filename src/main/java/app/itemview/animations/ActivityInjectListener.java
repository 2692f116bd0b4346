/*
 * Injects dependencies into an InjectableActivity once its context becomes available. The injected
 * flag makes the work run at most once even if the callback fires again; it is set before the
 * component is fetched, so it stays true even if injection throws.
 */
package app.itemview.animations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.itemview.ItemViewActivity;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjectListener(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        ActivityInjector injector = (ActivityInjector) injectableActivity.generatedComponent();
        // The component injects into the concrete ItemViewActivity.
        ItemViewActivity itemViewActivity = (ItemViewActivity) injectableActivity;
        injector.inject();
    }
}

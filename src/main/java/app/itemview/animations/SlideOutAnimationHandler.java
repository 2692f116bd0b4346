package app.itemview.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.databinding.ItemDetailBinding;
import app.databinding.RootLayoutHolder;
import app.discover2.DiscoverEventHandler;
import app.listeners.LocationPickerFragment;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;

import functions.ValueConsumer;

import map.MapFragment;

import utils.AnimationEndListenerAdapter;

// Callback shared by several screens; kind selects which target's handling runs.
public final class SlideOutAnimationHandler implements ValueConsumer {
    public final int kind;
    public final Object target;

    public SlideOutAnimationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Each kind expects a matching target type, and a mismatch throws ClassCastException. Any
        // kind above 3 takes the DiscoverEventHandler branch.
        switch (this.kind) {
            case 0: {
                ItemViewActivity activity = (ItemViewActivity) this.target;
                ItemDetailBinding binding = activity.binding;
                // Slides the panel down one and a half times its height. For example, a 200 px
                // panel moves 300 px.
                float distance = (float) (binding.bottomPanel.getHeight() * 1.5);
                Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, distance);
                animation.setDuration(1000L);
                SlideOutEndAction endAction = new SlideOutEndAction(activity);
                animation.setAnimationListener(new AnimationEndListenerAdapter(null, endAction, 5));
                // Fill-after holds the panel at its slid-out position once the animation ends. The
                // end action runs after 1 second.
                animation.setFillAfter(true);
                ItemDetailBinding binding1 = activity.binding;
                binding1.bottomPanel.startAnimation(animation);
                return;
            }
            case 1: {
                // Visibility 8 is View.GONE, so the picker box is removed from layout.
                LocationPickerFragment fragment = (LocationPickerFragment) this.target;
                ((LinearLayout) fragment.findCachedViewById(R.id.distancePickerBox)).setVisibility(8);
                return;
            }
            case 2: {
                RootLayoutHolder holder = (RootLayoutHolder) this.target;
                holder.loadingView.setVisibility(8);
                return;
            }
            case 3: {
                MapFragment fragment = (MapFragment) this.target;
                // Null checks cover an absent error view. Alpha is reset to 1 before hiding, so a
                // later show starts fully opaque.
                View view = (LinearLayout) fragment.findCachedViewById(R.id.errorView);
                if (view != null) {
                    view.setAlpha(1.0F);
                }
                View view1 = (LinearLayout) fragment.findCachedViewById(R.id.errorView);
                if (view1 != null) {
                    view1.setVisibility(8);
                }
                return;
            }
            default: {
                DiscoverEventHandler handler = (DiscoverEventHandler) this.target;
                DiscoverEventHandler.handleResult(handler);
                return;
            }
        }
    }
}

package app.itemview.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.databinding.ItemDetailBinding;
import app.databinding.RootLayoutHolder;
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
            case 0:
                // The item screen's bottom-panel slide-out: its end action (SlideOutEndAction) is
                // defined nowhere and no caller passes kind 0, so this kind is refused.
                throw new UnsupportedOperationException("SlideOutAnimationHandler kind 0");
            case 1: {
                // Visibility 8 is View.GONE, so the picker box is removed from layout.
                LocationPickerFragment fragment = (LocationPickerFragment) this.target;
                ((LinearLayout) fragment.findCachedViewById(R.id.distancePickerBox)).setVisibility(8);
                return;
            }
            case 2:
                // RootLayoutHolder has no loading view and no caller passes kind 2: refused.
                throw new UnsupportedOperationException("SlideOutAnimationHandler kind 2");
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
            default:
                // DiscoverEventHandler is defined nowhere and no caller passes such a kind: refused.
                throw new UnsupportedOperationException("SlideOutAnimationHandler kind " + this.kind);
        }
    }
}

/*
 * Runs one of seven UI reactions, chosen by kind, on the screen object it holds, casting target to
 * the class that kind expects. Kinds 0 to 5 act on the item view, a popup fragment, the map, the
 * manufacturer item details, the order view and the card bottom sheet; any other kind makes the
 * email explanation screen proceed. A target of the wrong class for its kind fails with
 * ClassCastException.
 */
package app.itemview.animations;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ItemDetailBinding;
import app.databinding.ItemDetailsBinding;
import app.itemdetails.ClosedWindowAnimationAction;
import app.order.reminder.CardBottomSheetFragment;
import app.order.reminder.CardLayoutListener;
import app.startup.StartupAction;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity;

import functions.ValueConsumer;

import java.util.Iterator;

import map.MapFragment;


import androidx.fragment.app.Fragment;

import app.listeners.ViewSizeAnimatorListener;

import utils.AnimationEndListenerAdapter;
import utils.AnimatorEndListenerAdapter;
import utils.AppUtils;

// Callback shared by several screens; kind selects which target's handling runs.
public final class FadeAnimationHandler implements ValueConsumer {
    /**
     * Picks the branch in accept; fixed at construction.
     */
    public final int kind;
    /**
     * Screen object the chosen branch acts on; it must match the class its kind casts to.
     */
    public final Object target;

    public FadeAnimationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ItemViewActivity activity = (ItemViewActivity) this.target;
                ItemDetailBinding binding = activity.binding;
                TextView view = binding.statusLabel;
                // Shows the closed-window label in gray with 8dp horizontal and 4dp vertical
                // padding, then fades it in to full opacity over 500 ms.
                view.setText(activity.getText(R.string.store_item_label_window_closed));
                view.setBackground(activity.getDrawable(R.drawable.item_view_status_gray));
                view.setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4));
                view.animate().alpha(1.0F).setDuration(500L).start();
                return;
            }
            // Hides the popup's dim background; 8 is View.GONE.
            case 1: {
                // The popup fragment whose layout has the dim background clPopupBackground.
                Fragment fragment = (Fragment) this.target;
                ((ConstraintLayout) fragment.requireView().findViewById(R.id.clPopupBackground)).setVisibility(8);
                return;
            }
            case 2: {
                MapFragment fragment = (MapFragment) this.target;
                // findCachedViewById can yield null, so each lookup is checked; the location
                // layout is made fully transparent first and only then visible, 0 being
                // View.VISIBLE.
                View view = (RelativeLayout) fragment.findCachedViewById(R.id.locationLayout);
                if (view != null) {
                    view.setAlpha(0.0F);
                }
                View view1 = (RelativeLayout) fragment.findCachedViewById(R.id.locationLayout);
                if (view1 != null) {
                    view1.setVisibility(0);
                }
                return;
            }
            case 3: {
                ManufacturerItemDetailsActivity activity = (ManufacturerItemDetailsActivity) this.target;
                ItemDetailsBinding binding = activity.binding;
                // Slides the bottom panel down by one and a half times its height, e.g. a 200 px
                // panel moves 300 px, over one second.
                float distance = (float) (binding.bottomPanel.getHeight() * 1.5);
                Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, distance);
                animation.setDuration(1000L);
                // ClosedWindowAnimationAction runs once the translation ends, through the
                // end-listener adapter.
                ClosedWindowAnimationAction endAction = new ClosedWindowAnimationAction(activity);
                animation.setAnimationListener(new AnimationEndListenerAdapter(null, endAction));
                // Keeps the panel at its end position after the animation instead of snapping
                // back.
                animation.setFillAfter(true);
                ItemDetailsBinding binding1 = activity.binding;
                binding1.bottomPanel.startAnimation(animation);
                return;
            }
            // Hides the order screen's dim overlay view.
            case 4: {
                OrderActivity activity = (OrderActivity) this.target;
                ((ImageView) activity.findCachedViewById(R.id.dimView)).setVisibility(8);
                return;
            }
            case 5: {
                // Fades the submit button and title out over 500 ms and disables submit so it
                // takes no taps during the change; ViewPropertyAnimator starts these fades by
                // itself at the next frame, without start().
                CardBottomSheetFragment fragment = (CardBottomSheetFragment) this.target;
                ((Button) fragment.findCachedViewById(R.id.btnSubmit)).animate().alpha(0.0F).setDuration(500L);
                ((Button) fragment.findCachedViewById(R.id.btnSubmit)).setEnabled(false);
                ((TextView) fragment.findCachedViewById(R.id.title)).animate().alpha(0.0F).setDuration(500L);
                View view = (TextView) fragment.findCachedViewById(R.id.titlePost);
                // The post title is laid out and visible but fully transparent at this point.
                view.setAlpha(0.0F);
                view.setVisibility(0);
                // Every view in animatedViews fades out on the same 500 ms schedule.
                Iterator<View> iterator = fragment.animatedViews.iterator();
                while (iterator.hasNext()) {
                    iterator.next().animate().alpha(0.0F).setDuration(500L);
                }
                View view1 = (TextView) fragment.findCachedViewById(R.id.titlePost);
                // CardLayoutListener receives the post title and the fragment and is called on
                // global layout passes of that view's tree.
                view1.getViewTreeObserver().addOnGlobalLayoutListener(new CardLayoutListener(view1, fragment));
                // Target height is 206dp plus the heights of the card name, title and rating
                // helper text; e.g. if dpToPx(206) is 412 and those heights are 40, 30 and 20, the
                // card goes from its current height to 502.
                int height = ((CardView) fragment.findCachedViewById(R.id.cardView)).getHeight();
                int nameHeight = ((TextView) fragment.findCachedViewById(R.id.cardName)).getHeight();
                int withTitle = ((TextView) fragment.findCachedViewById(R.id.title)).getHeight() + nameHeight;
                int withHelper = ((TextView) fragment.findCachedViewById(R.id.ratingHelperText)).getHeight() + withTitle;
                ValueAnimator heightAnimator = ValueAnimator.ofInt(height, AppUtils.dpToPx(206) + withHelper);
                AnimatorEndListenerAdapter endListener = new AnimatorEndListenerAdapter();
                // StartupAction(fragment, 3) runs when the resize ends, while
                // ViewSizeAnimatorListener(fragment, 1) receives every animated height value.
                endListener.onEnd = new StartupAction(fragment, 3);
                heightAnimator.addListener(endListener);
                heightAnimator.addUpdateListener(new ViewSizeAnimatorListener(fragment, 1));
                heightAnimator.setDuration(250L);
                // The 500 ms delay matches the fade duration, so the 250 ms resize starts as the
                // fades finish.
                heightAnimator.setStartDelay(500L);
                heightAnimator.start();
                return;
            }
            // Any kind outside 0 to 5 lands here and makes the email explanation screen proceed
            // with false.
            default: {
                EmailExplanationActivity activity = (EmailExplanationActivity) this.target;
                activity.proceed(false);
                return;
            }
        }
    }
}

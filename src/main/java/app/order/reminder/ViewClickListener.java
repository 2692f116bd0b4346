/*
 * Handles taps by mode. Mode 0 marks a tapped text option as chosen in a card bottom sheet and
 * enables submitting; any other mode throws UnsupportedOperationException.
 */
package app.order.reminder;

import app.di2.Checks;
import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.braze.models.cards.CaptionedImageCard;
import com.braze.ui.widget.CaptionedImageCardView;

import androidx.core.content.ContextCompat;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final View target;
    public final Object payload;

    /**
     * target must be a TextView when mode is 0, since the click handler casts it.
     */
    public ViewClickListener(View view, Object obj, int i) {
        this.mode = i;
        this.target = view;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                View view2 = this.target;
                CardBottomSheetFragment cardBottomSheetFragment = (CardBottomSheetFragment) this.payload;
                Checks.requireNonNullParameter(cardBottomSheetFragment, "this$0");
                ((TextView) view2).setBackground(((TextView) view2).getContext().getDrawable(R.drawable.round_corners_button_green));
                ((TextView) view2).setTextColor(ContextCompat.getColor(((TextView) view2).getContext(), 17170443));
                ((TextView) view2).setClickable(false);
                // Clicks are turned off before the fragment is told, so a second tap on the same
                // option does nothing. The selection is then refreshed before submit is enabled.
                cardBottomSheetFragment.updateSelection();
                cardBottomSheetFragment.setSubmitEnabled(true);
                return;
            default:
                // Only Braze's private CaptionedImageCardView.onSetCard lambda went here; every caller passes mode 0.
                throw new UnsupportedOperationException("ViewClickListener mode " + this.mode);
        }
    }
}

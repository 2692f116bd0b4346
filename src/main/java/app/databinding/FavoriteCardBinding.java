package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

/**
 * Holds the card's root and child views; argument order differs from field order, so match them by
 * parameter name.
 */
public final class FavoriteCardBinding {
    public final FavoriteIconView favoriteIcon;
    public final RelativeLayout overlayLayout;
    public final TextView priceView;
    public final ConstraintLayout rootLayout;
    /** The sold-out module's name for the root: its favourite prompt. */
    public final ConstraintLayout clSoldOutFavView;
    /** The sold-out module's favourite icon, which also shows the sold-out state. */
    public final FavoriteIconView soldOutIndicator;

    public FavoriteCardBinding(ConstraintLayout rootLayout2, FavoriteIconView favoriteIcon2, TextView priceView2, RelativeLayout overlayLayout2) {
        this.rootLayout = rootLayout2;
        this.clSoldOutFavView = rootLayout2;
        this.favoriteIcon = favoriteIcon2;
        this.soldOutIndicator = favoriteIcon2;
        this.priceView = priceView2;
        this.overlayLayout = overlayLayout2;
    }
}

/*
 * Abstract binding for the monthly_stats_card layout, a CardView with back and next arrow icons
 * next to a month label. It also holds icon and amount views for magic bags saved, original value
 * and paid value, plus a telvaRex amount. MonthlyStatsBinding picks these eleven views out of a
 * 21-slot mapped array, and inflate creates a binding straight from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class AbstractMonthlyStatsBinding extends ViewDataBinding {

    public static final int NONE;

    public final CardView cardView;

    public final ImageView arrowBackIcon;

    public final ImageView arrowNextIcon;

    public final ImageView magicBagsIcon;

    public final ImageView originalValueIcon;

    public final ImageView paidValueIcon;

    public final TextView magicBagsSavedValue;

    public final TextView telvaRexAmount;

    public final TextView monthText;

    public final TextView originalValueAmount;

    public final TextView paidValueAmount;

    static {
        NONE = 0;
    }

    /**
     * Parameters are filled by position from array slots, and many share a type, so reordering two
     * ImageView or TextView parameters would compile yet wire the wrong views.
     */
    public AbstractMonthlyStatsBinding(Object _bindingComponent, View _root, CardView cardView,
        ImageView arrowBackIcon, ImageView arrowNextIcon, ImageView magicBagsIcon, ImageView originalValueIcon,
        ImageView paidValueIcon, TextView magicBagsSavedValue, TextView telvaRexAmount, TextView monthText,
        TextView originalValueAmount, TextView paidValueAmount) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.arrowBackIcon = arrowBackIcon;
        this.arrowNextIcon = arrowNextIcon;
        this.magicBagsIcon = magicBagsIcon;
        this.originalValueIcon = originalValueIcon;
        this.paidValueIcon = paidValueIcon;
        this.magicBagsSavedValue = magicBagsSavedValue;
        this.telvaRexAmount = telvaRexAmount;
        this.monthText = monthText;
        this.originalValueAmount = originalValueAmount;
        this.paidValueAmount = paidValueAmount;
    }

    /**
     * Inflates monthly_stats_card with the default binding component and returns its binding.
     */
    public static AbstractMonthlyStatsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.monthly_stats_card, root, attachToRoot, null);
    }
}

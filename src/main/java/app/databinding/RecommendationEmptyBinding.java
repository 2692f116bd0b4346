/*
 * Declares the two views of the empty recommendation layout, its ConstraintLayout root and a
 * RecommendationEmptyCard, and inflates that layout with the default binding component.
 * RecommendationEmptyBindingImpl supplies the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.RecommendationEmptyCard;

public abstract class RecommendationEmptyBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final RecommendationEmptyCard emptyCard;
    public final ConstraintLayout root;

    public RecommendationEmptyBinding(Object _bindingComponent, View _root, ConstraintLayout root2, RecommendationEmptyCard emptyCard2) {
        // Zero observable local fields, so no change listeners are registered for this layout.
        super(_bindingComponent, _root, 0);
        this.root = root2;
        this.emptyCard = emptyCard2;
    }

    /** Inflates recommendation_empty_view into parent. */
    public static RecommendationEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recommendation_empty_view, parent, attachToParent, null);
    }
}

/*
 * Abstract binding that holds a carousel's RecyclerView list and the layoutDots LinearLayout,
 * which the concrete CarouselBinding fills from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractCarouselBinding extends ViewDataBinding {

    public static final int NONE;

    public final RecyclerView carouselList;

    public final LinearLayout layoutDots;

    static {
        NONE = 0;
    }

    public AbstractCarouselBinding(Object _bindingComponent, View _root, RecyclerView carouselList,
        LinearLayout layoutDots) {
        // The 0 tells ViewDataBinding that this layout has no observable local fields to listen
        // to.
        super(_bindingComponent, _root, 0);
        this.carouselList = carouselList;
        this.layoutDots = layoutDots;
    }
}

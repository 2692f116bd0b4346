/*
 * Abstract binding for the favorites screen: a title, a RecyclerView inside a SwipeRefreshLayout
 * holder, a GenericErrorView, and an empty-state binding included in a FrameLayout.
 * FavoritesBinding maps these views and keeps the nested binding's updates in step with this one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public abstract class AbstractFavoritesBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * The included empty-state layout's binding; a change inside it is reported to the owner as
     * local field 0 and marks the owner dirty.
     */
    public final AbstractEmptyStateBinding emptyStateBinding;

    public final GenericErrorView errorView;

    public final LinearLayout emptyContainer;

    public final RecyclerView favoritesList;

    public final SwipeRefreshLayout swipeRefresh;

    public final FrameLayout contentFrame;

    public final TextView titleText;

    static {
        NONE = 0;
    }

    public AbstractFavoritesBinding(Object _bindingComponent, View _root,
        AbstractEmptyStateBinding emptyStateBinding, GenericErrorView errorView, LinearLayout emptyContainer,
        RecyclerView favoritesList, SwipeRefreshLayout swipeRefresh, FrameLayout contentFrame,
        TextView titleText) {
        // One observable local field is reserved here, and FavoritesBinding uses that slot, index
        // 0, for emptyStateBinding.
        super(_bindingComponent, _root, 1);
        this.emptyStateBinding = emptyStateBinding;
        this.errorView = errorView;
        this.emptyContainer = emptyContainer;
        this.favoritesList = favoritesList;
        this.swipeRefresh = swipeRefresh;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
    }
}

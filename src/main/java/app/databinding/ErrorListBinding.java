/*
 * Plain view holder, not a ViewDataBinding, grouping a ConstraintLayout root with a retry button,
 * an icon, a title, a divider, a RecyclerView and a GenericErrorView. It also holds two nested
 * bindings, one for an empty state and one for a toolbar. Every reference is final and fixed by
 * the constructor, and nothing here inflates or rebinds views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.GenericErrorView;

public final class ErrorListBinding {

    public final ConstraintLayout rootView;

    public final EmptyStateBinding emptyStateBinding;

    public final Button retryButton;

    public final GenericErrorView errorView;

    public final ImageView iconImage;

    public final TextView titleText;

    public final View dividerView;

    public final RecyclerView itemList;

    public final ToolbarBinding footerBinding;

    /**
     * Stores every argument as given, with no checks; callers must pass the views in exactly this
     * order.
     */
    public ErrorListBinding(ConstraintLayout rootView, EmptyStateBinding emptyStateBinding,
        Button retryButton, GenericErrorView errorView, ImageView iconImage,
        TextView titleText, View dividerView, RecyclerView itemList,
        ToolbarBinding footerBinding) {
        this.rootView = rootView;
        this.emptyStateBinding = emptyStateBinding;
        this.retryButton = retryButton;
        this.errorView = errorView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.itemList = itemList;
        this.footerBinding = footerBinding;
    }
}

/*
 * Abstract base that holds the views of a list screen: an error view, an empty-state text, a
 * container, the list and its pull-to-refresh wrapper. Subclasses pass in the views they find when
 * mapping the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public abstract class GenericErrorListBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final GenericErrorView errorView;

  public final TextView emptyText;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  static {
    // Zero means this binding observes no fields.
    LOCAL_FIELD_COUNT = 0;
  }

  public GenericErrorListBinding(Object _bindingComponent, View _root,
      GenericErrorView errorView, LinearLayout container, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText) {
    // The 0 matches LOCAL_FIELD_COUNT. Callers must pass the views in the order errorView,
    // container, recyclerView, refreshLayout, emptyText, which differs from the order the fields
    // are declared.
    super(_bindingComponent, _root, 0);
    this.errorView = errorView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }
}

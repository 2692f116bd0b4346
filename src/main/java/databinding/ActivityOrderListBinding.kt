/*
 * Holds the order list screen's views. bind finds the toolbar first and looks up its back button
 * and title inside it. The list, refresh layout and error view come from the root, and the bottom
 * bar is bound through EmptyStateBinding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.EmptyStateBinding
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/**
 * Views of layout activity_order_list: the toolbar (back + title), the pull-to-refresh list of
 * monthly orders, the error view shown instead of it, and the bottom impact bar (bags saved).
 */
class ActivityOrderListBinding(
    val root: View,
    val toolbar: Toolbar,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val rvOrders: RecyclerView,
    val errorView: GenericErrorView,
    val bottomNav: EmptyStateBinding,
) {
    /**
     * The back button and title are looked up inside the toolbar view, so their ids only need to
     * be unique within it.
     */
    class Toolbar(val root: View, val btnBack: ImageButton, val title: TextView)

    companion object {
        fun bind(root: View): ActivityOrderListBinding {
            // Found first because the Toolbar holder's children are searched from this view, not
            // from the root.
            val toolbar = root.findViewById<View>(R.id.toolbar)
            return ActivityOrderListBinding(
                root,
                Toolbar(toolbar, toolbar.findViewById(R.id.btnBack), toolbar.findViewById(R.id.title)),
                root.findViewById(R.id.swipeRefreshLayout),
                root.findViewById(R.id.rvOrders),
                root.findViewById(R.id.errorView),
                EmptyStateBinding.bind(root.findViewById(R.id.bottomNav)),
            )
        }

        /**
         * Inflates with a null parent, so the caller must attach the root itself, for example as
         * the content view.
         */
        fun inflate(inflater: LayoutInflater): ActivityOrderListBinding =
            bind(inflater.inflate(R.layout.activity_order_list, null, false))
    }
}

package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/**
 * Views of the manufacturer items tab (layout manufacturer_list): its title, list, empty text and error view. Pending: GenericErrorView joins
 * with the tangle; rename to .kt in the final join.
 */
class ManufacturerListBinding private constructor(private val rootView: SwipeRefreshLayout) : ViewBinding {
    val refreshLayout: SwipeRefreshLayout = rootView
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    /** The manufacturer's name above the list (ScreenObserver 7). */
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val emptyText: TextView = rootView.findViewById(R.id.emptyText)
    val errorView: GenericErrorView = rootView.findViewById(R.id.errorView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ManufacturerListBinding(inflater.inflate(R.layout.manufacturer_list, parent, attach) as SwipeRefreshLayout)
    }
}

package com.app.tgtg.activities.orderview

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/** The app bar of a list screen lifts (shows its shadow) once [list] is scrolled away from its top, and lies flat at the top. */
fun Activity.setupAppBarWithList(appBar: AppBarLayout, list: RecyclerView) {
    val lifted = 4 * resources.displayMetrics.density
    appBar.elevation = 0f
    list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            appBar.elevation = if (recyclerView.canScrollVertically(-1)) lifted else 0f
        }
    })
}

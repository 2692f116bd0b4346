package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** Views of layout hidden_stores_view: toolbar with edit button, store list, empty text, loader, unlock button. */
class HiddenStoresViewBinding(
    val root: View,
    val toolbar: Toolbar,
    val itemList: RecyclerView,
    val noItems: TextView,
    val loadingView: View,
    val btnUnlockStore: Button,
) {
    /** The toolbar row: back button, title and the edit (pen) button. */
    class Toolbar(val root: LinearLayout, val ivToolbarBack: ImageButton, val title: TextView, val editButton: ImageButton)

    companion object {
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.hidden_stores_view, null, false))

        fun bind(v: View): HiddenStoresViewBinding {
            val bar = v.findViewById<LinearLayout>(R.id.toolbar)
            return HiddenStoresViewBinding(
                v, Toolbar(bar, bar.findViewById(R.id.ivToolbarBack), bar.findViewById(R.id.tvToolbarTitle), bar.findViewById(R.id.editButton)),
                v.findViewById(R.id.itemList), v.findViewById(R.id.noItems), v.findViewById(R.id.loadingView), v.findViewById(R.id.btnUnlockStore),
            )
        }
    }
}

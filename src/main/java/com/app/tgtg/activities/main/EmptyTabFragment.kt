package com.app.tgtg.activities.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/** The page of a tab whose own fragment is not in the app yet: the tab's title, centred. */
class EmptyTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            id = R.id.emptyTabTitle
            gravity = Gravity.CENTER
            textSize = 20f
            setTextColor(resources.getColor(R.color.dark_gray, null))
            text = requireArguments().getString(ARG_TITLE)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    companion object {
        const val ARG_TITLE = "TITLE"

        fun newInstance(title: String) = EmptyTabFragment().apply { arguments = bundleOf(ARG_TITLE to title) }
    }
}

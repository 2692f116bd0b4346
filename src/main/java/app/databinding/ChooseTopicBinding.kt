/*
 * Looks up the topic screen's rows and wraps its toolbar once, while inflate builds the binding;
 * with the constructor private, inflate, which inflates without a parent, is the only way to get
 * one.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The help centre's topic list (layout help_choose_topic): toolbar and one row per topic. */
class ChooseTopicBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val toolbar = HelpToolbarBinding.bind(root.findViewById(R.id.toolbar))
    val myOrderLayout: View = root.findViewById(R.id.myOrderLayout)
    val somethingElseLayout: View = root.findViewById(R.id.somethingElseLayout)
    val layoutJoin: View = root.findViewById(R.id.layoutJoin)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ChooseTopicBinding(inflater.inflate(R.layout.help_choose_topic, null, false) as LinearLayout)
    }
}

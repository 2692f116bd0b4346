/*
 * Inflates the help question layout with no parent and keeps its toolbar binding and question
 * list, both found by id once when the binding is built.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.HelpToolbarBinding
import com.app.tgtg.R

/** The help centre's question list of one topic (layout help_choose_question): toolbar and the list. */
class ChooseQuestionBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val toolbar = HelpToolbarBinding.bind(root.findViewById(R.id.toolbar))
    val rvQuestions: RecyclerView = root.findViewById(R.id.rvQuestions)

    override fun getRoot(): View = root

    companion object {
        /**
         * With a null parent the root comes back unattached and its own layout_ attributes are not
         * applied, so the caller attaches the root itself.
         */
        fun inflate(inflater: LayoutInflater) =
            ChooseQuestionBinding(inflater.inflate(R.layout.help_choose_question, null, false) as LinearLayout)
    }
}

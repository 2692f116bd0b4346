package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * The help centre's answer (layout help_answer): toolbar, question and answer, the answer's action
 * button, the Instagram button and the "need more help?" row.
 */
class AnswerBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val toolbar = HelpToolbarBinding.bind(root.findViewById(R.id.toolbar))
    val tvQuestion: TextView = root.findViewById(R.id.tvQuestion)
    val tvAnswer: TextView = root.findViewById(R.id.tvAnswer)
    val btnPositive: Button = root.findViewById(R.id.btnPositive)
    val btnFollowOnInsta: Button = root.findViewById(R.id.btnFollowOnInsta)
    val layoutNeedHelp: View = root.findViewById(R.id.layoutNeedHelp)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            AnswerBinding(inflater.inflate(R.layout.help_answer, null, false) as LinearLayout)
    }
}

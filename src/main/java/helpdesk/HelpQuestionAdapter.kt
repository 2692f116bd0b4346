/*
 * Shows one help topic's questions, one TextView row each. The layout's root must be a TextView,
 * because it is cast to one.
 */
package helpdesk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import helpdeskmodel.HelpQuestion

/** The questions of one help topic, one row each (help_question_item); a tap reports the row's position to [listener]. */
class HelpQuestionAdapter(
    private val questions: List<HelpQuestion>,
    private val context: Context,
    private val listener: ChooseQuestionActivity.OnQuestionSelectedListener,
) : RecyclerView.Adapter<HelpQuestionAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.help_question_item, parent, false) as TextView)

    /**
     * Sets the title from its string resource and attaches a new click listener on every bind.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.setText(questions[position].title)
        holder.title.setOnClickListener {
            // The position is read when the row is tapped, not captured at bind time, so a moved
            // row reports its current index. NO_POSITION, for a row being removed, is ignored.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onQuestionSelected(at)
        }
    }

    override fun getItemCount(): Int = questions.size
}

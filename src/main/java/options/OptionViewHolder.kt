package options

import android.view.View
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView

/** A row of an option list: a click hands its [option] to [onSelected]. */
class OptionViewHolder(view: View, val option: Any?, val onSelected: Consumer<Any?>) : RecyclerView.ViewHolder(view)

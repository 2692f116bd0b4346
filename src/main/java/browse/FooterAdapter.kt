/*
 * Shows either one loading row or none, as decided by isLoading, so it can sit after other content
 * in a concatenated list.
 */
package browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** The loading row under the browse list: shown while a page loads, removed once it has arrived. */
class FooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isLoading = false
        private set

    fun showLoading() {
        // Returns early on a repeated call so that an insert is never reported for a row already
        // counted; onPageLoaded does the same for removals.
        if (isLoading) return
        isLoading = true
        notifyItemInserted(0)
    }

    fun onPageLoaded() {
        if (!isLoading) return
        isLoading = false
        notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (isLoading) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_loading, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/*
 * Inflates the reservation alert layout into this view and attaches it on construction. It fills
 * in the icon, title and description, and hides the badge when badgeIndex is 0. Properties changed
 * later do not refresh the views.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ReservationAlertBinding
import com.app.tgtg.R

class ReservationAlertView(
    context: Context,
    icon: Int,
    var title: String?,
    var description: String?,
    var badgeIndex: Int?
) : LinearLayout(context){
    var icon: Int? = icon

    init {
        val binding: ReservationAlertBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_reservation_alert_view_layout, this, true, null)

        binding.icon.setImageResource(icon)
        binding.title.text = title
        binding.description.text = description
        badgeIndex?.also {
            // A null index or any value other than 0 leaves the badge as the layout sets it.
            if(it == 0) binding.badge.visibility = GONE
        }
    }
}

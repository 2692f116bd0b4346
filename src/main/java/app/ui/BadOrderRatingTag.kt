/*
 * Shows one rating reason as a toggle-style tag. setReason stores the reason and shows its text,
 * and setChecked changes only how the checkbox looks. Clicks go to the whole row, so the owner
 * decides when the tag is checked.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.BadOrderRatingTagBinding
import app.rating.RatingReason
import com.app.tgtg.R

internal class BadOrderRatingTag
@JvmOverloads
constructor(context: Context) : LinearLayout(context) {
  private val binding: BadOrderRatingTagBinding =
    BadOrderRatingTagBinding.inflate(LayoutInflater.from(context), this, true)

  private var reason: RatingReason? = null

  init {
    // The checkbox shows the custom toggle background instead of its own box, and it takes no
    // clicks itself.
    binding.checkbox.buttonDrawable = null
    binding.checkbox.background = context.getDrawable(R.drawable.order_rating_tag_toggle)
    binding.checkbox.isClickable = false
    isClickable = true
  }

  fun getReason(): RatingReason {
    // Throws if setReason has not been called yet.
    return reason!!
  }

  fun setReason(reason: RatingReason) {
    this.reason = reason
    binding.reasonText.text = context.getString(reason.textRes)
  }

  fun setChecked(checked: Boolean) {
    binding.checkbox.isChecked = checked
  }
}

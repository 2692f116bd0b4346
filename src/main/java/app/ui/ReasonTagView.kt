/*
 * Selectable rating-reason tag: a LinearLayout that holds the reason row and a second inflated tag
 * layout. Setting reason fills the label. Each assignment to checked restyles the row, and a true
 * value also plays a short shrink-and-restore pulse whose second half is driven by
 * ReasonTagScaleBackListener.
 */
package app.ui

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.BadOrderRatingTagBinding
import app.databinding.HappyRatingItemBinding
import app.rating.RatingReason
import com.app.tgtg.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReasonTagView(context: Context) : LinearLayout(context) {
    val binding: HappyRatingItemBinding
    var checked by ReasonTagCheckedProperty(context)

    var reasonValue: RatingReason? = null
    /**
     * Reading before any assignment throws IllegalStateException; setting stores the value and
     * shows its textRes string.
     */
    var reason: RatingReason
        get() = reasonValue
            ?: error("Reason has not been set!")
        set(value) {
            reasonValue = value
            binding.tvReason.text = context.getString(value.textRes)
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.happy_rating_item, this, false)
        addView(view)
        binding = HappyRatingItemBinding.bind(view)

        // Attached directly to this view, so it sits after the reason row.
        BadOrderRatingTagBinding.inflate(LayoutInflater.from(context), this, true)
        // Clickable and focusable so the tag itself receives clicks.
        isClickable = true
        isFocusable = true
    }

    inner class ReasonTagCheckedProperty(val context: Context) :
        ObservableProperty<Boolean>(false) {
        /**
         * Runs after every assignment, even one that repeats the current value, so setting true
         * twice replays the pulse.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            binding.apply {
                if (newValue) {
                    root.background = context.getDrawable(R.drawable.happy_rating_tag_background_green)
                    tvReason.setTextColor(ContextCompat.getColor(context, android.R.color.white))

                    root.animate().scaleY(0.97f).setDuration(100)
                    // Both axes shrink to 0.97 over 100 ms. The listener sits on the shared
                    // animator and starts the return to full size when this shrink ends.
                    root.animate().scaleX(0.97f).setDuration(100).setListener(ReasonTagScaleBackListener(this))
                } else {
                    root.background = context.getDrawable(R.drawable.happy_rating_tag_background_white_with_border)
                    tvReason.setTextColor(ContextCompat.getColor(context, R.color.gray))
                }
            }
        }
    }

    class ReasonTagScaleBackListener(val binding: HappyRatingItemBinding) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // The listener is cleared first so that the end of the scale-back does not start
            // another scale-back.
            binding.root.animate().setListener(null).scaleY(1f).setDuration(100)
            binding.root.animate().scaleX(1f).setDuration(100)
        }
    }
}

/*
 * Supplies the onboarding pager with one page per OnboardingItemData. onCreateViewHolder inflates
 * the page layout and checks each required child before wrapping them in an OnboardingViewBinding
 * inside an OnboardingViewHolder; onBindViewHolder then copies the item at that position into the
 * Lottie view and the two text views.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import bindings.OnboardingViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

class OnboardingAdapter(val items: List<OnboardingItemData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns no other holder type; viewType is
        // ignored.
        val onboardingViewHolder = holder as OnboardingViewHolder
        val item = items[position]
        // The string names an animation file in the app's assets, e.g.
        // "onboarding_store_journey.json" for page 0.
        onboardingViewHolder.binding.lottieAnimationView.setAnimation(item.animationFile)
        onboardingViewHolder.binding.tvTitle.text = item.title
        onboardingViewHolder.binding.tvBody.text = item.body
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_view, parent, false)
        // Id of the first required view that could not be found
        var missingId = R.id.lottieAnimationView
        // missingId is moved to each view just before that view is looked up, so when a lookup
        // returns null the exception names that exact view.
        val lottieAnimationView: LottieAnimationView? = view.findViewById(R.id.lottieAnimationView)
        if (lottieAnimationView != null) {
            missingId = R.id.middle
            val middle: Guideline? = view.findViewById(R.id.middle)
            if (middle != null) {
                missingId = R.id.tvBody
                val tvBody: AppCompatTextView? = view.findViewById(R.id.tvBody)
                if (tvBody != null) {
                    missingId = R.id.tvTitle
                    val tvTitle: AppCompatTextView? = view.findViewById(R.id.tvTitle)
                    if (tvTitle != null) {
                        return OnboardingViewHolder(
                            OnboardingViewBinding(
                                view as ConstraintLayout,
                                lottieAnimationView,
                                middle,
                                tvBody,
                                tvTitle
                            )
                        )
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the id
        // into its full resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = items.size
}

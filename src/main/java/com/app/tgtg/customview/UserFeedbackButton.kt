/*
 * One rating button in a feedback row: feedbackRating is the rating this button stands for, and
 * setupViews is given the currently selected rating. When the two match the button shows a green
 * background and its selected icon; otherwise it shows a white background and its default icon.
 * After the first layout, setupViews runs with the button's own rating, so it first appears
 * selected.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LayoutWithIconBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating

class UserFeedbackButton(context: Context, attr: AttributeSet?) : LinearLayout(context, attr, 0) {

    var binding : LayoutWithIconBinding
    var feedbackContext: FeedbackContext
    var feedbackRating:FeedbackRating

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.user_feedback_button, this, false)
        addView(root)

        val imageViewId = ViewBindings.findChildViewById<ImageView>(root, R.id.icon) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon)}")

        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        binding = LayoutWithIconBinding(root as LinearLayout, imageViewId)

        feedbackContext = FeedbackContext.DEFAULT
        feedbackRating = FeedbackRating.NONE

        // Runs once, with whatever feedbackRating holds at that time, so a rating set right after
        // construction is the one shown.
        doOnLayout { setupViews(feedbackRating) }

    }

    private fun setButton(newRateType: FeedbackRating) {

        binding.container.background = if (newRateType == feedbackRating) // selected
            resources.getDrawable(R.drawable.feedback_button_green, null)
        else
            resources.getDrawable(R.drawable.feedback_button_white, null)

    }

    private fun setIcon(newRateType: FeedbackRating) {

        binding.icon.setImageResource(
                when (feedbackRating) {
                    FeedbackRating.SAD -> {
                        if (newRateType == feedbackRating) // selected
                            R.drawable.ic_user_feedback_sad_selected
                        else
                            R.drawable.ic_user_feedback_sad_default
                    }
                    FeedbackRating.NEUTRAL -> {
                        if (newRateType == feedbackRating) // selected
                            R.drawable.ic_user_feedback_neutral_selected
                        else
                            R.drawable.ic_user_feedback_neutral_default
                    }
                    FeedbackRating.HAPPY -> {
                        if (newRateType == feedbackRating) // selected
                            R.drawable.ic_user_feedback_happy_selected
                        else
                            R.drawable.ic_user_feedback_happy_default
                    }
                    else -> {
                        R.drawable.ic_user_feedback_neutral_default
                    }
                }
        )
    }

    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }
}

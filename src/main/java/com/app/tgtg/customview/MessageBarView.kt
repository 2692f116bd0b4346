/*
 * A bar that shows an icon and a title and, through showFavoriteAnimation, fades in an
 * added-to-favorites message. The layout is inflated without attaching and then added as the only
 * child, and its icon and label are bound by hand, failing construction if either view is absent.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTitleBinding
import com.app.tgtg.R

class MessageBarView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {

    companion object {
        /** The default style attribute the bar is built with (none). */
        const val DEFAULT_STYLE = 0
    }

    var binding: ImageTitleBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.message_bar_view, this, false)
        addView(root)

        val imageView: ImageView? = ViewBindings.findChildViewById<ImageView>(root, R.id.icon)
        // The label is looked up only when the icon was found, so the exception below names the
        // first missing id in icon-then-label order.
        val titleView: TextView? = if (imageView != null) ViewBindings.findChildViewById<TextView>(root, R.id.label) else null
        if (imageView == null || titleView == null) {
            val missingId = if (imageView == null) R.id.icon else R.id.label
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
        }
        binding = ImageTitleBinding(imageView, titleView)
    }

    fun showFavoriteAnimation() {

        binding.imageView.apply {
            setImageResource(R.drawable.ic_heart_small)
        }

        binding.titleView.apply {
            text = context.getString(R.string.added_to_favorites_snack_message)
        }

        // Starts fully transparent and 10 px above its rest position, then slides down and fades
        // in over 200 ms.
        alpha = 0f
        translationY = -10f

        visibility = View.VISIBLE

        animate().setDuration(200).alpha(1f).translationY(0f).setStartDelay(0).withEndAction {
        }.start()

    }
}

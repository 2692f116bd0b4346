/*
 * A heart icon view. The constructor inflates favorite_icon_view, checks that both ibFavorite and
 * ibFavoriteBackground exist, and builds the IconHolder binding from ibFavorite.
 * updateFavoriteIcon then shows the active or inactive heart, or runs the animation, and
 * setSoldOut dims the whole view.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.databinding.IconHolder
import app.ui.FavoriteAnimationRunnable
import utils.findActivity
import androidx.viewbinding.ViewBindings as ChildViewFinder

class FavoriteIconView : LinearLayout {
	companion object {
		const val DEFAULT_INT = 0
		const val STATIC_ID = 0
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_INT) {
		val view = LayoutInflater.from(context).inflate(R.layout.favorite_icon_view, this, false)
		addView(view)
		// the layout root must be a ConstraintLayout
		view as ConstraintLayout
		// missingId follows the check in progress, so the exception names the first absent view.
		// For example, if ibFavorite is found but ibFavoriteBackground is not, the message names
		// ibFavoriteBackground.
		var missingId = R.id.ibFavorite
		val ibFavorite: ImageView? = ChildViewFinder.findChildViewById(view, R.id.ibFavorite)
		if (ibFavorite != null) {
			missingId = R.id.ibFavoriteBackground
			val ibFavoriteBackground: ImageView? = ChildViewFinder.findChildViewById(view, R.id.ibFavoriteBackground)
			if (ibFavoriteBackground != null) {
				// Only ibFavorite goes into the binding; the background view is required but is
				// not kept.
				binding = IconHolder(ibFavorite)
				return
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	lateinit var binding: IconHolder

	fun updateFavoriteIcon(isSelected: Boolean, showAnimation: Boolean) {
		with(binding) {
			if (isSelected) {
				// The animation needs an Activity to post on. Without one, or when no animation is
				// asked for, the active heart is set at once.
				if (showAnimation && context.findActivity() != null) {
					context.findActivity()?.runOnUiThread(FavoriteAnimationRunnable(ivIcon))
				} else {
					ivIcon.setBackgroundResource(R.drawable.ic_heart_white_active)
				}
			} else {
				ivIcon.setBackgroundResource(R.drawable.ic_heart_white_inactive)
			}
		}
	}

	/** Dims the icon while the item is sold out (fading over 300 ms when [animate]), full opacity otherwise. */
	fun setSoldOut(soldOut: Boolean, animate: Boolean) {
		val alpha = if (soldOut) 0.4f else 1f
		if (animate) animate().alpha(alpha).setDuration(300).start() else this.alpha = alpha
	}
}

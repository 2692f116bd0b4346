/*
 * A banner that inflates alert_banner into itself through data binding at construction.
 * showMessage reveals and fills the second text, and showLogo loads an image URL into the first or
 * second image.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import app.databinding.AbstractSummaryBinding
import utils.loadImage

class AlertBanner : ConstraintLayout {
	/**
	 * context must not be null, because the !! throws.
	 */
	constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
		val inflater = LayoutInflater.from(context)
		binding = DataBindingUtil.inflate(inflater, R.layout.alert_banner,
			this, true, null
		)
	}

	lateinit var binding: AbstractSummaryBinding


	fun showMessage(message: String?): AlertBanner {
		binding.secondText.visibility = VISIBLE
		binding.secondText.text = message
		return this
	}

	/**
	 * context is cast to Activity, so the banner must be inflated with an Activity context.
	 */
	fun showLogo(firstLogo: Boolean, imageUrl: String?) {
		val imageView = if(firstLogo) binding.firstImage else binding.secondImage
		(context as Activity).loadImage(imageUrl, imageView)
	}

}

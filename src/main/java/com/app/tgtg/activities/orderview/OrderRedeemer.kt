/*
 * A collect control whose mode is chosen once, at construction, from the accessibility setting. In
 * one mode it is a debounced button; in the other it is an OrderSwiper slider that fires when
 * dragged to its maximum. Both modes call the same RedeemListener, which callers set with
 * setRedeemListener, and nothing happens until one is set. setProgress moves the slider, and views
 * are remembered by id in viewCache.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.app.tgtg.R

import java.util.LinkedHashMap

import utils.isAccessibilityEnabled

import extensions.onClick as setOnDebouncedClick

class OrderRedeemer(context: Context, attr: AttributeSet?) :
    LinearLayout(context, attr, 0) {

    interface RedeemListener {
        fun onRedeem()
    }


    private val viewCache = LinkedHashMap<Int, View>()

    private var redeemListener: RedeemListener? = null

    init {
        inflate(context, R.layout.order_redeemer_view, this)
        // Checked only here, so a change in the accessibility setting after construction does not
        // switch the mode.
        if (context.isAccessibilityEnabled()) {
            (findCachedView(R.id.accessibilityContainer) as ConstraintLayout).isVisible = true
            (findCachedView(R.id.slideContainer) as ConstraintLayout).isVisible = false
            (findCachedView(R.id.btnCollect) as Button).setOnDebouncedClick {
                this.redeemListener?.onRedeem()
            }
        } else {
            (findCachedView(R.id.accessibilityContainer) as ConstraintLayout).isVisible = false
            (findCachedView(R.id.slideContainer) as ConstraintLayout).isVisible = true
            (findCachedView(R.id.slideCollect) as OrderSwiper).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // With a max of 100, progress 99 does nothing and 100 calls onRedeem. fromUser
                    // is not checked, so setProgress with the maximum also triggers the listener.
                    if (seekBar != null && progress >= seekBar.max) {
                        redeemListener?.onRedeem()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }

    /**
     * Works like the activity's lookup: a non-null findViewById result is stored under its id, and
     * null results are looked up again next time.
     */
    private fun findCachedView(resId: Int) = viewCache[resId] ?: findViewById<View>(resId)?.also {
        viewCache[resId] = it
    }


    fun getRedeemListener(): RedeemListener? = redeemListener

    fun setProgress(progress: Int) {
        (findCachedView(R.id.slideCollect) as OrderSwiper).progress = progress
    }

    fun setRedeemListener(redeemListener: RedeemListener?) {
        this.redeemListener = redeemListener
    }

}

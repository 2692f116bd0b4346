package com.app.tgtg.activities.main

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout

/**
 * The main screen's frame around the tabs: the bottom tab bar, whose height the tabs keep
 * their lists clear of, and a banner across the top (shown while the device is offline).
 */
class MainView(val bottomNavigation: TabLayout, private val banner: TextView) {
    private val bannerActive = MutableLiveData(false)

    /** True while the banner shows; tabs lay themselves out below it. */
    val bannerIsActive: LiveData<Boolean> get() = bannerActive

    /**
     * The bar's height above the system navigation bar (its bottom padding, the window's bottom
     * inset, left out: tabs add that inset themselves), measured when not laid out yet.
     */
    val bottomNavViewHeight: Int
        get() {
            if (bottomNavigation.height == 0) {
                bottomNavigation.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                return bottomNavigation.measuredHeight - bottomNavigation.paddingBottom
            }
            return bottomNavigation.height - bottomNavigation.paddingBottom
        }

    /** The bar's height; 0 while the bar is hidden when [visibleOnly]. */
    fun getBottomBarHeight(visibleOnly: Boolean): Int =
        if (visibleOnly && bottomNavigation.visibility != View.VISIBLE) 0 else bottomNavViewHeight

    fun showBanner(text: CharSequence) {
        banner.text = text
        banner.visibility = View.VISIBLE
        if (bannerActive.value != true) bannerActive.value = true
    }

    fun hideBanner() {
        banner.visibility = View.GONE
        if (bannerActive.value != false) bannerActive.value = false
    }
}

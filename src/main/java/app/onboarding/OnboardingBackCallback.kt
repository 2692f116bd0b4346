/*
 * Handles system back for the onboarding pager: on page 0 it does nothing, otherwise it moves one
 * page back.
 */
package app.onboarding

import androidx.activity.OnBackPressedCallback
import utils.AppUtils

class OnboardingBackCallback(val fragment: OnboardingFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding!!.onboardingViewPager.currentItem == 0) {
            return
        } else {
            AppUtils.moveToPreviousPage(fragment.binding!!.onboardingViewPager)
        }
    }

}

/*
 * Reacts to each page selection by logging the current onboarding step and then setting button
 * visibility by position. Page 0 hides Back and sets backVisible again; page 3, the last, hides
 * Skip and fades in Got It; other pages show Skip and Back and hide Got It.
 */
package app.onboarding

import analytics.AnalyticsScreen
import androidx.viewpager2.widget.ViewPager2
import extensions.visible

class OnboardingPageChangeCallback(val fragment: OnboardingFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.eventTrackingManager.track(
            AnalyticsScreen.SCREEN_ONBOARDING,
            "Source",
            fragment.currentStepName()
        )

        when (position) {
            OnboardingFragment.INITIAL_PAGE -> {
                fragment.binding!!.btnBack.visible = false
                fragment.backVisible = true
            }

            3 -> {
                fragment.binding!!.btnSkip.visible = false
                fragment.binding!!.btnGotIt.visible = true
                OnboardingFragment.fadeIn(
                    fragment,
                    fragment.binding!!.btnGotIt
                )
            }

            else -> {
                fragment.binding!!.btnSkip.visible = true
                fragment.binding!!.btnBack.visible = true
                fragment.binding!!.btnGotIt.visible = false
                // Back fades in only on the first arrival at page 1 after page 0.
                if (position == 1 && fragment.backVisible) {
                    OnboardingFragment.fadeIn(
                        fragment,
                        fragment.binding!!.btnBack
                    )
                    fragment.backVisible = false
                }

            }
        }
    }
}

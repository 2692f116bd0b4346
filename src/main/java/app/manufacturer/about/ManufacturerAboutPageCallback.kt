/*
 * Reacts to each page selection in the about pager by sending an onboarding screen event, then
 * showing or hiding the back, next and got-it buttons for that page. The activity's initialized
 * flag is set on page 0 and cleared on page 1, so the back-button fade runs once per step from 0
 * to 1.
 */
package app.manufacturer.about

import analytics.AnalyticsScreen
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import extensions.ViewExtensions

class ManufacturerAboutPageCallback(
    private val activity: ManufacturerAboutActivity
) : ViewPager2.OnPageChangeCallback() {

  override fun onPageSelected(position: Int) {
    activity.analytics()
        .track(
            AnalyticsScreen.SCREEN_ONBOARDING, "Source", activity.getCurrentScreenName()
        )
    // On 2 only got-it stays visible and fades in, while every index other than 0 and 2 shows back
    // and next and hides got-it.
    when (position) {
      0 -> {
        ViewExtensions.setVisible(activity.binding!!.btnBack, false)
        activity.initialized = true
      }
      2 -> {
        ViewExtensions.setVisible(activity.binding!!.btnGotIt, true)
        ViewExtensions.setVisible(activity.binding!!.btnBack, false)
        ViewExtensions.setVisible(activity.binding!!.btnNext, false)
        ManufacturerAboutActivity.fadeInView(activity, activity.binding!!.btnGotIt)
      }
      else -> {
        ViewExtensions.setVisible(activity.binding!!.btnBack, true)
        ViewExtensions.setVisible(activity.binding!!.btnNext, true)
        ViewExtensions.setVisible(activity.binding!!.btnGotIt, false)
        // The back button only fades in when page 1 is reached coming from page 0.
        if (position == 1 && activity.initialized) {
          ManufacturerAboutActivity.fadeInView(activity, activity.binding!!.btnBack)
          activity.initialized = false
        }
      }
    }
  }
}

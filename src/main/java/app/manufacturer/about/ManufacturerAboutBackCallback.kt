package app.manufacturer.about

import androidx.activity.OnBackPressedCallback
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import utils.AppUtils

class ManufacturerAboutBackCallback(
    private val activity: ManufacturerAboutActivity
) : OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    // On page 0 the press is passed on to the next handler, so the screen can be left.
    if (activity.binding!!.aboutViewPager.currentItem != 0) AppUtils.goToPreviousPage(
        activity.binding!!.aboutViewPager
    ) else {
      isEnabled = false
      activity.onBackPressedDispatcher.onBackPressed()
      isEnabled = true
    }
  }
}

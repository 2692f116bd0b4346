package app.manufacturer.about

import androidx.activity.OnBackPressedCallback
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import utils.AppUtils

class ManufacturerAboutBackCallback(
    private val activity: ManufacturerAboutActivity
) : OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    // On page 0 the press is consumed and nothing happens, because the callback is enabled from
    // construction.
    if (activity.binding!!.aboutViewPager.currentItem != 0) AppUtils.goToPreviousPage(
        activity.binding!!.aboutViewPager
    )
  }
}

package signup

import android.view.View
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment

/** Click on the store sign-up's country field: opens the country list. */
class CountryFieldClickListener(private val fragment: StoreSignupCountryFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.showCountryPopup()
}

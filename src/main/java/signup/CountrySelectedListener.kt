package signup

import app.ui.CountryPopup
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment
import com.app.tgtg.model.remote.Country

/** The store sign-up's country popup choice, handed to the country step. */
class CountrySelectedListener(private val fragment: StoreSignupCountryFragment) : CountryPopup.CountrySelectionListener {
    override fun onCountrySelected(country: Country?) = fragment.onCountrySelected(country)
}

/*
 * Forwards a country picked in the country popup, including a null choice, to the terms activity's
 * updateCountry.
 */
package app.terms.sheet

import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.Country
import app.ui.CountryPopup

class TermsActivityCountryListener(private val activity: TermsAccessActivity) : CountryPopup.CountrySelectionListener {

    override fun onCountrySelected(country: Country?) {
        activity.updateCountry(country)
    }

}

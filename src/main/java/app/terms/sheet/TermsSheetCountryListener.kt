/*
 * Forwards a country picked in the country popup, null included, to the bottom sheet's
 * updateCountry.
 */
package app.terms.sheet

import com.app.tgtg.model.remote.Country
import app.ui.CountryPopup

class TermsSheetCountryListener(val sheet: TermsBottomSheet) : CountryPopup.CountrySelectionListener {

    override fun onCountrySelected(country: Country?) {
        sheet.updateCountry(country)
    }

}

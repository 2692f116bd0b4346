package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.alrivel.AlriVelViewModel
import app.observers.ActivityStateObserver
import app.ui.CountryPopup
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * Country step: the country list arrives through [AlriVelViewModel.countries] (ActivityStateObserver
 * kind 12 builds [countryPopup] and fills [countryField]); Next asks the server to create the store.
 */
class StoreSignupCountryFragment : Fragment(R.layout.store_signup_country) {
    val viewModel: AlriVelViewModel by activityViewModels()
    @JvmField var countryPopup: CountryPopup? = null
    @JvmField var countryField: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countryField = view.findViewById(R.id.countryField)
        viewModel.countries.observe(viewLifecycleOwner, ActivityStateObserver(this, 12))
        if (viewModel.countries.value == null) viewModel.loadCountries()
        view.findViewById<View>(R.id.btnNext).setOnClickListener {
            if (viewModel.selectedCountry == null) {
                countryField?.error = getString(R.string.store_signup_invalid_input)
                return@setOnClickListener
            }
            viewModel.onCountryNext()
        }
    }

    /** Shows the country list under the field. */
    fun showCountryPopup() {
        countryPopup?.show(countryField)
    }

    /** Keeps the picked country and shows its name; null keeps the previous choice. */
    fun onCountrySelected(country: Country?) {
        countryPopup?.dismiss()
        if (country == null) return
        viewModel.selectedCountry = country
        countryField?.error = null
        countryField?.text = country.displayName
    }

    override fun onDestroyView() {
        countryPopup?.dismiss()
        countryPopup = null
        countryField = null
        super.onDestroyView()
    }
}

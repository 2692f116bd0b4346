/*
 * Runs the email sign-up terms screen, where the user picks a country, accepts its terms and
 * submits a sign-up request through the view model's repository. A chosen Country arrives through
 * the event observable and goes to updateCountry, which stores it on both the view model and the
 * consent view. The consent view's onChecked callback enables the sign-up button, and view-model
 * LiveData drive the loading indicator and the exit after a result.
 */
package com.app.tgtg.activities.login.terms

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import analytics.Analytics
import analytics.AnalyticsScreen
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import session.AppConfig
import session.LocationManager
import databinding.TermsAccessBinding
import extensions.onClick
import events.EventObserver
import settings.AppSettings
import app.ui.CountryPopup
import app.terms.sheet.TermsActivityCountryListener
import utils.AppUtils.setStatusBarColor
import viewmodel.TermsViewModel

class TermsAccessActivity: BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = DEFAULT_VALUE
    }
    lateinit var binding: TermsAccessBinding

    /**
     * The factory is built from whether location is enabled when the view model is first
     * requested.
     */
    val viewModel by viewModels<TermsViewModel>(
        factoryProducer = {
            TermsViewModel.InitialState(LocationManager.getInstance(this).isLocationEnabled())
        })

    var countryClickListener: CountryPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentView = layoutInflater.inflate(R.layout.terms_access_view, null, false)
        binding = TermsAccessBinding.bind(parentView)
        setContentView(binding.root)

        // This is null when the extra is absent, and then a sign-up click sends nothing.
        viewModel.email = intent.getStringExtra("email")

        setStatusBarColor(window, this, android.R.color.white)

        binding.termsView.setCheckBoxMode(false)

        val subscriber = eventObservable().subscribe { event: Any ->
            if (event is Country) updateCountry(event)
        }
        addDisposable(subscriber)

        // Passing false leaves the first checkbox checked and hidden, so the sign-up button
        // follows the terms checkbox alone.
        binding.termsView.setCheckBoxMode(false)
        binding.termsView.showCheckBoxes()
        binding.termsView.onChecked = { checked: Boolean ->
            binding.btnSignup.isEnabled = checked
        }

        with(viewModel){
            // Each emission replaces the popup with a new one over a copy of the list. Until the
            // first emission, taps on the country field do nothing.
            countryEvents.observe(this@TermsAccessActivity) { countries ->
                countryClickListener = CountryPopup(this@TermsAccessActivity, ArrayList(countries), TermsActivityCountryListener(this@TermsAccessActivity))
            }
            signUpState().observe(this@TermsAccessActivity) { loading ->
                binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
            }
            // Only status 2 is handled: the message is used as a string resource id for the toast,
            // then the screen closes.
            loginResult.observe(this@TermsAccessActivity, EventObserver { result ->
                if (result.status == 2) {
                    result.message?.let {
                        Toast.makeText(this@TermsAccessActivity, it.toInt(), Toast.LENGTH_SHORT).show()
                    }
                    onBackPressed()
                }
            })

            viewModel.loadCountries()
        }

        binding.etCountryText.onClick { v ->
            countryClickListener?.show(v)
        }

        binding.btnSignup.onClick {
            with(viewModel) {
                if (country != null && email != null) {
                    val platform = if (AppSettings.appsettings.getBoolean("_googlePlayAvailable", false)) "ANDROID" else "ANDROID_HMS"
                    val request = SignUpByEmailRequest(
                        country!!.iso,
                        platform,
                        email,
                        null,
                        !AppConfig.instance.containsCountry(country!!.iso),
                        true,
                        false
                    )
                    repository.signUpByEmail(this, request)
                }
            }
        }

        binding.btnBack.onClick { onBackPressed() }
        Analytics.track(AnalyticsScreen.SCREEN_USER_SIGNUP)
    }

    /**
     * If a new non-null country replaces one whose terms were accepted, the country setter
     * unchecks the terms box, which reports false and disables sign-up.
     */
    fun updateCountry(country: Country?) {
        viewModel.country = country
        val termsView = binding.termsView

        termsView.country = country

        // With no country, the links get empty URLs, and clicking them only shows a choose-country
        // toast.
        if (country == null) {
            binding.etCountryText.setText(resources.getString(R.string.terms_no_country_selected))
            termsView.setTermsLinks(this, "", "")
            return
        }

        binding.etCountryText.text = country.displayName
        termsView.setTermsLinks(this, country.termsUrl ?: "", country.privacyUrl ?: "")
    }
}

package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.alrivel.AlriVelViewModel
import com.app.tgtg.R
import events.EventObserver

/**
 * The store sign-up wizard: an intro (skipped with [EXTRA_SKIP_INTRO]), then email, phone and
 * country steps over one [AlriVelViewModel]. The view model names the next step by its navigation
 * action id; the country step ends the flow with [AlriVelViewModel.countryResult].
 */
class StoreSignupActivity : AppCompatActivity() {
    val viewModel: AlriVelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_signup)
        findViewById<View>(R.id.btnBack).setOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            val first = if (intent.getBooleanExtra(EXTRA_SKIP_INTRO, false)) StoreSignupEmailFragment() else StoreSignupIntroFragment()
            supportFragmentManager.beginTransaction().replace(R.id.storeSignupContainer, first).commit()
        }
        viewModel.loading.observe(this, EventObserver { showLoading(it) })
        viewModel.navigateTo.observe(this, EventObserver { navigate(it) })
        viewModel.error.observe(this, EventObserver {
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
        })
        viewModel.countryResult.observe(this, EventObserver { success ->
            if (success) {
                // The store exists now: Back from the last page leaves instead of reopening a step.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                showStep(StoreSignupDoneFragment(), false)
            }
            else Toast.makeText(this, R.string.store_signup_failed, Toast.LENGTH_LONG).show()
        })
    }

    /** Performs a navigation action of the sign-up graph. */
    fun navigate(actionId: Int) {
        when (actionId) {
            R.id.action_alriVelEmailFragment_to_alriVelPhoneFragment -> showStep(StoreSignupPhoneFragment(), true)
            R.id.action_alriVelPhoneFragment_to_alriVelCountryFragment -> showStep(StoreSignupCountryFragment(), true)
        }
    }

    /** Shows [fragment]; with [addToBackStack] Back returns to the current step. */
    fun showStep(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left,
                R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            .replace(R.id.storeSignupContainer, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    fun showLoading(show: Boolean) {
        findViewById<View>(R.id.loadingView).visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        const val EXTRA_SKIP_INTRO = "SKIP_INTRO"
    }
}

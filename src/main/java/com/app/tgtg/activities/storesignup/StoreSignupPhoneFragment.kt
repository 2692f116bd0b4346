/*
 * Collects the phone country code and number for the store sign-up, prefilled from the
 * activity-scoped view model or else the signed-in user. Once both pass the checks, it hands the
 * view model a copy of the user holding the cleaned values.
 */
package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.alrivel.AlriVelViewModel
import com.app.tgtg.R
import session.UserSession

/** Phone step: saves country code and number on the user, then the view model moves on to the country step. */
class StoreSignupPhoneFragment : Fragment(R.layout.store_signup_phone) {
    val viewModel: AlriVelViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val codeInput = view.findViewById<EditText>(R.id.phoneCountryCodeInput)
        val numberInput = view.findViewById<EditText>(R.id.phoneInput)
        if (savedInstanceState == null) {
            val user = UserSession.instance.currentUser
            codeInput.setText(viewModel.phoneCountryCode.value ?: user.phoneCountryCode.orEmpty())
            numberInput.setText(viewModel.phoneNumber.value ?: user.phoneNumber.orEmpty())
        }
        view.findViewById<View>(R.id.btnNext).setOnClickListener {
            // A leading plus is dropped from the code and the number keeps only its digits, so
            // "+45" becomes "45" and "12 34-56" becomes "123456".
            val code = codeInput.text.toString().trim().removePrefix("+")
            val number = numberInput.text.toString().filter { it.isDigit() }
            when {
                // The code is checked first, so only one error shows per tap, and nothing is sent
                // until both inputs pass.
                code.isEmpty() || !code.all { it.isDigit() } -> codeInput.error = getString(R.string.store_signup_invalid_input)
                number.isEmpty() -> numberInput.error = getString(R.string.store_signup_invalid_input)
                else -> viewModel.onPhoneNext(
                    UserSession.instance.currentUser.copy(phoneCountryCode = code, phoneNumber = number)
                )
            }
        }
    }
}

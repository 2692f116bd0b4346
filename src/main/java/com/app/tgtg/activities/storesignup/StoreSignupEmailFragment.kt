/*
 * Collects a business email for the store sign-up, prefilled from the activity-scoped view model
 * or else the signed-in user, and hands the view model a copy of the user carrying the address
 * once it passes the email pattern check.
 */
package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.alrivel.AlriVelViewModel
import com.app.tgtg.R
import session.UserSession

/** Email step: saves the business email on the user, then the view model moves on to the phone step. */
class StoreSignupEmailFragment : Fragment(R.layout.store_signup_email) {
    val viewModel: AlriVelViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val emailInput = view.findViewById<EditText>(R.id.emailInput)
        // Prefills only on a first start, so after recreation the restored text is kept rather
        // than overwritten; a value already in the view model wins over the session user's.
        if (savedInstanceState == null) emailInput.setText(viewModel.email.value ?: UserSession.instance.currentUser.email.orEmpty())
        view.findViewById<View>(R.id.btnNext).setOnClickListener {
            val email = emailInput.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput.error = getString(R.string.login_email_error)
                return@setOnClickListener
            }
            viewModel.onEmailNext(UserSession.instance.currentUser.copy(email = email))
        }
    }
}

package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/** First page of the store sign-up: what it is, and the button that starts the email step. */
class StoreSignupIntroFragment : Fragment(R.layout.store_signup_intro) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnNext).setOnClickListener {
            (requireActivity() as StoreSignupActivity).showStep(StoreSignupEmailFragment(), true)
        }
    }
}

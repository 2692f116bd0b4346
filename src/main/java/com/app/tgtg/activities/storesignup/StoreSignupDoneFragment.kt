package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/** Last page of the store sign-up, shown once the server created the store. */
class StoreSignupDoneFragment : Fragment(R.layout.store_signup_done) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnNext).setOnClickListener { requireActivity().finish() }
    }
}

package com.app.tgtg.activities.login.onboarding

import android.os.Bundle
import app.onboarding.OnboardingHiltActivity
import com.app.tgtg.R

/**
 * Full-screen host of the onboarding pages: its layout holds the onboarding fragment
 * (app.onboarding.OnboardingFragment), which finishes this activity when the user is done.
 */
class OnboardingActivity : OnboardingHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)
    }
}

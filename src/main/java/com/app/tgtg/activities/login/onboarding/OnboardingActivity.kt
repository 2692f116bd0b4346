package com.app.tgtg.activities.login.onboarding

import android.content.ComponentName
import android.os.Bundle
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.onboarding.OnboardingHiltActivity
import com.app.tgtg.R

/**
 * Full-screen host of the onboarding pages (app.onboarding.OnboardingFragment) in a navigation
 * host, whose graph leads on to the landing when the user skips or is done.
 */
class OnboardingActivity : OnboardingHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)
        val navController = (supportFragmentManager.findFragmentById(R.id.onboardingContainer) as NavHostFragment).navController
        val navigators = navController.navigatorProvider
        val graph = NavGraph(navigators.getNavigator(NavGraphNavigator::class.java)).apply { id = R.id.onboardingGraph }
        graph.addDestination(FragmentNavigator.Destination(navigators.getNavigator(FragmentNavigator::class.java)).apply {
            id = R.id.onboardingFragment
            className = "app.onboarding.OnboardingFragment"
        })
        graph.addDestination(ActivityNavigator.Destination(navigators.getNavigator(ActivityNavigator::class.java)).apply {
            id = R.id.onboardingDone
            setComponentName(ComponentName(packageName, "com.app.tgtg.activities.login.LoginActivity"))
        })
        graph.startDestination = R.id.onboardingFragment
        navController.graph = graph
    }
}

package app.onboarding

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the NavHostFragment holding this fragment (navigation-fragment-ktx's findNavController, which is not served here). */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

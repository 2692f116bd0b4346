/*
 * Holds the onboarding screen's views exactly as the caller passes them; nothing here inflates or
 * looks them up. The root stays private and is reachable only through getRoot.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The onboarding pages (layout onboarding_fragment): pager with its dots, back/next/got-it buttons, skip. Bound by OnboardingFragment. */
class OnboardingFragmentBinding(
    private val root: ConstraintLayout,
    val btnBack: AppCompatButton,
    val btnGotIt: AppCompatButton,
    val btnNext: AppCompatButton,
    val btnSkip: AppCompatTextView,
    val ivBackArrow: AppCompatImageView,
    val onboardingTabLayout: TabLayout,
    val onboardingViewPager: ViewPager2,
) : ViewBinding {
    /**
     * Returns the root typed as plain View, so a caller that needs the ConstraintLayout must cast.
     */
    override fun getRoot(): View = root
}

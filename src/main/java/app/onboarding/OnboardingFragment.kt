/*
 * Hosts the four-page onboarding pager and its buttons. onCreateView inflates the layout and
 * builds OnboardingFragmentBinding only if every required view is found. onViewCreated then fills
 * the pager through OnboardingAdapter, links the tab layout to it, wires the next, back, skip and
 * got-it buttons, and registers an OnboardingPageChangeCallback and an OnboardingBackCallback,
 * both of which reach the views through this fragment's binding. binding lives from onCreateView
 * to onDestroyView, where the page callback is unregistered before binding is cleared.
 */
package app.onboarding

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.onboarding.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.OnboardingFragmentBinding
import session.LocationManager
import session.UserSession
import settings.AppSettings
import utils.AppUtils
import viewmodel.TermsViewModel
import javax.inject.Inject

class OnboardingFragment : OnboardingHiltFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses !!, so reading it
     * outside that window throws.
     */
    var binding: OnboardingFragmentBinding? = null
    /**
     * The lambda runs lazily on the first access to viewModel, so it reads locationManager at that
     * moment rather than when the fragment is constructed.
     */
    val viewModel: TermsViewModel by activityViewModels {
        TermsViewModel.LocationState(
            locationManager.hasLocationPermission()
        )
    }
    /**
     * Cleared by OnboardingPageChangeCallback after the back button's fade-in on page 1 and set
     * again on page 0, so the fade replays each time the user comes from the first page.
     */
    var backVisible: Boolean = true

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var eventTrackingManager: Analytics
    /**
     * Set in onViewCreated and kept so that the same instance can be unregistered in
     * onDestroyView.
     */
    lateinit var onPageChangeCallback: OnboardingPageChangeCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.onboarding_fragment, container, false)
        // Id of the first required view that could not be found
        var missingId = R.id.btnBack
        // missingId is moved to each view just before its lookup, in the order back, got-it, next,
        // skip, back arrow, tab layout, pager, so the exception names the view that was absent.
        val btnBack: AppCompatButton? = view.findViewById(R.id.btnBack)
        if (btnBack != null) {
            missingId = R.id.btnGotIt
            val btnGotIt: AppCompatButton? = view.findViewById(R.id.btnGotIt)
            if (btnGotIt != null) {
                missingId = R.id.btnNext
                val btnNext: AppCompatButton? = view.findViewById(R.id.btnNext)
                if (btnNext != null) {
                    missingId = R.id.btnSkip
                    val btnSkip: AppCompatTextView? = view.findViewById(R.id.btnSkip)
                    if (btnSkip != null) {
                        missingId = R.id.ivBackArrow
                        val ivBackArrow: AppCompatImageView? = view.findViewById(R.id.ivBackArrow)
                        if (ivBackArrow != null) {
                            missingId = R.id.onboardingTabLayout
                            val onboardingTabLayout: TabLayout? =
                                view.findViewById(R.id.onboardingTabLayout)
                            if (onboardingTabLayout != null) {
                                missingId = R.id.onboardingViewPager
                                val onboardingViewPager: ViewPager2? =
                                    view.findViewById(R.id.onboardingViewPager)
                                if (onboardingViewPager != null) {
                                    binding = OnboardingFragmentBinding(
                                        view as ConstraintLayout,
                                        btnBack,
                                        btnGotIt,
                                        btnNext,
                                        btnSkip,
                                        ivBackArrow,
                                        onboardingTabLayout,
                                        onboardingViewPager
                                    )
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before binding is set to null, because the pager is reached only through
        // binding.
        binding!!.onboardingViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of this list fixes page order: indices 0 to 3 line up with currentStepName and
        // with the position checks in OnboardingPageChangeCallback, where index 3 is the last
        // page.
        val onboardingItems: List<OnboardingItemData> = listOf(
            OnboardingItemData(
                "onboarding_store_journey.json",
                getString(R.string.onboarding_explore_title),
                getString(R.string.onboarding_explore_body)
            ),
            OnboardingItemData(
                "onboarding_surprise.json",
                getString(R.string.onboarding_ready_title),
                getString(R.string.onboarding_ready_body)
            ),
            OnboardingItemData(
                "onboarding_pickup.json",
                getString(R.string.onboarding_reserve_title),
                getString(R.string.onboarding_reserve_body)
            ),
            OnboardingItemData(
                "onboarding_collection.json",
                getString(R.string.onboarding_collect_title),
                getString(R.string.onboarding_collect_body)
            ),
        )

        binding!!.onboardingViewPager.adapter = OnboardingAdapter(onboardingItems)
        // The empty tab configuration leaves tabs without text or icons; the mediator keeps one
        // tab per page and in step with the pager, so the tabs only mark position.
        TabLayoutMediator(binding?.onboardingTabLayout!!, binding?.onboardingViewPager!!)
        { _, _ ->

        }.attach()

        binding!!.btnNext.setOnClickListener {
            AppUtils.moveToNextPage(binding?.onboardingViewPager!!)
        }

        binding!!.btnBack.setOnClickListener {
            AppUtils.moveToPreviousPage(binding?.onboardingViewPager!!)
        }

        binding!!.btnSkip.setOnClickListener {
            // Skip records that onboarding was skipped before navigating on; Got It below
            // navigates the same way without that record.
            AppUtils.setSkippedFromOnboarding()
            AppUtils.skipOnBoarding(this.findNavController())
        }

        binding!!.btnGotIt.setOnClickListener {
            AppUtils.skipOnBoarding(this.findNavController())
        }

        onPageChangeCallback = OnboardingPageChangeCallback(this)
        binding!!.onboardingViewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Each value emitted by events is handed back to the view model as a LocationState, and
        // only while the view's lifecycle is active.
        viewModel.events.observe(viewLifecycleOwner) {
            viewModel.consume(TermsViewModel.LocationState(hasPermission = it))
        }

        // Bound to viewLifecycleOwner, so the back handler is removed when the view's lifecycle
        // ends.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            OnboardingBackCallback(this)
        )
        // Stores true under a per-user key, the userId followed by "howDoesItworkCardDismissed",
        // on every view creation; apply() writes asynchronously.
        val preferences = UserSession.instance.currentUser
        AppSettings.usersettings.edit()
            .putBoolean(
                preferences.userId + "howDoesItworkCardDismissed",
                true
            )
            .apply()
    }
    companion object {
        /**
         * Index of the first page; OnboardingPageChangeCallback uses it to hide the back button
         * there.
         */
        const val INITIAL_PAGE = 0

        @JvmStatic
        fun fadeIn(onboarding: OnboardingFragment, view: View) {
            view.apply {
                alpha = 0f
                animate().alpha(1f).setDuration(700).start()
            }
        }
    }

    /**
     * Maps the pager's current index to the step name sent to analytics; any index other than 0 to
     * 3 falls to the else branch.
     */
    fun currentStepName(): String {
        return when (binding!!.onboardingViewPager.currentItem) {
            0 -> "Explore_The_Stores"
            1 -> "Its_A_Surprise"
            2 -> "Be_On_time"
            3 -> "Collect_And_Celebrate"
            else -> ""
        }
    }
}

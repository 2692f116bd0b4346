/*
 * Shows a three-page introduction in a ViewPager2, with a tab strip used as the page indicator,
 * next and back buttons, and two exits (the skip image and the got-it button) that both finish the
 * activity. onCreate inflates the binding and fills the adapter with the three fragments. It then
 * starts on page 0 and hands the activity to a page-change callback and a back-pressed callback.
 * Every method reaches the views through the shared binding, which must stay non-null from
 * onCreate until onDestroy clears it. getCurrentScreenName turns the pager's current page into a
 * screen name.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayoutMediator
import databinding.MnuAboutFragmentBinding
import app.manufacturer.about.ManufacturerAboutBackCallback
import manufacturerabout.ManufacturerAboutBaseActivity
import app.manufacturer.about.ManufacturerAboutFirstFragment
import app.manufacturer.about.ManufacturerAboutPageCallback
import app.manufacturer.about.ManufacturerAboutPagerAdapter
import app.manufacturer.about.ManufacturerAboutSecondFragment
import app.manufacturer.about.ManufacturerAboutThirdFragment
import analytics.Analytics as EventTrackingManager
import utils.AppUtils.setStatusBarColor as setupStatusBar

class ManufacturerAboutActivity : ManufacturerAboutBaseActivity() {
    var binding: MnuAboutFragmentBinding? = null
    val eventTrackingManager: EventTrackingManager get() = analytics()
    private lateinit var onPageChangeCallback: ManufacturerAboutPageCallback
    var initialized = true

    fun getCurrentScreenName(): String {
        // The `!!` means this may only be called while the binding exists, between onCreate and
        // onDestroy. A page index outside 0–2 falls to the else branch.
        return when (binding!!.aboutViewPager.currentItem) {
            0 -> "About_First_Screen"
            1 -> "About_Second_Screen"
            2 -> "About_Third_Screen"
            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MnuAboutFragmentBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        window.setupStatusBar(this, android.R.color.white)
        applyWindowInsets()

        // The order of the adds sets the page order, so index 0 is the first fragment. That order
        // has to match the names in getCurrentScreenName.
        val adapter = ManufacturerAboutPagerAdapter(this).apply {
            fragments.add(ManufacturerAboutFirstFragment())
            fragments.add(ManufacturerAboutSecondFragment())
            fragments.add(ManufacturerAboutThirdFragment())
        }

        binding!!.aboutViewPager.adapter = adapter
        binding!!.aboutViewPager.setCurrentItem(START_INDEX)

        // The configuration lambda does nothing, so each tab keeps no text or icon and only marks
        // the current page.
        TabLayoutMediator(
            binding!!.aboutTabLayout,
            binding!!.aboutViewPager
        ) { _, _ -> }.attach()

        binding!!.nextButton.setOnClickListener {
            // Moves forward by one page each time it is pressed, starting from whatever page is
            // current.
            binding!!.aboutViewPager.currentItem = binding!!.aboutViewPager.currentItem + 1
        }
        // Goes through the dispatcher instead of calling finish, so the back callback registered
        // below receives the press.
        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.skipImage.setOnClickListener { finish() }
        binding!!.gotItButton.setOnClickListener {
            finish()
        }

        onPageChangeCallback = ManufacturerAboutPageCallback(this)

        binding!!.aboutViewPager.registerOnPageChangeCallback(onPageChangeCallback)

        onBackPressedDispatcher.addCallback(this, ManufacturerAboutBackCallback(this))

        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // This assignment runs after the earlier setupStatusBar call, so it is the last status
            // bar color set in onCreate.
            statusBarColor = resources.getColor(R.color.background_beige, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This has to run before the binding is nulled, because the pager is reached through the
        // binding with `!!`.
        binding!!.aboutViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
    }

    companion object {
        private const val START_INDEX = 0

        @JvmStatic
        fun fadeInView(activity: ManufacturerAboutActivity, view: View) {
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(700).start()
        }
    }
}

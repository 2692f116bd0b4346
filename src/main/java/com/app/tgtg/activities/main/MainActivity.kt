package com.app.tgtg.activities.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityCBase
import app.device.ConnectivityChecker
import app.discover.BaseFragment
import app.main.MainNavigator
import app.navigation.MainDestination.Action
import app.navigation.MainDestination.Destination
import app.navigation.MainDestination.Flow
import callbacks.BaseActivity
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The main screen after login: the tabs of [MainTab] in a bottom tab bar. Its intent
 * chooses the tab: DESTINATION (a [Destination]; DEFAULT keeps the tab shown, or opens Discover),
 * ACTION (an [Action]: FORCE_SHOW_DISCOVER opens Discover whatever the destination), FLOW (a
 * [Flow]: after a purchase the lists load anew), and FILTER and TOKEN, which the tabs read from
 * [filter] and [token] and their arguments. A tab whose fragment is not in the app yet shows an
 * [EmptyTabFragment] with its title.
 */
class MainActivity : BaseActivity(), hosts.DiscoverHost, GeneratedComponentManager<Any> {

    // Hilt's activity level: the tabs' fragments and view models are built from it, and the first
    // context injects mainNavigator.
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityCBase).injectorMainActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    lateinit var mainView: MainView
        private set

    /** The main screen's services (repositories, location, connectivity, notifications), injected. */
    lateinit var mainNavigator: MainNavigator

    /** The navigation the tabs ask for (location picker, filter); also each tab's BaseFragment.presenter. */
    val presenter = MainPresenter(this)

    override fun openLocationPicker() = presenter.openLocationPicker()

    /** Hands this screen's window insets to the tabs that register. */
    val observerHub = ObserverHub(eventObservable())

    /** The filter and token of the intent that opened or last reached this screen. */
    var filter: Parcelable? = null
        private set
    var token: String? = null
        private set

    var currentTab: MainTab? = null
        private set

    private val tabSelections = PublishSubject.create<Int>()
    private lateinit var connectivity: ConnectivityChecker
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** The index in [MainTab] of each tab tapped in the bottom bar, a tap on the shown tab included. */
    fun getTabSelections(): Observable<Int> = tabSelections.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sRunning = true
        setContentView(R.layout.activity_main)
        connectivity = ConnectivityChecker(this)
        mainView = MainView(findViewById(R.id.bottomNav), findViewById(R.id.mainBanner))
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is BaseFragment) fragment.presenter = presenter
        }

        val bottomNav: TabLayout = mainView.bottomNavigation
        bottomNav.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelections.onNext(tab.position)
                showTab(MainTab.values()[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = tabSelections.onNext(tab.position)
        })
        val banner = findViewById<TextView>(R.id.mainBanner)
        val bannerTop = banner.paddingTop
        addDisposable(eventObservable().subscribe { margins ->
            banner.setPadding(banner.paddingLeft, bannerTop + margins.top, banner.paddingRight, banner.paddingBottom)
            bottomNav.setPadding(bottomNav.paddingLeft, bottomNav.paddingTop, bottomNav.paddingRight, margins.bottom)
        })

        currentTab = savedInstanceState?.getString(STATE_TAB)?.let { name -> MainTab.values().firstOrNull { it.name == name } }
        handleIntent(intent, savedInstanceState == null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent, true)
    }

    private fun handleIntent(intent: Intent, fresh: Boolean) {
        val destination = intent.getSerializableExtra(EXTRA_DESTINATION) as? Destination ?: Destination.DEFAULT
        val action = intent.getSerializableExtra(EXTRA_ACTION) as? Action ?: Action.NONE
        val flow = intent.getSerializableExtra(EXTRA_FLOW) as? Flow ?: Flow.NONE
        filter = intent.getParcelableExtra(EXTRA_FILTER)
        token = intent.getStringExtra(EXTRA_TOKEN)

        // A screen rebuilt from saved state keeps the tab it showed.
        val tab = when {
            !fresh && currentTab != null -> currentTab!!
            action == Action.FORCE_SHOW_DISCOVER -> MainTab.DISCOVER
            else -> MainTab.of(destination) ?: currentTab ?: MainTab.DISCOVER
        }
        if (fresh && flow == Flow.PURCHASE_COMPLETE) {
            sRunning = true
            if (tab == currentTab) reloadCurrentTab()
        }
        selectTab(tab)
    }

    /** Shows [tab] and marks it in the bottom bar. */
    fun selectTab(tab: MainTab) {
        val barTab = mainView.bottomNavigation.getTabAt(tab.ordinal)!!
        if (barTab.isSelected) showTab(tab) else barTab.select()
    }

    private fun showTab(tab: MainTab) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (other in MainTab.values()) {
            if (other != tab) fm.findFragmentByTag(other.tag)?.let { if (!it.isHidden) transaction.hide(it) }
        }
        val shown = fm.findFragmentByTag(tab.tag)
        if (shown == null) {
            transaction.add(R.id.fragment_container, createFragment(tab), tab.tag)
        } else if (shown.isHidden) {
            transaction.show(shown)
        }
        transaction.commitNow()
        currentTab = tab
    }

    private fun createFragment(tab: MainTab): Fragment {
        val fragmentClass = tab.fragmentClassOrNull() ?: return EmptyTabFragment.newInstance(getString(tab.title))
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClass.name).apply {
            arguments = bundleOf(EXTRA_FILTER to filter, EXTRA_TOKEN to token)
            // Browse opens on the page (list or map) the user last chose.
            if (tab == MainTab.BROWSE) requireArguments().putInt(
                "STARTPAGE", settings.AppSettings.usersettings.getInt(session.UserSession.instance.userData().userId + "_browseStartPage", 0),
            )
        }
    }

    /** Builds the shown tab's page anew, so it loads again (after a new location, filter or purchase). */
    fun reloadCurrentTab() {
        val fragment = currentTab?.let { supportFragmentManager.findFragmentByTag(it.tag) } ?: return
        supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        supportFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val chosen = requestCode == MainPresenter.REQUEST_LOCATION || requestCode == MainPresenter.REQUEST_FILTER
        if (chosen && resultCode == RESULT_OK) {
            sRunning = true
            // Browse keeps its pages and reloads the one shown; the other tabs are built anew.
            val shown = currentTab?.let { supportFragmentManager.findFragmentByTag(it.tag) }
            if (shown is browse2.BrowseFragment) shown.refreshCurrentPage() else reloadCurrentTab()
        }
    }

    override fun onResume() {
        super.onResume()
        updateOfflineBanner()
        if (networkCallback == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = runOnUiThread { updateOfflineBanner() }
                override fun onLost(network: Network) = runOnUiThread { updateOfflineBanner() }
            }
            (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
                it.registerDefaultNetworkCallback(callback)
                networkCallback = callback
            }
        }
    }

    override fun onPause() {
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        networkCallback = null
        super.onPause()
    }

    private fun updateOfflineBanner() {
        if (isFinishing || isDestroyed) return
        if (connectivity.isConnected()) mainView.hideBanner()
        else mainView.showBanner(getString(R.string.browse_list_no_internet_title))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back from another tab returns to Discover; from Discover it leaves the app.
        if (currentTab != null && currentTab != MainTab.DISCOVER) selectTab(MainTab.DISCOVER) else super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentTab?.let { outState.putString(STATE_TAB, it.name) }
    }

    override fun onDestroy() {
        observerHub.clear()
        sRunning = false
        super.onDestroy()
    }

    private val MainTab.tag get() = "tab:$name"

    companion object {
        const val EXTRA_DESTINATION = "DESTINATION"
        const val EXTRA_ACTION = "ACTION"
        const val EXTRA_FLOW = "FLOW"
        const val EXTRA_FILTER = "FILTER"
        const val EXTRA_TOKEN = "TOKEN"
        private const val STATE_TAB = "CURRENT_TAB"

        /**
         * True from the main screen's creation to its end (set again by a tab that asks for a
         * reload): the Discover tab passes it on when it loads, so a running main screen loads anew.
         */
        @JvmField
        var sRunning = false
    }
}

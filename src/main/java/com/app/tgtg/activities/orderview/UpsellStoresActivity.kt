/*
 * Lists nearby stores with items in stock for pickup later today, around a pickup location passed
 * as JSON in the launching intent. onCreate sets up the toolbar and list, decodes that location,
 * and asks the view model for items whose pickup window runs from the current minute to the end of
 * today. Loading state reaches the screen through an observer on the view model's state. List
 * clicks go through the adapter's listener, which is set last. A missing location ends the screen
 * with an error toast before any request is made.
 */
package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsScreen
import callbacks.BaseActivity
import click.DefensiveItemClickListener
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.google.android.material.appbar.AppBarLayout
import extensions.onClick as setOnClickAction
import extensions.setVisible
import app.observers.ActivityStateObserver
import session.UserSession
import upsell.UpsellStoreClickListener
import upsell.UpsellStoresRepository
import upsell.UpsellStoresViewModel
import utils.AppUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class UpsellStoresActivity : BaseActivity() {

    var adapter: listadapter.ItemListAdapter<adapters.AdapterItem<*>> = listadapter.ItemListAdapter()
    /**
     * The view model is created on the first access to value and kept in the activity's
     * ViewModelStore, so the same instance survives configuration changes. The factory lambda runs
     * only then, once the activity has a context, which is why it can read applicationContext.
     */
    val viewModel = ViewModelLazy(
        UpsellStoresViewModel::class,
        ViewModelStoreProvider(this),
        { UpsellStoresViewModel.Factory(UpsellStoresRepository(applicationContext)) }
    )

    /**
     * Builds a Date for today at the given hour and minute in the default time zone, with seconds
     * zeroed but milliseconds kept from now. The lenient Calendar rolls values past the day
     * forward, so (25, 30) gives 01:30 tomorrow.
     */
    fun todayAt(hours: Int, minutes: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getDefault()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)
        return calendar.time
    }

    /**
     * Finishes the screen with a left-to-right slide. onCreate also uses it to leave when no
     * pickup location is given.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        AppUtils.setStatusBarColor(window, this, R.color.background_beige)
        setContentView(R.layout.discover_browse_buckets)
        findViewById<ImageButton>(R.id.ivToolbarBack).setOnClickAction { onBackPressed() }
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.upsell_list_title)
        setupAppBarWithList(
            findViewById<AppBarLayout>(R.id.appBarLayout),
            findViewById<RecyclerView>(R.id.rvView)
        )
        Analytics.instance.track(AnalyticsScreen.SCREEN_UPSELL_LIST)
        val bundle = intent.extras
        // An absent extras bundle or key gives null and takes the error path below. A present but
        // malformed JSON string makes decodeFromString throw instead.
        val pickupLocation = bundle?.getString("pickup_location")?.let { kotlinx.serialization.json.Json.decodeFromString(LatLngInfo.serializer(), it) }
        if (pickupLocation == null) {
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            onBackPressed()
            return
        }
        val calendar = Calendar.getInstance()
        // The earliest pickup is the current hour and minute, so despite the name the window
        // starts now; for example, 14:37:20 becomes 14:37:00 today.
        val in10min: Date = todayAt(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        // Hour 24 rolls over to midnight at the end of today
        val endOfDay: Date = todayAt(24, 0 )
        
        // Requests the first page of 20 in-stock items within radius 3.0 of the pickup location.
        // The !! throws if the session user has no id.
        viewModel.value.loadItems(
            ListItemRequest.Builder()
                .setUserId(
                   UserSession.instance.currentUser.userId!!
                )
                .setLocation(pickupLocation)
                .setRadius(3.0)
                .setWithStockOnly(true)
                .setPickupEarliest(in10min)
                .setPickupLatest(endOfDay)
                .setPage(1)
                .setPageSize(20)
                .build()
        )

        // The loading view is shown before state is observed, and the observer is bound to this
        // activity's lifecycle.
        findViewById<TGTGLoadingView>(R.id.loadingProgressBar).setVisible( true)
        viewModel.value.state.observe(this, ActivityStateObserver(this, 9))
        // Adapter clicks pass through DefensiveItemClickListener before reaching
        // UpsellStoreClickListener.
        adapter.onClickListener = DefensiveItemClickListener(UpsellStoreClickListener(this))
    }
    companion object {
        @JvmField
        val defaultValue: Int = 0
    }
}

package com.app.tgtg.activities.tabdiscover

import analytics.Analytics
import analytics.AnalyticsScreen
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contactus.StoreRepository
import app.contactus.UserRepository
import app.user.session.ItemFavoriteCoroutine
import app.user.session.RefreshItemCoroutine
import app.user.session.VerifyBannerCoroutine
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import events.Event
import itemstate.ItemState
import items.BaseItem
import kotlinx.coroutines.launch
import session.UserSession
import stage.Stage
import app.navigation.NavigationRequest
import errors.ErrorType
import hosts.DiscoverHost
import network.hasStatusCode
import java.io.IOException

/**
 * The discover tab: all its buckets, the bucket on show, favorite changes and the verify-email
 * banner. The single-bucket work runs as the coroutines in app.user.session.
 */
class DiscoverViewModel(
    val repository: StoreRepository,
    val userRepository: UserRepository,
    val session: UserSession,
) : ViewModel() {

    val analytics: Analytics = Analytics.instance

    /** Every bucket of the screen, top to bottom, after each load. */
    val bucketsLiveData = MutableLiveData<List<DiscoverBucket>>()

    /** The bucket on show, each time it is fetched afresh. */
    val bucketLiveData = MutableLiveData<DiscoverBucket>()

    /** The bucket on show; its items are replaced when it is fetched afresh. */
    var bucket: DiscoverBucket? = null

    /** The item whose favorite flag was just stored. */
    val favoriteLiveData = MutableLiveData<com.app.tgtg.model.remote.item.response.Item>()

    /** Whether to show the verify-your-email banner. */
    val verifyBannerLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData(false)

    /** A failed load, once. */
    val errorLiveData = MutableLiveData<Event<Throwable>>()

    /** Loads every bucket again, then checks the verify banner. */
    fun refresh() {
        viewModelScope.launch {
            loadingLiveData.value = true
            try {
                bucketsLiveData.value = repository.fetchAllBuckets().buckets
            } catch (e: Throwable) {
                errorLiveData.value = Event(e)
            } finally {
                loadingLiveData.value = false
            }
            try {
                VerifyBannerCoroutine(this@DiscoverViewModel).invoke(this)
            } catch (_: Throwable) {
            }
        }
    }

    /** Fetches the bucket [stage] names and puts it on show. */
    fun showBucket(stage: Stage) {
        viewModelScope.launch {
            try {
                val fresh = repository.fetchBucket(stage) ?: return@launch
                bucket = fresh
                bucketLiveData.value = fresh
            } catch (e: Throwable) {
                errorLiveData.value = Event(e)
            }
        }
    }

    /** Stores [item]'s favorite flag (as already set on it), then reloads the bucket on show. */
    fun updateFavorite(item: BaseItem, stage: Stage) {
        viewModelScope.launch { ItemFavoriteCoroutine(this@DiscoverViewModel, item, stage).invoke(this) }
    }

    /**
     * Turns [item]'s favourite flag over and stores it (ItemFavoriteCoroutine, setFavorite), then
     * loads the buckets again, so that the favourites bucket follows.
     */
    fun toggleFavorite(item: com.app.tgtg.model.remote.item.response.Item, host: DiscoverHost?) {
        item.favorite = !item.favorite
        val favorites = Stage(com.app.tgtg.model.remote.discover.request.SingleBucketType("ITEM", discover.BucketFilter.FAVORITES))
        viewModelScope.launch {
            ItemFavoriteCoroutine(this@DiscoverViewModel, item, favorites).invoke(this)
            if (item.favorite) itemUpdates.value = true
            loadBuckets(true, host)
        }
    }

    /** Fetches the item of [itemState] afresh, then reloads the bucket on show. */
    fun refreshItem(itemState: ItemState, stage: Stage) {
        viewModelScope.launch { RefreshItemCoroutine(this@DiscoverViewModel, itemState, stage).invoke(this) }
    }

    // ---- The Discover tab's states, observed by DiscoverFragment (the observer case each feeds is in brackets) ----

    /** The rows to show, top to bottom, after each load (ObserverDispatcher 6: the list's rows). */
    val bucketsState = MutableLiveData<List<Any>>()

    /** True while the buckets load (ActivityStateObserver 5: loading view, scroll position restored when it ends). */
    val loadingState = MutableLiveData<Boolean>()

    /** The session ended while loading (HTTP 401): the screen closes (ScreenObserver 5). */
    val errorState = MutableLiveData<Event<Throwable>>()

    /** The error to show in place of the list, or null to hide it (MessageObserver 7). */
    val messageState = MutableLiveData<ErrorType?>()

    /** True once a verification email was sent: the verify banner hides (ViewStateObserver 3). */
    val bucketUpdates = MutableLiveData<Boolean>()

    /** True right after an item was made a favourite (FragmentStateObserver 1: the favourite animation). */
    val itemUpdates = MutableLiveData<Boolean>()

    /** A screen to open. */
    val navigationEvents = MutableLiveData<Event<NavigationRequest>>()

    /** True when the preferences tooltip should show on the PREFERENCES bucket. */
    val tooltipState = MutableLiveData<Boolean>()

    /** False when what the list shows is out of date (location or radius changed): the list reloads (ScreenStateObserver 3). */
    val locationState = MutableLiveData<Boolean>()

    /** Work to run when the tab next resumes (set by whoever needs the tab on show first), run once then cleared. */
    var pendingAction: Runnable? = null

    /** The location and radius the shown buckets were loaded for. */
    private var loadedFor: Triple<Double, Double, Double>? = null

    private fun currentQuery() = Triple(settings.AppSettings.savedLatitude(), settings.AppSettings.savedLongitude(), settings.AppSettings.selectedDistance())

    /**
     * Loads the buckets, unless [force] is false and those shown were loaded for the current location and radius.
     * With no location chosen, [host] is asked to open the location picker instead.
     */
    fun loadBuckets(force: Boolean, host: DiscoverHost?) {
        if (settings.AppSettings.savedLatitude() == 0.0 && settings.AppSettings.savedLongitude() == 0.0) {
            messageState.value = ErrorType.NoLocationSelected
            host?.openLocationPicker()
            return
        }
        if (!force && loadedFor == currentQuery() && bucketsState.value != null) return
        viewModelScope.launch {
            loadingState.value = true
            try {
                val buckets = repository.fetchAllBuckets().buckets
                loadedFor = currentQuery()
                messageState.value = null
                bucketsState.value = buckets.mapNotNull(::toRow)
                bucketsLiveData.value = buckets
                tooltipState.value = !settings.AppSettings.usersettings.getBoolean(TOOLTIP_SHOWN_KEY, false)
            } catch (e: Throwable) {
                when {
                    e.hasStatusCode(401) -> errorState.value = Event(e)
                    e is IOException -> messageState.value = ErrorType.NoInternet
                    else -> messageState.value = ErrorType.UndefinedWithRetry { loadBuckets(true, host) }
                }
            } finally {
                loadingState.value = false
            }
        }
    }

    /** Checks on resume whether the list is out of date and whether the verify banner still applies. */
    fun refreshState() {
        if (loadedFor != null && loadedFor != currentQuery()) locationState.value = false
        viewModelScope.launch {
            try {
                VerifyBannerCoroutine(this@DiscoverViewModel).invoke(this)
            } catch (_: Throwable) {
            }
        }
    }

    /** Sends the verification email again; [bucketUpdates] says when it went. */
    fun resendVerificationEmail() {
        viewModelScope.launch {
            try {
                userRepository.resendWelcomeEmail()
                bucketUpdates.value = true
            } catch (e: Throwable) {
                messageState.value = if (e is IOException) ErrorType.NoInternet else ErrorType.Undefined
            }
        }
    }

    /** The preferences tooltip was shown: it is not shown again. */
    /** Reports a tap on a Discover entry's item (run once the item screen has been opened). */
    fun trackItemClick(entry: items.DiscoverListItem, tracker: app.analytics.ItemTracker) {
        val item = entry.item as? com.app.tgtg.model.remote.item.response.Item ?: return
        analytics.track(AnalyticsScreen.SCREEN_ITEM, mapOf("Click" to item.information.itemId, "List" to "DISCOVER"))
    }

    fun onTooltipShown() {
        settings.AppSettings.usersettings.edit().putBoolean(TOOLTIP_SHOWN_KEY, true).apply()
        tooltipState.value = false
    }

    /**
     * The row a bucket is shown as, by its display_type: an item bucket stays a [DiscoverBucket]; the filler rows
     * become their rows.DiscoverRow; a how-does-it-work card the user closed is left out.
     */
    private fun toRow(bucket: DiscoverBucket): Any? = when (bucket.displayType) {
        "LOCATION" -> rows.LocationDiscoverRow(bucket)
        "ALMOST_SOLD_OUT" -> rows.AlmostSoldOut(bucket, true)
        "SELLING_FAST" -> rows.AlmostSoldOut(bucket, false)
        "DONATION" -> rows.DonationDiscoverRow(bucket)
        "HOW_DOES_IT_WORK" -> if (settings.AppSettings2.usersettings.getBoolean("${session.currentUser.userId}howDoesItworkCardDismissed", false)) null
            else rows.HowDoesItWorkDiscoverRow(bucket)
        "NO_RECOMMENDATION" -> rows.NoRecommendationDiscoverRow(bucket)
        "NOT_LIVE_HERE" -> rows.NotLiveHere(bucket)
        "NOTHING_WITHIN_DISTANCE" -> rows.NothingWithinDistance(bucket)
        else -> bucket
    }

    companion object {
        const val TOOLTIP_SHOWN_KEY = "discover_preferences_tooltip_shown"
    }
}

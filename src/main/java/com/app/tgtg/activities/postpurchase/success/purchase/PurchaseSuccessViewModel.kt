/*
 * Holds the state of the purchase success screen. Intent extras are read on demand from the
 * SavedStateHandle, and single events carry share intents, button enablement and the manufacture
 * title to the observing activity. The activity lends it a ShareManager and a result forwarder
 * while it is alive. Both share completion paths post false to sharingEnabled.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import analytics.Analytics
import analytics.AnalyticsScreen
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import livedata.SingleLiveEvent
import share.ShareManager
import social.ActivityResultForwarder

class PurchaseSuccessViewModel(
    var savedStateHandle: SavedStateHandle
) : ViewModel() {

    //region ANALYTICS
    val analytics: Analytics = Analytics

    /**
     * Read fresh on every access. A missing key yields a one-item list rather than an empty one.
     */
    val destinations: ArrayList<String>
        get() = savedStateHandle.get<ArrayList<String>>("DESTINATIONS") ?: arrayListOf("Nothing")

    fun trackShare(media: String?) {
        // media may be null and is sent as it is under "Media".
        hashMapOf("Type" to "Post_Purchase", "Media" to media).also { data ->
            analytics.track(AnalyticsScreen.CORE_SHARING_INITIATED, data)
        }
    }
    //endregion

    //region LIVEDATA
    val isLoading = SingleLiveEvent<Boolean>()
    val shareIntent = SingleLiveEvent<Intent>()
    val sharingEnabled = SingleLiveEvent<Boolean>()
    val manufactureFlag = SingleLiveEvent<Boolean>()
    var shareManager: ShareManager? = null
    var callbackManager: ActivityResultForwarder? = null
    val sharingUrl: String?
        get() = savedStateHandle.get<String>("SHARING_URL")
    //endregion

    /** The Facebook share dialog has closed: the share's progress ends. */
    fun onFacebookShareCompleted() {
        sharingEnabled.postValue(false)
    }

    /** Hands the sharing link to the Snapchat app through the share intent, then ends the progress. */
    fun shareOnSnapchat() {
        // Without SHARING_URL no intent is posted, but sharing still ends.
        sharingUrl?.let { link ->
            shareIntent.postValue(
                Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.snapchat.android")
                    .putExtra(Intent.EXTRA_TEXT, link)
            )
        }
        sharingEnabled.postValue(false)
    }
}

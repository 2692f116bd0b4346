package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.contactus.VoucherRepository
import app.navigation.MainDestination
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.CancellationException
import navigation.showStoreScreen
import settings.AppSettings

/**
 * The voucher detail screen's data: the launch extras ("voucher_id", "show_button", "show_toolbar")
 * in [savedStateHandle], the voucher once fetched, and the actions of its links and use button.
 */
class VoucherDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository,
) : ViewModel() {

    /** The voucher shown; kept across a configuration change of the screen. */
    var voucherDetails: VoucherDetails? = null

    /** The voucher [voucherId], or null when it could not be fetched. */
    suspend fun fetchVoucherDetails(voucherId: String): VoucherDetails? =
        orNull { voucherRepository.getVoucherDetails(voucherId) }?.also { voucherDetails = it }

    /** The stores where [details] can be used, or null without an id or when the fetch fails. */
    suspend fun fetchFilteredStores(details: VoucherDetails): Array<FilteredStore>? {
        val id = details.id ?: return null
        return orNull { voucherRepository.getFilteredStores(id) }
    }

    /** Shows the voucher's details in full: description, meals left and validity period. */
    fun openAdditionalDetails(activity: Activity) {
        val details = voucherDetails ?: return
        val text = listOfNotNull(
            details.shortDescription,
            activity.resources.getQuantityString(R.plurals.voucher_details_number_of_meals, details.itemsLeft, details.itemsLeft),
            listOfNotNull(details.validFrom, details.validTo).takeIf { it.isNotEmpty() }?.joinToString(" – "),
        ).joinToString("\n\n")
        AlertDialog.Builder(activity).setTitle(details.name).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }

    /** Opens the terms and conditions of the user's country in the web view. */
    fun openTerms(activity: Activity) {
        AppSettings.openWebView(activity, "termsAndConditions", AppSettings.getConfiguration().termsUrl, R.string.voucher_details_terms)
    }

    /**
     * Takes the user to where the voucher can be spent: the store's screen for a single store, a
     * choice of stores for several, and the Discover tab when the stores are unknown or none.
     */
    fun useVoucher(activity: Activity, stores: Array<FilteredStore>?) {
        val usable = stores.orEmpty().filter { it.storeId != null }
        when {
            usable.size == 1 -> activity.showStoreScreen(usable[0].storeId)
            usable.size > 1 -> AlertDialog.Builder(activity)
                .setTitle(R.string.voucher_details_stores)
                .setItems(usable.map { it.storeName ?: "" }.toTypedArray()) { _, which -> activity.showStoreScreen(usable[which].storeId) }
                .show()
            else -> MainDestination(activity).apply { destination = MainDestination.Destination.DISCOVER }.start()
        }
    }

    private suspend fun <T> orNull(block: suspend () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}

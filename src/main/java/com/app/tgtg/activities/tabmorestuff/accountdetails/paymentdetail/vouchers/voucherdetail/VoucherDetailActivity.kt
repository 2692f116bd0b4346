/*
 * Shows one voucher's details. If saved state has no "voucher_id" and the view model already holds
 * details, those details are shown at once and the filtered stores are fetched for them. Otherwise
 * the details are fetched by id. The "show_button" and "show_toolbar" flags decide whether the use
 * button and the toolbar appear, and they also decide how window insets are applied. The detail
 * views start transparent and are faded in, staggered, by showVoucher. Back behaves as on the
 * add-voucher screen.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import databinding.ActivityVoucherDetailBinding
import app.base.BaseActivity
import extensions.onClick as setClickAction
import formatting.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils
import app.navigation.MainDestination
import utils.PickupUtils

class VoucherDetailActivity : BaseActivity() {
    lateinit var binding: ActivityVoucherDetailBinding
    val viewModel: VoucherDetailViewModel by viewModels()
    /**
     * Set to the details most recently passed to showVoucher.
     */
    var voucher: VoucherDetails? = null
    /**
     * Assigned only in the branch that shows details already in the view model, and only after the
     * fetch returns; until then, and in the fetch-by-id branch, useVoucher receives null.
     */
    var filteredStores: Array<FilteredStore>? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Inflated without a parent and not attached, then bound; setContentView attaches the
        // root.
        val binding = ActivityVoucherDetailBinding.bind(layoutInflater.inflate(R.layout.voucher_detail_view, null, false))
        this.binding = binding
        setContentView(binding.root)


        AppUtils.setStatusBarColor(window, this, android.R.color.white)

        val showButton = viewModel.savedStateHandle.get<Boolean>("show_button") ?: false
        binding.apply {
            // The views start invisible so that showVoucher can fade them in; if no details are
            // ever shown they stay invisible.
            ivImage.alpha = 0f
            tvVoucherTitle.alpha = 0f
            tvStatusBanner.alpha = 0f
            tvDescription.alpha = 0f
            tvMealCount.alpha = 0f
            tvMaxPrice.alpha = 0f
            tvValidDate.alpha = 0f
            // A missing "show_button" flag counts as false, which hides the button.
            btnUseVoucher.visibility = if (showButton) View.VISIBLE else View.GONE
            toolbar.tvToolbarTitle.setText(R.string.voucher_details_toolbar_title)
            toolbar.ivToolbarBack.setClickAction { onBackPressed() }
            tvViewAdditionalDetails.setClickAction {
                viewModel.openAdditionalDetails(this@VoucherDetailActivity)
            }
            tvTermsLink.setClickAction { viewModel.openTerms(this@VoucherDetailActivity) }
            btnUseVoucher.setClickAction {
                viewModel.useVoucher(this@VoucherDetailActivity, filteredStores)
            }
        }

        // Both conditions are needed for the cached path; otherwise voucher_id must be present, or
        // the !! in the else branch throws NullPointerException.
        if (viewModel.savedStateHandle.get<String?>("voucher_id") == null && viewModel.voucherDetails != null) {
            showVoucher(viewModel.voucherDetails!!)
            val details = viewModel.voucherDetails!!
            launch(Dispatchers.Main) {
                filteredStores = viewModel.fetchFilteredStores(details)
            }
        } else {
            val voucherId = viewModel.savedStateHandle.get<String?>("voucher_id")!!
            launch(Dispatchers.Main) {
                // A null result shows nothing, so the detail views keep alpha 0.
                viewModel.fetchVoucherDetails(voucherId)?.let { showVoucher(it) }
            }
        }
        val showToolbar = viewModel.savedStateHandle.get<Boolean>("show_toolbar") ?: false
        // With the toolbar, the default insets handling is used; without it, the toolbar is hidden
        // and insets are applied to the content view itself.
        if (showToolbar) {
            applyWindowInsets()
        } else {
            binding.toolbar.llToolbar.visibility = View.GONE
            val content = findViewById<View>(android.R.id.content)
            applyWindowInsets(content, content)
        }

    }

    override fun onBackPressed() {
        if (isTaskRoot) {
            // Opened without a back stack: go to the main screen instead
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", MainDestination.Destination.DEFAULT)
                .putExtra("ACTION", MainDestination.Action.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            finish()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    /**
     * Returns "" for a null date and "-" when parseDate yields 0L. Otherwise it returns date, time
     * and year formatted for the device locale.
     */
    fun formatDate(date: String?): String {
        // The returns inside let leave formatDate directly, so the elvis branch runs only when
        // date is null.
        date?.let { dateString ->
            val milliseconds = PickupUtils.parseDate(dateString)
            return if (milliseconds != 0L) {
                val time = DateUtils.formatDateTime(
                    this,
                    milliseconds,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
                time
            } else {
                return "-"
            }
        } ?: return ""
    }

    fun showVoucher(m: VoucherDetails) {
        voucher = m
        m.logo?.let {
            AppUtils.loadImage(this, it, binding.ivImage)
        }
        binding.tvVoucherTitle.text = m.name ?: ""
        m.state?.let {
            // For PENDING, stateString is used as a format string and receives the formatted
            // validFrom date; every other state shows it as plain text. The banner background
            // comes from the state in both cases.
            if (m.state == VoucherState.PENDING) {
                binding.tvStatusBanner.text =
                    resources.getString(it.stateString, formatDate(m.validFrom))
            } else binding.tvStatusBanner.setText(it.stateString)
            binding.tvStatusBanner.setBackgroundResource(it.bannerColor)
        }
        binding.tvDescription.text = m.shortDescription ?: ""
        // itemsLeft both picks the plural form and fills the number, e.g. 1 selects the singular
        // form and 3 the plural.
        binding.tvMealCount.text =
            resources.getQuantityString(
                R.plurals.voucher_details_number_of_meals,
                m.itemsLeft, m.itemsLeft
            )
        // With no maxItemPrice the text is left as inflated, but the view is still faded in below.
        m.maxItemPrice?.let {
            binding.tvMaxPrice.text = PriceFormatter.format(it, 1)
        }
        binding.tvValidDate.text = formatDate(m.validTo)

        // The list order sets the stagger: the delay is 50 × (index + 3) ms, so the image starts
        // at 150 ms, the title at 200 ms and the valid date at 450 ms; each fade lasts 200 ms, so
        // the last one ends at 650 ms.
        listOf(
            binding.ivImage,
            binding.tvVoucherTitle,
            binding.tvStatusBanner,
            binding.tvDescription,
            binding.tvMealCount,
            binding.tvMaxPrice,
            binding.tvValidDate
        ).forEachIndexed { index, view ->
            view
                .animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay((50 * (index + 3)).toLong())
                .start()
        }
    }
}

/*
 * Lets the user enter a voucher code and register it. The field is prefilled from the saved-state
 * "code" entry. The button and the keyboard's Done action both run the same register call. Success
 * closes the screen. An HttpException or IOException instead shows an inline error, and that error
 * is hidden again on the next edit. Back returns to MainActivity when this is the only activity in
 * its task, and the code field takes focus 500 ms after every resume.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import databinding.ActivityAddVoucherBinding
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import extensions.DebouncedClickListener as ClickAdapter
import utils.AppUtils
import app.navigation.MainDestination
import utils.TextChangedWatcher

class AddVoucherActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener can fire, and every later use goes through it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAddVoucherBinding
    private val viewModel: AddVoucherViewModel by viewModels()
    /**
     * Set when the error-clearing watcher is added, so the guarded block cannot attach a second
     * watcher to the same field.
     */
    var textWatcherAttached = false

    companion object {
        const val initMarker = 0
        const val FLAG_NONE = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding: ActivityAddVoucherBinding = ActivityAddVoucherBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // A missing "code" entry gives an empty string, so the field starts blank.
        val voucher = viewModel.savedStateHandle.get<String>("code") ?: ""

        /*Toolbar*/
        binding.toolbar.tvToolbarTitle.setText(R.string.payment_methods_add_voucher_button)

        binding.etVoucherCode.setText(voucher)
        binding.etVoucherCode.setHint(R.string.voucher_add_title)
        binding.tvDescription.setText(R.string.voucher_add_voucher_description)
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS keeps the keyboard from offering suggestions while the
        // code is typed.
        binding.etVoucherCode.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.etVoucherCode.isFocusable = true
        binding.etVoucherCode.isFocusableInTouchMode = true

        binding.btnAddVoucher.setOnClickListener(
            ClickAdapter {
                // Registers the entered code and closes the screen
                lifecycleScope.launch {
                    try {
                        // The text is read at click time, and finish() is reached only if
                        // registerVoucher returns without throwing; exceptions other than the two
                        // caught below are not handled here.
                        viewModel.voucherRepository.registerVoucher(binding.etVoucherCode.text.toString())
                        finish()
                    } catch (e: HttpException) {
                        // The server refused the code (unknown, expired or already added).
                        showError(R.string.voucher_add_error_invalid_code)
                    } catch (e: IOException) {
                        // No connection or the request timed out.
                        showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                    }
                }
            }
        )
        binding.toolbar.ivToolbarBack
            .setOnClickListener(ClickAdapter { onBackPressed() })

        // Because of short-circuit evaluation, performClick runs only for IME_ACTION_DONE;
        // returning false for other actions leaves them to the default handling.
        binding.etVoucherCode.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE && binding.btnAddVoucher.performClick()
        }
        if (!textWatcherAttached) {
            textWatcherAttached = true
            // Any edit hides the error that showError made visible.
            binding.etVoucherCode.addTextChangedListener(TextChangedWatcher {
                this.binding.tvError.visibility = View.GONE
            })
        }

        AppUtils.setStatusBarColor(window, this, android.R.color.white)
        applyWindowInsets()
    }

    override fun onBackPressed() {
        // isTaskRoot is true when no earlier activity of this task lies beneath this one, so a
        // plain back would leave the app.
        if (isTaskRoot) {
            // Opened without a back stack: go to the main screen instead
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", MainDestination.Destination.DEFAULT)
                .putExtra("ACTION", MainDestination.Action.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            // Finishing after starting MainActivity removes this screen from the new stack.
            finish()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
        // Runs in both branches, so the keyboard is hidden however the screen is left.
        AppUtils.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()

        // Posted with a 500 ms delay on each resume rather than focusing at once.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.etVoucherCode.requestFocus()
        }, 500)
    }

    /**
     * message is a string resource id; the error stays visible until the code text changes.
     */
    fun showError(message: Int) {
        binding.tvError.text = resources.getString(message)
        binding.tvError.visibility = View.VISIBLE
    }
}

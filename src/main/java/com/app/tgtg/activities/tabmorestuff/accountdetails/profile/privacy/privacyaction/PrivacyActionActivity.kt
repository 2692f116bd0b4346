/*
 * Shows a confirmation screen for one privacy action: deleting the account or requesting the
 * user's data. onCreate inflates the layout and asks the view model which action applies. It then
 * fills the title, image, description and button styling through bindContent and attaches the
 * button handlers. The choice comes from the "ACTION" extra, which the view model reads from its
 * SavedStateHandle.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import android.os.Bundle
import android.view.Window
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.callbacks2.ClickDispatcher
import app.onboarding.ClickDispatcher as ClickHandler
import app.privacy.action.BasePrivacyActionActivity
import com.app.tgtg.R
import app.databinding.PrivacyActionBinding

class PrivacyActionActivity : BasePrivacyActionActivity() {

    val viewModel by viewModels<PrivacyActionViewModel>()

    lateinit var binding: PrivacyActionBinding

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // finish() does not leave onCreate, so the layout is still bound; with no extra,
        // isDeleteAccount returns false and the data request content is shown before the screen
        // closes.
        if (!intent.hasExtra("ACTION"))
            finish()

        binding = PrivacyActionBinding.bind(layoutInflater.inflate(R.layout.privacy_action_view, null))
        setContentView(binding.root)

        // Deletion gets the warning-styled button background; any other action gets the main
        // style.
        if (getViewModel().isDeleteAccount())
            bindContent(
                R.string.privacy_delete_account_title,
                R.drawable.img_user_menu_delete_account,
                R.string.privacy_delete_account_description,
                R.string.privacy_delete_account_positive_button,
                R.drawable.button_primary_warning_bg_states,
            )
        else
            bindContent(
                R.string.privacy_request_data_title,
                R.drawable.img_user_menu_user_data,
                R.string.privacy_request_data_description,
                R.string.privacy_request_data_positive_button,
                R.drawable.button_primary_main_bg_states,
            )

        // Routes through onBackPressed so the toolbar back arrow plays the same slide-out
        // animation.
        binding.toolbar.backButton.setOnClickListener { onBackPressed() }
        // The confirm and cancel handlers both receive this activity.
        binding.btnOk.setOnClickListener(ClickDispatcher(this, 6))
        binding.btnCancel.setOnClickListener(ClickHandler(this, 7))
        applyWindowInsets()
    }

    /**
     * All arguments are resource ids; the positive button gets both its label and its background
     * from them.
     */
    fun bindContent(
        @StringRes title: Int,
        @DrawableRes cover: Int,
        @StringRes description: Int,
        @StringRes positiveText: Int,
        @DrawableRes positiveButtonBg: Int
    ) {
        binding.apply {
            tvTitle.setText(title)
            ivCover.setImageResource(cover)
            tvDescription.setText(description)
            btnOk.setText(positiveText)
            btnOk.background = ContextCompat.getDrawable(this@PrivacyActionActivity, positiveButtonBg)
            // The cancel label always comes from the delete-account string, whatever the action.
            btnCancel.setText(R.string.privacy_delete_account_negative_button)
            // The cancel button is only offered when deleting the account
            btnCancel.isVisible = getViewModel().isDeleteAccount()
        }
    }

    /**
     * The property viewModel already compiles to a JVM getter named getViewModel, so this function
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("requireViewModel")
    fun getViewModel() = viewModel

    /**
     * errMsg is a string resource id, which Toast.makeText resolves to text.
     */
    fun showError(errMsg: Int) {
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** Read (unused) by app.onboarding.ClickDispatcher and FunctionDispatcher, and app.listeners.ScreenActionConsumer. */
        const val DEFAULT_CODE = 0
        const val noFlags = 0
    }
}

/*
 * Shows a code-entry screen whose text field can be pre-filled from the "code" intent extra, and
 * hands the submit button, the keyboard action and text changes to separate listener objects that
 * receive the activity or its binding. onCreate must run first, since every listener reads the
 * binding set there. Each resume schedules a delayed main-thread task. Back navigation depends on
 * whether this activity started its own task.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import app.confirmpopup.DispatchRunnable
import extensions.DebouncedClickListener as ClickListenerAdapter
import app.databinding.ActivityUnlockHiddenStoreBinding as UnlockHiddenStoreBinding
import app.result.ResultCallback
import app.unlock.UnlockClickListener as ContinueClickListener
import app.unlock.EnterKeyClickListener
import app.unlock.HiltBaseActivity
import utils.AppUtils
import utils.TextChangedWatcher as TextWatcherAdapter
import extensions.onClick as setOnDebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UnlockHiddenStoreActivity : HiltBaseActivity() {
    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var binding: UnlockHiddenStoreBinding
    /**
     * Ensures the text watcher is attached only once per activity instance; a recreated activity
     * starts at false again and attaches to its own new input view.
     */
    private var textWatcherAdded = false
    /**
     * The viewModels() delegate creates the view model on first access and keeps the same instance
     * across configuration changes.
     */
    val viewModel: UnlockHiddenStoreViewModel by viewModels()

    companion object {
        const val DEFAULT_CODE = 0
        const val initMarker = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = UnlockHiddenStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setStatusBarColor(window, this, android.R.color.white)

        // With no "code" extra the field starts empty; with it, whatever string the caller passed
        // is shown for the user to submit or edit.
        val code = if (intent.hasExtra("code")) {
            intent.getStringExtra("code")
        } else ""

        (binding.toolbar.titleView as TextView).setText(R.string.unlock_hidden_store_header)
        binding.codeInput.setText(code)
        binding.codeInput.setHint(R.string.unlock_hidden_store_hint)
        binding.descriptionText.setText(R.string.unlock_hidden_store_description)

        // Plain text with suggestions turned off, so the keyboard does not offer or apply word
        // corrections to the code.
        binding.codeInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Both flags are set so the field can take focus from a touch as well as from code.
        binding.codeInput.isFocusable = true
        binding.codeInput.isFocusableInTouchMode = true

        binding.submitButton.setOnDebouncedClickListener(ContinueClickListener(this,binding))

        (binding.toolbar.backButton as ImageButton).setOnClickListener(
            ClickListenerAdapter {
                // The toolbar button goes through onBackPressed, so it follows the same navigation
                // as the system back key.
                onBackPressed()
            }
        )

        binding.codeInput.setOnEditorActionListener(EnterKeyClickListener(binding))

        if (!textWatcherAdded) {
            textWatcherAdded = true
            binding.codeInput.addTextChangedListener(
                TextWatcherAdapter(
                    ResultCallback(this, 2)
                )
            )
        }
        applyWindowInsets()
    }

    override fun onResume() {
        super.onResume()

        // Each resume posts a new task that runs 500 ms later on the main thread; nothing here
        // removes it if the activity pauses first.
        Handler(Looper.getMainLooper()).postDelayed(
            DispatchRunnable(this, 5),
            500
        )
    }

    override fun onBackPressed() {
        // When this is the task's only activity there is nothing underneath to return to, so the
        // hidden stores list is started explicitly with SHOW_UNLOCK_SUCCESS false and a forward
        // slide; otherwise normal back navigation runs with the reverse slide.
        if (isTaskRoot) {
            val intent = Intent(this, HiddenStoresActivity::class.java)
            intent.putExtra("SHOW_UNLOCK_SUCCESS", false)
            startActivity(intent)
            overridePendingTransition( R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
        // Runs on both paths, so the keyboard is hidden and the activity ends whichever way back
        // was handled.
        AppUtils.hideKeyboard(this)
        finish()
    }

    /**
     * errorCode is not read: every call shows the same error string and makes the error text
     * visible.
     */
    fun showError(errorCode : Int) {
        binding.errorText.setText(R.string.unlock_hidden_store_error)
        binding.errorText.visibility = View.VISIBLE
    }
}

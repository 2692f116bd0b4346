package com.app.tgtg.activities.recommendation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.callbacks2.ActionClickListener
import app.callbacks2.ScreenObserver
import app.databinding.RecommendationBinding
import app.ui.recommendation.RecommendationHiltActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserItemPreferences
import session.UserSession
import utils.AppUtils

/**
 * The item recommendation settings (declared in the manifest; opened from Discover with
 * IS_FROM_DISCOVER, for a result under [REQUEST_CODE]): the on/off switch, saved through the API,
 * and the preferred collection times, kept on the device per user.
 */
class RecommendationActivity : RecommendationHiltActivity() {

    val viewModel: RecommendationViewModel by viewModels()
    lateinit var binding: RecommendationBinding

    /** The hint under the switch is offered only when the screen was opened from Discover. */
    @JvmField
    var hintEnabled = false

    private var applying = false
    private var changed = false

    private val timePrefs by lazy { getSharedPreferences("recommendation", Context.MODE_PRIVATE) }
    private val timesKey get() = UserSession.instance.userData().userId + "_collectionTimes"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hintEnabled = intent.getBooleanExtra("IS_FROM_DISCOVER", false)

        binding.backButton.setOnClickListener { onBackPressed() }
        val saved = timePrefs.getStringSet(timesKey, emptySet()) ?: emptySet()
        binding.timeSelectors.forEach {
            it.isSelected = it.tag in saved
            it.setOnClickListener(ActionClickListener(this, 8))
        }
        binding.enabledSwitch.setOnCheckedChangeListener { _, checked ->
            if (!applying) {
                changed = true
                updateState(checked)
                viewModel.save(checked)
            }
        }
        viewModel.preferences.observe(this, ScreenObserver(this, 11))
        viewModel.error.observe(this) { error -> if (error != null) AppUtils.showError(this, error) }
        updateState(false)
        viewModel.load()
    }

    /** Shows [preferences]; [fromUser] marks a change the user made, which the result reports. */
    @JvmOverloads
    fun applyPreferences(preferences: UserItemPreferences, fromUser: Boolean = false) {
        if (fromUser) changed = true
        applying = true
        binding.enabledSwitch.isChecked = preferences.enabled
        applying = false
        binding.hintView.visibility = if (hintEnabled && !preferences.enabled) View.VISIBLE else View.GONE
        updateState(preferences.enabled)
    }

    fun onPreferencesChanged(preferences: UserItemPreferences) = applyPreferences(preferences)

    /** The collection times can be chosen only while recommendations are on. */
    fun updateState(enabled: Boolean) {
        binding.timeSelectors.forEach {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else 0.4f
        }
    }

    fun onCollectionTimeSelected(view: RecommendationSelectorCollectionTimeView) = selectCollectionTime(view)

    /** Toggles one collection time and stores the chosen set. */
    fun selectCollectionTime(view: RecommendationSelectorCollectionTimeView) {
        view.isSelected = !view.isSelected
        changed = true
        val chosen = binding.timeSelectors.filter { it.isSelected }.map { it.tag.toString() }.toSet()
        timePrefs.edit().putStringSet(timesKey, chosen).apply()
    }

    override fun onBackPressed() {
        if (changed) setResult(RESULT_OK)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0

        /** The request code Discover starts this screen with. */
        @JvmField
        val REQUEST_CODE = 656
    }
}

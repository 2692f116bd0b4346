/*
 * Builds and runs an impact detail screen. It inflates a layout, checks that each required child
 * view exists and wraps them in a DetailScreenBinding, and fills fixed texts and icons, choosing
 * units and messages by region. It then hooks observers to the view model's LiveData, sets the
 * loading flag, starts the data fetch in the view model's scope and logs a screen view. On error,
 * showSavedData swaps the content for the error view, and back navigation from a task root reopens
 * MainActivity.
 */
package com.app.tgtg.activities.tabmorestuff.dranonia

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.itemview.animations.ActionClickListener
import app.base.BaseActivity
import dranonia.DranoNiaDataBinder
import dranonia.DranoNiaErrorHandler
import dranonia.DranoNiaFetchCoroutine
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.GenericErrorView
import settings.AppSettings
import app.databinding.CheckedCardBinding
import app.databinding.DetailScreenBinding
import app.databinding.ActionButton as ImpactCardBinding
import app.databinding.EmptyStateBinding as ImpactHeaderBinding
import errors.ErrorType as ApiError
import formatting.PriceFormatter
import kotlinx.coroutines.launch
import app.navigation.MainDestination
import utils.AppUtils.setStatusBarColor as setWindowBackground
import app.observers.ActivityStateObserver
import app.onboarding.ClickDispatcher
import session.UserSession
import app.ui.LoadingPopupWindow
import units.convertKgToLb
import extensions.observeEvent

class DranoNiaActivity : BaseActivity() {
    /**
     * Created lazily on first access and scoped to this activity, so the same instance is returned
     * for its whole lifetime.
     */
    val viewModel by viewModels<DranoNiaViewModel>()
    /**
     * Assigned only in onCreate; showSavedData reads it, so it must not run before onCreate has
     * built the binding.
     */
    lateinit var binding: DetailScreenBinding
    /**
     * Lazy, so the popup is only created when first touched; onDestroy checking visible creates it
     * if nothing used it earlier.
     */
    val helper by lazy { LoadingPopupWindow(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // ConstraintLayout, which throws if the layout root is another type.
        val view = layoutInflater.inflate(R.layout.activity_co2e_saved, null, false)

        // Required views of the layout; the first one missing aborts with its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val bottomNav = ImpactHeaderBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.bottomNav) ?: throw missingView(view, R.id.bottomNav)
        )
        val cvDranoNiaContent = ViewBindings.findChildViewById<ScrollView>(view, R.id.cvDranoNiaContent)
            ?: throw missingView(view, R.id.cvDranoNiaContent)
        val genericErrorView = ViewBindings.findChildViewById<GenericErrorView>(view, R.id.errorView)
            ?: throw missingView(view, R.id.errorView)
        val savedElectricity = ImpactCardBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.savedElectricity)
                ?: throw missingView(view, R.id.savedElectricity)
        )
        val savedHotCoffee = ImpactCardBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.savedHotCoffee)
                ?: throw missingView(view, R.id.savedHotCoffee)
        )
        val savedHotShowering = ImpactCardBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.savedHotShowering)
                ?: throw missingView(view, R.id.savedHotShowering)
        )
        val savedPhoneCharges = ImpactCardBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.savedPhoneCharges)
                ?: throw missingView(view, R.id.savedPhoneCharges)
        )
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        // The toolbar's children are searched inside the toolbar view rather than the root, so the
        // error names the toolbar as the parent.
        val ibAction = ViewBindings.findChildViewById<ImageButton>(toolbar, R.id.ibAction)
            ?: throw missingView(toolbar, R.id.ibAction)
        val ivToolbarBack = ViewBindings.findChildViewById<ImageButton>(toolbar, R.id.ivToolbarBack)
            ?: throw missingView(toolbar, R.id.ivToolbarBack)
        val tvToolbarTitle = ViewBindings.findChildViewById<TextView>(toolbar, R.id.tvToolbarTitle)
            ?: throw missingView(toolbar, R.id.tvToolbarTitle)
        val toolbarBinding = CheckedCardBinding(ibAction, ivToolbarBack, tvToolbarTitle)
        // The result is discarded: this only makes onCreate fail early if the subtitle view is
        // missing from the layout.
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSubTitle)
            ?: throw missingView(view, R.id.tvSubTitle)
        // Arguments are passed by position, so their order must match the DetailScreenBinding
        // constructor's parameters exactly.
        binding = DetailScreenBinding(
            view as ConstraintLayout, bottomNav, cvDranoNiaContent, genericErrorView,
            savedPhoneCharges, savedElectricity, savedHotCoffee, savedHotShowering, toolbarBinding
        )

        with(binding) {
            setContentView(activityDetail)
            setWindowBackground(window, this@DranoNiaActivity, R.color.background_beige)
            viewModel.apply {
                dranoNiaResult.observeEvent(this@DranoNiaActivity, DranoNiaDataBinder(this@DranoNiaActivity))
                // Plain LiveData observe with this activity as lifecycle owner: updates arrive
                // only while it is started, and the observer is removed on destroy.
                loading.observe(this@DranoNiaActivity, ActivityStateObserver(this@DranoNiaActivity, 14))
                actionResult.observeEvent(this@DranoNiaActivity, DranoNiaErrorHandler(this@DranoNiaActivity, viewModel))
            }

            headerView.apply {
                checkedIcon.setOnClickListener(ClickDispatcher(this@DranoNiaActivity, 8))
                rootView.setOnClickListener(ActionClickListener(this@DranoNiaActivity, 8))
                titleView.text = getString(R.string.co2e_saved_toolbar_title)
                titleView.contentDescription = getString(R.string.voice_over_co2e_saved_title)
                (rootView as ImageButton).setImageResource(R.drawable.ic_co2e_saved_info)
                rootView.contentDescription = getString(R.string.voice_over_co2e_saved_info_icon)
            }

            emptyState.title.text = getString(R.string.co2e_saved_total_saved)
            emptyState.icon.setImageResource(R.drawable.ic_impact_co2e_saved)

            // Unit choice: in the USA the stored kilogram figure goes through convertKgToLb and
            // the pound template, otherwise it is shown as kilograms; String.format uses the
            // default locale.
            emptyState.value.text = if (PriceFormatter.isUsa) {
                String.format(getString(R.string.co2e_saved_lb_value), AppSettings.instance.getImpact().dranoNia.convertKgToLb())
            } else {
                String.format(getString(R.string.co2e_saved_kg_value), AppSettings.instance.getImpact().dranoNia)
            }

            actionOne.let {
                if (PriceFormatter.isUsa) {
                    it.message.text = getString(R.string.co2e_saved_electricity_usa_message)
                } else {
                    // A null countryIso makes the comparison null, which == true turns into false,
                    // so users with no country get the European message; "ca" also matches because
                    // case is ignored.
                    if (UserSession.instance.currentUser.countryIso?.equals("CA", ignoreCase = true) == true) {
                        it.message.text = getString(R.string.co2e_saved_electricity_canadian_message)
                    } else {
                        it.message.text = getString(R.string.co2e_saved_electricity_european_message)
                    }
                }
                it.icon.setImageResource(R.drawable.ic_co2e_saved_electricity)
            }

            actionFour.let {
                it.message.text = getString(R.string.co2e_saved_phone_charges_message)
                it.icon.setImageResource(R.drawable.ic_co2e_saved_phone_charging)
            }

            actionTwo.let {
                it.message.text = getString(R.string.co2e_saved_hot_coffee_message)
                it.icon.setImageResource(R.drawable.ic_co2e_saved_hot_coffee)
            }

            actionThree.let {
                if (PriceFormatter.isUsa) {
                    // The USA and other variants each set a separate spoken description, so screen
                    // readers don't read the visible message text as is.
                    it.message.text = getString(R.string.co2e_saved_hot_showering_usa_message)
                    it.message.contentDescription = getString(R.string.voice_over_co2e_saved_hot_showering_usa_message)
                } else {
                    it.message.text = getString(R.string.co2e_saved_hot_showering_message)
                    it.message.contentDescription = getString(R.string.voice_over_co2e_saved_hot_showering_message)
                }
                it.icon.setImageResource(R.drawable.ic_co2e_saved_hot_showering)
            }
        }

        with(viewModel) {
            // Set before the fetch starts so the loading observer already holds true; loading is
            // this same LiveData object.
            loadingState.value = true
            // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
            // cleared, not when this activity instance is destroyed.
            viewModelScope.launch { DranoNiaFetchCoroutine.fetchData(this@with) }
            settings.track(AnalyticsScreen.SCREEN_CO2_SAVED)
            applyWindowInsets()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed only when showing, so a popup that was never opened is left untouched.
        if (helper.visible) {
            helper.dismissLoading()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Normal back navigation when other activities are below this one in the task; the
        // transition and finish() after the else branch then apply.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            // As the task root, going back would leave the app, so MainActivity is started on its
            // DISCOVER destination with a null filter and token.
            val destination = MainDestination.Destination.DISCOVER
            val action = MainDestination.Action.NONE
            startActivity(Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", destination)
                .putExtra("ACTION", action)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            ).also {
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                // Finishes this activity and every activity below it in the task that shares its
                // affinity; the return then skips the finish() below.
                finishAffinity()
            }
            return
        }
        // This transition and finish() follow super.onBackPressed().
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun showSavedData(activity: DranoNiaActivity, e: ApiError) {
            with(activity) {
                helper.dismissLoading()
                binding.scrollView.visibility = View.GONE
                binding.errorView.visibility = View.VISIBLE
                binding.headerView.rootView.visibility = View.GONE
                binding.errorView.showError(e)
            }
        }
    }
}

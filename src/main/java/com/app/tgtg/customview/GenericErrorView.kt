/*
 * Fills one shared error layout (an image, a title, a message and an action button) according to
 * which ErrorType case it is given, then makes itself visible. showError first restores the
 * message and button to visible and clickable. Each branch then sets its texts, hides the parts
 * that case does not use and attaches a click action. Most actions call the onRetry callback
 * carried by the ErrorType, through the small handler classes at the bottom. The location cases
 * instead open LocationPickerActivity or pass this view to the location permission click helpers.
 * The NoGps case reads the permission state and a stored preference to decide which helper the
 * button gets.
 */
package com.app.tgtg.customview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.R
import utils.findActivity
import databinding.GenericErrorViewBinding
import errors.ErrorType
import extensions.onClick
import app.ui.GoToSettingsAlertClick
import app.ui.LocationPermissionClick
import app.ui.OpenPermissionSettingsClick
import session.LocationManager as LocationHelper
import settings.AppSettings as AppPreferences

class GenericErrorView(ctx: Context, attr: AttributeSet?) : ConstraintLayout(ctx, attr, 0) {


    /**
     * Set once in init. Inflation attaches the layout to this view, so callers can reach the child
     * views through it as soon as construction finishes.
     */
    var binding: GenericErrorViewBinding


    init {
        binding = GenericErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * Can be called again on the same view. Each call overwrites the image, texts and click
     * action, so state from an earlier call stays only where a branch does not set it.
     */
    fun showError(errorType: ErrorType) {

        // Undefined hides both the message and the button, and UndefinedWithRetry hides the
        // message. These resets bring both back before every other case.
        binding.cpsErrorMessage.visibility = View.VISIBLE
        binding.errorActionBtn.visibility = View.VISIBLE
        binding.errorActionBtn.isClickable = true
        when (errorType) {
            is ErrorType.Undefined -> {
                binding.cpsErrorImage.setImageResource(2131230830)
                binding.cpsErrorTitle.setText(R.string.generic_err_undefined_error)
                binding.cpsErrorMessage.visibility = View.GONE
                binding.errorActionBtn.visibility = View.GONE
                binding.errorActionBtn.isClickable = false
            }
            is ErrorType.NoInternet -> {
                binding.cpsErrorImage.setImageResource(2131230915)
                binding.cpsErrorTitle.setText(R.string.browse_list_no_internet_title)
                binding.cpsErrorMessage.setText(R.string.browse_list_no_internet_message)
                binding.errorActionBtn.visibility = View.GONE
                binding.errorActionBtn.isClickable = false
            }
            is ErrorType.NoFilterResults -> {
                binding.cpsErrorImage.setImageResource(2131231478)
                binding.cpsErrorTitle.setText(R.string.browse_list_error_no_results_filter_title)
                binding.cpsErrorMessage.setText(R.string.browse_list_error_no_results_filter_message)
                binding.errorActionBtn.setText(R.string.browse_list_error_no_results_filter_action_text)
                binding.errorActionBtn.onClick(ErrorRetryClickHandler(errorType))
            }
            is ErrorType.NoLocation -> {
                binding.cpsErrorImage.setImageResource(2131231478)
                binding.cpsErrorTitle.setText(R.string.generic_error_view_no_location_title)
                binding.cpsErrorMessage.setText(R.string.generic_error_view_no_location_description)
                binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
                binding.errorActionBtn.onClick(ErrorNoLocationClickHandler(errorType))
            }
            is ErrorType.NoGps -> {
                // Without location permission, the button leads either to the settings alert or to
                // a permission request. With permission but GPS switched off, it goes through
                // OpenPermissionSettingsClick.
                val permission = LocationHelper.getInstance(context)
                if (!permission.hasLocationPermission()) {
                    val activity = context.findActivity()
                    // shouldShowRequestPermissionRationale returns false both before the first
                    // request and after the user has declined for good. The stored
                    // hasAskedForLocation flag tells the two apart: only when it is true does the
                    // button go to the settings alert instead of asking again. The cast throws if
                    // findActivity does not yield an Activity.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity as Activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) && AppPreferences.appsettings.getBoolean("hasAskedForLocation", false)
                    ) {
                        binding.cpsErrorImage.setImageResource(2131231027)
                        binding.cpsErrorTitle.setText(R.string.generic_error_view_no_gps_title)
                        binding.cpsErrorMessage.setText(R.string.generic_error_view_no_gps_description)
                        binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                        binding.errorActionBtn.onClick(GoToSettingsAlertClick(this))
                        // The early return skips the visibility assignment at the end of
                        // showError, so it is done here as well.
                        visibility = View.VISIBLE
                        return
                    }

                    binding.cpsErrorImage.setImageResource(2131231027)
                    binding.cpsErrorTitle.setText(R.string.generic_error_view_no_gps_title)
                    binding.cpsErrorMessage.setText(R.string.generic_error_view_no_gps_description)
                    binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                    // Reached when permission is missing and the settings-alert condition did not
                    // hold, for example before the first request.
                    binding.errorActionBtn.onClick(LocationPermissionClick(this))
                } else if (!LocationHelper.getInstance(context).isGpsEnabled()) {
                    binding.cpsErrorImage.setImageResource(2131231027)
                    binding.cpsErrorTitle.setText(R.string.generic_error_view_no_gps_title)
                    binding.cpsErrorMessage.setText(R.string.generic_error_view_no_gps_description)
                    binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                    binding.errorActionBtn.onClick(OpenPermissionSettingsClick(this))
                }
            }
            is ErrorType.NotLiveHere -> {
                binding.cpsErrorImage.setImageResource(2131231027)
                binding.cpsErrorTitle.setText(R.string.discover_not_live_here_title)
                binding.cpsErrorMessage.setText(R.string.browse_list_error_no_results_location_message)
                binding.errorActionBtn.setText(R.string.browse_list_error_no_results_location_action_text)
                // Opens the location picker outside onboarding. The result is delivered to the
                // hosting Activity's onActivityResult under request code 1212, not to this view.
                binding.errorActionBtn.onClick {
                    val activity = context.findActivity() as Activity
                    val intent = Intent(activity, LocationPickerActivity::class.java)
                    intent.putExtra("IS_ONBOARDING", false)
                    activity.startActivityForResult(intent, 1212)
                    // Called right after starting the activity, so the slide-up enter animation
                    // applies to this transition.
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_bottom_to_top,
                        R.anim.stay
                    )
                }
            }
            is ErrorType.NoLocationSelected -> {
                // Same picker launch as NotLiveHere, with different texts.
                binding.cpsErrorImage.setImageResource(2131231027)
                binding.cpsErrorTitle.setText(R.string.browse_list_error_no_location_selected_title)
                binding.cpsErrorMessage.setText(R.string.browse_list_error_no_location_selected_message)
                binding.errorActionBtn.setText(R.string.browse_list_error_no_location_selected_action_text)
                binding.errorActionBtn.onClick {
                    val activity = context.findActivity() as Activity
                    val intent = Intent(activity, LocationPickerActivity::class.java)
                    intent.putExtra("IS_ONBOARDING", false)
                    activity.startActivityForResult(intent, 1212)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_bottom_to_top,
                        R.anim.stay
                    )
                }
            }
            is ErrorType.NoOrders -> {
                binding.cpsErrorImage.setImageResource(2131231479)
                binding.cpsErrorTitle.setText(R.string.order_list_no_order_title)
                binding.cpsErrorMessage.setText(R.string.order_list_no_order_message)
                binding.errorActionBtn.setText(R.string.order_list_no_order_btn)
                binding.errorActionBtn.onClick(ErrorOrderClickHandler(errorType))
            }
            is ErrorType.NoDranoNia -> {
                binding.cpsErrorImage.setImageResource(2131231630)
                binding.cpsErrorTitle.setText(R.string.co2e_saved_empty_title)
                binding.cpsErrorMessage.setText(R.string.co2e_saved_empty_message)
                binding.errorActionBtn.setText(R.string.co2e_saved_empty_btn)
                binding.errorActionBtn.onClick(ErrorCo2eClickHandler(errorType))
            }
            is ErrorType.UndefinedWithRetry -> {

                binding.cpsErrorImage.setImageResource(2131230830)
                binding.cpsErrorTitle.setText(R.string.generic_err_undefined_error)
                binding.cpsErrorMessage.visibility = View.GONE
                // The retry button reuses the no-location call-to-action text.
                binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
                binding.errorActionBtn.onClick(ErrorUndefinedClickHandler(errorType))
            }
        }

        visibility = View.VISIBLE
    }

    /**
     * Each handler below casts its stored ErrorType to the single case whose showError branch
     * constructs it, so the cast holds there. Built with any other case, it throws
     * ClassCastException on click. The clicked View is not used.
     */
    class ErrorRetryClickHandler(val errorType: ErrorType) : (View) -> Unit {
        override fun invoke(p1: View) {
            (errorType as ErrorType.NoFilterResults).onRetry.invoke()
        }
    }

    class ErrorNoLocationClickHandler(val errorType: ErrorType) : (View) -> Unit {
        override fun invoke(p1: View) {
            (errorType as ErrorType.NoLocation).onRetry.invoke()
        }
    }

    class ErrorOrderClickHandler(val errorType: ErrorType) : (View) -> Unit {
        override fun invoke(p1: View) {
            (errorType as ErrorType.NoOrders).onRetry.invoke()
        }
    }

    class ErrorCo2eClickHandler(val errorType: ErrorType) : (View) -> Unit {
        override fun invoke(p1: View) {
            (errorType as ErrorType.NoDranoNia).onRetry.invoke()
        }
    }

    class ErrorUndefinedClickHandler(val errorType: ErrorType) : (View) -> Unit {
        override fun invoke(p1: View) {
            (errorType as ErrorType.UndefinedWithRetry).onRetry.invoke()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }


}

/*
 * Shows a discover card with the chosen search radius and location name, and refreshes it whenever
 * either stored preference changes. The view is its own LifecycleOwner: the two preference
 * LiveData observers added in init are tied to a registry that goes to RESUMED on attach and back
 * to CREATED on detach, so they call loadLocation only while the view is attached. loadLocation
 * reads the radius and the stored name, setDistance formats the radius, and updateLocationLabel
 * picks text, icon and visibility from AppSettings.selectedLocation(). A tap on the card is passed
 * out through onChangeLocation.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.databinding.DiscoverCardBinding
import com.app.tgtg.R
import extensions.dp
import extensions.onClick as setSafeClickListener
import formatting.PriceFormatter
import session.UserSession
import settings.AppSettings
import utils.DoublePreferenceLiveData
import utils.StringPreferenceLiveData

class LocationHeaderView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet), LifecycleOwner {

    /**
     * Starts in INITIALIZED, so the observers added in init get no updates until the first attach.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    var binding: DiscoverCardBinding

    /**
     * Called on each tap of the card; while null a tap does nothing.
     */
    var onChangeLocation: (() -> Unit)? = null

    /**
     * Both keys are built once, when the companion is first used, from the user id at that moment;
     * loadLocation and updateLocationLabel rebuild the location key on every call.
     */
    companion object {
        val YOUR_LOCATION_KEY =
            UserSession.instance.userData().userId + "_yourlocation"
        val SELECTED_RADIUS_KEY =
            UserSession.instance.userData().userId + "_customSelectedRadiusLong"
    }

    init {
        binding = DiscoverCardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.cardView.setSafeClickListener { onChangeLocation?.invoke() }

        // The emitted value is ignored; any change to either preference reloads everything from
        // AppSettings.
        StringPreferenceLiveData(
            AppSettings.usersettings,
            YOUR_LOCATION_KEY,
            resources.getString(R.string.location_picker_your_location),
        ).observe(this) { location ->
            loadLocation()
        }

        // The radius preference is stored as the raw bits of a double
        DoublePreferenceLiveData(
            AppSettings.usersettings,
            SELECTED_RADIUS_KEY,
            0.0.toBits()
        ).observe(this) { distance ->
            loadLocation()
        }
    }

    fun loadLocation() {
        setDistance(AppSettings.selectedDistance())

        // A missing key yields the empty default, which updateLocationLabel replaces with a
        // fallback label.
        val location =
            AppSettings.usersettings.getString(
                UserSession.instance.userData().userId + "_yourlocation",
                ""
            )
        updateLocationLabel(location!!)
    }

    /**
     * Makes the label visible and fills the distance template with the radius after PriceFormatter
     * rounds and formats it.
     */
    fun setDistance(distance: Double) {
        binding.itemName.apply {
            visibility = View.VISIBLE
            // A distance of 0.0 means no radius has been stored. It shows 5 miles (in km) when
            // PriceFormatter.shouldRound() is true and 10.0 otherwise.
            text = context.getString(R.string.location_picker_distance_toolbar).format(
                if (distance == 0.0)
                    PriceFormatter.format(
                        PriceFormatter.round(
                            if (PriceFormatter.usesImperialUnits()) conversion.ViewExtensions.milesToKm(5.0) else 10.0
                        )
                    )
                else
                    PriceFormatter.format(PriceFormatter.round(distance))
            )
        }
    }

    fun updateLocationLabel(cityName: String) {
        // Any other mode string matches no branch and leaves the card unchanged.
        when (AppSettings.selectedLocation()) {
            "Selected location" -> {
                binding.cardView.apply {
                    visibility = View.VISIBLE
                }
                binding.itemPrice.apply {
                    text =
                        if (cityName.isEmpty()) resources.getString(R.string.location_picker_chosen_location) else cityName
                }
                setLocationIcon(R.drawable.ic_map_marker_green)
            }
            "Your location" -> {
                binding.cardView.apply {
                    visibility = View.VISIBLE
                }
                binding.itemPrice.apply {
                    text =
                        if (cityName.isEmpty()) resources.getString(R.string.location_picker_your_location) else cityName
                }
                setLocationIcon(R.drawable.ic_location_arrow_solid)
            }
            "No selected location" -> {
                binding.cardView.apply {
                    visibility = View.GONE
                }
                // Putting null removes the key, so the next loadLocation reads the empty default.
                AppSettings.usersettings.edit()
                    .putString(
                        UserSession.instance.userData().userId + "_yourlocation",
                        null
                    ).apply()
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // CREATED pauses those observers. They are registered only in init, so a reattached view
        // resumes them rather than losing them.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun setLocationIcon(drawableResource: Int) {
        binding.storeCover.background = context.getDrawable(drawableResource)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}

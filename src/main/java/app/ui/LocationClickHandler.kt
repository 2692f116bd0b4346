/*
 * Click listener that runs the header's onChangeLocation callback if one is set. While it is null,
 * clicks do nothing.
 */
package app.ui

import android.view.View
import com.app.tgtg.customview.LocationHeaderView

internal class LocationClickHandler(
    private val header: LocationHeaderView
) : (View) -> Unit {

    override fun invoke(view: View) {
        var onChangeLocation: (() -> Unit)? = header.onChangeLocation
        if (onChangeLocation != null) {
            onChangeLocation.invoke()
        }
    }
}

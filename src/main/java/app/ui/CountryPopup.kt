/*
 * Shows a list of country display names in a centred, white, focusable popup. The list rows follow
 * the same order as countries, so a tapped row's position also indexes the matching Country. Taps
 * go to a DropdownItemClickListener, which is given this popup; the selection listener may be
 * null.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

class CountryPopup(context: Context?, val countries: ArrayList<Country>, val listener: CountrySelectionListener?) :
    PopupWindow(context) {
    interface CountrySelectionListener {
        fun onCountrySelected(country: Country?)
    }

    fun show(anchor: View?) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.country_popup, null)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20f
        // A focusable popup takes input focus away from the window behind it while it is shown.
        isFocusable = true
        // Names are added in list order, so row i shows countries[i].
        val displayNames = ArrayList<String>()
        for (country in countries) {
            displayNames.add(country.displayName)
        }
        // The constructor accepts a null context, but this line throws if it gets one.
        val listAdapter = ArrayAdapter(context!!, R.layout.country_list_item, displayNames)
        contentView.findViewById<ListView>(R.id.countryList).adapter = listAdapter
        contentView.findViewById<ListView>(R.id.countryList).onItemClickListener = DropdownItemClickListener(this)
    }
}

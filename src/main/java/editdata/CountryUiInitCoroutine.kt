/*
 * Shows the country section and fills its selector from the view model's country list. If loading
 * the list or reading the ISO code throws, it uses the countries stored in the app config instead.
 */
package editdata

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import databinding.ActivityEditDataBinding

suspend fun EditDataActivity.countryUiInitCoroutine(b: ActivityEditDataBinding) {
    try {
        // A null list becomes an empty one, so the selector is set up with no entries rather than
        // taking the fallback path.
        val countries = getViewModel().getCountryList() ?: arrayListOf()
        b.countryLayout.visibility = View.VISIBLE
        setupCountrySelector(countries, getViewModel().getCountryIso()!!)
    } catch (e: Throwable) {
        // Fall back to the countries stored in the app config
        b.countryLayout.visibility = View.VISIBLE
        setupCountrySelector(getViewModel().preferences.countries(), getViewModel().getCountryIso()!!)
    }
}

/*
 * Fills the DranoNia screen from a fetched response and records the new dranoNia value in the
 * saved impact. It first swaps the loading and error views for the content, then writes the value
 * to app settings. Last, it formats each savings figure into its card, choosing units by the
 * imperial setting and wording the shower time by which of hours and minutes are zero.
 */
package dranonia

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import settings.AppSettings
import formatting.PriceFormatter
import units.convertKgToLb as toPounds
import java.text.NumberFormat

/** Shows the fetched CO2e savings and stores the new total in the saved impact. */
class DranoNiaDataBinder(
    private val activity: DranoNiaActivity
) : (DranoNiaResponse) -> Unit {

    /**
     * Reads and writes views of the given activity, so it has to run on the main thread once the
     * activity's binding exists.
     */
    override operator fun invoke(response: DranoNiaResponse) {
        activity.helper.dismissLoading()
        activity.binding.scrollView.visibility = View.VISIBLE
        activity.binding.errorView.visibility = View.GONE
        (activity.binding.headerView.rootView as ImageButton).visibility = View.VISIBLE

        // The impact object is read, changed only in its dranoNia field and stored back whole, so
        // its other fields keep what getImpact returned.
        val dranoNia = response.dranoNiaValue
        val impact = AppSettings.instance.getImpact()
        impact.dranoNia = dranoNia
        AppSettings.instance.setImpact(impact)

        // Imperial users see the value converted to pounds with the lb string, and everyone else
        // sees the value as it stands with the kg string.
        activity.binding.emptyState.value.text = if (PriceFormatter.usesImperialUnits()) {
            String.format(activity.getString(R.string.co2e_saved_lb_value), dranoNia.toPounds())
        } else {
            String.format(activity.getString(R.string.co2e_saved_kg_value), dranoNia)
        }
        (activity.binding.actionOne.valueView as TextView).text =
            String.format(
                activity.getString(R.string.co2e_saved_electricity_value),
                response.savedElectricity?.value
            )
        (activity.binding.actionOne.valueView as TextView).contentDescription =
            String.format(
                activity.getString(R.string.voice_over_co2e_saved_electricity_value),
                response.savedElectricity?.value
            )
        (activity.binding.actionFour.valueView as TextView).text =
            NumberFormat.getInstance().format(response.savedSmartPhoneCharges?.value)
        (activity.binding.actionTwo.valueView as TextView).text =
            NumberFormat.getInstance().format(response.savedCupsOfCoffee?.value)
        // Picks the shower wording: zero hours shows minutes only, zero minutes shows hours only,
        // and anything else shows both. For example, 0 h 25 min gives the minutes form and 2 h 0
        // min the hours form. 1 h 30 min gives the combined form, whose spoken text joins the
        // singular hour phrase and the plural minutes phrase with a space.
        when {
            // Checked first, so 0 h 0 min lands here and shows zero minutes; any count of 1 or
            // less, 0 included, takes the singular voice string.
            response.savedHotShower?.valueHour == 0 -> {
                (activity.binding.actionThree.valueView as TextView).text =
                    String.format(
                        activity.getString(R.string.co2e_saved_phone_charges_value_minutes),
                        response.savedHotShower?.valueMinute
                    )
                (activity.binding.actionThree.valueView as TextView).contentDescription =
                    String.format(
                        activity.getString(if (response.savedHotShower?.valueMinute!! <= 1) R.string.voice_over_minute else R.string.voice_over_minutes),
                        response.savedHotShower?.valueMinute
                    )
            }
            // Only reached when the hour count is not 0, and it uses the same singular rule of 1
            // or less.
            response.savedHotShower?.valueMinute == 0 -> {
                (activity.binding.actionThree.valueView as TextView).text =
                    String.format(
                        activity.getString(R.string.co2e_saved_phone_charges_value_hours),
                        response.savedHotShower?.valueHour
                    )
                (activity.binding.actionThree.valueView as TextView).contentDescription =
                    String.format(
                        activity.getString(if (response.savedHotShower?.valueHour!! <= 1) R.string.voice_over_hour else R.string.voice_over_hours),
                        response.savedHotShower?.valueHour
                    )
            }
            else -> {
                (activity.binding.actionThree.valueView as TextView).text =
                    String.format(
                        activity.getString(R.string.co2e_saved_phone_charges_value_hours_and_minutes),
                        response.savedHotShower?.valueHour,
                        response.savedHotShower?.valueMinute
                    )
                (activity.binding.actionThree.valueView as TextView).contentDescription = "${
                    String.format(
                        activity.getString(if (response.savedHotShower?.valueHour!! <= 1) R.string.voice_over_hour else R.string.voice_over_hours),
                        response.savedHotShower?.valueHour
                    )
                } ${
                    String.format(
                        activity.getString(if (response.savedHotShower?.valueMinute!! <= 1) R.string.voice_over_minute else R.string.voice_over_minutes),
                        response.savedHotShower?.valueMinute
                    )}"
            }
        }
    }
}

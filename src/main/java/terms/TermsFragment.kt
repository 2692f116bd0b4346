package terms

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ui.TooltipPopup

/**
 * A terms page (ActionClickListener case 6, SettingsClickListener case 3): it keeps the tooltip
 * popup it shows and reports errors as a toast.
 */
class TermsFragment : Fragment() {
    var popup: TooltipPopup? = null

    fun showError(@StringRes message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}

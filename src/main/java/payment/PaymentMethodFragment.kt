package payment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/**
 * A payment-method page whose value line ScreenObserver case 6 fills from a LiveData<String?>.
 */
class PaymentMethodFragment : Fragment() {

    /** The page's views (its value line). */
    class Binding(val root: View) {
        val valueText: TextView = root.findViewById(R.id.valueText)
    }

    var binding: Binding? = null
}

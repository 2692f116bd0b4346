package donation

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.Item

/** The donation screen's state: the item donated to (from the intent, or loaded by its id). */
class DonationViewModel : ViewModel() {
    lateinit var item: Item
}

package donation

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.Item

/** The donation screen's state: the item donated to, kept across configuration changes. */
class DonationViewModel : ViewModel() {
    lateinit var item: Item
}

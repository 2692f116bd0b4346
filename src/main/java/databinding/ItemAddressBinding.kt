package databinding

import android.widget.RelativeLayout
import android.widget.TextView

/** Views of the item screen's address module (layout item_view_address) that are used later. */
class ItemAddressBinding(val storeAdress: TextView, val storeInfoLayout: RelativeLayout)

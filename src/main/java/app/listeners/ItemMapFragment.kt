package app.listeners

import androidx.fragment.app.Fragment

/**
 * The item map page whose reverse-looked-up place name MultiCallback case 2 keeps (and saves as
 * the user's location).
 */
class ItemMapFragment : Fragment() {
    var locationName: String? = null
}

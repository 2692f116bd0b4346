package app.itemdetails

import androidx.fragment.app.Fragment
import app.navigation.MainDestination.ScreenType

/** A list tab of the main screen; [screenType] says which one (browse, favourites, manufacturer items). */
abstract class BaseListFragment : Fragment() {
    abstract val screenType: ScreenType
}

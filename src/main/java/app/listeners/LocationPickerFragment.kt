package app.listeners

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import utils.AppUtils

/**
 * The location picker screen (LocationPickerActivity): the map part ([viewFragment], the injected
 * PushSettings, in R.id.mapView) and the search sheet at the bottom (search field, progress, error,
 * results, distance picker). A search runs while the sheet is expanded (state 3).
 */
class LocationPickerFragment : Fragment() {
    lateinit var viewFragment: PushSettings

    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The view the soft keyboard is attached to (the search field). */
    @JvmField
    var keyboardView: View? = null

    lateinit var mapView: View

    private val viewCache = SparseArray<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.location_picker_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.mapView)
        keyboardView = view.findViewById(R.id.searchField)
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById<LinearLayout>(R.id.bottomSheet))
        viewFragment = childFragmentManager.findFragmentById(R.id.mapView) as? PushSettings ?: PushSettings().also {
            childFragmentManager.beginTransaction().replace(R.id.mapView, it).commitNow()
        }
        view.findViewById<EditText>(R.id.searchField).setOnFocusChangeListener { _, focused ->
            if (focused) bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /** findViewById on this screen's view, remembered per id until the view is destroyed. */
    fun findCachedViewById(id: Int): View? {
        viewCache.get(id)?.let { return it }
        return view?.findViewById<View>(id)?.also { viewCache.put(id, it) }
    }

    fun collapseBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** Empties the search field, hides its error and the results, and forgets the search. */
    fun clearSearchField() {
        (findCachedViewById(R.id.searchField) as EditText?)?.text?.clear()
        findCachedViewById(R.id.searchFieldError)?.visibility = View.INVISIBLE
        hideSearchResults()
        if (this::viewFragment.isInitialized) viewFragment.resetSearch()
    }

    fun hideSearchResults() {
        findCachedViewById(R.id.searchResults)?.visibility = View.GONE
        findCachedViewById(R.id.distancePickerBox)?.visibility = View.VISIBLE
    }

    /** Hides the keyboard and folds the sheet (back from a search). */
    fun closeSearch() {
        keyboardView?.let { AppUtils.hideKeyboard(it) }
        collapseBottomSheet()
    }
}

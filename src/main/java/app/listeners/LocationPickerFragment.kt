package app.listeners

import android.os.Bundle
import android.text.Editable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.widget.doAfterTextChanged
import app.callbacks2.MultiConsumer
import map.CameraUpdate
import androidx.fragment.app.Fragment
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import extensions.onClick
import formatting.PriceFormatter
import utils.AppUtils

/**
 * The location picker screen (LocationPickerActivity): the map part ([viewFragment], the injected
 * PushSettings, in R.id.mapView) and the search sheet at the bottom (search field, progress, error,
 * results, distance picker, current location and save). A search runs while the sheet is expanded
 * (state 3): DispatchConsumer(this, 0) takes each change of the field; ScreenActionConsumer(this, 0)
 * asks for the current location; a picked result is selected through MultiConsumer(viewModel, camera, 1)
 * and SwitchConsumer(this, 0) folds the sheet.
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
        val searchField = view.findViewById<EditText>(R.id.searchField)
        keyboardView = searchField
        val behavior = BottomSheetBehavior.from(view.findViewById<View>(R.id.bottomSheet))
        bottomSheetBehavior = behavior
        viewFragment = childFragmentManager.findFragmentById(R.id.mapView) as? PushSettings ?: PushSettings().also {
            childFragmentManager.beginTransaction().replace(R.id.mapView, it).commitNow()
        }
        searchField.setOnFocusChangeListener { _, focused ->
            if (focused) behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        searchField.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        val search = DispatchConsumer(this, 0)
        searchField.doAfterTextChanged { search.accept(it) }
        // Text typed while the sheet was still opening is searched once it is open.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) search.accept(searchField.text)
            }

            override fun onSlide(sheet: View, slideOffset: Float) = Unit
        })
        viewFragment.viewModel.searchResults.observe(viewLifecycleOwner) { response ->
            findCachedViewById(R.id.progress)?.visibility = View.GONE
            showResults(response.locations)
        }
        viewFragment.viewModel.errors.observe(viewLifecycleOwner) {
            findCachedViewById(R.id.progress)?.visibility = View.GONE
            (findCachedViewById(R.id.searchFieldError) as TextView).apply {
                setText(R.string.location_picker_search_failed)
                visibility = View.VISIBLE
            }
        }
        view.findViewById<View>(R.id.btnCurrentLocation).onClick { ScreenActionConsumer(this, 0).accept(it) }
        view.findViewById<View>(R.id.btnSaveLocation).onClick { viewFragment.save() }
        val radii = view.findViewById<LinearLayout>(R.id.distancePickerBox)
        for (km in RADII_KM) {
            radii.addView(TextView(requireContext()).apply {
                text = getString(R.string.location_picker_distance_toolbar).format(PriceFormatter.format(PriceFormatter.round(km)))
                setPadding(0, AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8))
                onClick {
                    viewFragment.radiusKm = km
                    RefreshViewFragmentAction(this@LocationPickerFragment).invoke()
                }
            })
        }
    }

    private fun showResults(places: List<com.app.tgtg.model.remote.mapService.response.SearchLocation>) {
        val list = findCachedViewById(R.id.searchResults) as LinearLayout? ?: return
        list.removeAllViews()
        for (place in places) {
            list.addView(TextView(requireContext()).apply {
                text = place.address
                setPadding(0, AppUtils.dpToPx(12), 0, AppUtils.dpToPx(12))
                onClick {
                    MultiConsumer(viewFragment.viewModel, Consumer<CameraUpdate> { viewFragment.moveCamera(it) }, 1).accept(place.location)
                    viewFragment.choose(place.location, place.address)
                    SwitchConsumer(this@LocationPickerFragment, 0).accept(it)
                }
            })
        }
        if (places.isEmpty()) {
            list.addView(TextView(requireContext()).apply { setText(R.string.location_picker_no_results) })
        }
        list.visibility = View.VISIBLE
        findCachedViewById(R.id.distancePickerBox)?.visibility = View.GONE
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

    companion object {
        /** The radii offered, in km. */
        val RADII_KM = listOf(1.0, 5.0, 10.0, 30.0)
    }
}

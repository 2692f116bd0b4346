package app.observers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.callbacks2.ScreenObserver
import app.discover.DiscoverFragment
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import model.FilterState
import com.app.tgtg.R
import login.NavigateAction
import login.ShowSheetAction
import android.view.View
import app.terms.sheet.TermsBottomSheet
import app.terms.sheet.TermsSheetCountryListener
import app.ui.CountryPopup
import session.AppConfig

/**
 * One observer class for several screens; [case] says which screen [target] is and what a change
 * means to it:
 * - 1: the filter screen (FilterActivity) takes the changed filter (a new collection time).
 * - 2: the item screen (ItemViewActivity) shows the item its view model loaded.
 * - 4: the landing (LoginActivity) follows its view model's viewState: opens the next screen, or
 *   shows a sheet.
 * - 5: the third-party terms sheet (TermsBottomSheet) shows its spinner while loading; once the
 *   countries are in, its country field opens a country popup.
 * - 6: the Discover tab (DiscoverFragment) shows the bucket rows its view model loaded, then the
 *   preferences tooltip.
 * - 12: the payment methods (PaymentDetailActivity) take a card deletion's (success, position), as
 *   ScreenObserver's case 12 does.
 * Cases of screens not in the build yet (8 ManufacturerListFragment) come with them.
 */
class ObserverDispatcher(val target: Any, val case: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (case) {
            1 -> (target as FilterActivity).onFiltersChanges(value as FilterState)
            2 -> (target as ItemViewActivity).onItemLoaded()
            4 -> followViewState(target as FragmentActivity, value)
            5 -> showSheetLoading(target as TermsBottomSheet, value as Boolean)
            6 -> showBuckets(target as DiscoverFragment, value as List<*>)
            12 -> ScreenObserver(target, 12).onChanged(value)
            else -> throw IllegalStateException("ObserverDispatcher: no case $case for ${target.javaClass.name}")
        }
    }

    private fun showSheetLoading(sheet: TermsBottomSheet, loading: Boolean) {
        sheet.binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        val countries = AppConfig.instance.countries()
        if (!loading && sheet.countryPicker == null && countries.isNotEmpty()) {
            sheet.countryPicker = CountryPopup(sheet.requireContext(), ArrayList(countries), TermsSheetCountryListener(sheet))
        }
    }

    private fun showBuckets(fragment: DiscoverFragment, rows: List<*>) {
        fragment.adapter.items.clear()
        fragment.adapter.items.addAll(rows.filterNotNull())
        fragment.adapter.notifyDataSetChanged()
        fragment.showPreferencesTooltip()
    }

    private fun followViewState(activity: FragmentActivity, state: Any?) {
        when (state) {
            is NavigateAction -> {
                activity.startActivity(state.createIntent(activity))
                if (state.isBackNavigation) {
                    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                } else {
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
                // Finished only after the next screen has started, so the task is never empty.
                if (state.clearTask) activity.finishAffinity()
            }
            is ShowSheetAction -> {
                val fragments = activity.supportFragmentManager
                if (fragments.findFragmentByTag(state.tag) == null) {
                    val sheet = fragments.fragmentFactory.instantiate(activity.classLoader, state.className) as DialogFragment
                    sheet.show(fragments, state.tag)
                }
            }
        }
    }
}

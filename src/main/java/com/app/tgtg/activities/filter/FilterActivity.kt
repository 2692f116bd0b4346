/*
 * Lets the user edit a search filter (hide sold-out items, food categories, one diet preference
 * and a collection time window) and return it to the caller. onCreate loads the saved filter into
 * the view model, builds the category and diet rows with their first selection state, and wires
 * click handlers. Those handlers change viewModel.filter in place and then redraw only the section
 * they touched. Observers on the view model's live data pass whole new filters into applyFilter
 * and onFiltersChanges. Confirming saves the filter to FilterStore and returns RESULT_OK; back and
 * close return RESULT_CANCELED and save nothing.
 */
package com.app.tgtg.activities.filter

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import analytics.Analytics
import analytics.AnalyticsScreen
import callbacks.BaseActivity
import com.app.tgtg.R
import extensions.onClick
import filterui.CategoryItemView
import filterui.ClearCollectionTimeClickListener
import filterui.CollectionTimeClickListener
import filterui.DietPreferenceItemView
import filterui.FilterViewModel
import filterui.HideSoldOutCheckedListener
import enums.DietCategory as Diet
import model.FilterState
import model.FoodCategory
import app.observers.ActivityStateObserver
import observers.DeliveryObserver
import app.observers.ObserverDispatcher
import app.callbacks2.ScreenObserver
import storage.FilterStore

class FilterActivity : BaseActivity() {
    /**
     * Holds the filter being edited. Every handler changes viewModel.filter directly, and only
     * finishWithResult(true) saves it.
     */
    val viewModel: FilterViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Category rows are lateinit and assigned in onCreate, so updateCategories fails with
     * UninitializedPropertyAccessException if it runs before they are built.
     */
    private lateinit var showAll: CategoryItemView
    private lateinit var meals: CategoryItemView
    private lateinit var bread: CategoryItemView
    private lateinit var groceries: CategoryItemView
    private lateinit var other: CategoryItemView
    /**
     * Diet rows. The none row has no stored value of its own; its state is derived from whether
     * vegetarian or vegan is in the set.
     */
    private lateinit var none: DietPreferenceItemView
    private lateinit var vegetarian: DietPreferenceItemView
    private lateinit var vegan: DietPreferenceItemView

    override fun onBackPressed() {
        super.onBackPressed()

        // Back counts as a cancel, so any edits are discarded.
        finishWithResult(false)
    }

    /**
     * When result is true, the filter is saved before RESULT_OK is set; when false, FilterStore is
     * left untouched. Both cases attach an intent with no extras.
     */
    private fun finishWithResult(result: Boolean) {
        val resultIntent = android.content.Intent()

        if (result) {
            FilterStore.save(viewModel.filter)

            setResult(RESULT_OK, resultIntent)
        } else {
            setResult(RESULT_CANCELED, resultIntent)
        }

        finish()
        // Runs after finish() so the exit plays as a slide out to the bottom over a staying
        // screen.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }

    /** A whole new filter (ActivityStateObserver 1): it becomes the edited one and every section shows it. */
    fun applyFilter(filter: FilterState) {
        viewModel.filter = filter
        onFiltersChanges(filter)
    }

    /** Redraws every section from [filter] (ScreenObserver 1, ObserverDispatcher 1). */
    fun onFiltersChanges(filter: FilterState) {
        updateHideSoldOut(filter)
        updateCategories(filter)
        updateDietPreferences(filter)
        updateCollectionTime(filter)
    }

    private fun updateHideSoldOut(filter: FilterState) {
        findViewById<AppCompatCheckBox>(R.id.cbHideSoldOut).isChecked = filter.hideSoldOut
    }

    private fun updateCategories(filter: FilterState) {
        // Show all is selected exactly when the set is empty. For example, the set {MEAL} turns
        // show all off and meals on.
        showAll.setSelectedState(filter.categories.isEmpty())
        meals.setSelectedState(filter.categories.contains(FoodCategory.MEAL))
        bread.setSelectedState(filter.categories.contains(FoodCategory.BAKED_GOODS))
        groceries.setSelectedState(filter.categories.contains(FoodCategory.GROCERIES))
        other.setSelectedState(filter.categories.contains(FoodCategory.OTHER))
    }

    /**
     * Compares both ends as minutes of the day. The window 00:00–24:00 gives 0 and 1440, which
     * shows the default text and hides the clear icon. The window 08:30–20:00 gives 510 and 1200,
     * which is formatted using the device's 12 or 24 hour setting and shows the clear icon.
     */
    private fun updateCollectionTime(filter: FilterState) {
        // The whole day (00:00 - 24:00) counts as no collection time restriction
        if (filter.fromHour * 60 + filter.fromMinute == 0 && filter.toHour * 60 + filter.toMinute == 1440) {
            findViewById<TextView>(R.id.collectionTime).text =
                resources.getString(R.string.filter_collection_time_default)
            findViewById<ImageView>(R.id.clearCollectionTime).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.collectionTime).text =
                filter.formatCollectionTime(
                    DateFormat.is24HourFormat(this)
                ).toDisplayString()
            findViewById<ImageView>(R.id.clearCollectionTime).visibility = View.VISIBLE
        }
    }

    private fun updateDietPreferences(filter: FilterState) {
        // None is shown as selected whenever neither vegetarian nor vegan is in the set, even if
        // the set holds some other value.
        none.setSelectedState(
            !filter.dietPreferences.contains(Diet.VEGETARIAN)
                    && !filter.dietPreferences.contains(Diet.VEGAN)
        )
        vegetarian.setSelectedState(filter.dietPreferences.contains(Diet.VEGETARIAN))
        vegan.setSelectedState(filter.dietPreferences.contains(Diet.VEGAN))
    }

    /**
     * Categories other than show all toggle independently, so several can be on at once. Starting
     * from {}, tapping meals gives {MEAL} and turns show all off. Tapping meals again gives {} and
     * show all comes back on.
     */
    private fun toggleCategory(item: CategoryItemView) {
        // Show all stands for no category restriction: it empties the set.
        if (item.category == FoodCategory.SHOW_ALL) {
            viewModel.filter.categories.clear()
            updateCategories(viewModel.filter)
            return
        }
        if (viewModel.filter.categories.contains(item.category)) {
            viewModel.filter.categories.remove(item.category)
        } else {
            viewModel.filter.categories.add(item.category)
        }

        updateCategories(viewModel.filter)
    }

    /**
     * Diet is single-choice because the set is cleared before adding, so it holds at most one
     * value. Passing null, from the none row, leaves it empty.
     */
    private fun selectDiet(diet: Diet?) {
        viewModel.filter.dietPreferences.clear()

        if (diet != null) {
            viewModel.filter.dietPreferences.add(diet)
        }

        updateDietPreferences(viewModel.filter)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        this.setContentView(R.layout.filter_view)

        // Must come before the rows are built, since each row reads its starting selection from
        // this filter.
        viewModel.filter = FilterStore.filterPreference.get()

        // Basics
        updateHideSoldOut(viewModel.filter)
        // The listener is attached after the first isChecked is set, so loading the saved value
        // does not fire it. Later calls to updateHideSoldOut, from clear or from the observers,
        // set the state with the listener already in place.
        findViewById<AppCompatCheckBox>(R.id.cbHideSoldOut).setOnCheckedChangeListener(
            HideSoldOutCheckedListener(this)
        )

        // Categories
        showAll =
            CategoryItemView(
                this,
                FoodCategory.SHOW_ALL,
                -1,
                viewModel.filter.categories.isEmpty()
            )
        // Show all, like the none diet row, passes -1 where the other rows pass a drawable. Its
        // starting selection uses the same empty-set rule as updateCategories.
        showAll.onClick { toggleCategory(showAll) }
        meals = CategoryItemView(
            this,
            FoodCategory.MEAL,
            R.drawable.ic_filter_meals,
            viewModel.filter.categories.contains(FoodCategory.MEAL)
        )
        meals.onClick { toggleCategory(meals) }
        bread = CategoryItemView(
            this,
            FoodCategory.BAKED_GOODS,
            R.drawable.ic_filter_croissant,
            viewModel.filter.categories.contains(FoodCategory.BAKED_GOODS)
        )
        bread.onClick { toggleCategory(bread) }
        groceries = CategoryItemView(
            this,
            FoodCategory.GROCERIES,
            R.drawable.ic_filter_groceries,
            viewModel.filter.categories.contains(FoodCategory.GROCERIES)
        )
        groceries.onClick { toggleCategory(groceries) }
        other = CategoryItemView(
            this,
            FoodCategory.OTHER,
            R.drawable.ic_filter_other,
            viewModel.filter.categories.contains(FoodCategory.OTHER)
        )
        other.onClick { toggleCategory(other) }

        // The order of addView calls is the order the rows appear on screen.
        findViewById<LinearLayout>(R.id.categoryContent).let {
            it.addView(showAll)
            it.addView(meals)
            it.addView(bread)
            it.addView(groceries)
            it.addView(other)
        }

        // Diet Preferences
        none = DietPreferenceItemView(
            this,
            R.string.filter_item_diet_preferences_default,
            -1,
            !viewModel.filter.dietPreferences.contains(Diet.VEGETARIAN)
                    && !viewModel.filter.dietPreferences.contains(Diet.VEGAN)
        )
        none.onClick { selectDiet(null) }
        vegetarian = DietPreferenceItemView(
            this,
            R.string.generic_preference_vegetarian,
            R.drawable.ic_filter_vegetarian,
            viewModel.filter.dietPreferences.contains(Diet.VEGETARIAN)
        )
        vegetarian.onClick { selectDiet(Diet.VEGETARIAN) }
        vegan = DietPreferenceItemView(
            this,
            R.string.generic_preference_vegan,
            R.drawable.ic_filter_vegan,
            viewModel.filter.dietPreferences.contains(Diet.VEGAN)
        )
        vegan.onClick { selectDiet(Diet.VEGAN) }

        findViewById<LinearLayout>(R.id.dietPreferenceContent).let {
            it.addView(none)
            it.addView(vegetarian)
            it.addView(vegan)
        }

        // Collection Time
        updateCollectionTime(viewModel.filter)
        // Both collection-time controls hand the activity to their listener classes.
        findViewById<TextView>(R.id.collectionTimeFrame).onClick(CollectionTimeClickListener(this))
        findViewById<ImageView>(R.id.clearCollectionTime).onClick(ClearCollectionTimeClickListener(this))

        // Wire up view model
        viewModel.liveDataA.value.observe(this, ActivityStateObserver(this, 1))
        // These observers are attached only after every row exists, because their callbacks reach
        // onFiltersChanges, which touches the lateinit row fields.
        viewModel.liveDataB.value.observe(this, ObserverDispatcher(this, 1))
        viewModel.liveDataC.value.observe(this, ScreenObserver(this, 1))
        viewModel.liveDataD.value.observe(this, DeliveryObserver(this, 2))

        // Subscribe to the base activity's event stream and keep the subscription for cleanup
        val events = eventObservable()
        val subscriber = com.adyen.checkout.bcmc.e_2(this, 2)
        addDisposable(events.subscribe { subscriber.accept(it) })

        // Confirm is the only path that saves the edited filter.
        findViewById<Button>(R.id.btnPositive).onClick {
            finishWithResult(true)
        }
        findViewById<TextView>(R.id.clearButton).onClick {
            // Replaces the filter with a fresh FilterState and redraws all four sections, as
            // onFiltersChanges does. Nothing is saved here, so closing afterwards keeps the
            // previously stored filter.
            viewModel.filter = FilterState()
            updateHideSoldOut(viewModel.filter)
            updateCategories(viewModel.filter)
            updateDietPreferences(viewModel.filter)
            updateCollectionTime(viewModel.filter)
        }
        findViewById<ImageButton>(R.id.closeButton).onClick {
            finishWithResult(false)
        }

        // Runs on every onCreate, so the screen is tracked again each time the activity is
        // recreated.
        Analytics.instance.track(AnalyticsScreen.SCREEN_FILTER)
    }
}

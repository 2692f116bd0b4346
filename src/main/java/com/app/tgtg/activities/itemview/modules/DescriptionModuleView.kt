/*
 * Shows an item's description block: either the item's own text, clipped to five lines with a
 * tap-to-unfold animation, or a generic text that differs for manufacturer stores. It also shows
 * category and diet tags and an allergens button. The constructor inflates the layout and checks
 * every view before building the binding. bindItem fills the views and registers a one-shot layout
 * listener that measures the text and, when it is long, installs the unfold click handler.
 * Allergens popups run as coroutines under a supervisor job whose children are cancelled when the
 * view detaches.
 */
package com.app.tgtg.activities.itemview.modules

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import analytics.AnalyticsScreen
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.ItemDescriptionBinding
import enums.DietCategory
import enums.ItemCategory
import app.extensions.hasItems
import extensions.onClick as setClickHandler
import html.HtmlUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import modules.HeightUpdateListener
import modules.ModuleContainer
import app.contactus.StoreRepository
import app.ui.ConfirmPopupBuilder
import utils.AppUtils.dpToPx
import utils.isNullOrEmptyText

class DescriptionModuleView(context: Context, attrs: AttributeSet?) :
    ModuleContainer(context, attrs) {

    lateinit var binding: ItemDescriptionBinding

    init {
        // Inflated without attaching and then added by hand, so rootView is the layout's own root
        // rather than this container; the cast to RelativeLayout below relies on that.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_view_description, this, false)
        addView(rootView)

        // Every view of the layout is required; the first missing one fails the inflation
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // Views whose lookup result is discarded, such as bottomTabText or iconAcorn, are only
        // checked for presence and never reach the binding.
        val allergensBtn =
            ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.allergensBtn)
                ?: missingView(R.id.allergensBtn)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.bottomTabText)
            ?: missingView(R.id.bottomTabText)
        val description = ViewBindings.findChildViewById<TextView>(rootView, R.id.description)
            ?: missingView(R.id.description)
        val root = rootView as RelativeLayout
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.descriptionLayout)
            ?: missingView(R.id.descriptionLayout)
        val genericDescriptionLayout =
            ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.genericDescriptionLayout)
                ?: missingView(R.id.genericDescriptionLayout)
        val genericManufacturerDescriptionLayout = ViewBindings.findChildViewById<TextView>(
            rootView, R.id.genericManufacturerDescriptionLayout
        ) ?: missingView(R.id.genericManufacturerDescriptionLayout)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconAcorn)
            ?: missingView(R.id.iconAcorn)
        val itemDescriptionLayout =
            ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.itemDescriptionLayout)
                ?: missingView(R.id.itemDescriptionLayout)
        val readMoreChevron =
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.readMoreChevron)
                ?: missingView(R.id.readMoreChevron)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
            ?: missingView(R.id.title)
        val typeLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.typeLayout)
            ?: missingView(R.id.typeLayout)
        ViewBindings.findChildViewById<View>(rootView, R.id.view)
            ?: missingView(R.id.view)
        ViewBindings.findChildViewById<View>(rootView, R.id.view1)
            ?: missingView(R.id.view1)

        // bindItem and both listeners read the binding without checks, so it has to be assigned
        // before construction ends.
        binding = ItemDescriptionBinding(
            allergensBtn,
            description,
            root,
            genericDescriptionLayout,
            genericManufacturerDescriptionLayout,
            itemDescriptionLayout,
            readMoreChevron,
            typeLayout
        )
    }

    /**
     * 0 means not yet measured; once GlobalLayoutListener sets it, it is never measured again for
     * this view, even after a later bindItem.
     */
    private var collapsedLineCount: Int = 0
    /**
     * Must be assigned before the allergens button is tapped, because showAllergensPopup reads it
     * and an unassigned lateinit throws.
     */
    lateinit var itemRepository: StoreRepository

    // Parent of the allergens popup coroutines; its children are cancelled when the view detaches.
    private val allergensJob = SupervisorJob()

    /**
     * Only the children are cancelled, so the parent stays active and taps after the view is
     * attached again still launch popups.
     */
    override fun onDetachedFromWindow() {
        allergensJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * Detaches itself first so a second tap cannot restart the animation, then lifts the line
     * limit and animates the height from the clipped size to the full one.
     */
    private class UnfoldClickListener(private val owner: DescriptionModuleView) :
        View.OnClickListener {
        override fun onClick(v: View?) {

            val binding = owner.binding
            binding.itemDescriptionLayout.setOnClickListener(null)
            binding.description.maxLines = Integer.MAX_VALUE
            // The start height is capped at five lines, the clipped size; with lineHeight 40 px
            // and collapsedLineCount 8, the height runs from 40 × 5 = 200 px to 40 × 8 = 320 px
            // over 350 ms.
            val lines =
                if (binding.description.lineCount >= 5) 5 else binding.description.lineCount
            val currentHeight = binding.description.lineHeight * lines
            val finalHeight = binding.description.lineHeight * owner.collapsedLineCount

            val slideAnim = ValueAnimator.ofInt(currentHeight, finalHeight)
            slideAnim.duration = 350
            slideAnim.addUpdateListener(
                HeightUpdateListener(binding.description, 0)
            )
            slideAnim.start()
            binding.readMoreChevron.visibility = View.INVISIBLE

            Analytics.track(AnalyticsScreen.ACTION_ITEM_DESCRIPTION_UNFOLD)
        }
    }

    private class GlobalLayoutListener(
        private val view: View,
        private val owner: DescriptionModuleView,
        private val binding: ItemDescriptionBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed before anything else so the measurement runs for one layout pass only.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (owner.collapsedLineCount == 0) {
                owner.collapsedLineCount = binding.description.lineCount

                // Short text hides the chevron and gets one spare line of height, e.g. 3 lines at
                // 40 px give (3 + 1) × 40 = 160 px; five lines or more are clipped to five and
                // become tappable.
                if (owner.collapsedLineCount < 5) {
                    binding.readMoreChevron.visibility = View.INVISIBLE
                    binding.description.height =
                        (binding.description.lineCount + 1) * binding.description.lineHeight
                } else {
                    binding.description.maxLines = 5

                    binding.itemDescriptionLayout.setOnClickListener(UnfoldClickListener(owner))
                }
            }
        }
    }

    /**
     * Looks up the allergens URL for the bound item's id, which may be null when no item is bound.
     * No popup is built when the view's context yields no Activity, and the link paragraph is
     * added only when a URL came back.
     */
    internal suspend fun showAllergensPopup(view: DescriptionModuleView, isMnu: Boolean) {
        val activity = FragmentComponentManager.findActivity(view.context) as Activity?
        val allergenurl = itemRepository.getAllergensUrl(item?.information?.itemId)

        if (activity != null) {
            ConfirmPopupBuilder(activity).apply {
                setTitleRes(
                    if (isMnu) R.string.mnu_allergens_popup_title else R.string.allergens_popup_title)
                imageRes = 2131230908
                message = SpannedString(SpannableStringBuilder().apply {
                    append(view.resources.getString(R.string.allergens_popup_text_v2))
                    allergenurl?.also {
                        append(" \n\n")
                        // The localized string's two placeholders receive the opening and closing
                        // anchor tags, so the translated words between them become the link once
                        // parsed as HTML.
                        val text = String.format(
                            view.resources.getString(R.string.allergens_popup_more_info),
                            "<a href='$it'>",
                            "</a>"
                        )
                        append(HtmlUtils.fromHtml(text))
                    }
                })
                setPositiveTextRes(R.string.allergens_popup_positive_button)
            }.build()
        }
    }


    /**
     * Builds one tag chip sized to its content; the 8 dp end margin spaces the chips in the row.
     */
    fun createTagView(text: String): View {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = 8.dpToPx()
        }
        return TextView(ContextThemeWrapper(context, R.style.body_medium_green)).apply {
            this.layoutParams = layoutParams
            background =
                ContextCompat.getDrawable(context, R.drawable.item_view_tag_background)
            this.text = text
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Stores the item for the allergens lookup, then sets the description, tags, accessibility
     * text and allergens handler in that order.
     */
    fun bindItem(item: Item) {
        this.item = item
        binding.apply {
            // description
            if (!item.information.description.isNullOrEmptyText()) {
                genericDescriptionLayout.visibility = View.GONE
                genericManufacturerDescriptionLayout.visibility = View.GONE
                itemDescriptionLayout.visibility = View.VISIBLE
                description.text = item.information.description

                viewTreeObserver.addOnGlobalLayoutListener(
                    GlobalLayoutListener(this@DescriptionModuleView, this@DescriptionModuleView, this)
                )
            } else {

                // With no own description, exactly one generic text is shown: the manufacturer one
                // for manufacturer stores, the standard one otherwise.
                if (item.store.isManufacturer) {
                    genericDescriptionLayout.visibility = View.GONE
                    genericManufacturerDescriptionLayout.visibility = View.VISIBLE
                } else {
                    genericDescriptionLayout.visibility = View.VISIBLE
                    genericManufacturerDescriptionLayout.visibility = View.GONE
                }

                itemDescriptionLayout.visibility = View.GONE
            }

            //tags
            typeLayout.removeAllViews()
            val context = context
            // Matched case-insensitively against enum names, e.g. "meals" picks MEALS; an
            // unmatched value gives an empty tag that is skipped below.
            val categoryEnum = ItemCategory.values()
                .firstOrNull { item.information.itemCategory.equals(it.name, true) }
            val categoryTag = when (categoryEnum) {
                ItemCategory.MEALS -> context.getString(R.string.generic_category_meals)
                ItemCategory.GROCERIES -> context.getString(R.string.generic_category_groceries)
                ItemCategory.BAKED_GOODS -> context.getString(R.string.generic_category_baked_goods)
                else -> ""
            }

            // Only the first diet category counts; it is indexed only after hasItems, and a null
            // entry or unmatched name gives no tag.
            val preferenceEnum = if (item.information.dietCategories.hasItems()) {
                item.information.dietCategories!![0]?.let { category ->
                    DietCategory.values().firstOrNull { category.equals(it.name, true) }
                }
            } else {
                null
            }

            val preferenceTag = when (preferenceEnum) {
                DietCategory.VEGETARIAN -> context.getString(R.string.generic_preference_vegetarian)
                DietCategory.VEGAN -> context.getString(R.string.generic_preference_vegan)
                else -> ""
            }

            if (categoryTag.isNotBlank()) {
                typeLayout.addView(createTagView(categoryTag))
            }
            if (preferenceTag.isNotBlank()) {
                typeLayout.addView(createTagView(preferenceTag))
            }
            if (categoryTag.isBlank() && preferenceTag.isBlank()) {
                typeLayout.visibility = View.GONE
            }


            // content description and allergens
            val allergensPrefix =
                resources.getString(R.string.item_view_description_title) + "... "
            // Reads as the section title, "... ", then the description, or just the title and "...
            // " when there is no description.
            val updatedDescription = allergensPrefix + (item.information.description ?: "")
            root.contentDescription = updatedDescription

            allergensBtn.setClickHandler {
                // Each tap launches a main-thread coroutine as a child of allergensJob, so
                // detaching cancels it and one failing popup does not cancel the others.
                CoroutineScope(Dispatchers.Main + allergensJob).launch {
                    showAllergensPopup(this@DescriptionModuleView, item.store.isMnu)
                }
            }
        }
    }
}

/*
 * Renders one order as a card showing its collection window, quantity, price rows, order id,
 * store, extra info, food-safety text, packaging and a status label with icon, plus cancel and
 * help actions. bindOrder does all the work in one pass and reaches child views through
 * findCachedView, which keeps findViewById results in viewCache so later binds skip the lookup.
 * The state field carries the previous order state from one bind to the next. A bind whose state
 * differs from the last one fades the status text and icon out and back in, while the first bind,
 * or a bind with the same state, sets them directly. setCancelButtonsVisible can be called on its
 * own to show or hide the cancel controls, and later binds hide them for non-active states.
 */
package app.order.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ConfirmPopupBuilder
import app.ui.PriceRowView
import cancellation.CancelOrderAction
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import extensions.onClick as setOnClick
import helpdeskmodel.HelpTopic
import faqcontent.HelpQuestions.question5 as orderHelpQuestionFive
import faqcontent.HelpQuestions.question4 as orderHelpQuestionFour
import faqcontent.HelpQuestions.question1 as orderHelpQuestionOne
import faqcontent.HelpQuestions.question7 as orderHelpQuestionSeven
import faqcontent.HelpQuestions.question6 as orderHelpQuestionSix
import faqcontent.HelpQuestions.question3 as orderHelpQuestionThree
import faqcontent.HelpQuestions.question2 as orderHelpQuestionTwo
import navigation.showStoreScreen
import pricing.toPriceText
import utils.AnimatorEndListenerAdapter
import utils.PickupUtils.formatDate as formatCollectDate
import utils.PickupUtils.formatCollectTime
import utils.PickupUtils.formatTime
import utils.AppUtils.isNetworkAvailable
import utils.isToday
import utils.isTomorrow
import utils.AppUtils.bindOrderHeader as setStoreNameAndBranch

/**
 * Several code paths cast context to Activity or OrderActivity, so a context of another type
 * throws ClassCastException there. This includes setStoreNameAndBranch inside bindOrder, which
 * runs on every bind.
 */
public class OrderStatusView public constructor(
  context: Context,
) : BaseCardView(context) {
  /**
   * Maps a view id to the view found for it. Ids that are not found are not stored, so each call
   * looks them up again and returns null. Callers cast that null with a non-null `as`, which
   * throws.
   */
  private val viewCache: LinkedHashMap<Int, View> = linkedMapOf()

  /**
   * Holds the order state from the previous bindOrder call and is null before the first one. Its
   * only use is to work out stateChanged.
   */
  private var state: OrderState? = null

  init {
    // Inflates the layout as children of this view, so findViewById on this view can reach them.
    // The RecyclerView layout params make the card fill the parent's width and wrap its content's
    // height.
    inflate(context, R.layout.order_status_module_view, this)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  /**
   * Sets every section from the given order, then reattaches all click listeners. Listeners
   * capture the order passed here, except the extra-info popup and the help button, which read
   * other sources when clicked. Visibility is only changed where a branch sets it, so a view keeps
   * whatever a previous bind left when no branch touches it.
   */
  override fun bindOrder(order: Order) {
    this.order = order

    // True only when a previous state exists and differs from the new one. For example, ACTIVE
    // followed by REFUNDED_OR_CANCELLED gives true, and the first bind always gives false, so it
    // never animates.
    val stateChanged = state != null && state != order.state
    state = order.state

    val todayLabel = context.getString(R.string.generic_collection_time_label_today)
    val tomorrowLabel = context.getString(R.string.generic_collection_time_label_tomorrow)
    // Both values come from the pickup interval's start, which may be null here. collectTime is
    // used in the ACTIVE date line and collectDate in the REDEEMED, UNREDEEMED and NOT_COLLECTED
    // lines.
    val collectTime = formatCollectTime(context, order.pickupInterval?.intervalStart)
    val collectDate = formatCollectDate(context, order.pickupInterval?.intervalStart)

    /* Collection info */
    if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
      // Collection info is shown only for non-cancelled orders that have a pickup interval. The
      // start and end times fill the collect-time template. This branch never hides the layout;
      // the state switch further down hides it for cancelled orders.
      order.pickupInterval?.let { pickupInterval ->
        (findCachedView(R.id.collectionInfoLayout) as ConstraintLayout).visibility =
          View.VISIBLE
        (findCachedView(R.id.tvCollectTime) as TextView).text = String.format(
          context.getString(R.string.order_status_collect_time),
          formatTime(context, pickupInterval.intervalStart), formatTime(context, pickupInterval.intervalEnd)
        )
      }
    }

    /* Quantity */
    (findCachedView(R.id.tvQuantityLabel) as TextView).text = context.getString(R.string.order_status_quantity).format(order.quantity)

    /* Price */
    (findCachedView(R.id.priceContainer) as LinearLayout).removeAllViews()

    // priceContainer is emptied first so that rebinding does not stack duplicate rows. The tax
    // breakdown appears only when showSalesTaxes is set and salesTaxes is non-empty: a subtotal
    // row, then a sales-tax row if totalAppliedTaxes is non-null. For example, one tax with a
    // total present gives three rows: subtotal, sales tax and the bold total.
    if (order.showSalesTaxes && !order.salesTaxes.isNullOrEmpty()) {
      (findCachedView(R.id.priceContainer) as ViewGroup).apply {
        addView(
          PriceRowView(
            context,
            price = resources.getString(R.string.checkout_view_label_subtotal_amount),
            total = order.priceExcludingTaxes.toPriceText()
          )
        )
      }

      order.totalAppliedTaxes?.let { totalAppliedTaxes ->
        (findCachedView(R.id.priceContainer) as ViewGroup).apply {
          addView(
            PriceRowView(
              context,
              price = context.getString(R.string.checkout_sales_tax),
              total = totalAppliedTaxes.toPriceText()
            )
          )
        }
      }
    }

    (findCachedView(R.id.priceContainer) as ViewGroup).apply {
      // The bold total row, including taxes, is added on every bind and always ends up last.
      addView(
        PriceRowView(
          context,
          price = resources.getString(R.string.checkout_view_label_total_amount),
          total = order.priceIncludingTaxes.toPriceText(),
          bold = true
        )
      )
    }

    /* Order ID */

    /* Hide long Order IDs and let the user enable it */
    if (order.orderId.length > 4 &&
      (findCachedView(R.id.bigOrderId) as TextView).text.toString().length <= 4
    ) {
      (findCachedView(R.id.tvOrderID) as TextView).apply {
        // The shortened form is used when the id has more than four characters and bigOrderId
        // currently shows four or fewer, for example its initial text. The label then invites a
        // tap, and bigOrderId shows the last four characters, so "123456789" becomes "6789".
        text = context.getString(R.string.order_status_order_id_click_to_see)
      }
      (findCachedView(R.id.bigOrderId) as TextView).apply {
        text = order.orderId.substring(order.orderId.length - 4)
      }
    } else {
      (findCachedView(R.id.tvOrderID) as TextView).apply {
        // This branch covers ids of four or fewer characters, and also the case where bigOrderId
        // already shows more than four characters, as after a tap. A rebind after the full id has
        // been revealed therefore keeps it fully shown.
        text = context.getString(R.string.order_status_order_id)
      }
      (findCachedView(R.id.bigOrderId) as TextView).apply {
        text = order.orderId
      }
    }

    /* Store info */
    (findCachedView(R.id.tvStoreName) as TextView).apply {
      // tvStoreName is also handed to setStoreNameAndBranch near the end of this method.
      text = order.storeName
    }
    (findCachedView(R.id.storeAddress) as TextView).apply {
      // A null address leaves the TextView empty. Tapping storeInfoLayout hard-casts context to
      // Activity, opens the store screen for storeId and applies a right-to-left slide transition.
      text = order.pickupLocation?.address?.streetAddress
    }
    (findCachedView(R.id.storeInfoLayout) as ConstraintLayout).setOnClick {
      (context as Activity).showStoreScreen(
        order.storeId
      )
      (context as Activity).overridePendingTransition(
        R.anim.slide_in_from_right_to_left,
        R.anim.slide_out_from_right_to_left
      )
    }

    /* Extra info */
    order.itemCollectionInfo?.let { itemCollectionInfo ->
      (findCachedView(R.id.extraInfoLayout) as ConstraintLayout).visibility = View.VISIBLE
      (findCachedView(R.id.tvExtraInfo) as TextView).apply {
        // The extra-info section is made visible only when itemCollectionInfo is non-null. Nothing
        // in this block hides it, and only the NOT_COLLECTED branch further down does.
        text = itemCollectionInfo
      }
      (findCachedView(R.id.extraInfoLayout) as ConstraintLayout).setOnClick {
        ConfirmPopupBuilder(context as Activity).apply {
          setTitleRes(R.string.order_what_is_next_important_title)
          // This reads the view's order field at click time rather than the itemCollectionInfo
          // captured here, so the popup shows the most recently bound order's info.
          message = this@OrderStatusView.order!!.itemCollectionInfo
          setPositiveTextRes(R.string.allergens_popup_positive_button)
          build()
        }
      }
    }

    /* Food Handlings + buffet instructions */
    var foodSafetyText: String? = if (order.isBuffet) {
      // For buffet orders, the order's own buffet instruction is used, or the generic buffet text
      // if there is none. For non-buffet orders the value starts as null.
      order.buffetHandlingInstruction ?: resources
        .getString(R.string.item_view_buffet_instructions)
    } else {
      null
    }

    // A non-blank food-handling instruction is appended after a blank-line separator, or stands
    // alone when there is no buffet text. For example, buffet text "A" with handling "B" gives "A
    // \n\n B". A non-buffet order with blank handling leaves null, which hides the section.
    foodSafetyText = if (!order.foodHandlingInstruction.isNullOrBlank() && foodSafetyText != null) {
      foodSafetyText + " \n\n " + order.foodHandlingInstruction
    } else if (!order.foodHandlingInstruction.isNullOrBlank()) {
      order.foodHandlingInstruction
    } else {
      foodSafetyText
    }

    // The let block ends with addOnGlobalLayoutListener, which returns Unit and never null, so the
    // run branch that hides foodSafetyLayout executes only when foodSafetyText is null.
    foodSafetyText?.let {
      (findCachedView(R.id.tvFoodSafety) as TextView).apply {
        text = foodSafetyText
      }
      (findCachedView(R.id.foodSafetyLayout) as ConstraintLayout).apply {
        visibility = View.VISIBLE
      }

      (findCachedView(R.id.foodSafetyLayout) as ConstraintLayout).setOnClick {
        ConfirmPopupBuilder(context as Activity).apply {
          setTitleRes(R.string.item_view_description_food_handling_popup_title)
          message = foodSafetyText
          setPositiveTextRes(R.string.allergens_popup_positive_button)
          build()
        }
      }

      /* Crop the text view if it has more than 2 lines */
      (findCachedView(R.id.tvFoodSafety) as TextView).viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
          // lineCount is only meaningful after layout, which is why the check waits for a global
          // layout pass. The listener removes itself first, so it runs once for each listener
          // added, and every bind adds a new one.
          override fun onGlobalLayout() {
            (findCachedView(R.id.tvFoodSafety) as TextView).viewTreeObserver.removeOnGlobalLayoutListener(
              this
            )
            (findCachedView(R.id.tvFoodSafety) as TextView).also { foodSafetyView ->
              if (foodSafetyView.lineCount > 2) {
                // Text longer than two lines is capped at two lines, and foodSafetyBtn is made
                // visible. This is the only place the button is made visible.
                foodSafetyView.maxLines = 2

                (findCachedView(R.id.foodSafetyBtn) as TextView)
                  .visibility = View.VISIBLE
                (findCachedView(R.id.foodSafetyBtn) as TextView).setOnClick {
                  // Tapping the button lifts the line cap and then hides the button, so the full
                  // text stays expanded until the next layout check caps it again.
                  foodSafetyView.maxLines = Int.MAX_VALUE
                  (findCachedView(R.id.foodSafetyBtn) as TextView)
                    .visibility = View.GONE

                }
              }
            }
          }
        }
      )
    } ?: run {
      (findCachedView(R.id.foodSafetyLayout) as ConstraintLayout).visibility = View.GONE
    }

    // Each known packaging option writes its own description into tvPackaging. UNKNOWN hides
    // packagingLayout, and any other value leaves both views as they were.
    when (order.packagingOption) {
      PackagingOptions.CANT_BRING_ANYTHING -> {
        (findCachedView(R.id.tvPackaging) as TextView).text =
          context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
      }
      PackagingOptions.BAG_ALLOWED -> {
        (findCachedView(R.id.tvPackaging) as TextView).text =
          context.getString(R.string.item_view_directions_packaging_bag_allowed)
      }
      PackagingOptions.MUST_BRING_BAG -> {
        (findCachedView(R.id.tvPackaging) as TextView).text =
          context.getString(R.string.item_view_directions_packaging_must_bring_bag)
      }
      PackagingOptions.MUST_BRING_PACKAGING -> {
        (findCachedView(R.id.tvPackaging) as TextView).text =
          context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
      }
      // getText keeps any styled spans from the resource, which getString would drop.
      PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
        (findCachedView(R.id.tvPackaging) as TextView).text =
          context.getText(R.string.item_view_packaging_additional_charge_description)
      }
      PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
        (findCachedView(R.id.tvPackaging) as TextView).text =
          context.getText(R.string.item_view_packaging_additional_mandated_charge_description)
      }
      PackagingOptions.UNKNOWN -> {
        (findCachedView(R.id.packagingLayout) as ConstraintLayout).visibility = GONE
      }
      else -> {
      }
    }
    /* Status */
    var statusImage: Drawable? = null
    // These defaults remain only when order.state is null. In that case the whole status block,
    // including the per-state visibility switch, is skipped.
    var statusText = ""
    order.state?.let { state ->
      when (state) {
        OrderState.ACTIVE -> {
          statusImage = context.getDrawable(R.drawable.ic_reserved_circle_checkmark)
          statusText = context.getString(R.string.order_status_state_active)
        }
        OrderState.REDEEMED -> {
          statusImage = context.getDrawable(R.drawable.ic_collected_circle_checkmark)
          statusText = context.getString(R.string.order_status_state_redeemed)
        }
        // UNREDEEMED reuses the ACTIVE icon but gets its own text and, further down, red styling.
        OrderState.UNREDEEMED -> {
          statusText = context.getString(R.string.order_status_state_unredeemed)
          statusImage = context.getDrawable(R.drawable.ic_reserved_circle_checkmark)
        }
        OrderState.REFUNDED_OR_CANCELLED -> {
          statusImage = context.getDrawable(R.drawable.ic_cancelled_circle_x)
          statusText = context.getString(R.string.order_status_state_cancelled)
        }
        OrderState.NOT_COLLECTED -> {
          statusText = context.getString(R.string.order_status_state_uncollected)
          statusImage = context.getDrawable(R.drawable.ic_not_collected)
        }
        else -> {
          // Any other state gets the reserved icon and empty status text.
          statusImage = context.getDrawable(R.drawable.ic_reserved_circle_checkmark)
          statusText = ""
        }
      }

      when {
        // On a state change, tvStatus and imStatus each fade to alpha 0 over 500 ms. When the fade
        // ends, the new text, style (red for UNREDEEMED, black otherwise) or icon is applied, and
        // the view fades back in over 500 ms. setListener(null) is needed because a view's
        // ViewPropertyAnimator keeps its listener for later animations, so without it the
        // fade-in's end would trigger the swap again.
        stateChanged -> {
          (findCachedView(R.id.tvStatus) as TextView).animate().alpha(0f)
            .setDuration(500)
            .setListener(
              AnimatorEndListenerAdapter().apply {
                onEnd = {
                  (findCachedView(R.id.tvStatus) as TextView).text = statusText
                  (findCachedView(R.id.tvStatus) as TextView).setTextAppearance(
                    when (state) {
                      OrderState.UNREDEEMED -> {
                        R.style.body_bold_red
                      }
                      else -> {
                        R.style.body_bold_black
                      }
                    }
                  )
                  (findCachedView(R.id.tvStatus) as TextView).animate().alpha(1f).setDuration(500).setListener(null)
                }
              }
            )

          (findCachedView(R.id.imStatus) as ImageView).animate().alpha(0f)
            .setDuration(500)
            .setListener(
              AnimatorEndListenerAdapter().apply {
                onEnd = {
                  (findCachedView(R.id.imStatus) as ImageView).setImageDrawable(statusImage)
                  (findCachedView(R.id.imStatus) as ImageView).animate().alpha(1f).setDuration(500).setListener(null)
                }
              }
            )

          /* Execute the state-specific transition animations */
          if (state == OrderState.REFUNDED_OR_CANCELLED) {
            (findCachedView(R.id.parentLayout) as LinearLayout).layoutTransition = null
            (findCachedView(R.id.cancelledInfoText) as TextView).visibility = View.VISIBLE

            (findCachedView(R.id.btnCancel) as TextView).visibility = View.GONE
            (findCachedView(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE

            (findCachedView(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.GONE
            (findCachedView(R.id.bottomMarginView) as ImageView).visibility = View.GONE
            (findCachedView(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE

            (findCachedView(R.id.tvStatus) as TextView).animate().alpha(0f)
              .setDuration(500)
              .setListener(AnimatorEndListenerAdapter().apply {
                // When the order turns cancelled, the parent's layoutTransition is cleared before
                // the visibility switch, which shows the cancelled text and help button and hides
                // the cancel controls, collection info and bottom margin. A second fade pair then
                // starts after a 500 ms delay and sets black styling.
                onEnd = {
                  (findCachedView(R.id.tvStatus) as TextView).text = statusText
                  TextViewCompat.setTextAppearance(findCachedView(R.id.tvStatus) as TextView, R.style.body_bold_black)
                  (findCachedView(R.id.tvStatus) as TextView).animate().alpha(1f).setDuration(500).setListener(null)
                }
              })
              .startDelay = 500

            (findCachedView(R.id.imStatus) as ImageView).animate().alpha(0f)
              .setDuration(500)
              .setListener(AnimatorEndListenerAdapter().apply {
                onEnd = {
                  (findCachedView(R.id.imStatus) as ImageView).setImageDrawable(statusImage)
                  (findCachedView(R.id.imStatus) as ImageView).animate().alpha(1f).setDuration(500).setListener(null)
                }
              })
              .startDelay = 500
          }
        }
        else -> {
          // With no state change, the style, text and icon are applied directly and nothing
          // animates.
          TextViewCompat.setTextAppearance(
            findCachedView(R.id.tvStatus) as TextView,
            when (state) {
              OrderState.UNREDEEMED -> {
                R.style.body_bold_red
              }
              else -> {
                R.style.body_bold_black
              }
            }
          )
          (findCachedView(R.id.tvStatus) as TextView).text = statusText
          (findCachedView(R.id.imStatus) as ImageView).setImageDrawable(statusImage)
        }
      }

      // This switch sets the collect-date line and which sections and buttons show for each state.
      // The ACTIVE branch leaves the cancel controls untouched, so setCancelButtonsVisible governs
      // them for active orders.
      when (order.state) {
        OrderState.ACTIVE -> {
          // The `!!` throws when pickupInterval or its start is null. The date template receives
          // the today or tomorrow label, or "" for any other day, followed by collectTime. A
          // pickup starting today, for example, reads as the today label plus the time.
          order.pickupInterval?.intervalStart!!.let { collectDate ->
            (findCachedView(R.id.tvCollectDate) as TextView).text =
              String.format(
                context.getString(R.string.order_status_collect_date_pre),
                when {
                  collectDate.isToday() -> todayLabel
                  collectDate.isTomorrow() -> tomorrowLabel
                  else -> ""
                },
                collectTime
              )
          }

          (findCachedView(R.id.uncollectedMessageLayout) as ConstraintLayout).visibility = View.GONE
        }
        // For a redeemed order, the icon's tint mode is cleared, the past-tense date line is
        // filled with collectDate, the cancel controls are hidden and help is offered.
        OrderState.REDEEMED -> {
          (findCachedView(R.id.imStatus) as ImageView).imageTintMode = null
          (findCachedView(R.id.tvCollectDate) as TextView).text =
            context.getString(R.string.order_status_collect_date_post).format(collectDate)

          (findCachedView(R.id.btnCancel) as TextView).visibility = View.GONE
          (findCachedView(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE
          (findCachedView(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE

          (findCachedView(R.id.uncollectedMessageLayout) as ConstraintLayout).visibility = View.GONE
        }
        // This applies the same layout as the cancellation animation, but directly, so every bind
        // of a cancelled order ends in this layout even when the state has not changed.
        OrderState.REFUNDED_OR_CANCELLED -> {
          (findCachedView(R.id.imStatus) as ImageView).imageTintMode = null

          (findCachedView(R.id.btnCancel) as TextView).visibility = View.GONE
          (findCachedView(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
          (findCachedView(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE
          (findCachedView(R.id.cancelledInfoText) as TextView).visibility = View.VISIBLE
          (findCachedView(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.GONE
          (findCachedView(R.id.bottomMarginView) as ImageView).visibility = View.GONE
          (findCachedView(R.id.uncollectedMessageLayout) as ConstraintLayout).visibility = View.GONE
        }
        // For an unredeemed order, collection info is shown again, because earlier states may have
        // hidden it. Its date line uses the unredeemed template with collectDate.
        OrderState.UNREDEEMED -> {
          (findCachedView(R.id.imStatus) as ImageView).imageTintMode = null

          (findCachedView(R.id.btnCancel) as TextView).visibility = View.GONE
          (findCachedView(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
          (findCachedView(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE

          (findCachedView(R.id.tvCollectDate) as TextView).text =
            context.getString(R.string.order_status_collect_date_unredeemed_pre).format(collectDate)

          (findCachedView(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.VISIBLE
          (findCachedView(R.id.bottomMarginView) as ImageView).visibility = View.GONE
          (findCachedView(R.id.uncollectedMessageLayout) as ConstraintLayout).visibility = View.GONE
        }
        // NOT_COLLECTED matches UNREDEEMED and additionally hides the extra-info and packaging
        // sections.
        OrderState.NOT_COLLECTED -> {
          (findCachedView(R.id.imStatus) as ImageView).imageTintMode = null

          (findCachedView(R.id.btnCancel) as TextView).visibility = View.GONE
          (findCachedView(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
          (findCachedView(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE

          (findCachedView(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.VISIBLE
          (findCachedView(R.id.tvCollectDate) as TextView).text =
            context.getString(R.string.order_status_collect_date_unredeemed_pre).format(collectDate)

          (findCachedView(R.id.bottomMarginView) as ImageView).visibility = View.GONE
          (findCachedView(R.id.extraInfoLayout) as ConstraintLayout).visibility = View.GONE
          // The uncollected message is shown only on the bind that moves into this state.
          // Otherwise this branch leaves its visibility as it was.
          if (stateChanged) {
            (findCachedView(R.id.uncollectedMessageLayout) as ConstraintLayout).visibility = View.VISIBLE
          }

          (findCachedView(R.id.packagingLayout) as ConstraintLayout).visibility = GONE
        }
        else -> {
        }
      }
    }

    // The context is hard-cast to Activity here, and a null quantity is passed as 0.
    setStoreNameAndBranch(
      context as Activity,
      findCachedView(R.id.tvStoreName) as TextView,
      order.storeNameAndBranch,
      findCachedView(R.id.tvItemName) as TextView,
      order.itemName,
      order.quantity ?: 0
    )
    /* Listeners */
    (findCachedView(R.id.tvStoreName) as TextView).setOnClick {
      // This uses a safe cast, so the click does nothing when storeId is null or when context is
      // not an OrderActivity.
      order.storeId?.let { storeId ->
        (context as? OrderActivity)?.showStoreScreen(
          storeId = storeId
        )
      }
    }

    (findCachedView(R.id.btnCancel) as TextView).setOnClick {
      // This is a hard cast, so it throws ClassCastException if the context is not an
      // OrderActivity.
      val activity = context as OrderActivity

      // When there is no network, only a long error toast appears and no confirmation popup is
      // built.
      when (activity.isNetworkAvailable()) {
        true -> {
          /* Show popup */
          ConfirmPopupBuilder(activity).apply {
            setTitleRes(R.string.cancel_order_popup_title)
            setPositiveTextRes(R.string.cancel_order_popup_positive_btn)
            setPositiveDanger()
            // CancelOrderAction is attached as the positive action and is constructed with the
            // activity.
            positiveAction = CancelOrderAction(activity)
            setNegativeTextRes(R.string.cancel_order_popup_negative_btn)
            build()
          }
        }
        else -> {
          Toast.makeText(
            activity,
            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
            Toast.LENGTH_LONG
          )
            .show()
        }
      }
    }

    (findCachedView(R.id.btnNeedHelp) as TextView).setOnClick {
      val activity = context as OrderActivity

      // These seven help questions are built in a fixed order on every tap.
      val questions = arrayListOf(
        orderHelpQuestionOne(),
        orderHelpQuestionTwo(),
        orderHelpQuestionThree(),
        orderHelpQuestionFour(),
        orderHelpQuestionFive(),
        orderHelpQuestionSix(),
        orderHelpQuestionSeven(),
      )

      // The help topic uses the order currently held in the activity's view model, not the order
      // bound to this view. If that value is null, the tap does nothing.
      activity.orderViewModel.orderLiveData().value?.let { order ->
        val faq = HelpTopic(
          R.string.helpdesk_topic_my_order,
          order,
          "my_order",
          questions
        )

        val intent = Intent(activity, ChooseQuestionActivity::class.java)
        intent.putExtra("faq", faq)
        activity.startActivity(intent)
        activity.overridePendingTransition(
          R.anim.slide_in_from_right_to_left,
          R.anim.slide_out_from_right_to_left
        )
      }
    }

    (findCachedView(R.id.bigOrderId) as TextView).setOnClick {
      // This uses the same test as the binding code, so a tap only expands a shortened id to its
      // full value and never collapses it. Tapping tvOrderID forwards to this handler through
      // performClick.
      if (order.orderId.length > 4 &&
        (findCachedView(R.id.bigOrderId) as TextView).text.toString().length <= 4
      ) {
        (findCachedView(R.id.bigOrderId) as TextView).apply {
          text = order.orderId
        }
        (findCachedView(R.id.tvOrderID) as TextView).apply {
          text = context.getText(R.string.order_status_order_id)
        }
      }
    }

    (findCachedView(R.id.tvOrderID) as TextView).setOnClick {
      (findCachedView(R.id.bigOrderId) as TextView).performClick()
    }
  }

  /**
   * Shows or hides btnCancel and cancelOrderHelpText together. A later bindOrder for a REDEEMED,
   * cancelled, UNREDEEMED or NOT_COLLECTED order hides both again.
   */
  public fun setCancelButtonsVisible(visible: Boolean) {
    (findCachedView(R.id.btnCancel) as TextView).visibility =
      if (visible) View.VISIBLE else View.GONE
    (findCachedView(R.id.cancelOrderHelpText) as TextView).visibility =
      if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Returns the cached view for the id, looking it up in this view's hierarchy on a miss. Only
   * non-null results are stored, and the cache is never cleared.
   */
  fun findCachedView(id: Int): View? {
    if (viewCache[id] == null) {
      val view = findViewById<View>(id)
      if (view != null) {
        viewCache[id] = view
      }
    }

    return viewCache[id]
  }

  public companion object {
    public const val DEFAULT_FLAGS: Int = 0
  }
}

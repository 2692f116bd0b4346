/*
 * Runs a multi-step order-rating flow inside a bottom-sheet dialog, driven by a small state
 * machine in nextStep(). Each call handles the current state and advances it. Buttons, star taps
 * and reason tags all feed back into nextStep(), so the sequence of calls sets the order of the
 * screens. Star taps write scores into the shared orderRating. Scores below four open a
 * single-choice reasons list. Each step changes which views are visible, waits for the next layout
 * pass to measure them, and then animates the sheet height. sendRating() posts orderRating over
 * the network, notifies the listener on the main thread and sets the activity result.
 */
package app.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import analytics.Analytics
import analytics.AnalyticsScreen as AnalyticsEvent
import app.animation.crossFade
import app.animation.fadeIn
import app.api.ApiClientProvider as ApiClient
import utils.AnimatorEndListenerAdapter as SimpleAnimatorListener
import session.SessionRefresher.Companion.instance as TokenRefresher
import utils.AppUtils.dpToPx
import utils.AppUtils.showError as handleError
import app.common.screenHeight
import app.common.setGone
import app.common.setInvisible
import app.common.setVisible
import utils.AppUtils.totalHeight
import app.databinding.RatingSheetBinding
import app.extensions.hasItems
import network.hasStatusCode
import extensions.onClick
import app.order.RatingHandler
import app.rating.RatingReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RatingBottomSheet(
    private val activity: Activity,
    private val order: Order,
    val orderRating: OrderRatingItem,
    private val scope: CoroutineScope,
    private val listener: RatingHandler.Listener,
    private val isPositiveRating: Boolean,
    private val markAsRedeemed: Boolean,
    private val source: String?
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    /**
     * Convenience constructor that fixes markAsRedeemed to false and source to "Discover", so the
     * redeemed result branch and a missing-source analytics event cannot come from this path.
     */
    constructor(
        activity: Activity,
        order: Order,
        orderRating: OrderRatingItem,
        scope: CoroutineScope,
        listener: RatingHandler.Listener,
        isPositiveRating: Boolean
    ) : this(activity, order, orderRating, scope, listener, isPositiveRating, false, "Discover")

    /**
     * Reason chosen in the single-choice content list, or null if none was tapped. It is sent to
     * analytics and decides the not-fresh flag passed to onRatingClosed.
     */
    private var contentReason: RatingReason? = null
    /**
     * Reason chosen in the single-choice service list. It is only read when the finished rating is
     * reported to analytics.
     */
    private var serviceReason: RatingReason? = null

    /**
     * Sheet height captured just before a step changes its views. Several steps reuse it as the
     * start value of their height animation.
     */
    var initialHeight = 0
    /**
     * Height a step animates to. It is recomputed inside each global layout callback and also read
     * after the animation by showReasons to decide whether the list must shrink.
     */
    var targetHeight = 0

    /**
     * Tags offered when the content score is below four. They are passed to showReasons with the
     * type "content".
     */
    val contentReasons = arrayListOf(
        RatingReason.CONTENT_NOTHING_IN_PARTICULAR, RatingReason.CONTENT_NOT_ENOUGH_FOOD,
        RatingReason.CONTENT_NOT_ENOUGH_VARIETY, RatingReason.CONTENT_NOT_FRESH,
        RatingReason.CONTENT_BAD_TASTE, RatingReason.CONTENT_EXPECTED_SOMETHING_ELSE,
        RatingReason.CONTENT_OTHER_REASON
    )

    /**
     * Tags offered when the service score is below four. They are passed to showReasons with the
     * type "service".
     */
    val serviceReasons = arrayListOf(
        RatingReason.STOREEXPERIENCE_NOTHING_IN_PARTICULAR, RatingReason.STOREEXPERIENCE_UNTRAINED_STAFF,
        RatingReason.STOREEXPERIENCE_FELT_UNWELCOME, RatingReason.STOREEXPERIENCE_SWIPING_CONFUSION,
        RatingReason.STOREEXPERIENCE_LONG_WAIT, RatingReason.STOREEXPERIENCE_BAD_PACKING,
        RatingReason.STOREEXPERIENCE_OTHER_REASON
    )

    /**
     * Tags offered on the positive path. Unlike the low-score lists, any number of them can be
     * selected at once.
     */
    private val positiveReasons = arrayListOf(
        RatingReason.GOOD_RATING_REASON_GREAT_VALUE, RatingReason.GOOD_RATING_REASON_GREAT_AMOUNT,
        RatingReason.GOOD_RATING_REASON_DELICIOUS_FOOD, RatingReason.GOOD_RATING_REASON_FRIENDLY_STAFF,
        RatingReason.GOOD_RATING_REASON_GREAT_VARIETY, RatingReason.GOOD_RATING_REASON_QUICK_COLLECTION
    )

    /**
     * Added on top of the measured view heights when sizing the bag-contents step, because that
     * step is not sized relative to the current height.
     */
    private val extraPadding = dpToPx(32)

    /**
     * Current step of the rating flow.
     */
    private var state = DEFAULT_STATE

    /**
     * Keys of the selected positive tags. Each click toggles a key in or out, so a key is present
     * once per selected tag. It is sent to analytics only when non-empty.
     */
    val positiveFeedback: ArrayList<String> by lazy { arrayListOf<String>() }

    /**
     * Property initializers run in declaration order. The content view must therefore be set here,
     * before stars and sheetBehavior read the binding and the sheet's parent view.
     */
    val binding = RatingSheetBinding.inflate(layoutInflater).apply {
        setContentView(root)

        window?.attributes?.windowAnimations = R.style.DialogAnimation

        // The first close handler reports a closed, unsent rating. The positive path later
        // replaces it with a plain dismiss.
        ivClose.onClick {
            listener.onRatingClosed(false, false)
            dismiss()
        }

        // btnPositive always advances the flow. Later steps only change its label and, in the
        // bag-contents step, what happens before advancing.
        btnPositive.onClick { nextStep() }
        // Declining in the intro step sends the rating as finished. Content and service scores are
        // still zero then, so sendRating copies the overall score into both.
        btnNegative.onClick {
            sendRating(true)
            dismiss()
        }
    }

    /**
     * The list order matches the star count, so index i is the (i+1)th star. selectStars relies on
     * this to fill stars from the left.
     */
    val stars = arrayListOf(binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive)

    /**
     * The sheet's parent view only exists after setContentView, which is why this property is
     * declared after binding.
     */
    private val sheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(binding.root.parent as View).apply {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Any state change, such as a drag toward collapse or hide, is answered by forcing the
            // expanded state again. Together with onCreate's cancel settings, this means the sheet
            // only closes through its own buttons.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the sheet expanded
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }

    /**
     * Runs after every property above is initialized. The first nextStep call therefore finds the
     * binding, stars and the default state ready and shows the intro.
     */
    init {
        Analytics.instance.track(AnalyticsEvent.SCREEN_RATING_ELABORATED)

        nextStep()
    }

    /**
     * Animates the root view's layout height from start to end pixels over 400 ms, setting the
     * height on each frame. onEnd runs once through the end listener, which the callers use to
     * fade in or resize views.
     */
    fun animateHeight(start: Int, end: Int, onEnd: () -> Unit) {
        val heightAnimation = ValueAnimator.ofInt(start, end).apply {
            addUpdateListener {
                binding.root.updateLayoutParams {
                    height = it.animatedValue as Int
                }
            }
            val endListener = SimpleAnimatorListener()
            endListener.onEnd = { onEnd() }
            addListener(endListener)
            duration = 400
        }

        heightAnimation.start()
    }

    /**
     * Maps a star view to its 1-based count. A view with any other id does nothing, so onEnd is
     * not called either.
     */
    fun handleStarClick(view: View, onEnd: () -> Unit) {
        when (view.id) {
            R.id.starOne -> selectStars(1, onEnd)
            R.id.starTwo -> selectStars(2, onEnd)
            R.id.starThree -> selectStars(3, onEnd)
            R.id.starFour -> selectStars(4, onEnd)
            R.id.starFive -> selectStars(5, onEnd)
        }
    }

    /**
     * Each branch first assigns the next state and then sets up the UI for it. A handler installed
     * here that calls nextStep again therefore processes the new state, not the one that was
     * active when the handler was created.
     */
    fun nextStep() {
        // Process the state that is currently active and move on to the next one
        when (state) {
            STATE_CART_RATINGS_INTRO -> {
                // Positive path: skips the stars and the content and service steps. It goes
                // straight to positive tags, then to bag contents (7 → 8).
                if (isPositiveRating) {
                    state = STATE_POSITIVE_FEEDBACK

                    val reasons = positiveReasons
                    initialHeight = binding.root.height

                    // Hide the stars
                    hideStars()

                    val layoutsToShow = arrayOf(
                            binding.scrollViewForList,
                            binding.btnPositive,
                            binding.bottomSpace,
                            binding.ivClose
                    )
                    val views = listOf(*layoutsToShow)

                    // Tags toggle their own selection. Selecting adds the key and deselecting
                    // removes it, so positiveFeedback mirrors the selected tags.
                    for (i in reasons.indices) {
                        val reason = reasons[i]
                        val reasonTagView = ReasonTagView(context)
                        reasonTagView.reason = reason
                        binding.reasonsList.addView(reasonTagView)

                        reasonTagView.setOnClickListener {
                            reasonTagView.isSelected = !reasonTagView.isSelected
                            if (reasonTagView.isSelected) {
                                positiveFeedback.add(reason.key)
                            } else {
                                positiveFeedback.remove(reason.key)
                            }
                        }
                    }

                    binding.title.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_title)
                    binding.bodyText.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_body_text)

                    binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)
                    binding.btnPositive.onClick {
                        nextStep()
                    }

                    binding.ivClose.onClick {
                        dismiss()
                    }

                    // Minimum height of the positive-tags step. For example, if initialHeight is
                    // 300 px and the shown views measure 200 px, the computed 500 px is raised to
                    // the 540 dp value when that is larger.
                    val minHeight = dpToPx(540)
                    // The views are made visible first so the next layout pass gives them real
                    // heights. The listener then measures them once and removes itself.
                    setVisible(views)

                    binding.root.apply {
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)

                                targetHeight = initialHeight + totalHeight(views)

                                if (targetHeight < minHeight) {
                                    targetHeight = minHeight
                                }

                                animateHeight(initialHeight, targetHeight) { fadeIn(views) }
                            }
                        })
                    }

                    return
                }

                // Negative path: the intro title and body are shown. btnPositive moves on to star
                // rating, and btnNegative sends the rating and closes.
                state = STATE_OVERALL_RATING

                val layoutsToShow = arrayOf(
                    binding.title,
                    binding.bodyText,
                    binding.btnPositive,
                    binding.btnNegative
                )
                val views = listOf(*layoutsToShow)

                binding.apply {
                    title.text = context.getString(R.string.order_rating_bottomsheet_title_intro)
                    bodyText.text = context.getString(R.string.order_rating_bottomsheet_description_intro)
                }

                fadeIn(views)
            }

            // Star handlers are attached only after the cross-fade, when the state is already
            // STATE_CONTENT_RATING. The first tap is therefore stored as the content score.
            STATE_OVERALL_RATING -> {
                state = STATE_CONTENT_RATING

                crossFade(binding.root) {
                    // Rating a star moves on to the next step
                    stars.forEach {
                        it.onClick { view ->
                            handleStarClick(view) { nextStep() }
                        }
                    }
                }
            }

            // Entered after the first content star tap. The rating is sent once without finishing,
            // then stars stay tappable so the content score can still be changed.
            STATE_CONTENT_RATING -> {
                state = STATE_CONTENT_FEEDBACK

                sendRating(false)

                // Whether the reasons for a low rating are already shown
                var showsReasons = false

                binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)

                // User tapped a star
                stars.forEach {
                    it.onClick { view ->
                        handleStarClick(view) {
                            // Runs after the star animation delay, when selectStars has already
                            // written the new content score.
                            if (orderRating.content.score < 4 && !showsReasons) {
                                showsReasons = true
                                showReasons(contentReasons, "content")
                            }
                        }
                    }
                }

                // The score here comes from the tap that triggered this step. Four or more skips
                // the reasons list and only reveals the next button.
                if (orderRating.content.score < 4) {
                    showsReasons = true
                    showReasons(contentReasons, "content")
                } else {
                    showSubmitButton()
                }
            }

            // Reached through btnPositive. The reasons area is removed, and star taps now both set
            // the service score (state 5) and advance.
            STATE_CONTENT_FEEDBACK -> {
                state = STATE_SERVICE_RATING

                initialHeight = binding.root.height

                val layoutsToHide = arrayOf(
                    binding.reasonsTitle,
                    binding.scrollViewForList,
                    binding.btnPositive,
                    binding.border,
                    binding.bottomSpace
                )
                val views = listOf(*layoutsToHide)

                // Change the callbacks
                stars.forEach {
                    it.onClick { view ->
                        handleStarClick(view) { nextStep() }
                    }
                }

                // The shrink target is the height before hiding minus the hidden views' measured
                // heights. It never goes below the 190 dp value.
                val minHeight = dpToPx(190)
                setGone(views)

                binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        targetHeight = initialHeight - totalHeight(views)

                        if (targetHeight < minHeight) {
                            targetHeight = minHeight
                        }

                        animateHeight(initialHeight, targetHeight) {
                        }
                    }
                })
            }

            // Mirrors the content step for the store experience. The rating, now with the service
            // score, is sent again without finishing.
            STATE_SERVICE_RATING -> {
                state = STATE_SERVICE_FEEDBACK
                sendRating(false)

                // Whether the reasons for a low rating are already shown
                var showsReasons = false

                binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)

                // User tapped a star
                stars.forEach {
                    it.onClick { view ->
                        handleStarClick(view) {
                            if (orderRating.service.score < 4 && !showsReasons) {
                                showsReasons = true
                                showReasons(serviceReasons, "service")
                            }
                        }
                    }
                }

                if (orderRating.service.score < 4) {
                    showsReasons = true
                    showReasons(serviceReasons, "service")
                } else {
                    showSubmitButton()
                }
            }

            // Both paths end in the bag-contents step, whose submit button calls nextStep once
            // more to finish.
            STATE_SERVICE_FEEDBACK, STATE_POSITIVE_FEEDBACK -> {
                // Bag contents
                state = STATE_BAG_CONTENTS

                showBagContents()
            }

            // Submit button pressed
            STATE_BAG_CONTENTS -> {
                sendRating(true)
                dismiss()
            }
        }
    }

    private fun hideStars() {
        stars.forEach { it.visibility = View.GONE }
    }

    /**
     * Scores left at zero take the overall score before sending. For example, overall 4 with
     * content 0 sends content 4. This lets the sheet be declined or finished early with consistent
     * scores. Because finish is false for the intermediate sends, only the final call reports
     * analytics.
     */
    private fun sendRating(finish: Boolean) {
        if (orderRating.content.score == 0) {
            orderRating.content.score = orderRating.overall.score
        }

        if (orderRating.service.score == 0) {
            orderRating.service.score = orderRating.overall.score
        }

        // The request runs in the scope passed in by the caller. Any failure, including a second
        // failure after refresh, ends in handleError and skips the listener and the activity
        // result.
        scope.launch {
            try {
                // The call waits for a session before the first request, so it is not sent without
                // one.
                TokenRefresher.awaitSession()

                try {
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient(true)
                    }
                    val client = ApiClient.instance!!
                    client.api.rateOrder(order.orderId, orderRating)
                } catch (error: Exception) {
                    // Retry once after refreshing an expired session
                    if (!error.hasStatusCode(401)) {
                        throw error
                    }
                    if (TokenRefresher.refreshToken()) {
                        if (ApiClient.instance == null) {
                            ApiClient.instance = ApiClient(true)
                        }
                        val client = ApiClient.instance!!
                        client.api.rateOrder(order.orderId, orderRating)
                    } else {
                        throw error
                    }
                }

                // Listener and activity calls are made on the main thread, whatever thread the
                // request finished on.
                withContext(Dispatchers.Main) {
                    sendRatingFinished(finish)
                }
            } catch (error: Throwable) {
                handleError(context, error)
            }
        }
    }

    /**
     * Called after every successful send, intermediate ones included. The listener and the
     * activity result can therefore be updated more than once per flow.
     */
    private suspend fun sendRatingFinished(finish: Boolean) {
        // Inform listener

        if (isPositiveRating) {
            // The positive listener is told only whether the overall score is exactly 5.
            listener.onPositiveRating(orderRating.overall.score == 5)
        } else {
            // The second argument is true only when the chosen content reason is
            // CONTENT_NOT_FRESH.
            listener.onRatingClosed(true, contentReason == RatingReason.CONTENT_NOT_FRESH)
        }

        if (finish) {
            // A linked map keeps the keys in insertion order: the three scores first, then any
            // optional reason, feedback and source entries that are present.
            val values = linkedMapOf<String, Any>(
                "Overall" to orderRating.overall.score,
                "Content" to orderRating.content.score,
                "Service" to orderRating.service.score
            )

            contentReason?.let { values["Content_Reason"] = it.key }
            serviceReason?.let { values["Service_Reason"] = it.key }

            if (positiveFeedback.hasItems()) {
                values["Positive_Feedback"] = positiveFeedback
            }

            if (!source.isNullOrEmpty()) {
                values["Source"] = source
            }

            Analytics.instance.track(AnalyticsEvent.CORE_PURCHASE_RATED, values)
        }

        // The result intent always carries the order id. Redeemed flows add the REDEEMED state
        // under one result code, and other flows add the overall score under a different code.
        Intent().apply {
            putExtra("orderId", order.orderId)

            if (markAsRedeemed) {
                putExtra("orderState", OrderState.REDEEMED)
                activity.setResult(130, this)
            } else {
                putExtra("overallRating", orderRating.overall.score)
                activity.setResult(128, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The sheet can only be closed through its own buttons
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The score goes to content in states 3–4 and to service in states 5–6. In any other state the
     * stars only animate.
     */
    private fun selectStars(count: Int, onEnd: () -> Unit) {
        when (state) {
            STATE_CONTENT_RATING, STATE_CONTENT_FEEDBACK -> orderRating.content.score = count
            STATE_SERVICE_RATING, STATE_SERVICE_FEEDBACK -> orderRating.service.score = count
        }

        // Colors in the stars
        var i = 0
        var delay = 100L

        // Stars are filled left to right with staggered delays. For count 3 they start at 110, 120
        // and 130 ms, and onEnd fires at 330 ms. For count 5 onEnd fires at 350 ms.
        while (i < count) {
            delay += 10
            val starIndex = i
            Handler(Looper.getMainLooper()).postDelayed({
                stars[starIndex].setImageResource(R.drawable.star_selected_animation)
                (stars[starIndex].drawable as? AnimatedVectorDrawable)?.start()
            }, delay)

            i++
        }

        // Black out the unselected stars
        i = count
        val size = stars.size

        // Stars past the count are reset at once, without delay. Lowering a previous score
        // therefore clears the extra stars immediately.
        while (i < size) {
            stars[i].setImageResource(R.drawable.star_deselected)

            i++
        }

        // Next step
        Handler(Looper.getMainLooper()).postDelayed({ onEnd() }, delay + 200)
    }

    /**
     * Replaces the rating views with the free-text bag description. Its height is computed from
     * the shown views plus extraPadding rather than from the current height.
     */
    private fun showBagContents() {
        val layoutsToHide = arrayOf(
            binding.border,
            binding.reasonsTitle,
            binding.scrollViewForList,
            binding.btnNegative
        )
        val layoutsHidden = listOf(*layoutsToHide)

        val overallRatingItems = arrayOf(
            binding.topSpace,
            binding.title,
            binding.bodyText,
            binding.bagContentsScope,
            binding.btnPositive,
            binding.bottomSpace
        )

        val viewsToShow = listOf(*overallRatingItems)

        // Update views to change the state
        binding.title.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_title)
        binding.bodyText.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_subtitle)
        binding.btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_submit)

        // The description is stored only when the field holds text. An empty field leaves
        // orderRating unchanged before the final nextStep.
        binding.btnPositive.onClick {
            if (binding.editBagContents.text != null && binding.editBagContents.text.isNotEmpty()) {
                orderRating.setBagContentsDescription(binding.editBagContents.text.toString())
            }

            nextStep()
        }

        initialHeight = binding.root.height

        hideStars()
        setGone(layoutsHidden)
        // INVISIBLE keeps the views in layout, so the next pass can measure them before the height
        // animation and fade-in.
        setInvisible(viewsToShow)


        binding.root.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    targetHeight = totalHeight(viewsToShow) + extraPadding

                    animateHeight(initialHeight, targetHeight) { fadeIn(viewsToShow) }
                }
            })
        }

        // Focus is requested and the soft keyboard is asked to show implicitly, so the field can
        // be typed into without tapping it.
        val editBagContents = binding.editBagContents
        editBagContents.requestFocus()

        val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        inputMethodManager?.showSoftInput(editBagContents, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Rebuilds the reason list for reasonType "content" or "service". Any other type string shows
     * the tags but stores no reason.
     */
    fun showReasons(reasons: ArrayList<RatingReason>, reasonType: String) {
        // The previous step's tags are cleared, so the service list does not pile onto the content
        // list.
        binding.reasonsList.removeAllViewsInLayout()

        initialHeight = binding.root.height


        val layoutsToShow = arrayOf(
            binding.reasonsTitle,
            binding.scrollViewForList,
            binding.btnPositive,
            binding.border,
            binding.bottomSpace
        )

        val views = listOf(*layoutsToShow)
        // Add the reasons
        val tagViews = ArrayList<BadOrderRatingTag>()

        for (i in reasons.indices) {
            val reasonTagView = BadOrderRatingTag(context)
            reasonTagView.setReason(reasons[i])

            binding.reasonsList.addView(reasonTagView)
            tagViews += reasonTagView

            // Each tap unchecks every tag in this list and checks the tapped one, so at most one
            // reason is active. It also enables btnPositive and stores the reason for the matching
            // type.
            reasonTagView.onClick {
                // Only one reason can be checked
                for (view in tagViews) {
                    view.setChecked(false)
                }

                reasonTagView.setChecked(true)
                binding.btnPositive.setEnabled(true)

                when (reasonType) {
                    "content" -> {
                        contentReason = reasonTagView.getReason()
                    }
                    "service" -> {
                        serviceReason = reasonTagView.getReason()
                    }
                }
            }
        }

        // The list step is at least this tall. The computed height is raised to it, and the check
        // after the animation handles screens shorter than the result.
        val minHeight = dpToPx(680)

        // The peek height is pinned to the height before growing.
        sheetBehavior.peekHeight = initialHeight
        setInvisible(views)

        binding.root.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    targetHeight = initialHeight + totalHeight(views)

                    // Enforce a minimum height
                    if (targetHeight < minHeight) {
                        targetHeight = minHeight
                    }

                    // After the animation the views become visible. If the sheet is taller than
                    // the screen, the scroll area loses the difference. For example, a 2000 px
                    // sheet on an 1800 px screen with a 900 px list gets a 700 px scroll area.
                    animateHeight(initialHeight, targetHeight) {
                        setVisible(views)

                        // Shrink the reasons list when the sheet does not fit on the screen
                        val availableHeight = screenHeight(activity.windowManager)
                        val sheetHeight = targetHeight
                        if (availableHeight < sheetHeight) {
                            val overlapHeight = sheetHeight - availableHeight
                            val lp = binding.scrollViewForList.layoutParams
                            lp.height = binding.reasonsList.height - overlapHeight

                            binding.scrollViewForList.layoutParams = lp
                        }
                    }
                }
            })
        }
    }

    /**
     * Used when a score of four or more needs no reasons. The sheet grows by the button's measured
     * height plus the bottom spacer's current height, then fades the button in.
     */
    private fun showSubmitButton() {
        val views = listOf(binding.btnPositive)
        initialHeight = binding.root.height

        setInvisible(views)

        binding.root.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    targetHeight = initialHeight + totalHeight(views) + binding.bottomSpace.height

                    animateHeight(initialHeight, targetHeight) { fadeIn(views) }
                }
            })
        }
    }

    /**
     * The constants name the flow steps. The order comes from the assignments in nextStep, not
     * from the numbers: the negative path goes 1→2→3→4→5→6→8, and the positive path goes 1→7→8.
     */
    companion object {

        /**
         * Initial state of the rating flow.
         */
        private const val STATE_CART_RATINGS_INTRO = 1

        /**
         * The intro texts are shown.
         */
        private const val STATE_OVERALL_RATING = 2

        /**
         * The user rates the bag contents.
         */
        private const val STATE_CONTENT_RATING = 3

        /**
         * Reasons for the content rating are shown.
         */
        private const val STATE_CONTENT_FEEDBACK = 4

        /**
         * The user rates the store experience.
         */
        private const val STATE_SERVICE_RATING = 5

        /**
         * Reasons for the service rating are shown.
         */
        private const val STATE_SERVICE_FEEDBACK = 6

        /**
         * Reasons for a positive rating are shown.
         */
        private const val STATE_POSITIVE_FEEDBACK = 7

        /**
         * Rating state that makes the user describe what bag contents he got.
         */
        private const val STATE_BAG_CONTENTS = 8

        /**
         * The default state of the rating bottom sheet.
         */
        private const val DEFAULT_STATE = STATE_CART_RATINGS_INTRO
    }
}

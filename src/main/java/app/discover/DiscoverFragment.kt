/*
 * Runs the discover tab: it builds its view binding by hand, fills a RecyclerView of buckets
 * through DiscoverAdapter, and connects the adapter's clicks and the view model's live states to
 * listener and observer objects that are handed this fragment. Buckets come from
 * DiscoverViewModel.loadBuckets, which is called on every resume and on refresh. The fragment
 * itself manages the loading row, bucket counts, the panic and verify-email banners, a feedback
 * dialog and a preferences tooltip. The binding exists only between onCreateView and
 * onDestroyView, and adapter exists only after onViewCreated, so methods that use either must run
 * inside that window.
 */
package app.discover

import actions.FragmentCallback
import adapters.BucketView
import adapters.DiscoverAdapter
import android.animation.ValueAnimator
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.feedback.FeedbackContext
import databinding.DiscoverViewBinding
import databinding.PanicBannerBinding
import databinding.VerifyEmailBannerBinding
import experiments.Experiments
import extensions.onClick as setOnClick
import extensions.setVisible
import app.ui.FeedbackBottomSheet as FeedbackDialog
import handlers.FragmentHandler
import hosts.DiscoverHost
import items.LoadingItem
import app.observers.ActivityStateObserver
import observers.MessageObserver
import app.observers.ObserverDispatcher
import app.callbacks2.FragmentStateObserver
import app.callbacks2.ScreenObserver
import app.callbacks2.ScreenStateObserver
import app.callbacks2.ViewStateObserver
import session.UserSession
import settings.AppSettings as Preferences
import utils.AnimatorEndListenerAdapter
import utils.AppUtils as Dimensions
import app.navigation.MainDestination as ScreenTracker
import androidx.viewbinding.ViewBindings.findChildViewById
import extensions.observeEvent
import kotlin.math.roundToInt

class DiscoverFragment : TabFragment() {

  companion object {}

  override fun getDestination(): ScreenTracker.Destination = ScreenTracker.Destination.DISCOVER
    /**
     * Taken in onViewCreated by casting the activity, then passed to the view model on each bucket
     * load and favorite toggle.
     */
    var discoverHost: DiscoverHost? = null

    /**
     * Set in onCreateView and nulled in onDestroyView; the many binding!! reads throw if they run
     * outside that span.
     */
    var binding: DiscoverViewBinding? = null
    val viewModel: DiscoverViewModel by viewModels()

    /**
     * Created in onViewCreated; reloadItems and handleRefreshResult read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: DiscoverAdapter

    /** Reports the items the rows show and the taps on them. */
    val tracker: app.analytics.ItemTracker by lazy { app.analytics.ItemTracker.getInstance(requireContext()) }

    /** The list position to go back to once loading ends (ActivityStateObserver case 5). */
    @JvmField
    var scrollPosition: Int = 0

    /**
     * Layout manager state saved in onPause, which keeps the list's scroll state across the pause.
     */
    var layoutState: Parcelable? = null

    /**
     * Set only when the feedback dialog is shown in onViewCreated, and hidden on each pause.
     */
    var feedbackDialog: FeedbackDialog? = null

    /**
     * Start value of the offset animation in hideVerifyEmailBanner.
     */
    var lastPosition: Int = 0

    /**
     * Dismissed on each resume and three seconds after it is shown.
     */
    var tooltipPopup: PopupWindow? = null
    private var tabSelectionsSubscription: Disposable? = null
    /**
     * Gate for showPreferencesTooltip: nothing shows while it is false, and it is reset to false
     * as soon as a tooltip opens, so each time it is set at most one tooltip appears.
     */
    var tooltipPending: Boolean = false
    var bannerY: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required view is looked up one by one, and a missing one fails at once with a
        // NullPointerException naming its resource id, not later at first use.
        val view = inflater.inflate(R.layout.discover_view, container, false)
        val bucketListRecyclerView = findChildViewById<RecyclerView>(view, R.id.bucketListRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bucketListRecyclerView)
            )
        val discoverMessageBar = findChildViewById<MessageBarView>(view, R.id.discoverMessageBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.discoverMessageBar)
            )
        val errorView = findChildViewById<GenericErrorView>(view, R.id.errorView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.errorView)
            )
        val loadingProgressBar = findChildViewById<TGTGLoadingView>(view, R.id.loadingProgressBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loadingProgressBar)
            )
        val panicMessageView = findChildViewById<View>(view, R.id.panicMessageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.panicMessageView)
            )
        // The banner root fills both the root and the banner slot of PanicBannerBinding, which is
        // why it is passed twice below.
        val panicMessage = panicMessageView as ConstraintLayout
        val panicClose = findChildViewById<ImageView>(panicMessageView, R.id.panicClose)
            ?: throw NullPointerException(
                "Missing required view with ID: " + panicMessageView.resources.getResourceName(R.id.panicClose)
            )
        val panicIcon = findChildViewById<ImageView>(panicMessageView, R.id.panicIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + panicMessageView.resources.getResourceName(R.id.panicIcon)
            )
        val panicMessageText = findChildViewById<TextView>(panicMessageView, R.id.panicMessage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + panicMessageView.resources.getResourceName(R.id.panicMessage)
            )
        val panicMessageBinding =
            PanicBannerBinding(
                panicMessage,
                panicMessage,
                panicClose,
                panicIcon,
                panicMessageText
            )
        val verifyEmailView = findChildViewById<View>(view, R.id.verifyEmailView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.verifyEmailView)
            )
        // The banner's children are only checked for presence
        findChildViewById<ImageView>(verifyEmailView, R.id.attentionIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + verifyEmailView.resources.getResourceName(R.id.attentionIcon)
            )
        findChildViewById<ImageView>(verifyEmailView, R.id.continueIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + verifyEmailView.resources.getResourceName(R.id.continueIcon)
            )
        findChildViewById<TextView>(verifyEmailView, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + verifyEmailView.resources.getResourceName(R.id.title)
            )
        // The verify-email binding is built from its root alone, after its children were only
        // checked above.
        val verifyEmailViewBinding = VerifyEmailBannerBinding(verifyEmailView as ConstraintLayout)
        binding =
            DiscoverViewBinding(
                view as ConstraintLayout,
                bucketListRecyclerView,
                discoverMessageBar,
                errorView,
                loadingProgressBar,
                panicMessageBinding,
                verifyEmailViewBinding
            )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops tab selections from reaching a fragment that has no view, and
        // nulling binding drops the reference to the view hierarchy.
        tabSelectionsSubscription?.dispose()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        layoutState = binding!!.bucketListRecyclerView.layoutManager?.onSaveInstanceState()
        feedbackDialog?.hide()
    }

    override fun onResume() {
        super.onResume()
        // Buckets reload on every resume; refresh passes true where this call passes
        // MainActivity.sRunning.
        viewModel.loadBuckets(
            MainActivity.sRunning,
            discoverHost
        )

        tooltipPopup?.dismiss()
        // The pending action runs once and is cleared, so a later resume does not repeat it.
        viewModel.pendingAction?.run()
        viewModel.pendingAction = null
        viewModel.refreshState()

        val userSession = UserSession.instance
        // The panic banner is shown only when the session reports a message; the !! assumes that
        // hasPanicMessage implies a non-null panicMessage in app settings.
        if (userSession.hasPanicMessage()) {
            val panicMessage = userSession.appSettings().panicMessage!!
            binding!!.panicMessageView.let { panicMessageBinding ->
                panicMessageBinding.panicBanner.viewTreeObserver.addOnGlobalLayoutListener(
                    PanicBannerLayoutListener(
                        panicMessageBinding.panicBanner,
                        this,
                        panicMessageBinding
                    )
                )
                panicMessageBinding.panicMessage.text = panicMessage
                panicMessageBinding.panicBanner.setVisible(true)
                // Giving the banner a click listener makes it clickable, so taps on it stop at the
                // banner instead of reaching the views below.
                panicMessageBinding.panicBanner.setOnClickListener(EmptyClickListener.INSTANCE)
                panicMessageBinding.panicClose.setOnClick(PanicCloseClickListener(panicMessageBinding, this))
            }
        }
        // Rows already on screen get onVisible again after the resume.
        refreshVisibleItems()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host activity does not implement DiscoverHost.
        discoverHost = requireActivity() as DiscoverHost
        binding!!.bucketListRecyclerView.let { it ->
            it.setHasFixedSize(true)
            it.addItemDecoration(DiscoverItemDecoration())
            it.addOnScrollListener(DiscoverScrollListener(this))
            it.addOnChildAttachStateChangeListener(BucketAttachListener(this))
            it.layoutManager = LinearLayoutManager(context)
        }
        // The adapter and its click handlers must be in place before reloadItems below, which
        // fills adapter.items.
        adapter = DiscoverAdapter()
        adapter.apply {
            onItemClick = ItemClickListener(this@DiscoverFragment)
            onBucketClick = BucketClickListener(this@DiscoverFragment)
            onFavoriteClick = { item -> viewModel.toggleFavorite(item, discoverHost) }
            onStoreClick = StoreInformationHandler(this@DiscoverFragment)
            onActionClick = FragmentCallback(this@DiscoverFragment, 1)
            onLinkClick = FragmentHandler(this@DiscoverFragment, 1)
        }
        binding!!.bucketListRecyclerView.adapter = adapter
        // Tab selections are subscribed with index 0, then the list is reset to a single loading
        // row.
        observeTabEvents(0)
        reloadItems()
        // Every observer is tied to viewLifecycleOwner, so it stops receiving values when the view
        // is destroyed and a recreated view registers fresh ones.
        viewModel.loadingState.observe(
            viewLifecycleOwner, ActivityStateObserver(this, 5)
        )
        viewModel.bucketsState.observe(
            viewLifecycleOwner, ObserverDispatcher(this, 6)
        )
        viewModel.errorState.observe(
            viewLifecycleOwner, ScreenObserver(this, 5)
        )
        viewModel.messageState.observe(
            viewLifecycleOwner, MessageObserver(this, 7)
        )
        viewModel.bucketUpdates.observe(
            viewLifecycleOwner, ViewStateObserver(this, 3)
        )
        viewModel.locationState.observe(
            viewLifecycleOwner, ScreenStateObserver(this, 3)
        )
        viewModel.navigationEvents.observeEvent(
                viewLifecycleOwner, NavigationObserver(this)
        )
        viewModel.tooltipState.observe(
            viewLifecycleOwner, TooltipObserver(this)
        )
        viewModel.itemUpdates.observe(
            viewLifecycleOwner, FragmentStateObserver(this, 1)
        )

        // The dialog is offered only when the user's stored string under userId + "_sentFeedback"
        // does not contain the context name plus "_" plus the experiment; for example, with
        // experiment A and a stored string holding "DISCOVER_A", no dialog opens, and a missing or
        // null value counts as not yet sent.
        val feedbackContext = FeedbackContext.DISCOVER
        val experiment = viewModel.repository.getExperiment()
        val userId = UserSession.instance.userData().userId
        val timestampKey = feedbackContext.name + "_" + experiment
        val isReadyToSendFeedback = Preferences.usersettings
            .getString(userId + "_sentFeedback", "")?.let {
                !it.contains(timestampKey)
            } ?: true
        if (isReadyToSendFeedback) {
            // The dialog also needs the User_Feedback_Popup variant to equal the context name.
            val isFeedbackABTestEnabled =
                Experiments.config.getVariant("User_Feedback_Popup") == feedbackContext.name
            if (isFeedbackABTestEnabled) {
                feedbackDialog = FeedbackDialog(
                    requireContext(),
                    feedbackContext,
                    experiment
                ).also {
                    it.show()
                }
            }
        }

        val userSession = UserSession.instance
        // For an unverified email the banner gets a layout listener and a click handler and is
        // made visible; otherwise it is hidden.
        val shouldVerifyEmail = userSession.isEmailUnverified()
        val banner = binding!!.verifyEmailView
        val bannerRoot = banner.verifyEmailBanner
        if (shouldVerifyEmail) {
            bannerRoot.let {
                it.viewTreeObserver.addOnGlobalLayoutListener(
                    VerifyEmailBannerLayoutListener(it, this, banner)
                )
                it.setVisible(true)
                it.setOnClick(VerifyEmailClickListener(this))
            }
        } else {
            bannerRoot.setVisible(false)
        }
    }

    /**
     * Subscribes to the activity's tab selections with the given index, handled by
     * TabSelectionHandler.
     */
    fun observeTabEvents(index: Int) {
        (activity as? MainActivity)?.let {
            // The subscription is handed to the activity's disposables and is also disposed when
            // this fragment's view is destroyed. Outside MainActivity nothing is subscribed.
            val tabSelections = it.getTabSelections()
            val subscription =
                tabSelections.subscribe(TabSelectionHandler(this, index, it))
            it.addDisposable(subscription)
            tabSelectionsSubscription = subscription
        }
    }

    fun hideVerifyEmailBanner() {
        // Slide the banner out and animate the offset it leaves behind
        val bannerView = binding!!.verifyEmailView
        // The height is read before animating; the banner fades to zero alpha while rising by its
        // own height over 350 ms, and the end listener then sets it to GONE.
        val bannerHeight = bannerView.verifyEmailBanner.height
        bannerView.verifyEmailBanner.animate()
            .alpha(0.0f)
            .translationYBy(-bannerHeight.toFloat())
            .setDuration(350L)
            .setListener(AnimatorEndListenerAdapter().apply {
                onEnd = {
                    bannerView.verifyEmailBanner.isVisible = false
                }
            }).start()

        // The offset runs from lastPosition down by the banner height in step with the fade; for
        // example, lastPosition 300 and height 120 animate from 300 to 180, each frame going to
        // ViewAnimatorListener.
        val animator = ValueAnimator.ofInt(lastPosition, lastPosition - bannerHeight)
        animator.addUpdateListener(ViewAnimatorListener(this, 0))
        animator.duration = 350L

        animator.start()
    }

    fun showPreferencesTooltip() {
        if (!tooltipPending) return

        val recyclerView = binding?.bucketListRecyclerView ?: return
        // Only completely visible rows are searched; -1 from either end means no row is fully
        // visible, and nothing is shown.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        if (firstVisible == -1 || lastVisible == -1) return

        for (i in firstVisible..lastVisible) {
            val viewHolder = layoutManager.findViewByPosition(i)
            if (viewHolder is BucketView) {
                val movable = viewHolder.item
                // The first fully visible bucket whose display type is PREFERENCES gets the
                // tooltip, and only while the activity is alive and not finishing.
                if (movable is DiscoverBucket && movable.displayType == "PREFERENCES") {
                    val activity = activity
                    if (activity != null && !activity.isFinishing) {
                        val context = requireContext()
                        // When that bucket is the last fully visible row, the tooltip goes above
                        // it with only the bottom arrow showing; otherwise it goes below with only
                        // the top arrow.
                        val shouldShowOnTop = i == lastVisible
                        tooltipPending = false
                        val inflater =
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                        val popupView =
                            inflater.inflate(R.layout.recommendation_tooltip_layout, null)

                        popupView.findViewById<View>(R.id.topArrow).isVisible = shouldShowOnTop.not()
                        popupView.findViewById<View>(R.id.bottomArrow).isVisible = shouldShowOnTop

                        // -2 is WRAP_CONTENT for both width and height, and true makes the popup
                        // focusable.
                        tooltipPopup = PopupWindow(popupView, -2, -2, true).also {
                            it.animationStyle = R.style.PopupWindowAnimation
                        }

                        val x = viewHolder.x.roundToInt()
                        // Worked example: with y 400, height 200 and 10 dp as 30 px, the tooltip
                        // sits at 400 - 100 - 30 = 270 when above, or at 400 + 200 - 30 = 570 when
                        // below.
                        val location: IntArray = if (shouldShowOnTop) {
                            intArrayOf(
                                x,
                                viewHolder.y.roundToInt() - viewHolder.height / 2 - Dimensions.dpToPx(10)
                            )
                        } else {
                            intArrayOf(
                                x,
                                viewHolder.y.roundToInt() + viewHolder.height - Dimensions.dpToPx(10)
                            )
                        }

                        tooltipPopup?.showAtLocation(
                            viewHolder,
                            (if (shouldShowOnTop) Gravity.TOP else Gravity.BOTTOM) or Gravity.START,
                            location[0],
                            location[1]
                        )

                        tooltipPopup?.isOutsideTouchable = false

                        // Posted on the main looper so the popup closes itself after three
                        // seconds.
                        Handler(Looper.getMainLooper()).postDelayed({
                            tooltipPopup?.dismiss()
                        }, 3000L)
                    }
                }
            }
            if (i == lastVisible) break
        }
    }

    fun getBucketCount(str: String): Int {
        // Linear search in which the first pair whose key equals str wins; an absent key gives 0.
        return bucketCounts.find { it.first == str }?.second ?: 0
    }

    fun reloadItems() {
        // Replaces whatever the adapter held with one loading row and redraws the whole list.
        val newItems = listOf(LoadingItem())
        adapter.items.clear()
        adapter.items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

    fun refreshVisibleItems() {
        val binding = binding!!
        val layoutManager = binding.bucketListRecyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // -1 means no rows are laid out; otherwise, for example, rows 3 to 6 on screen give
        // onVisible to each BucketView among them, including partly visible ones.
        if (firstVisible == -1 || lastVisible == -1) return
        for (i in firstVisible..lastVisible) {
            val viewHolder = layoutManager.findViewByPosition(i)

            if (viewHolder is BucketView) {
                viewHolder.onVisible()
            }

            if (i == lastVisible) break
        }
    }

    fun handleRefreshResult(data: Intent) {
        // Acts only on a true "refresh" extra: counts and rows are emptied, the loading bar is
        // shown, and buckets reload with true.
        if (data.getBooleanExtra("refresh", false)) {
            binding!!.loadingProgressBar.isVisible = true
            bucketCounts.clear()
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            refresh()
        }
    }

    fun refresh() {
        viewModel.loadBuckets(
            true,
            discoverHost
        )
    }

    class DiscoverItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the last adapter position gets 65 dp of bottom space, and only when there are
            // at least two items; for example, with 5 items position 4 gets it, while a lone
            // loading row gets none, and a null adapter changes nothing.
            parent.adapter?.let {
                // Extra bottom space for the last item
                if (it.itemCount > 1) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position == it.itemCount - 1) {
                        outRect.bottom = Dimensions.dpToPx(65)
                    }
                }
            }
        }
    }

    /**
     * Name-to-count pairs read by getBucketCount and cleared in handleRefreshResult; when names
     * repeat, the first pair wins.
     */
    var bucketCounts = arrayListOf<Pair<String, Int>>()

}

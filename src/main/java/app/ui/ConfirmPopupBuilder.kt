/*
 * Builds and shows a centered confirmation PopupWindow with an optional cover image, title,
 * scrollable message and positive and negative buttons. Callers fill the public fields, or use the
 * chainable resource setters and their alias names, and then call build() or show(). build() reads
 * those values once, inflates the layout, binds each text, and hides any view whose text is null.
 * It then hands this builder and the window to the click and dismiss handlers, shows the window
 * over the anchor or the activity content, and dims what lies behind it. A one-shot layout
 * listener then hides the cover image if the message overflows its scroll view.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Point
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickListenerAdapter
import app.drarefen.PromptAnimationCallback
import utils.AppUtils
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView

class ConfirmPopupBuilder (val activity: Activity?) {

    /**
     * When set, this drawable replaces the positive button's background; setPositiveDanger sets it
     * to the warning background.
     */
    var iconRes:         Int? = null
    @JvmField var title:   String? = null
    @JvmField var message: CharSequence? = null
    var positiveText:  String? = null
    var negativeText:  String? = null
    /** The positive button's action (Java callers set the field; Kotlin ones also say positiveAction or onButtonClick). */
    @JvmField var onPositiveClick: (() -> Unit)? = null
    @JvmField var onNegativeClick: (() -> Unit)? = null
    @JvmField var dismissListener: (() -> Unit)? = null
    /** True: closing the popup by any means runs the positive action, not the dismiss listener. */
    @JvmField var showListener = false

    var positiveAction: (() -> Unit)?
        get() = onPositiveClick
        set(value) { onPositiveClick = value }
    var onButtonClick: (() -> Unit)?
        get() = onPositiveClick
        set(value) { onPositiveClick = value }
    /**
     * Shares storage with onNegativeClick, exactly as positiveAction and onButtonClick share
     * onPositiveClick.
     */
    var negativeAction: (() -> Unit)?
        get() = onNegativeClick
        set(value) { onNegativeClick = value }

    var anchorView: View? = null

    /**
     * -1 means there is no cover image, and build() then hides the image view.
     */
    var imageRes: Int = -1

    /**
     * Applied only to the negative button; the positive button keeps whatever its layout sets.
     */
    var allCaps = true
    var cancelable = false
    var animated = false
    /**
     * Drives both isFocusable and isOutsideTouchable on the window.
     */
    var focusable = true

    fun setTitleRes(resId: Int): ConfirmPopupBuilder {
        title = activity?.resources?.getString(resId)
        return this
    }

    fun setMessageRes(resId: Int): ConfirmPopupBuilder {
        message = activity?.resources?.getString(resId)
        return this
    }

    fun setPositiveTextRes(resId: Int): ConfirmPopupBuilder {
        positiveText = activity?.resources?.getString(resId)
        return this
    }

    fun setNegativeTextRes(resId: Int): ConfirmPopupBuilder {
        negativeText = activity?.resources?.getString(resId)
        return this
    }

    fun setPositiveAction(positiveBtnAction: () -> Unit): ConfirmPopupBuilder {
        positiveAction = positiveBtnAction
        return this
    }

    fun setPositiveDanger(): ConfirmPopupBuilder {
        iconRes = R.drawable.button_primary_warning_bg_states
        return this
    }

    fun setDismissListener(dismissListener: () -> Unit): ConfirmPopupBuilder {
        this.dismissListener = dismissListener
        return this
    }

    // The resource-id setters under the names other screens call them.
    fun setTitle(resId: Int) = setTitleRes(resId)
    fun setMessage(resId: Int) = setMessageRes(resId)
    fun setPositiveButton(resId: Int) = setPositiveTextRes(resId)
    fun setPositiveText(resId: Int) = setPositiveTextRes(resId)
    fun setButtonText(resId: Int) = setPositiveTextRes(resId)
    fun setNegativeButton(resId: Int) = setNegativeTextRes(resId)
    fun setNegativeText(resId: Int) = setNegativeTextRes(resId)
    fun setDestructive() = setPositiveDanger()

    /** Builds and shows the popup (null without an activity). */
    fun show(): PopupWindow? = build()

    @SuppressLint("ClickableViewAccessibility")
    fun build(): PopupWindow? {

        // Without an activity nothing is inflated or shown, and callers get null.
        activity ?: return null

        val popupView = ViewCacheLayout(activity)
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        // The popup is 16dp narrower than the screen on each side; for example, if 32dp converts
        // to 84px, a 1080px-wide screen gives 996px.
        val width  = size.x - AppUtils.dpToPx(2 * 16)

        val height = size.y - AppUtils.dpToPx(2 *  16)

        // The screen height minus the same 32dp is passed as the inflated view's size limit, while
        // the window itself wraps its content.
        popupView.inflateWithMaxSize(height, R.layout.confirm_popup)
        val window = PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvTitle = popupView.findViewById<TextView>(R.id.tvTitle)
        val tvDesc   = popupView.findViewById<TextView>(R.id.tvDescription)
        val btnPositive = popupView.findViewById<Button>(R.id.btnPositive)
        val negative = popupView.findViewById<Button>(R.id.btnNegative)
        val bogotipo = popupView.findViewById<ImageView>(R.id.ivCover)
        val sbar: BottomFadingScrollView = popupView.findViewById(R.id.svDescription)
        tvDesc.movementMethod = LinkMovementMethod.getInstance()

        // The title must be bound before the check below, because that check reads the visibility
        // bindText sets when the title is null.
        bindText(tvTitle, title)
        if (imageRes != -1) bogotipo.setImageResource(imageRes)
        else                bogotipo.visibility = View.GONE

        if(tvTitle.visibility == View.GONE) {
            // Without a title, the description gets a 24dp top margin instead. This cast needs
            // tvDescription's parent to be a FrameLayout.
            val layout = tvDesc.layoutParams as FrameLayout.LayoutParams
            layout.setMargins(0, AppUtils.dpToPx(24), 0, 0)
            tvDesc.layoutParams = layout
        }
        bindText(tvDesc, message)

        // Only a non-null iconRes changes the background; otherwise the layout's default stays.
        iconRes?.let {
            btnPositive.background = activity.getDrawable(it)
        }
        bindText(btnPositive, positiveText)
        btnPositive.setOnClickListener(
            ClickListenerAdapter(PromptAnimationCallback(this, window, 1))
        )

        // Gives the negative button a 4dp top margin. The cast needs its parent to be a
        // LinearLayout.
        val negativeParams = negative.layoutParams as LinearLayout.LayoutParams
        negativeParams.setMargins(0, AppUtils.dpToPx(4), 0, 0)
        negative.layoutParams = negativeParams
        negative.isAllCaps = allCaps
        bindText(negative, negativeText)
        negative.typeface = ResourcesCompat.getFont(activity, R.font.gilroy_bold)
        negative.setOnClickListener(
            ClickListenerAdapter(PopupDismissConsumer(this, window))
        )

        // A PopupWindow calls this listener on every dismissal, whatever closed the window.
        window.setOnDismissListener(
            PopupDismissListener(this)
        )

        window.isFocusable = focusable
        window.isOutsideTouchable = focusable

        if (animated) {
            popupView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_duration_500))
        }

        // With no anchorView, the popup centers on the activity's content root.
        anchorView?.let{
            window.showAtLocation(it, Gravity.CENTER, 0, 0)
        } ?: window.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
        AppUtils.dimBehind(window)
        // The listener is added after the window is shown, so it runs on the popup's first layout
        // pass, when the heights it compares are known.
        val viewTreeObserver = sbar.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(ScrollFadeListener(sbar, bogotipo))
        }
        return window
    }

    /**
     * A null text hides the view with GONE. An empty string still leaves the view visible, just
     * blank.
     */
    fun bindText(field: TextView, text: CharSequence?) { text?.let { field.text = it }?:{field.visibility = View.GONE}() }

    // Hides the cover image when the description does not fit in the scroll view.
    class ScrollFadeListener(
        val scrollView: BottomFadingScrollView,
        val fadeView: ImageView
    ): ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * For example, with a scroll view 400px tall, 16px top and bottom padding, and a 380px
         * child, 16 + 380 + 16 = 412 > 400, so the cover is hidden. If there is no child,
         * overflowing stays false.
         */
        override fun onGlobalLayout() {

            var overflowing = false

            scrollView.getChildAt(0)?.let {
                overflowing = scrollView.height < scrollView.paddingBottom + (it.height + scrollView.paddingTop)
            }
            if(overflowing) fadeView.visibility = View.GONE
            // Removing itself makes the check run only once, after the first layout.
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

    }

}

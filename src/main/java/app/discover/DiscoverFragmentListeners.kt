package app.discover

import adapters.BucketView
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.main.MainActivity
import databinding.PanicBannerBinding
import databinding.VerifyEmailBannerBinding
import extensions.setVisible
import io.reactivex.rxjava3.functions.Consumer

/** Puts the list below [banner] once it has its height: the list's top padding becomes the banner's bottom. */
private fun DiscoverFragment.padListBelow(banner: View) {
    val list = binding?.bucketListRecyclerView ?: return
    bannerY = banner.y.toInt() + banner.height
    list.setPadding(list.paddingLeft, bannerY, list.paddingRight, list.paddingBottom)
    list.scrollToPosition(0)
}

/** The panic banner was laid out: the list moves below it (once). */
class PanicBannerLayoutListener(
    private val banner: View,
    private val fragment: DiscoverFragment,
    private val binding: PanicBannerBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (binding.panicBanner.visibility == View.VISIBLE) fragment.padListBelow(banner)
    }
}

/** The panic banner's close button: the banner hides and the list takes its place. */
class PanicCloseClickListener(
    private val binding: PanicBannerBinding,
    private val fragment: DiscoverFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.panicBanner.setVisible(false)
        val list = fragment.binding?.bucketListRecyclerView ?: return
        fragment.bannerY = 0
        list.setPadding(list.paddingLeft, 0, list.paddingRight, list.paddingBottom)
    }
}

/** The verify-email banner was laid out: the list moves below it (once). */
class VerifyEmailBannerLayoutListener(
    private val banner: View,
    private val fragment: DiscoverFragment,
    private val binding: VerifyEmailBannerBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (binding.verifyEmailBanner.visibility == View.VISIBLE) {
            fragment.lastPosition = banner.y.toInt() + banner.height
            fragment.padListBelow(banner)
        }
    }
}

/** The verify-email banner was tapped: the verification email is sent again. */
class VerifyEmailClickListener(private val fragment: DiscoverFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.resendVerificationEmail()
    }
}

/** The main screen's tab [index] was selected again: the Discover list scrolls back to the top. */
class TabSelectionHandler(
    private val fragment: DiscoverFragment,
    private val index: Int,
    private val mainActivity: MainActivity,
) : Consumer<Int> {
    override fun accept(position: Int) {
        if (position == index && !mainActivity.isFinishing) fragment.binding?.bucketListRecyclerView?.smoothScrollToPosition(0)
    }
}

/** A bucket row came on screen: it refreshes, and the preferences tooltip shows if it waits for its row. */
class BucketAttachListener(private val fragment: DiscoverFragment) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        if (view is BucketView) {
            view.onVisible()
            fragment.showPreferencesTooltip()
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) = Unit
}

/** The preferences tooltip is due (true) or not: it shows on the PREFERENCES bucket when that row is on screen. */
class TooltipObserver(private val fragment: DiscoverFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.tooltipPending = value == true
        if (fragment.tooltipPending) {
            fragment.showPreferencesTooltip()
            if (!fragment.tooltipPending) fragment.viewModel.onTooltipShown()
        }
    }
}

/*
 * Holds the Discover tab's views as @JvmField fields, so Java code reads them directly without
 * getters. As a ViewBinding it returns the ConstraintLayout root from getRoot.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.TGTGLoadingView

/** The Discover tab's views (discover_view layout); DiscoverFragment builds it by hand in onCreateView. */
class DiscoverViewBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bucketListRecyclerView: RecyclerView,
    @JvmField val discoverMessageBar: MessageBarView,
    @JvmField val errorView: GenericErrorView,
    @JvmField val loadingProgressBar: TGTGLoadingView,
    @JvmField val panicMessageView: PanicBannerBinding,
    @JvmField val verifyEmailView: VerifyEmailBannerBinding,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

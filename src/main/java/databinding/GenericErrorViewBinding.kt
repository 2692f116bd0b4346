package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** GenericErrorView's content (generic_error_view layout, a merge into the view itself): image, title, message, action button. */
class GenericErrorViewBinding(
    @JvmField val rootView: View,
    @JvmField val cpsErrorImage: ImageView,
    @JvmField val cpsErrorTitle: TextView,
    @JvmField val cpsErrorMessage: TextView,
    @JvmField val errorActionBtn: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** The layout is a merge: it is always added to [parent], and the binding's root is [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): GenericErrorViewBinding {
            inflater.inflate(R.layout.generic_error_view, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View): GenericErrorViewBinding = GenericErrorViewBinding(
            root,
            root.findViewById(R.id.cpsErrorImage),
            root.findViewById(R.id.cpsErrorTitle),
            root.findViewById(R.id.cpsErrorMessage),
            root.findViewById(R.id.errorActionBtn),
        )
    }
}

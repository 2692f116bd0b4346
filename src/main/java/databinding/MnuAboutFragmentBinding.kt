/*
 * Inflates the manufacturer about screen and keeps its pager, tab indicator, three buttons and
 * skip icon. inflate builds the whole binding in one step from the layout. The fields are
 * @JvmField, so Java callers read them directly rather than through getters.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout

/**
 * The manufacturer "about" screen (mnu_about_fragment): the page pager, its tab dots, and the
 * next / back / got-it buttons and the skip icon (also under the names the screen uses).
 */
class MnuAboutFragmentBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val aboutViewPager: ViewPager2,
    @JvmField val aboutTabLayout: TabLayout,
    @JvmField val btnNext: Button,
    @JvmField val btnBack: Button,
    @JvmField val btnGotIt: Button,
    @JvmField val ivSkip: ImageView,
) : ViewBinding {
    /**
     * These four hold the same objects as the constructor's views under a second name each, so
     * either name reaches the same view.
     */
    @JvmField val nextButton: Button = btnNext
    @JvmField val backButton: Button = btnBack
    @JvmField val gotItButton: Button = btnGotIt
    @JvmField val skipImage: ImageView = ivSkip

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MnuAboutFragmentBinding {
            // Inflated with no parent and without attaching, so the caller must add getRoot to a
            // container itself; the cast needs a ConstraintLayout root.
            val root = inflater.inflate(R.layout.mnu_about_fragment, null, false) as ConstraintLayout
            // Lookups are not checked here; a missing id hands null to a non-null parameter and
            // Kotlin throws a NullPointerException when the binding is built.
            return MnuAboutFragmentBinding(
                root, root.findViewById(R.id.aboutViewPager), root.findViewById(R.id.aboutTabLayout),
                root.findViewById(R.id.btnNext), root.findViewById(R.id.btnBack), root.findViewById(R.id.btnGotIt),
                root.findViewById(R.id.ivSkip)
            )
        }
    }
}

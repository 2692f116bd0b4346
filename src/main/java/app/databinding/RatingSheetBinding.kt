/*
 * Holds every view of the rating bottom sheet as a field, so callers reach the stars, reason
 * chips, bag-contents field and buttons without lookups of their own. inflate builds the layout
 * without a parent and passes it to bind. bind casts the root to LinearLayout and finds each of
 * the twenty-one children by id, in the order of the constructor's parameters. The lookups
 * themselves are unchecked, but Kotlin's non-null parameter checks make a missing id throw when
 * the binding is built rather than later.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.google.android.material.chip.ChipGroup

/** The order rating bottom sheet (rating_sheet): texts, the five stars, the reasons list, the bag contents field and the buttons. */
class RatingSheetBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val ivClose: ImageView,
    @JvmField val topSpace: Space,
    @JvmField val title: TextView,
    @JvmField val bodyText: TextView,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val starOne: ImageView,
    @JvmField val starTwo: ImageView,
    @JvmField val starThree: ImageView,
    @JvmField val starFour: ImageView,
    @JvmField val starFive: ImageView,
    @JvmField val ratingContainer: LinearLayout,
    @JvmField val border: View,
    @JvmField val reasonsTitle: TextView,
    @JvmField val scrollViewForList: ScrollView,
    @JvmField val reasonsList: ChipGroup,
    @JvmField val commentContainer: LinearLayout,
    @JvmField val bagContentsScope: FrameLayout,
    @JvmField val editBagContents: EditText,
    @JvmField val btnPositive: Button,
    @JvmField val btnNegative: Button,
    @JvmField val bottomSpace: Space,
) : ViewBinding {
    /**
     * Returns the same LinearLayout that bind received, typed narrowly so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflating with a null parent and attachToParent false leaves the root unattached, and
         * its layout_ attributes are not resolved against any parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RatingSheetBinding =
            bind(inflater.inflate(R.layout.rating_sheet, null, false))

        @JvmStatic
        fun bind(view: View): RatingSheetBinding {
            // An unchecked cast: a layout whose root is not a LinearLayout throws
            // ClassCastException here.
            val root = view as LinearLayout
            // Arguments are positional, so their order must match the constructor's parameter
            // list. Swapping two views of the same type, such as two stars, would still compile.
            return RatingSheetBinding(
                root, root.findViewById(R.id.ivClose), root.findViewById(R.id.topSpace),
                root.findViewById(R.id.title), root.findViewById(R.id.bodyText),
                root.findViewById(R.id.contentContainer), root.findViewById(R.id.starOne),
                root.findViewById(R.id.starTwo), root.findViewById(R.id.starThree),
                root.findViewById(R.id.starFour), root.findViewById(R.id.starFive),
                root.findViewById(R.id.ratingContainer), root.findViewById(R.id.border),
                root.findViewById(R.id.reasonsTitle), root.findViewById(R.id.scrollViewForList),
                root.findViewById(R.id.reasonsList), root.findViewById(R.id.commentContainer),
                root.findViewById(R.id.bagContentsScope), root.findViewById(R.id.editBagContents),
                root.findViewById(R.id.btnPositive), root.findViewById(R.id.btnNegative),
                root.findViewById(R.id.bottomSpace),
            )
        }
    }
}

/*
 * Holds the profile screen's views. bind looks up the toolbar, the plain rows and the version text
 * under the root. The four value rows come from the row helper, which finds each row by id and
 * then its inner title and value views.
 */
package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout activity_profile: the toolbar and one row per profile entry (title + value). */
class ActivityProfileBinding(
    val root: View,
    val ivToolbarBack: ImageButton,
    val tvToolbarTitle: TextView,
    val itemName: ProfileRow,
    val itemEmail: ProfileRow,
    val itemPhone: ProfileRow,
    val itemCountry: ProfileRow,
    val itemHiddenStores: View,
    val itemNotifications: View,
    val itemPrivacy: View,
    val itemLogout: View,
    val tvVersion: TextView,
) {
    /** A tappable profile row whose second line shows the current value. */
    class ProfileRow(val root: View, val title: TextView, val subTitle: TextView) {
        /**
         * Replaces only the value line; passing null leaves the line empty.
         */
        fun setSubTitle(text: CharSequence?) {
            subTitle.text = text
        }
    }

    companion object {
        /**
         * Each row's title and value are searched inside that row, so all four rows can share the
         * ids tvMenuTitle and tvValue.
         */
        private fun row(root: View, id: Int): ProfileRow {
            val v = root.findViewById<View>(id)
            return ProfileRow(v, v.findViewById(R.id.tvMenuTitle), v.findViewById(R.id.tvValue))
        }

        /**
         * The hidden-stores, notifications, privacy and logout entries are kept as plain views
         * with no inner lookups; only click handling or visibility can be set on them through this
         * binding.
         */
        fun bind(root: View) = ActivityProfileBinding(
            root,
            root.findViewById(R.id.ivToolbarBack),
            root.findViewById(R.id.tvToolbarTitle),
            row(root, R.id.itemName),
            row(root, R.id.itemEmail),
            row(root, R.id.itemPhone),
            row(root, R.id.itemCountry),
            root.findViewById(R.id.itemHiddenStores),
            root.findViewById(R.id.itemNotifications),
            root.findViewById(R.id.itemPrivacy),
            root.findViewById(R.id.itemLogout),
            root.findViewById(R.id.tvVersion),
        )
    }
}

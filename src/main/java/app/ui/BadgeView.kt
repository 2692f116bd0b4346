/*
 * Builds one badge row: a constructor stores the icon, title, optional description and index, then
 * calls bindViews to inflate the badge layout into this LinearLayout and fill its child views. The
 * fields must be set before bindViews runs, because it reads them only once. Later changes to the
 * fields do not update the views.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.BadgeBinding
import com.app.tgtg.R

class BadgeView : LinearLayout {
    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null
    /**
     * This is assigned only inside bindViews. Reading it before bindViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BadgeBinding

    constructor(context: Context, icon: Int, title: String?, badgeIndex: Int?) : super(context) {
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        bindViews()
    }

    /**
     * This constructor always uses the fixed "not enough ratings" drawable. Only this path sets a
     * description.
     */
    constructor(context: Context, title: String?, description: String?, badgeIndex: Int?) : super(context) {
        this.title = title
        this.icon = R.drawable.ic_icons_ratings_not_enough
        this.description = description
        this.badgeIndex = badgeIndex
        bindViews()
    }

    /**
     * Each call inflates and appends a fresh copy of the layout, so it is meant to run once per
     * instance.
     */
    fun bindViews() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_badge_layout, this, false)
        addView(rootView)
        val vBadgeIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivBadgeIcon)
        val vLlBadgeIcon = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llBadgeIcon)
        val vTvCategoryDescription = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvCategoryDescription)
        val vTvCategoryTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvCategoryTitle)
        // If any of the four views is absent, the exception names the first missing ID, checked in
        // the order icon, icon container, description, title.
        if (vBadgeIcon == null || vLlBadgeIcon == null || vTvCategoryDescription == null || vTvCategoryTitle == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(if (vBadgeIcon == null) R.id.ivBadgeIcon else if (vLlBadgeIcon == null) R.id.llBadgeIcon else if (vTvCategoryDescription == null) R.id.tvCategoryDescription else R.id.tvCategoryTitle))
        }
        (rootView as LinearLayout).also {
            binding = BadgeBinding(vBadgeIcon, vTvCategoryDescription, vTvCategoryTitle)
            binding.apply {
                // Both constructors set icon, so the image is normally set and made visible here.
                this@BadgeView.icon?.also {
                    icon.setImageResource(it)
                    icon.visibility = View.VISIBLE
                }
                title.text = this@BadgeView.title
                // The first constructor leaves description null, so the description view keeps the
                // visibility set in the layout.
                this@BadgeView.description?.also {
                    description.text = it
                    description.visibility = View.VISIBLE
                }
                this@BadgeView.badgeIndex?.also {
                    // Only index 0 recolours the title. A null index or any other value keeps the
                    // layout's colour.
                    if (it == 0) title.setTextColor(ContextCompat.getColor(context, R.color.brand_green_dark))
                }
            }
        }
    }
}

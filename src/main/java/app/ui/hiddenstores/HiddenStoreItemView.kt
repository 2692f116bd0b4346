package app.ui.hiddenstores

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.bumptech.glide.Glide
import utils.ImageLoading

/**
 * One unlocked hidden store of the hidden-stores list: logo, store name and item name. In mode 0 a
 * tap on the row goes to [openListener]; in mode 1 (editing) a remove button shows, whose tap goes
 * to [removeListener]. Both get the row's item.
 */
class HiddenStoreItemView(
    context: Context,
    private val openListener: Consumer<in Item>?,
    private val removeListener: Consumer<in Item>?,
) : LinearLayout(context) {
    private val logo = ImageView(context)
    private val storeName = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
    private val itemName = TextView(context).apply { setTextColor(context.getColor(R.color.dark_gray)) }
    private val removeButton = ImageButton(context).apply {
        setImageResource(R.drawable.minus)
        contentDescription = context.getString(R.string.hidden_stores_remove_popup_yes)
        background = null
        visibility = View.GONE
    }
    private var item: Item? = null
    private var mode = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = dp(16)
        setPadding(pad, dp(8), pad, dp(8))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(logo, LayoutParams(dp(48), dp(48)))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(pad, 0, pad, 0)
            addView(storeName)
            addView(itemName)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(removeButton, LayoutParams(dp(48), dp(48)))
        setOnClickListener { item?.let { if (mode == 0) openListener?.accept(it) } }
        removeButton.setOnClickListener { item?.let { removeListener?.accept(it) } }
    }

    fun setItem(item: Item) {
        this.item = item
        storeName.text = item.store.storeNameAndBranch ?: item.displayName ?: ""
        itemName.text = item.information.name ?: ""
        ImageLoading.load(Glide.with(context), context, item.logoPicture.currentUrl, logo)
    }

    /** 0 shows the store for opening, 1 shows the remove button. */
    fun setMode(mode: Int) {
        this.mode = mode
        removeButton.visibility = if (mode == 1) View.VISIBLE else View.GONE
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}

/*
 * The divider drawable comes from the theme once, at construction, and onDraw draws it below the
 * items.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Draws the theme's default list divider at the top and below each item, inset on both sides. */
class ListDividerDecoration(context: Context, private val insetPx: Int) : RecyclerView.ItemDecoration() {
  private val divider: Drawable

  init {
    val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
    // Throws if the theme defines no list divider.
    divider = a.getDrawable(0)!!
    // The styled attributes are recycled once the drawable has been read.
    a.recycle()
  }

  override fun onDraw(c: Canvas, parent: RecyclerView) {
    val left = parent.paddingLeft + insetPx
    // Example: width 1080, no padding and an inset of 16 give a divider from x=16 to x=1064.
    val right = parent.width - parent.paddingRight - insetPx
    // The top divider sits at y=0 of the list, ignoring top padding.
    val top = 0
    val bottom = top + divider.intrinsicHeight
    divider.setBounds(left, top, right, bottom)
    divider.draw(c)
    val childCount = parent.childCount
    // Only children attached at draw time get a divider; no item offsets are set, so dividers are
    // drawn under the item views.
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)

      val params = child.layoutParams as RecyclerView.LayoutParams
      // The divider starts right after the child's bottom margin.
      val dividerTop = child.bottom + params.bottomMargin
      val dividerBottom = dividerTop + divider.intrinsicHeight
      divider.setBounds(left, dividerTop, right, dividerBottom)
      divider.draw(c)
    }
  }
}

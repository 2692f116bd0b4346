/*
 * Inflates a layout into itself and caps its measured height at maxSize pixels; a maxSize of 0 or
 * less leaves the height uncapped.
 */
package app.ui

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

/** A linear layout whose height can be capped at a maximum size. */
class ViewCacheLayout @JvmOverloads constructor(context: Context) : LinearLayout(context) {
  private var maxSize = 0

  fun inflateWithMaxSize(maxSize: Int, @LayoutRes layoutRes: Int) {
    inflate(context, layoutRes, this)
    // maxSize takes effect at the next measure pass.
    this.maxSize = maxSize
  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    var cappedHeightSpec = heightSpec
    // Enforce a maximum height
    if (maxSize > 0) {
      val height = MeasureSpec.getSize(heightSpec)
      // With maxSize 500: AT_MOST 800 becomes AT_MOST 500, UNSPECIFIED becomes AT_MOST 500, and
      // EXACTLY 800 becomes EXACTLY 500. Specs already under 500 stay the same.
      when (MeasureSpec.getMode(heightSpec)) {
        MeasureSpec.AT_MOST ->
          cappedHeightSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxSize), MeasureSpec.AT_MOST)
        MeasureSpec.UNSPECIFIED ->
          cappedHeightSpec = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST)
        MeasureSpec.EXACTLY -> cappedHeightSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxSize), MeasureSpec.EXACTLY)
      }
    }
    super.onMeasure(widthSpec, cappedHeightSpec)
  }
}

/*
 * Builds a button row from an Options object: the constructor inflates the row into itself, then
 * sets the label text, the left icon and the icon tint in that order. Options are read once,
 * during construction, so they must all be set before the button is built. Each option left at 0
 * keeps whatever the layout already defines.
 */
package app.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.AbstractAddSomethingBinding
import com.app.tgtg.R

/** Button row with a label and an optional tinted icon. */
class AddSomethingButton @JvmOverloads constructor(options: Options) :
  ConstraintLayout(options.context) {
  init {
    val binding =
      AbstractAddSomethingBinding.inflate(LayoutInflater.from(context), this, true)

    // Resource ids given by the caller are positive, so 0, the default, means the option was not
    // set.
    if (options.textRes > 0) {
      binding.labelText.setText(options.textRes)
    }
    if (options.iconRes > 0) {
      val icon = AppCompatResources.getDrawable(context, options.iconRes)
      // The icon goes in the left slot, at its own size.
      binding.labelText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }
    // Tinting runs after the icon is set, so it covers that icon and any other compound drawable
    // from the layout; empty slots come back null and are skipped.
    if (options.tintColor > 0) {
      val drawables = binding.labelText.compoundDrawables
      for (drawable in drawables) {
        drawable?.colorFilter =
          PorterDuffColorFilter(
            ContextCompat.getColor(binding.labelText.context, options.tintColor),
            PorterDuff.Mode.SRC_IN
          )
      }
    }
  }

  class Options(val context: Context) {
    @StringRes var textRes: Int = 0

    @DrawableRes var iconRes: Int = 0

    @ColorRes var tintColor: Int = 0
  }
}

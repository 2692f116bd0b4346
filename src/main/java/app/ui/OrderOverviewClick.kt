package app.ui

import android.view.View

internal class OrderOverviewClick(private val fragment: CheckoutOverviewFragment) :
  Function1<View, Unit> {

  override fun invoke(view: View) {
    // The parent fragment must implement OrderOverViewListener, or this cast throws.
    val listener = fragment.parentFragment as CheckoutOverviewFragment.OrderOverViewListener
    listener.onBuyRequested()
  }
}

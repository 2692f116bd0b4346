package app.ui

import android.view.View

internal class OrderOverviewClick(private val fragment: CheckoutOverviewFragment) :
  Function1<View, Unit> {

  override fun invoke(view: View) {
    // The parent fragment must implement OrderOverviewListener, or this cast throws.
    val listener = fragment.parentFragment as CheckoutOverviewFragment.OrderOverviewListener
    listener.onBuyRequested()
  }
}

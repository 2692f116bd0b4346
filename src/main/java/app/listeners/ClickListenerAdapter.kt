package app.listeners

import android.view.View
import androidx.core.util.Consumer

/** A click listener that hands the clicked view to [consumer] (the confirm popup's buttons). */
class ClickListenerAdapter(private val consumer: Consumer<in View>) : View.OnClickListener {
    override fun onClick(view: View) {
        consumer.accept(view)
    }
}

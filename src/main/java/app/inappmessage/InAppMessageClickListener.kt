package app.inappmessage

import android.content.Context
import com.braze.models.inappmessage.IInAppMessage

/**
 * A click on an in-app message (ClickDispatcher's last case): hands the message and the clicked
 * button id to [clickHandler].
 */
class InAppMessageClickListener(
    val context: Context,
    val inAppMessage: IInAppMessage,
    val buttonId: Int,
    val clickHandler: ClickHandler,
) {
    fun interface ClickHandler {
        fun onClicked(context: Context, buttonId: Int, inAppMessage: IInAppMessage)
    }
}

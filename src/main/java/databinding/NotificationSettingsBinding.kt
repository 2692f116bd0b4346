package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout notification_settings: toolbar, newsletter switch, push switch and its subtitle. */
class NotificationSettingsBinding(
    val root: View,
    val primaryControl: ToolbarViewBinding,
    /** The newsletter (e-mail) switch. */
    val primaryView: Switch,
    /** The push-notification switch. */
    val secondaryView: Switch,
    val subtitleText: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.notification_settings, null, false))

        fun bind(v: View) = NotificationSettingsBinding(
            v, ToolbarViewBinding.bind(v.findViewById(R.id.toolbar)), v.findViewById(R.id.newsletterSwitch),
            v.findViewById(R.id.pushSwitch), v.findViewById(R.id.pushSubtitle),
        )
    }
}

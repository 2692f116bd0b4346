package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The error dialog of the checkout and payment sheets (tag "error_view"). Its texts come from the
 * arguments "title", "message" and optionally "button_text" (string resources); the button closes it.
 */
class DialogFragmentHost : DialogFragment() {

    /** Screens that host the error dialog. */
    interface Listener

    /** Collects the arguments: title, description (the "message" argument) and button text. */
    class Builder {
        @JvmField val args = Bundle()
        val bundle: Bundle get() = args
        fun setTitle(titleRes: Int) = apply { args.putInt("title", titleRes) }
        fun setDescription(messageRes: Int) = apply { args.putInt("message", messageRes) }
        fun build(): DialogFragmentHost = DialogFragmentHost().also { it.arguments = Bundle(args) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val builder = AlertDialog.Builder(requireContext())
        args.getInt("title").takeIf { it != 0 }?.let { builder.setTitle(it) }
        args.getInt("message").takeIf { it != 0 }?.let { builder.setMessage(it) }
        builder.setPositiveButton(args.getInt("button_text").takeIf { it != 0 } ?: android.R.string.ok) { d, _ -> d.dismiss() }
        return builder.create()
    }
}

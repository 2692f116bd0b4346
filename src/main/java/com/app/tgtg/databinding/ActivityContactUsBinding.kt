/*
 * Looks up each view of the contact form layout once, at construction, and keeps it as a field.
 * inflate is the only way to build it. It inflates with no parent, so the caller places the root,
 * as ContactUsActivity does with setContentView.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The views of activity_contact_us. The photo rows live in [attachmentsContainer], also known as [rowsContainer]. */
class ActivityContactUsBinding private constructor(private val root: LinearLayout) : ViewBinding {
    /**
     * Each lookup runs once. A missing id throws here, because the non-null field type rejects a
     * null from findViewById.
     */
    val btnBack: ImageButton = root.findViewById(R.id.btnBack)
    val helperBox: LinearLayout = root.findViewById(R.id.helperBox)
    val helperBoxTitle: TextView = root.findViewById(R.id.helperBoxTitle)
    val helperBoxDescription: TextView = root.findViewById(R.id.helperBoxDescription)
    val reasonPicker: TextView = root.findViewById(R.id.reasonPicker)
    val topicPicker: TextView = root.findViewById(R.id.topicPicker)
    val orderPicker: TextView = root.findViewById(R.id.orderPicker)
    val optionalSection: LinearLayout = root.findViewById(R.id.optionalSection)
    val emailInput: EditText = root.findViewById(R.id.emailInput)
    /**
     * Some field names differ from their ids: emailErrorText is R.id.emailError and messageInput
     * is R.id.message.
     */
    val emailErrorText: TextView = root.findViewById(R.id.emailError)
    val messageInput: EditText = root.findViewById(R.id.message)
    val attachmentsContainer: LinearLayout = root.findViewById(R.id.attachmentsContainer)
    /**
     * A getter, not a second lookup: it always returns the same view as attachmentsContainer.
     */
    val rowsContainer: LinearLayout get() = attachmentsContainer
    val addAttachmentButton: ImageButton = root.findViewById(R.id.addAttachmentButton)
    val callSupportButton: Button = root.findViewById(R.id.callSupportButton)
    val sendButton: Button = root.findViewById(R.id.sendButton)
    val progress: ProgressBar = root.findViewById(R.id.progress)

    /**
     * Returns the inflated LinearLayout, which is what the activity passes to setContentView.
     */
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityContactUsBinding =
            ActivityContactUsBinding(inflater.inflate(R.layout.activity_contact_us, null, false) as LinearLayout)
    }
}

/*
 * Fills the shared prompt with email texts; confirming asks the API to send the confirmation
 * email.
 */
package com.app.tgtg.activities.postpurchase.email

import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchasePromptActivity
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import session.UserSession

/** Offers to email the order confirmation of RECEIPT_ID to the user's address. */
class EmailPromptActivity : PostPurchasePromptActivity() {
    override fun setupViews(title: TextView, description: TextView, positive: Button, negative: Button) {
        title.setText(R.string.orders_email_prompt_title)
        // A user without an email shows an empty string here.
        description.text = getString(R.string.orders_email_prompt_description, UserSession.instance.currentUser.email.orEmpty())
        positive.setText(R.string.orders_email_prompt_positive)
        negative.setText(R.string.phone_explanation_negative_button)
    }

    override suspend fun onConfirm(): Boolean {
        // Without a receipt, returning true skips the request and the flow still proceeds.
        val receipt = receiptId ?: return true
        // A failure throws to the base class, which shows an error toast and keeps the screen.
        api.sendOrderConfirmedEmail(receipt, OrderConfirmedEmailRequest())
        return true
    }
}

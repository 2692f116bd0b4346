package com.app.tgtg.activities.postpurchase.phone

import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchasePromptActivity
import session.UserSession

/**
 * Shown while notifications are off: asks the user to confirm (or correct) the phone number the
 * store can reach them on about the order, and saves it to the profile.
 */
class PhonePromptActivity : PostPurchasePromptActivity() {
    override fun setupViews(title: TextView, description: TextView, positive: Button, negative: Button) {
        title.setText(R.string.phone_explanation_title)
        description.setText(R.string.phone_explanation_description)
        positive.setText(R.string.orders_phone_prompt_positive)
        negative.setText(R.string.phone_explanation_negative_button)
        input.visibility = View.VISIBLE
        input.inputType = android.text.InputType.TYPE_CLASS_PHONE
        input.setText(UserSession.instance.currentUser.phoneNumber.orEmpty())
    }

    override suspend fun onConfirm(): Boolean {
        val number = input.text.toString().trim()
        if (!Patterns.PHONE.matcher(number).matches()) {
            input.error = getString(R.string.phone_prompt_error_unvalid_number)
            return false
        }
        val user = UserSession.instance.currentUser
        if (number != user.phoneNumber) {
            UserSession.instance.setUserData(api.updateUser(user.copy(phoneNumber = number)))
        }
        return true
    }
}

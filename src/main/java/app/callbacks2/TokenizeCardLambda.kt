/*
 * Reads number, expiration and CVV from the card form into a Braintree Card, sending empty fields
 * as null. It then tokenizes the card through a fresh CardClient stored on the fragment, with
 * MultiCallback(fragment, 1) receiving the result. Earlier errors are cleared first.
 */
package app.callbacks2

import android.text.TextUtils
import android.view.View
import app.callbacks.MultiCallback
import com.braintreepayments.api.CardClient as a0_2
import com.braintreepayments.api.Card as y_2
import com.braintreepayments.cardform.view.CardForm
import kotlin.jvm.internal.Lambda

class TokenizeCardLambda(val fragment: PaymentFragment, val cardForm: CardForm): Function1<View, Unit>, Lambda<Unit>(1) {
    override fun invoke(t: View) {
        fragment.resetErrors()

        val request = y_2()
        if (TextUtils.isEmpty(cardForm.getCardNumber())) {
            request.number = null
        } else {
            request.number = cardForm.getCardNumber()
        }

        // Split the expiration date into month and year
        val expirationDate = cardForm.expirationMonth + "/" + cardForm.expirationYear
        // Both parts are nulled only when both are empty. Month "05" with year "" gives "05/",
        // whose trailing empty piece is dropped, so the month is set and the year is left
        // untouched. Month "" with year "27" gives ["", "27"].
        if (TextUtils.isEmpty(cardForm.expirationMonth) && TextUtils.isEmpty(cardForm.expirationYear)) {
            request.expirationMonth = null
            request.expirationYear = null
        } else {
            val expirationParts = expirationDate.split("/").dropLastWhile { it.isEmpty() }
            request.expirationMonth = expirationParts[0]
            if (expirationParts.size > 1) {
                request.expirationYear = expirationParts[1]
            }
        }

        if (TextUtils.isEmpty(cardForm.cvv)) {
            request.cvv = null
        } else {
            request.cvv = cardForm.cvv
        }

        // A new client is built from brainTreeClient on every tap and replaces the one previously
        // stored on the fragment.
        fragment.braintreeApi = a0_2(fragment.brainTreeClient)
        val cardClient = fragment.braintreeApi!!
        cardClient.tokenize(request, MultiCallback(fragment, 1))
    }
}

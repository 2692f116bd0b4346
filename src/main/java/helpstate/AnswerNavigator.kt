package helpstate

import app.support.ContactRequest

/** The answer screen: where an answer's buttons lead. */
interface AnswerNavigator {
    /** Order list (to cancel an order or report an issue with one). */
    fun openOrderList()

    fun openContact(request: ContactRequest)

    fun openPrivacy()

    /** Store sign-up, where a store can be recommended. */
    fun openSuggestStore()

    /** A web page with a toolbar title (string resource). */
    fun openWebView(url: String, title: Int)
}

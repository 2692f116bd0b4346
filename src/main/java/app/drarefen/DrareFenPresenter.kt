package app.drarefen

import android.util.Patterns

/**
 * Presenter of the phone prompt: on submit it joins prefix and number, shows the view's error when
 * the result is not a phone number, and otherwise hands the number to [onNumberEntered].
 */
class DrareFenPresenter(val view: DrareFenContract, val onNumberEntered: (String) -> Unit) {
    init {
        view.setPresenter(this)
    }

    fun onSubmit() {
        val number = (view.getPhonePrefix() + view.getPhoneNumber()).replace(" ", "")
        if (view.getPhoneNumber().isBlank() || !Patterns.PHONE.matcher(number).matches()) {
            view.showInvalidNumberError()
            return
        }
        onNumberEntered(number)
    }
}

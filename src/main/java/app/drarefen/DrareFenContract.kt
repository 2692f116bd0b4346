package app.drarefen

/** The phone prompt view (DrareFenView) as its presenter sees it. */
interface DrareFenContract {
    fun setPresenter(presenter: DrareFenPresenter)
    fun getPhonePrefix(): String
    fun getPhoneNumber(): String
    fun showInvalidNumberError()
}

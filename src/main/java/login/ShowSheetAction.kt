package login

/** Shows the bottom sheet (a DialogFragment) named [className] under [tag]. */
class ShowSheetAction(val className: String, val tag: String) : NavigationResult()

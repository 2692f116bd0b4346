package login

/** What a login screen does next, as posted to TermsViewModel.viewState. */
abstract class NavigationResult

package app.navigation

/**
 * Presenter a host activity gives to its main-screen fragments (BaseFragment.presenter), through
 * which a fragment asks for screen-level navigation.
 */
interface ScreenPresenter

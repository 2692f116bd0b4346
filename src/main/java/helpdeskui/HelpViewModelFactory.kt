package helpdeskui

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import session.UserSession

/**
 * Builds the help centre's view models (injected in the first commit): each takes the screen's
 * SavedStateHandle, filled from the intent's extras ("faq", "ORDER"), and, where it asks for one,
 * the UserSession.
 */
class HelpViewModelFactory(owner: SavedStateRegistryOwner, extras: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, extras) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        modelClass.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(SavedStateHandle::class.java, UserSession::class.java)) }
            ?.let { return modelClass.cast(it.newInstance(handle, UserSession.instance))!! }
        return modelClass.getConstructor(SavedStateHandle::class.java).newInstance(handle)
    }
}

package app.user.session

import session.UserSession as SessionStore
import session.UserSession as UserManager
import java.util.concurrent.TimeUnit

class UserSession {

    /**
     * Must be assigned before first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionStore: SessionStore

    /** Id of the current user, read from [UserManager] when the session is created. */
    @JvmField
    var userId = UserManager.instance.userData().userId

    companion object {

        /** Singleton instance of [UserSession]. */
        @JvmField
        val instance = UserSession()

        /**
         * Shared by all sessions; stays 0 until something assigns it.
         */
        @JvmField
        var lastRefreshTime = 0L

        /** Ten minutes in milliseconds. */
        @JvmField
        val cacheTimeout: Long = TimeUnit.MINUTES.toMillis(10)
    }
}

// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (not served by any registry here):
// only the application id the app sets when the debug server picker switches backends.
package com.facebook

object FacebookSdk {
    @Volatile
    private var applicationId: String? = null

    @JvmStatic
    fun setApplicationId(id: String) {
        applicationId = id
    }

    @JvmStatic
    fun getApplicationId(): String? = applicationId
}

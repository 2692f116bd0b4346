package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user, user settings and app settings sent with a login; any may be missing. */
@Serializable
data class StartupData(
    val user: UserData? = null,
    @SerialName("user_settings")
    val userSettings: UserSettings? = null,
    @SerialName("app_settings")
    val appSettings: AppSettings? = null
)

package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** CO2e saved (kg) and what it equals in everyday terms; a value of 0 means nothing saved yet. */
@Serializable
data class DranoNiaResponse(
    @SerialName("drano_nia_value")
    val dranoNiaValue: Int = 0,
    @SerialName("saved_electricity")
    val savedElectricity: DranoNiaAmount? = null,
    @SerialName("saved_smart_phone_charges")
    val savedSmartPhoneCharges: DranoNiaAmount? = null,
    @SerialName("saved_cups_of_coffee")
    val savedCupsOfCoffee: DranoNiaAmount? = null,
    @SerialName("saved_hot_shower")
    val savedHotShower: DranoNiaDuration? = null
)

/** One equivalent of the saved CO2e, as a count or amount. */
@Serializable
data class DranoNiaAmount(
    val value: Int = 0
)

/** One equivalent of the saved CO2e, as hours and minutes. */
@Serializable
data class DranoNiaDuration(
    @SerialName("value_hour")
    val valueHour: Int = 0,
    @SerialName("value_minute")
    val valueMinute: Int = 0
)

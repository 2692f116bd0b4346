/*
 * Holds the user profile exchanged with the API; a field that is absent takes its default. The two
 * notification preferences are private and reached only through their getter and setter pairs.
 * EncodeDefault makes the serializer write them even when they equal their default false,
 * including under a Json setting that skips default values. isValid treats an empty userId as no
 * user.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user's profile. The two preferences are always sent, so that a "false" reaches the server too. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UserData(
    @SerialName("user_id")
    var userId: String = "",
    var name: String? = null,
    var email: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerialName("country_iso")
    var countryIso: String? = null,
    @SerialName("allow_basic_data_collection")
    var allowBasicDataCollection: Boolean? = null,
    @SerialName("allow_marketing_data_collection")
    var allowMarketingDataCollection: Boolean? = null,
    @SerialName("user_email_verified")
    var userEmailVerified: Boolean = false,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    @SerialName("wants_push_notifications")
    @EncodeDefault
    private var pushNotifications: Boolean = false,
    @SerialName("wants_newsletter")
    @EncodeDefault
    private var newsletter: Boolean = false,
    @SerialName("is_business")
    var isBusiness: Boolean = false,
    @SerialName("instagram_url")
    var instagramUrl: String? = null,
) {
    /** A user without an id is the signed-out placeholder. */
    val isValid: Boolean
        get() = userId.isNotEmpty()

    /**
     * Read through a method because the backing field is private; it is serialized as
     * wants_push_notifications.
     */
    fun wantsPushNotifications(): Boolean = pushNotifications

    fun setWantsPushNotifications(wants: Boolean) {
        pushNotifications = wants
    }

    /**
     * The newsletter flag follows the same pattern and is serialized as wants_newsletter.
     */
    fun wantsNewsletter(): Boolean = newsletter

    fun setWantsNewsletter(wants: Boolean) {
        newsletter = wants
    }
}

package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One discover row: its texts and its items. */
@Serializable
data class DiscoverBucket(
    var title: String? = null,
    @SerialName("bucket_title")
    var bucketTitle: String? = null,
    var subtext: String? = null,
    var description: String? = null,
    var items: List<Item>? = null,
    @SerialName("display_type")
    var displayType: String? = null,
    @SerialName("filler_type")
    var fillerType: String? = null,
    /** Texts of a filler row: its action button, a secondary button, and the Instagram block. */
    var button: String? = null,
    var spacer: String? = null,
    @SerialName("social_title")
    var socialTitle: String? = null,
    @SerialName("social_description")
    var socialDescription: String? = null,
    @SerialName("social_button")
    var socialButton: String? = null,
)

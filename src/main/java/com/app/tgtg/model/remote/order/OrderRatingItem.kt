package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An order rating: overall, content and service scores plus feedback. */
@Serializable
class OrderRatingItem(
    val overall: Score = Score(),
    val content: Score = Score(),
    val service: Score = Score(),
    @SerialName("bag_contents_description")
    private var bagContentsDescription: String? = null,
    @SerialName("positive_reasons")
    private var positiveReasons: List<String>? = null,
) {
    fun setBagContentsDescription(description: String) {
        bagContentsDescription = description
    }

    fun setPositiveReasons(reasons: List<String>) {
        positiveReasons = reasons
    }

    /** One star score, 0 when not given. */
    @Serializable
    data class Score(
        var score: Int = 0,
    )
}

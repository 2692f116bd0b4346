/*
 * Collects the recommendation screen's views, looked up once in bind and held as fields. inflate
 * creates the layout detached and delegates to bind. The three collection-time selectors are
 * gathered into one list, so callers can iterate over them instead of naming each one.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationSelectorCollectionTimeView

/** The views of layout/recommendation (RecommendationActivity). */
class RecommendationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backButton: ImageButton,
    @JvmField val enabledSwitch: SwitchCompat,
    @JvmField val hintView: TextView,
    @JvmField val collectionTimeLayout: LinearLayout,
    @JvmField val timeSelectors: List<RecommendationSelectorCollectionTimeView>,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RecommendationBinding =
            bind(inflater.inflate(R.layout.recommendation, null, false))

        /**
         * timeSelectors keeps the order morning, afternoon, evening, so index 0 is the morning
         * selector. The root must be a LinearLayout or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): RecommendationBinding = RecommendationBinding(
            view as LinearLayout,
            view.findViewById(R.id.recommendationBackButton),
            view.findViewById(R.id.recommendationSwitch),
            view.findViewById(R.id.hintView),
            view.findViewById(R.id.collectionTimeLayout),
            listOf(R.id.timeMorning, R.id.timeAfternoon, R.id.timeEvening).map { view.findViewById(it) },
        )
    }
}

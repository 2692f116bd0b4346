package app.order.reminder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.confirmpopup.DispatchRunnable
import com.app.tgtg.R

/**
 * The order screen's rating card: five stars, a "would you buy again" choice and Submit. A star tap
 * pulses the stars up to it ([StarAnimationRunnable]) and fills them; an option tap
 * ([ViewClickListener] kind 0) marks it and calls [updateSelection]. Submit hands the answers to
 * [onSubmit], fades the choice away and shrinks the card ([DispatchRunnable] kind 3).
 */
class CardBottomSheetFragment @JvmOverloads constructor(context: Context, val host: Activity? = null) : BaseCardView(context) {
    @JvmField val stars = ArrayList<View>()
    /** Views that fade out once the rating is sent. */
    @JvmField val animatedViews = ArrayList<View>()
    private val viewCache = HashMap<Int, View>()
    private val options = ArrayList<TextView>()
    private var selectedOption: TextView? = null
    var rating = 0
        private set
    /** Called with the stars (1-5) and whether the user would buy again (null: not answered). */
    var onSubmit: ((rating: Int, wouldBuyAgain: Boolean?) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.card_rating_view, this, true)
        val starRow = findViewById<android.view.ViewGroup>(R.id.ratingStars)
        for (i in 0 until starRow.childCount) {
            val star = starRow.getChildAt(i)
            stars.add(star)
            star.setOnClickListener { rate(i + 1) }
        }
        options.add(findViewById(R.id.wouldBuyAgainYes))
        options.add(findViewById(R.id.wouldBuyAgainNo))
        for (option in options) option.setOnClickListener(ViewClickListener(option, this, 0))
        animatedViews.add(starRow)
        animatedViews.add(findCachedViewById(R.id.ratingHelperText)!!)
        setSubmitEnabled(false)
        findCachedViewById(R.id.btnSubmit)!!.setOnClickListener { submit() }
    }

    fun findCachedViewById(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    /** Fills the stars up to [value] and pulses them one after the other. */
    fun rate(value: Int) {
        rating = value
        stars.forEachIndexed { i, star ->
            (star as ImageView).setImageResource(if (i < value) R.drawable.star_selected else R.drawable.star_deselected)
            if (i < value) Handler(Looper.getMainLooper()).postDelayed(StarAnimationRunnable(i, this), 60L * i)
        }
        setSubmitEnabled(true)
    }

    /** The option just tapped (made non-clickable by its listener) becomes the choice; the previous one is reset. */
    fun updateSelection() {
        val picked = options.firstOrNull { !it.isClickable && it !== selectedOption } ?: return
        selectedOption?.let {
            it.background = ContextCompat.getDrawable(context, R.drawable.order_rating_tag_toggle)
            it.setTextColor(ContextCompat.getColor(context, R.color.black))
            it.isClickable = true
        }
        selectedOption = picked
    }

    fun setSubmitEnabled(enabled: Boolean) {
        val button = findCachedViewById(R.id.btnSubmit) as Button
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else 0.5f
    }

    private fun submit() {
        if (rating == 0) return
        setSubmitEnabled(false)
        val wouldBuyAgain = selectedOption?.let { it.id == R.id.wouldBuyAgainYes }
        onSubmit?.invoke(rating, wouldBuyAgain)
        for (view in animatedViews) view.animate().alpha(0f).setDuration(350)
        findCachedViewById(R.id.titlePost)!!.visibility = View.VISIBLE
        DispatchRunnable(this, 3).run()
    }
}

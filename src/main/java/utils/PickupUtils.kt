package utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Pickup window and date texts from the API's timestamps ("2021-05-04T15:00:00Z", offsets allowed). */
object PickupUtils {

    /** Parses an API timestamp; fractional seconds are dropped and "Z" or "+hh:mm" give the zone. */
    @Throws(ParseException::class)
    private fun parse(date: String): Date {
        val normalized = date.trim()
            .replace(Regex("\\.\\d+"), "")
            .replace(Regex("Z$"), "+0000")
            .replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { isLenient = false }.parse(normalized)
            ?: throw ParseException(date, 0)
    }

    /** Epoch millis of [date], or 0 when it is null or can't be parsed. */
    fun parseDate(date: String?): Long =
        date?.let { runCatching { parse(it).time }.getOrNull() } ?: 0L

    /** Millis from now until [date]; negative once it has passed, 0 when there is no date. */
    fun millisUntil(date: String?): Long =
        parseDate(date).let { if (it == 0L) 0L else it - System.currentTimeMillis() }

    fun isPast(date: String?): Boolean = parseDate(date).let { it != 0L && it < System.currentTimeMillis() }

    /** -1, 0 or 1 for yesterday, today or tomorrow (device time zone); -2 or 2 further out. */
    private fun dayOffset(millis: Long): Int {
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        for (offset in -1..1) {
            val c = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, offset) }
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) return offset
        }
        return if (millis < now.timeInMillis) -2 else 2
    }

    /** Whether [date] falls on today's calendar day (device time zone). */
    fun isToday(date: String?): Boolean = parseDate(date).let { it != 0L && dayOffset(it) == 0 }

    fun isTomorrow(date: String?): Boolean = parseDate(date).let { it != 0L && dayOffset(it) == 1 }

    /** Starts before the end of tomorrow (or has no readable start): the near pickups lists show by time. */
    fun isSoon(date: String?): Boolean = parseDate(date).let { it == 0L || dayOffset(it) <= 1 }

    /** Weekday, day and month, as "Tue, 4 May" in the device language. */
    fun formatDate(millis: Long): String =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEdMMM"), Locale.getDefault()).format(Date(millis))

    /** [formatDate] of an API timestamp; "" for null, ParseException when it can't be read. */
    @Throws(ParseException::class)
    fun formatDate(context: Context, date: String?): String = if (date == null) "" else formatDate(parse(date).time)

    /** The time of day in the device's short style. */
    fun formatTime(millis: Long): String = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(Date(millis))

    /** The time of [date] in the user's 12/24-hour setting; "" when there is no readable date. */
    fun formatTime(context: Context, date: String?): String =
        parseDate(date).let { if (it == 0L) "" else DateFormat.getTimeFormat(context).format(Date(it)) }

    /** The start time for today or tomorrow ("15:00"), else the date and time ("Tue, 4 May, 15:00"). */
    fun formatCollectTime(context: Context, date: String?): String {
        val millis = parseDate(date)
        if (millis == 0L) return ""
        val time = formatTime(context, date)
        return if (dayOffset(millis) in 0..1) time else "${formatDate(millis)}, $time"
    }

    /** "15:00 – 16:30" for the window; "" without both ends. */
    fun formatPickupTime(context: Context, interval: PickupInterval?): String {
        val start = parseDate(interval?.intervalStart)
        val end = parseDate(interval?.intervalEnd)
        if (start == 0L || end == 0L) return ""
        return DateUtils.formatDateRange(context, start, end, DateUtils.FORMAT_SHOW_TIME)
    }

    /**
     * The pickup window with its day: "Today 15:00 – 16:30", "Tomorrow …", or the weekday and date.
     * [abbreviate] shortens day and month names (lists); false spells them out (screen readers).
     * "" when the item is inactive today or the window is incomplete.
     */
    fun getPickupText(context: Context, interval: PickupInterval?, state: ItemState?, abbreviate: Boolean): String {
        val start = parseDate(interval?.intervalStart)
        if (state == ItemState.INACTIVE_TODAY || start == 0L || parseDate(interval?.intervalEnd) == 0L) return ""
        val day = when (dayOffset(start)) {
            0, 1 -> DateUtils.getRelativeTimeSpanString(start, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
            else -> DateUtils.formatDateTime(
                context, start,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or
                    (if (abbreviate) DateUtils.FORMAT_ABBREV_ALL else 0)
            )
        }
        return "$day ${formatPickupTime(context, interval)}"
    }

    /** "May 2021" for month 5 (1-based), year 2021, capitalised, in the device language. */
    fun formatMonth(month: Int, year: Int): String {
        val date = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.time
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "LLLLyyyy"), Locale.getDefault())
            .format(date).replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}

fun String?.isToday(): Boolean = PickupUtils.isToday(this)

fun String?.isTomorrow(): Boolean = PickupUtils.isTomorrow(this)

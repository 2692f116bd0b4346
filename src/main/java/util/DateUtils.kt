package util

import android.content.Context
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import utils.PickupUtils

/** Date helpers for API timestamps, with a clock that can follow the server's time. */
object DateUtils {

    /** Server time minus device time, in ms; set from a server timestamp by [setServerTime]. */
    @Volatile
    var serverTimeOffset: Long = 0L
        private set

    /** Records the server's current time (epoch ms), so [currentServerTimeMillis] follows it. */
    @JvmStatic
    fun setServerTime(serverMillis: Long) {
        serverTimeOffset = serverMillis - System.currentTimeMillis()
    }

    /** The current time on the server's clock (the device clock when no server time is known). */
    @JvmStatic
    fun currentServerTimeMillis(): Long = System.currentTimeMillis() + serverTimeOffset

    /** Epoch millis of an API timestamp; 0 when it is null or unreadable. */
    @JvmStatic
    fun parseToMillis(date: String?): Long = PickupUtils.parseDate(date)

    @JvmStatic
    fun isToday(date: String?): Boolean = PickupUtils.isToday(date)

    /** Weekday, day and month ("Tue, 4 May"). */
    @JvmStatic
    fun formatDate(millis: Long): String = PickupUtils.formatDate(millis)

    /** The pickup start: its time today or tomorrow, else date and time; "" without a date. */
    @JvmStatic
    fun formatPickupTime(context: Context, date: String?): String = PickupUtils.formatCollectTime(context, date)

    @JvmStatic
    fun getPickupText(context: Context, interval: PickupInterval?, state: ItemState?, abbreviate: Boolean): String =
        PickupUtils.getPickupText(context, interval, state, abbreviate)
}

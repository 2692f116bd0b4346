package logging

import android.util.Log

/** The app's log: messages go to every planted [Tree] (a Timber-like forest). */
object Logger {
    /** A destination for log lines. */
    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    /** Writes to logcat. */
    open class DebugTree : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag ?: "TGTG", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    /** Hands each line to every planted tree. */
    object Forest : Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            for (tree in treeArray) tree.log(priority, tag, message, t)
        }
    }

    /** The same object, for Java callers that reach the instance members through a field. */
    @JvmField
    val instance: Logger = this

    @JvmField
    val trees = ArrayList<Tree>()

    @JvmField
    @Volatile
    var treeArray: Array<Tree> = emptyArray()

    /** Logs [message] at debug level, formatted with [args] when any are given. */
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Forest.log(Log.DEBUG, null, format(message, args), null)

    @JvmStatic
    fun debug(message: String) = Forest.log(Log.DEBUG, null, message, null)

    /** Logs under [tag] at debug level, [message] formatted with [args] when any are given. */
    @JvmStatic
    fun debug(tag: String, message: String, vararg args: Any?) = Forest.log(Log.DEBUG, tag, format(message, args), null)

    @JvmStatic
    fun error(tag: String, message: String, t: Throwable?) = Forest.log(Log.ERROR, tag, message, t)

    /** Logs [t] at error level, with its message as the line. */
    fun logError(t: Throwable) = Forest.log(Log.ERROR, null, t.message ?: t.toString(), t)

    private fun format(message: String, args: Array<out Any?>) = if (args.isEmpty()) message else String.format(message, *args)
}

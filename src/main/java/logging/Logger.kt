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

    @JvmField
    val trees = ArrayList<Tree>()

    @JvmField
    @Volatile
    var treeArray: Array<Tree> = emptyArray()
}

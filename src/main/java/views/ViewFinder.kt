package views

import android.view.View

/** Finds a child view by id as a plain View (null when absent); the item screen casts each one. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)
}

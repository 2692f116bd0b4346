package sheets

import android.app.Dialog

/** A screen showing a bottom sheet through [helper]; ActionClickListener 2 closes the sheet. */
interface SheetController {
    val helper: SheetHelper
}

/** Holds the shown sheet and closes it. */
class SheetHelper(private val sheet: Dialog) {
    fun close() = sheet.dismiss()
}

package sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of actions; its close button closes it. */
class ActionSheet : BottomSheetDialogFragment() {
    fun close() = dismiss()
}

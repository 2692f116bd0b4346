package orderscreen

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The order screen's bottom sheet dialog (a plain material bottom sheet). */
class BottomDialog : BottomSheetDialogFragment()

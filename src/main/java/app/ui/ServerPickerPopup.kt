/*
 * Builds a server chooser popup entirely in code and shows it centred under the toolbar's center
 * view. Clicks on triggerView are handed to ClickDispatcher with this instance and 9. Each
 * showServerPopup call rebuilds the radio group from options, checks the entry at selectedIndex,
 * and stores the checked index back in selectedIndex when confirm is tapped; calls within 1000 ms
 * of the last showing return early. getSelectedServer reads the live radio group, so the popup
 * must have been built at least once.
 */
package app.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import com.google.android.material.appbar.MaterialToolbar

/**
 * Shows a PopupWindow listing the [Server]s in [options] when the trigger view is clicked.
 */
class ServerPickerPopup(
    val activity: Activity,
    val triggerView: View
) {
    /**
     * Null is treated as an empty list when building the popup.
     */
    var options: List<Server>? = null
    var popupWindow: PopupWindow? = null
    /**
     * Index kept across showings; it is checked when the popup is rebuilt and changed only by
     * confirm.
     */
    var selectedIndex: Int = 0

    /**
     * Assigned in showServerPopup; these throw if read before the first showing.
     */
    lateinit var serverRadioGroup: RadioGroup
    lateinit var cancelButton: Button
    lateinit var confirmButton: Button
    lateinit var popupAnchor: View

    init {
        triggerView.setOnClickListener {
            app.callbacks2.ClickDispatcher(this, 9).onClick(it)
        }
    }

    /**
     * PADDING drives all spacing: with the default 50, horizontal padding is 50, vertical padding
     * 25 (shr 1) and the button and offset gaps 12 (shr 2).
     */
    private fun showServerPopup(PADDING: Int = 50) {
        if (popupWindow != null) popupWindow?.apply {
            // E.g. a second call 400 ms after the last showing returns without building anything;
            // before the first showing popupWindow is null, so no check is made.
            if (System.currentTimeMillis() - lastUpdated < 1000) return
        }
        val dialogContent = LinearLayout(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(PADDING, PADDING shr 1, PADDING, PADDING shr 1)
            elevation = 16f
            background = Drawable.createFromXml(
                activity.resources,
                activity.resources.getXml(R.drawable.popup_background)
            )
            gravity = Gravity.CENTER_HORIZONTAL
        }


        serverRadioGroup = RadioGroup(activity).apply {
            orientation = LinearLayout.VERTICAL
        }
        // Add RadioButtons for each server
        val options = this@ServerPickerPopup.options ?: listOf()
        options.forEachIndexed { index, option ->
            val radioButton = RadioButton(activity).apply {
                text = option.name
                setTextColor(ContextCompat.getColor(activity, R.color.popUpBody))
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 8, 0, 8)
                }
                // Ids run from 0 to size-1, matching option indices.
                id = index
            }
            serverRadioGroup.addView(radioButton)
        }
        // as? yields null when selectedIndex is out of range, e.g. -1 or no options, so nothing is
        // checked.
        val checkRadioButton = serverRadioGroup.getChildAt(selectedIndex) as? RadioButton
        checkRadioButton?.isChecked = true


        val buttonLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setMargins(0, PADDING shr 2, 0, 0)
        }

        // Cancel dismisses without changing selectedIndex.
        cancelButton = Button(activity).apply {
            text = activity.getString(android.R.string.cancel)
            setTextColor(ContextCompat.getColor(activity, R.color.buttonText))
            layoutParams = buttonLayoutParams
            setOnClickListener {
                popupWindow?.dismiss()
            }
            id = R.id.btn_cancel
        }

        confirmButton = Button(activity).apply {
            text = activity.getString(R.string.confirm)
            setTextColor(ContextCompat.getColor(activity, R.color.buttonText))
            layoutParams = buttonLayoutParams
            setOnClickListener {
                // Radio button ids are the indices of the options
                selectedIndex = serverRadioGroup.checkedRadioButtonId
                // If nothing is checked, selectedIndex becomes -1 and the next showing checks
                // nothing.
                popupWindow?.dismiss()
            }
            id = R.id.btn_confirm
        }
        dialogContent.addView(serverRadioGroup)
        // Add buttons below RadioGroup
        val buttonContainer = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, PADDING shr 2, 0, 0)
            }
            gravity = Gravity.CENTER
        }

        buttonContainer.addView(confirmButton)
        dialogContent.addView(buttonContainer)
        // The toolbar and its toolbar_center child must exist in the activity, otherwise this
        // throws.
        popupAnchor = activity.findViewById<MaterialToolbar>(R.id.toolbar)
            .findViewById<LinearLayout>(R.id.toolbar_center)!!
        val anchor = popupAnchor
        val location = IntArray(2).apply {
            anchor.getLocationInWindow(this)
        }
        popupWindow = PopupWindow(
            dialogContent,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        ).apply {
            animationStyle = R.style.PopupAnimation
            elevation = 50f
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
            // x centers the measured content width under the anchor.
            dialogContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // E.g. an anchor at x 100 with width 300 and content width 200 gives x 150; y is the
            // anchor's bottom plus 12 with the default padding.
            showAtLocation(
                anchor, Gravity.NO_GRAVITY,
                location[0] + ((anchor.width - dialogContent.measuredWidth) shr 1),
                location[1] + anchor.height + (PADDING shr 2)
            )
        }
        // Start of the 1000 ms window checked at the top of this method.
        lastUpdated = System.currentTimeMillis()
    }

    var lastUpdated = 0L

    /**
     * Returns the checked server, or null when no radio button is checked (id -1).
     */
    fun getSelectedServer(): Server? = options?.getOrNull(serverRadioGroup.checkedRadioButtonId)
}

package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class ActionEditText: AppCompatEditText {
	//constructor
	constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

	override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
		val ic = super.onCreateInputConnection(outAttrs)
		// let the keyboard show the editor action instead of a new line
		outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
		return ic
	}
}

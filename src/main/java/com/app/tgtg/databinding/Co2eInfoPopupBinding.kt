package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** The CO2e explanation popup of the impact screen (co2e_info_popup): its text and OK button. */
class Co2eInfoPopupBinding(@JvmField val rootView: LinearLayout, @JvmField val btnPositive: Button) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): Co2eInfoPopupBinding {
            val root = inflater.inflate(R.layout.co2e_info_popup, null, false) as LinearLayout
            return Co2eInfoPopupBinding(root, root.findViewById(R.id.btnPositive))
        }
    }
}

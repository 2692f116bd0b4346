/*
 * Keeps typed references to the views of the terms_bottom_sheet layout, each found once by id from
 * the LinearLayout root when the binding is built. The companion inflate creates the layout, adds
 * it to the parent if asked, and wraps its root, so the fields always point into the view that
 * getRoot returns.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsConsentView

/**
 * The views of terms_bottom_sheet (the third-party sign-up sheet): country field, terms consent,
 * Continue, the hidden Facebook login button and the loading view.
 */
class TermsBottomSheetBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val etCountryText: TextView = root.findViewById(R.id.etCountryText)
    val termsView: TermsConsentView = root.findViewById(R.id.termsView)
    val btnContinue: Button = root.findViewById(R.id.btnContinue)
    val btnFacebookLogin: Button = root.findViewById(R.id.btnFacebookLogin)
    /** The TGTGLoadingView. */
    val loading: View = root.findViewById(R.id.loading)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TermsBottomSheetBinding {
            // With attachToRoot false, inflate returns the layout's own root rather than the
            // parent, which the LinearLayout cast below relies on. Attaching is then done by hand,
            // and is skipped when parent is null.
            val view = inflater.inflate(R.layout.terms_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(view)
            return TermsBottomSheetBinding(view as LinearLayout)
        }
    }
}

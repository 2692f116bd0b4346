/*
 * Shows two checkbox-and-label pairs, where the second label carries the current country's terms
 * and privacy links. setTermsLinks turns a formatted HTML string into TermsLinkSpan links, which
 * open a web view only when a country is set and the network is up. Both checkboxes report through
 * notifyChecked, which merges them into the single onChecked callback.
 */
package com.app.tgtg.activities.login.terms

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import app.databinding.CheckboxPairBinding
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import settings.AppSettings
import utils.AppUtils.isNetworkAvailable

class TermsConsentView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: CheckboxPairBinding
    var onChecked: ((Boolean) -> Unit)? = null
    var country: Country? = null
        set(value) {
            field = value
            // If the box was checked, unchecking fires its listener, so notifyChecked runs with
            // the new country already stored.
            binding.secondCheckBox.isChecked = false

            if (field != null) {
                binding.secondLabel.movementMethod = LinkMovementMethod.getInstance()
            }
        }

    /**
     * Replaces the parsed URLSpans so that clicks are checked against the current country.
     */
    inner class TermsLinkSpan(val activity: Activity, url: String) : URLSpan(url) {
        override fun onClick(widget: View) {

            if (country == null) {
                Toast.makeText(activity, R.string.terms_choose_country_toast, Toast.LENGTH_LONG).show()
                return
            }

            if (context.isNetworkAvailable()) {
                // A URL that matches neither link does nothing. If both URLs are equal, the
                // privacy branch wins.
                when (url) {
                    country!!.privacyUrl -> AppSettings.openWebView(activity,"privacy", url, R.string.webview_privacy_title)
                    country!!.termsUrl -> AppSettings.openWebView(activity,"termsAndConditions", url, R.string.webview_terms_and_condition_title)
                }
            } else {
                Toast
                        .makeText(
                                activity,
                                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                                Toast.LENGTH_LONG)
                        .show()
            }
        }

    }

    init {
        val parentView = LayoutInflater.from(context).inflate(R.layout.terms_check_view, this, false)
        addView(parentView)

        // The binding is built by hand from view ids, so all four ids must exist in
        // terms_check_view.
        binding = CheckboxPairBinding(parentView.findViewById(R.id.firstCheckBox), parentView.findViewById(R.id.secondCheckBox),
            parentView.findViewById(R.id.firstLabel), parentView.findViewById(R.id.secondLabel))

        binding.firstCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> notifyChecked(isChecked) }
        binding.secondCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> notifyChecked(isChecked) }
        binding.secondLabel.text = resources.getString(R.string.terms_agree_terms_and_conditions).format(
            *arrayOf(
                "",
                "",
                "",
                ""
            ))
    }

    /**
     * Example: in mode false with a country set, ticking the terms box reports true && true =
     * true. With no country set, the tick is undone and nothing is reported.
     */
    fun notifyChecked(checked: Boolean) {
        if (binding.secondCheckBox.visibility != View.VISIBLE) {
            onChecked?.invoke(checked)
        } else if (country == null) {
            binding.secondCheckBox.isChecked = false
        } else {
            onChecked?.invoke(binding.firstCheckBox.isChecked && binding.secondCheckBox.isChecked)
        }
    }

    fun setTermsLinks(activity: Activity, termsUrl: String, privacyUrl: String) {
        // The four arguments are the opening and closing anchors for the terms link, then for the
        // privacy link.
        val format = resources.getString(R.string.terms_agree_terms_and_conditions).format(*arrayOf(
            "<a href='$termsUrl'>", "</a>","<a href='$privacyUrl'>", "</a>"
        ))

        val spannable = SpannableString(HtmlCompat.fromHtml(format, HtmlCompat.FROM_HTML_MODE_LEGACY))
        binding.secondLabel.setLinkTextColor(ContextCompat.getColor(context, android.R.color.black))

        // Each span is swapped for a TermsLinkSpan over the same range, so clicks pass the country
        // and network checks.
        for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val termsLinkSpan = TermsLinkSpan(activity, span.url)
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(termsLinkSpan, spanStart, spanEnd, 0)
        }
        binding.secondLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.secondLabel.text = spannable
        binding.secondCheckBox.contentDescription = resources.getString(R.string.terms_agree_terms_and_conditions).format(
            *arrayOf(
                "",
                "",
                "",
                ""
            ))
    }

    /**
     * Passing false checks and hides the first box so it cannot block the combined result. Passing
     * true shows it unchecked.
     */
    fun setCheckBoxMode(clubOnly: Boolean) {
        binding.firstCheckBox.isChecked = !clubOnly
        binding.firstCheckBox.visibility = if (clubOnly) View.VISIBLE else View.GONE
        binding.firstLabel.visibility = if (clubOnly) View.VISIBLE else View.GONE
    }

    /**
     * The terms pair must be visible for notifyChecked to require both boxes and a country.
     */
    fun showCheckBoxes() {
        binding.secondCheckBox.visibility = View.VISIBLE
        binding.secondLabel.visibility = View.VISIBLE
    }
}

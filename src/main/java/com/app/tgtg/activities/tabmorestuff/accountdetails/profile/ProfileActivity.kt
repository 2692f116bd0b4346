/*
 * Shows the signed-in user's profile rows and routes each tap to its click handler.
 * ProfileViewModel reads the user from UserSession into LiveData, and the activity observes it to
 * fill the subtitles. editField opens EditDataActivity for one field, and any return from it
 * triggers another refresh, so the rows follow the edit.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.UserData
import databinding.ActivityProfileBinding
import profile.clicks.CountryClickHandler
import profile.clicks.EmailClickHandler
import profile.clicks.HiddenStoresClickHandler
import profile.clicks.LogoutClickHandler
import profile.clicks.NameClickHandler
import profile.clicks.NotificationSettingsClickHandler
import profile.clicks.PhoneClickHandler
import profile.clicks.PrivacyClickHandler
import profile.fields.ProfileField
import session.UserSession
import java.util.Locale

/** The user's profile: name, email, phone and country (each opens its editor), and account actions. */
class ProfileActivity : BaseActivity() {
    /**
     * Built lazily through a factory because ProfileViewModel takes the session in its
     * constructor; the provider keeps the same instance across configuration changes.
     */
    val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ProfileViewModel(UserSession.instance) as T
        }).get(ProfileViewModel::class.java)
    }
    lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.bind(layoutInflater.inflate(R.layout.activity_profile, null, false))
        setContentView(binding.root)
        with(binding) {
            ivToolbarBack.setOnClickListener { onBackPressed() }
            itemName.title.text = "Name"
            itemEmail.title.text = "Email"
            itemPhone.title.text = "Phone"
            itemCountry.title.text = "Country"
            itemName.root.setOnClickListener(NameClickHandler(this@ProfileActivity))
            itemEmail.root.setOnClickListener(EmailClickHandler(this@ProfileActivity))
            itemPhone.root.setOnClickListener(PhoneClickHandler(this@ProfileActivity))
            itemCountry.root.setOnClickListener(CountryClickHandler(this@ProfileActivity))
            itemHiddenStores.setOnClickListener(HiddenStoresClickHandler(this@ProfileActivity))
            itemNotifications.setOnClickListener(NotificationSettingsClickHandler(this@ProfileActivity))
            itemPrivacy.setOnClickListener(PrivacyClickHandler(this@ProfileActivity))
            itemLogout.setOnClickListener(LogoutClickHandler(this@ProfileActivity))
        }
        // refresh sets the value at once, and the observer receives it when the activity starts.
        viewModel.userData.observe(this) { showUser(it) }
        viewModel.refresh()
    }

    /** Opens the editor for [field]; the profile is re-read when it returns. */
    fun editField(field: ProfileField) {
        val intent = Intent(this, EditDataActivity::class.java)
        intent.putExtra(EditDataActivity.EXTRA_FIELD, field.name)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, EditDataActivity.REQUEST_CODE)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes whatever the request or result code, including a cancelled edit, because the
        // rows are simply re-read from the session.
        viewModel.refresh()
    }

    private fun showUser(user: UserData?) {
        user ?: return
        with(binding) {
            // A blank or missing name shows the optional-name label, lower-cased for the device
            // locale and wrapped in brackets.
            itemName.setSubTitle(
                if (user.name.isNullOrBlank())
                    "(" + getString(R.string.profile_edit_name_optional).lowercase(Locale.getDefault()) + ")"
                else user.name
            )
            itemEmail.setSubTitle(user.email)
            // Pluses are stripped from the code and the number before one is put in front: code
            // "+45" with number "12345678" gives "+4512345678", formatted for the user's country,
            // or shown plainly if formatting returns null. With no code the number shows as
            // stored; with no number the row is empty.
            itemPhone.setSubTitle(
                user.phoneNumber?.let { number ->
                    val code = user.phoneCountryCode?.replace("+", "") ?: ""
                    if (code.isEmpty()) return@let number
                    PhoneNumberUtils.formatNumber("+" + code + number.replace("+", ""), user.countryIso ?: "")
                        ?: "+$code$number"
                } ?: ""
            )
            // The country name comes from the ISO code in the device language; a missing code
            // shows the unknown-country text.
            itemCountry.setSubTitle(
                user.countryIso?.let { Locale("", it).displayCountry } ?: getString(R.string.country_unknown)
            )
            // The app's version name; any failure of the lookup leaves the text blank.
            tvVersion.text = try {
                packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: Exception) {
                ""
            }
        }
    }
}

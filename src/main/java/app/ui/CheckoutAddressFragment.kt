/*
 * Shows a checkout form for a delivery address and hands the result to the parent fragment.
 * onCreateView inflates the layout and packs its views into a FormInputsBinding. onViewCreated
 * then reads the "item" argument and pre-fills the form, either from a passed "userAddress" or
 * from the session's user data, and wires the buttons. On continue, five required fields are
 * validated through validateField. Only a fully valid form is turned into a UserAddress and sent
 * to the parent, which must implement AddressDetailsListener.
 */
package app.ui

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.databinding.FormInputsBinding
import session.UserSession
import extensions.onClick as setSafeOnClickListener
import com.app.tgtg.R
import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * Never reports through a callback field. Every outcome goes to parentFragment cast to
 * AddressDetailsListener, so hosting this fragment anywhere else throws ClassCastException on the
 * first callback.
 */
class CheckoutAddressFragment : Fragment() {

    /**
     * Set from the "item" argument in onViewCreated. The continue handler later dereferences it
     * with !!, which is reached only when it was non-null at setup.
     */
    var item: Item? = null

    // FormInputsBinding keeps the views under its own field names, filled by position below
    // (stateInput = etName, postalcodeInput = etEmail, addressInput/emailInput = address lines 1/2, ...).
    lateinit var binding: FormInputsBinding

    /**
     * Read from UserSession once, when the fragment object is constructed, not when the view is
     * created.
     */
    val userData: UserData = UserSession.instance.userData()

    /**
     * Each lookup goes through required, so a layout missing any listed ID fails here with that
     * ID's resource name rather than later with a null view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.checkout_address_view, container, false)
        val addressTwoLabel: TextView = view.required(R.id.addressTwoLabel)
        val addressTwoLabelOptionalLabel: TextView = view.required(R.id.addressTwoLabelOptionalLabel)
        val adressOneLabel: TextView = view.required(R.id.adressOneLabel)
        val btnContinue: Button = view.required(R.id.btnContinue)
        val cityLabel: TextView = view.required(R.id.cityLabel)
        val countryError: TextView = view.required(R.id.countryError)
        val countryLabel: TextView = view.required(R.id.countryLabel)
        val emailLabel: TextView = view.required(R.id.emailLabel)
        val etAddressOne: TextInputEditText = view.required(R.id.etAddressOne)
        val etAddressTwo: TextInputEditText = view.required(R.id.etAddressTwo)
        val etCity: TextInputEditText = view.required(R.id.etCity)
        val etCountry: TextInputEditText = view.required(R.id.etCountry)
        val etCountryCode: EditText = view.required(R.id.etCountryCode)
        val etEmail: TextInputEditText = view.required(R.id.etEmail)
        val etName: TextInputEditText = view.required(R.id.etName)
        val etPhone: EditText = view.required(R.id.etPhone)
        val etPostalCode: TextInputEditText = view.required(R.id.etPostalCode)
        val ibBack: ImageButton = view.required(R.id.ibBack)
        val nameLabel: TextView = view.required(R.id.nameLabel)
        val optionalLabel: TextView = view.required(R.id.optionalLabel)
        val phoneLabel: TextView = view.required(R.id.phoneLabel)
        val postalCodeLabel: TextView = view.required(R.id.postalCodeLabel)
        // The layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val scrollView: ScrollView = view.required(R.id.scrollView)
        val tilAddress: NoChangingBackgroundTextInputLayout = view.required(R.id.tilAddress)
        val tilAddressTwo: LinearLayout = view.required(R.id.tilAddressTwo)
        val tilCityName: NoChangingBackgroundTextInputLayout = view.required(R.id.tilCityName)
        val tilCountryCode: TextInputLayout = view.required(R.id.tilCountryCode)
        val tilEmail: NoChangingBackgroundTextInputLayout = view.required(R.id.tilEmail)
        val tilName: NoChangingBackgroundTextInputLayout = view.required(R.id.tilName)
        val tilPostalCode: NoChangingBackgroundTextInputLayout = view.required(R.id.tilPostalCode)
        val title: TextView = view.required(R.id.title)
        // Arguments are positional, so reordering them silently rebinds fields. The pre-fill code
        // below, for instance, uses stateInput for the name and postalcodeInput for the email.
        binding = FormInputsBinding(
            root,
            addressTwoLabelOptionalLabel,
            btnContinue,
            countryError,
            etAddressOne,
            etAddressTwo,
            etCity,
            etCountry,
            etCountryCode,
            etEmail,
            etName,
            etPhone,
            etPostalCode,
            ibBack,
            optionalLabel,
            tilAddress,
            tilCityName,
            tilCountryCode,
            tilEmail,
            tilName,
            tilPostalCode,
        )
        return root
    }

    // Looks up a child view that the layout must contain, failing with the missing ID's name.
    private inline fun <reified T : View> View.required(id: Int) =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    /**
     * The "item" argument decides the whole setup. Without it, only onError is sent and no
     * listeners or pre-filled values are installed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        item = requireArguments().getParcelable("item")
        if (item == null) {
            (parentFragment as AddressDetailsListener).onError()
        } else {
            // A locale with an empty language and only a country code yields the country's display
            // name in the device's default locale, e.g. "FR" gives "France" on an English device.
            // A null isoCode throws through !!.
            val countryName: String? = Locale(
                "",
                item!!.pickupLocation.address.pickupCountry.isoCode!!,
            ).displayCountry
            // Both labels receive the same "optional" marker text, produced by formatting the
            // optional label into the format string.
            binding.postalcodeTitle.text = getString(R.string.checkout_address_optional_label_format)
                .format(getString(R.string.checkout_address_optional_label))
            binding.countryHint.text = getString(R.string.checkout_address_optional_label_format)
                .format(getString(R.string.checkout_address_optional_label))

            // The phone prefix view is stretched to the full height of its layout and centered, so
            // the prefix text lines up vertically with the input.
            binding.priorityAlphaLayout.prefixTextView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.priorityAlphaLayout.prefixTextView.gravity = Gravity.CENTER

            val bundle = arguments
            // An address passed by the caller takes priority over the session user. In that branch
            // the email comes from the address too, not from userData.
            if (bundle != null && bundle.containsKey("userAddress")) {
                val userAddress: UserAddress? = bundle.getParcelable("userAddress")
                binding.stateInput.setText(userAddress?.name)
                binding.formDetailsTrayEdit.setText(userAddress?.phone)
                // Later setText calls override earlier ones, so the priority is: session
                // suggestion, then the user's code if non-empty, then the address's code if
                // non-empty. Example: suggestion "+1", user "+45", address empty gives "+45". The
                // hint always stays the suggestion.
                binding.alphaCodeEdit.also {
                    it.hint = UserSession.instance.appSettings().phoneCountryCodeSuggestion
                    it.setText(UserSession.instance.appSettings().phoneCountryCodeSuggestion)
                    if (userData.phoneCountryCode.isNullOrEmpty().not()) {
                        it.setText(userData.phoneCountryCode)
                    }
                    if (userAddress?.phoneCountryCode.isNullOrEmpty().not()) {
                        it.setText(userAddress?.phoneCountryCode)
                    }
                }
                binding.postalcodeInput.setText(userAddress?.email)
                binding.addressInput.setText(userAddress?.address1)
                binding.emailInput.setText(userAddress?.address2)
                binding.suburbInput.setText(userAddress?.postalCode)
                binding.firstnameInput.setText(userAddress?.city)
            } else {
                binding.stateInput.setText(userData.name)
                binding.formDetailsTrayEdit.setText(userData.phoneNumber)
                binding.alphaCodeEdit.also {
                    it.hint = UserSession.instance.appSettings().phoneCountryCodeSuggestion
                    it.setText(UserSession.instance.appSettings().phoneCountryCodeSuggestion)
                    // Only null is tested here, so a non-null empty user code replaces the
                    // suggested code with empty text.
                    if (userData.phoneCountryCode != null) {
                        it.setText(userData.phoneCountryCode)
                    }
                }
                binding.postalcodeInput.setText(userData.email)
            }

            // Back navigation is left to the parent.
            binding.formDetailsBtn.setSafeOnClickListener {
                (parentFragment as AddressDetailsListener).onBackClicked()
            }

            // Every validator runs, without short-circuiting, so all invalid fields show their
            // error state after a single tap, not just the first one.
            binding.dummyButton.setSafeOnClickListener {
                var hasErrors = 0
                hasErrors += if (!validateName()) 1 else 0
                hasErrors += if (!validateEmail()) 1 else 0
                hasErrors += if (!validatePostalCode()) 1 else 0
                hasErrors += if (!validateCity()) 1 else 0
                hasErrors += if (!validateAddress()) 1 else 0

                // Anything above zero means at least one required field was empty. Nothing is sent
                // in that case, and the error marks stay visible.
                if (hasErrors == 0) {
                    val name = binding.stateInput.text.toString()
                    val email = binding.postalcodeInput.text.toString()
                    val address1 = binding.addressInput.text.toString()
                    val postalCode = binding.suburbInput.text.toString()
                    val city = binding.firstnameInput.text.toString()
                    // The country is always the item's pickup country, never typed by the user.
                    val isoCode = item!!.pickupLocation.address.pickupCountry.isoCode!!
                    val userAddress = UserAddress(
                        name,
                        email,
                        address1 = address1,
                        city = city,
                        postalCode = postalCode,
                        country = isoCode,
                    )
                    // The phone and its country code are stored together, and only when a phone
                    // number is entered. A country code on its own is dropped.
                    if (binding.formDetailsTrayEdit.text != null && binding.formDetailsTrayEdit.text.toString().isNotEmpty()) {
                        userAddress.phone = binding.formDetailsTrayEdit.text.toString()
                        userAddress.phoneCountryCode = binding.alphaCodeEdit.text.toString()
                    }
                    // The second address line is optional and stays unset on the UserAddress when
                    // blank.
                    if (binding.emailInput.text != null && binding.emailInput.text.toString().isNotEmpty()) {
                        userAddress.address2 = binding.emailInput.text.toString()
                    }
                    (parentFragment as AddressDetailsListener)
                        .onAddressConfirmed(userAddress)
                }
            }

            // The country field shows the pickup country as its hint. Tapping it fills the error
            // text with that country's name, which signals that the country cannot be changed
            // here.
            binding.lastnameInput.setSafeOnClickListener {
                binding.emailTitle.text =
                    getString(R.string.checkout_address_country_error).format(countryName)
            }

            binding.lastnameInput.hint = countryName
        }
    }

    /**
     * A field counts as valid when its text is neither null nor empty, so whitespace alone passes.
     * Failure sets the literal error "Required" and the error background. Success clears the error
     * and restores the normal background, so calling it again after an edit undoes an earlier
     * failure.
     */
    fun validateField(s: Editable?, fieldLayout: TextInputLayout, fieldEditText: TextInputEditText): Boolean {
        val fieldValue = s?.toString()
        val isValid = !fieldValue.isNullOrEmpty()
        if (!isValid) {
            fieldLayout.error = "Required"
            fieldEditText.setBackgroundResource(R.drawable.checkout_address_background_error)
        } else {
            fieldLayout.error = null
            fieldEditText.setBackgroundResource(R.drawable.checkout_address_background)
        }
        return isValid
    }

    /**
     * Each wrapper pairs one input's current text with a layout for the error message and the
     * input itself for the background. The text is read at call time, so each call reflects the
     * latest edits.
     */
    fun validateAddress() = validateField(binding.addressInput.text, binding.cityLayout, binding.addressInput)

    fun validateCity() = validateField(binding.firstnameInput.text, binding.countryLayout, binding.firstnameInput)

    fun validateEmail() = validateField(binding.postalcodeInput.text, binding.stateLayout, binding.postalcodeInput)

    fun validateName() = validateField(binding.stateInput.text, binding.suburbLayout, binding.stateInput)

    fun validatePostalCode() = validateField(binding.suburbInput.text, binding.postalcodeLayout, binding.suburbInput)

    /**
     * The parent fragment must implement this. onError is sent when the "item" argument is
     * missing. onAddressConfirmed receives a UserAddress built only from validated fields.
     */
    interface AddressDetailsListener {
        fun onBackClicked()
        fun onError()
        fun onAddressConfirmed(pickupAddress: UserAddress)
    }
}

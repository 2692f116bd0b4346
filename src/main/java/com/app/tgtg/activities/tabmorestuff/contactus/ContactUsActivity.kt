/*
 * Runs the contact form. onCreate builds the view model through a saved-state factory and wires
 * the pickers and inputs, then loads the user's orders in a coroutine and applies the entry data
 * once per view model. Picking a reason, topic or order stores it on the view model and updates
 * the labels; showing the message section and each text change recompute whether send is enabled.
 * Photos come back through an activity-result launcher and are appended as rows in attachment
 * order. send runs the submit on the IO dispatcher, with isSending blocking a second send, and
 * turns failures into toast messages.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClientProvider
import app.contactus.ContactUsRepository
import app.contactus.UserRepository
import app.contactus2.BackPressClickListener
import app.contactus2.CallSupportClickListener
import app.contactus2.EmailTextWatcher
import app.contactus2.MessageTextWatcher
import app.contactus2.OrderSpinnerClickListener
import app.contactus2.ReasonSpinnerClickListener
import app.contactus2.RemoveContactRowAction
import app.contactus2.TopicSpinnerClickListener
import app.device.ConnectivityChecker
import app.receipts.ContactUsReceiptRepository
import app.support.ContactIssue
import app.support.ContactReason
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.databinding.ActivityContactUsBinding
import com.app.tgtg.model.remote.Order
import extensions.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.AppConfig
import session.LocationManager
import session.UserSession
import utils.AppUtils

/**
 * The contact form ("entryData": a ContactRequest with the order, reason and issue to start from).
 * The user picks a reason, for a bad order also a topic and the order, then writes a message, may
 * attach up to two photos, and sends it; or calls support. After sending, the confirmation closes
 * the form with result 1001; a screen opened from here that answers 1002 closes it with 1002.
 */
class ContactUsActivity : BaseActivity() {

    /**
     * Both are set in onCreate before any listener is attached; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityContactUsBinding
    lateinit var viewModel: ContactUsViewModel

    /** The open picker or confirmation. */
    lateinit var dialog: AlertDialog

    /** Where a photo taken with the camera is written; the picker's result falls back to it. */
    var photoUri: Uri? = null

    /**
     * updateMessage keeps this copy current; send and updateSubmitState read it rather than the
     * input field.
     */
    private var message: String = ""
    /**
     * Filled once the receipts load; stays empty when loading fails, so the order picker then
     * lists nothing.
     */
    private var orders: List<Order> = emptyList()

    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    private val photoPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val uri = result.data?.data ?: photoUri
        // With neither a returned uri nor a photoUri, nothing is attached.
        if (uri == null) {
            showErrorMessage(R.string.generic_err_undefined_error)
            return@registerForActivityResult
        }
        viewModel.attachments.add(uri)
        val row = View.inflate(this, R.layout.contact_us_attachment_view, null)
        row.findViewById<ImageView>(R.id.ivImage).setImageURI(uri)
        // Before the add button, which stays last; rows keep the order of the attachments list.
        binding.attachmentsContainer.addView(row, binding.attachmentsContainer.childCount - 1)
        row.onClick(RemoveContactRowAction(this, row))
        // After the first pick the size is 1 < 2 and the button stays; after the second pick 2 < 2
        // is false and it is hidden.
        setAddAttachmentEnabled(viewModel.attachments.size < 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        // ViewModelProvider returns the existing view model after a configuration change, so the
        // factory runs only on first creation.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(ContactUsViewModel::class.java)

        binding.btnBack.onClick(BackPressClickListener(this))
        binding.reasonPicker.onClick(ReasonSpinnerClickListener(this))
        binding.topicPicker.onClick(TopicSpinnerClickListener(this))
        binding.orderPicker.onClick(OrderSpinnerClickListener(this))
        binding.callSupportButton.onClick(CallSupportClickListener(this))
        binding.addAttachmentButton.onClick { pickPhoto() }
        binding.sendButton.onClick { send() }
        // Prefills the email from the user's data; orEmpty turns a null email into an empty field.
        binding.emailInput.setText(viewModel.getUserData().email.orEmpty())
        // afterChanged passes the text to each watcher only after it changes; the other
        // TextWatcher callbacks do nothing.
        binding.emailInput.addTextChangedListener(afterChanged(EmailTextWatcher(this)))
        binding.messageInput.addTextChangedListener(afterChanged(MessageTextWatcher(this)))

        launch {
            // A failed receipts call leaves the order list empty, and the entry data is still
            // applied.
            orders = try { viewModel.getReceipts() } catch (e: Exception) { emptyList() }
            applyEntryData()
        }
    }

    private fun applyEntryData() {
        // isFirstLoad lives on the view model, so a recreated activity keeps the user's picks
        // instead of applying the entry data again.
        if (!viewModel.isFirstLoad) return
        viewModel.isFirstLoad = false
        val entry = viewModel.getEntryData() ?: return
        entry.orderId?.let { onOrderSelected(it) }
        entry.reason?.let { onReasonSelected(it) }
        // The issue is applied last so that onIssueSelected shows the message section, which
        // onReasonSelected hides for a bad order when no topic is set yet.
        entry.preselectedIssue?.takeIf { it != ContactIssue.NO_SELECTION }?.let { onIssueSelected(it) }
    }

    /**
     * intent.extras become the default state, so the view model's SavedStateHandle starts with the
     * launching intent's extras.
     */
    private fun viewModelFactory() = object : AbstractSavedStateViewModelFactory(this, intent.extras) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // Creates and stores a shared ApiClientProvider only when none exists yet.
            val provider = ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }
            val api = provider.api
            val context = this@ContactUsActivity
            return ContactUsViewModel(
                handle,
                ContactUsReceiptRepository(api),
                ContactUsRepository(api),
                UserSession.instance,
                UserRepository(api, LocationManager.getInstance(context), ConnectivityChecker(context), UserSession.instance, AppConfig.instance),
            ) as T
        }
    }

    /** A picker: 1 the reasons, 2 the topics of a bad order, 3 the user's orders. */
    fun showSpinner(title: Int, kind: Int) {
        // Labels are built from the same lists the click handler indexes, so which maps back to
        // the same item. Kind 1 lists every ContactReason, kind 2 every issue but NO_SELECTION,
        // and any other kind the loaded orders.
        val labels: List<String> = when (kind) {
            1 -> ContactReason.values().map { label(it.name) }
            2 -> topics().map { label(it.name) }
            else -> orders.map { orderLabel(it) }
        }
        // Each call replaces the reference, so dialog holds the latest picker or confirmation.
        dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(labels.toTypedArray()) { _, which ->
                when (kind) {
                    1 -> onReasonSelected(ContactReason.values()[which])
                    2 -> onIssueSelected(topics()[which])
                    else -> onOrderSelected(orders[which])
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
    }

    private fun topics() = ContactIssue.values().filter { it != ContactIssue.NO_SELECTION }

    fun onReasonSelected(reason: ContactReason) {
        viewModel.selectedCategory = reason
        binding.reasonPicker.text = label(reason.name)
        // Only a bad order shows the topic and order pickers.
        val badOrder = reason == ContactReason.BAD_ORDER_EXPERIENCE
        binding.topicPicker.visibility = if (badOrder) View.VISIBLE else View.GONE
        binding.orderPicker.visibility = if (badOrder) View.VISIBLE else View.GONE
        // General questions and store suggestions get their own helper text; every other reason
        // hides the box.
        when (reason) {
            ContactReason.CONSUMER_GENERAL_QUESTION -> {
                setHelperBoxTitle(R.string.contact_us_helper_box_general_title)
                setHelperBoxDescription(R.string.contact_us_helper_box_general_description)
                showHelperBox()
            }
            ContactReason.STORE_SUGGESTION -> {
                setHelperBoxTitle(R.string.contact_us_thanks_for_input_title)
                setHelperBoxDescription(R.string.contact_us_thanks_for_input_description)
                showHelperBox()
            }
            else -> binding.helperBox.visibility = View.GONE
        }
        // A bad order needs its topic first; the other reasons go straight to the message.
        toggleSection(this, !badOrder || viewModel.selectedSubject != null)
    }

    fun onIssueSelected(issue: ContactIssue) {
        viewModel.selectedSubject = issue
        binding.topicPicker.text = label(issue.name)
        // Picking a topic always shows the message section, whatever the reason.
        toggleSection(this, true)
    }

    fun onOrderSelected(order: Order) {
        viewModel.selectedOrder = order
        binding.orderPicker.text = orderLabel(order)
    }

    fun updateMessage(text: String) {
        message = text
        // Reuses the section's current visibility, so typing while it is hidden cannot enable
        // send.
        updateSubmitState(binding.optionalSection.visibility == View.VISIBLE)
    }

    /** Send is enabled with the section shown, a message, an email where one is needed, and nothing being sent. */
    fun updateSubmitState(sectionShown: Boolean) {
        // When no email is required this is true regardless of the field; otherwise the field must
        // not be empty by AppUtils.isEmpty.
        val emailOk = !viewModel.emailRequired || !AppUtils.isEmpty(binding.emailInput.text.toString())
        // E.g. with the section shown, a message and a required but empty email, send stays
        // disabled; once an email is typed and nothing is being sent, it is enabled.
        binding.sendButton.isEnabled = sectionShown && message.isNotEmpty() && emailOk && !viewModel.isSending
    }

    fun updateAddButton(enabled: Boolean) = setAddAttachmentEnabled(enabled)

    fun setAddAttachmentEnabled(enabled: Boolean) {
        binding.addAttachmentButton.isEnabled = enabled
        // The button is hidden as well as disabled, so it leaves the row once two photos are
        // attached.
        binding.addAttachmentButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setHelperBoxTitle(res: Int) = binding.helperBoxTitle.setText(res)

    fun setHelperBoxDescription(res: Int) = binding.helperBoxDescription.setText(res)

    fun showHelperBox() {
        binding.helperBox.visibility = View.VISIBLE
    }

    fun showErrorMessage(res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_LONG).show()
    }

    /** Opens the phone's dialer. */
    fun callSupport() {
        try {
            // An empty tel: uri opens the dialer with no number; if no app handles it, the error
            // toast is shown instead.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:")))
        } catch (e: Exception) {
            showErrorMessage(R.string.generic_err_undefined_error)
        }
    }

    private fun pickPhoto() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for images that can be opened as a
        // stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        try {
            photoPicker.launch(intent)
        } catch (e: Exception) {
            showErrorMessage(R.string.generic_err_undefined_error)
        }
    }

    private fun send() {
        // isSending is set before the coroutine starts, so a second tap during a submit returns
        // here; updateSubmitState then disables send.
        if (viewModel.isSending) return
        viewModel.isSending = true
        binding.progress.visibility = View.VISIBLE
        updateSubmitState(true)
        AppUtils.hideKeyboard(this)
        val email = binding.emailInput.text.toString()
        launch {
            val error: Int? = try {
                // submit runs on the IO dispatcher, and the code below resumes on the launching
                // context for the UI updates.
                withContext(Dispatchers.IO) { viewModel.submit(this@ContactUsActivity, email, message) }
                null
            } catch (e: ContactUsViewModel.FileTooBigException) {
                // Both file errors show the generic message; any other failure shows the
                // busy-servers message.
                R.string.generic_err_undefined_error
            } catch (e: ContactUsViewModel.FileNotAllowedException) {
                R.string.generic_err_undefined_error
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop with its scope instead of
                // showing an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                R.string.generic_error_servers_are_busy
            }
            // Reached on success and on failure alike, so send can be enabled again either way.
            viewModel.isSending = false
            binding.progress.visibility = View.GONE
            updateSubmitState(binding.optionalSection.visibility == View.VISIBLE)
            if (error != null) showErrorMessage(error) else showSentConfirmation()
        }
    }

    private fun showSentConfirmation() {
        // Not cancelable, so back or an outside tap does not dismiss it; the button is the only
        // way out.
        dialog = AlertDialog.Builder(this)
            .setTitle(R.string.contact_us_email_confirmed_title)
            .setMessage(R.string.contact_us_email_confirmed_description)
            .setCancelable(false)
            .setPositiveButton(R.string.contact_us_thanks_for_input_positive_btn) { _, _ ->
                setResult(1001)
                AppUtils.hideKeyboard(this)
                // Leaves through the normal back handling once the result is set and the keyboard
                // is hidden.
                onBackPressed()
            }
            .create()
        dialog.show()
    }

    /**
     * E.g. BAD_ORDER_EXPERIENCE becomes "Bad order experience".
     */
    private fun label(name: String) = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

    /**
     * Joins the branch name (or the plain store name when there is none) and the item name with "
     * · ". E.g. "Bakery" and "Bag" give "Bakery · Bag"; with neither name present, the order id is
     * shown.
     */
    private fun orderLabel(order: Order) =
        listOfNotNull(order.storeNameAndBranch ?: order.storeName, order.itemName).joinToString(" · ").ifEmpty { order.orderId }

    private fun afterChanged(action: (Editable) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = action(s)
    }

    object Defaults {
        const val VALUE = 0
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0

        /** Shows (or hides) the email, message and photo section, and updates the send button. */
        @JvmStatic
        fun toggleSection(activity: ContactUsActivity, show: Boolean) {
            // Send follows the section: hiding it always disables send.
            activity.binding.optionalSection.visibility = if (show) View.VISIBLE else View.GONE
            activity.updateSubmitState(show)
        }
    }
}

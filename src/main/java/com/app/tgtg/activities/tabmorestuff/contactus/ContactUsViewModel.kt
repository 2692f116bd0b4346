/*
 * Holds the state of the contact form (attached photo URIs, chosen reason, issue and order, and
 * several status flags) and sends it through the repositories. On submit, each attached photo is
 * read fully into memory through the activity's content resolver and checked by its leading bytes.
 * The photos are then uploaded as multipart parts, and only after that is the ticket sent. The
 * class also builds the receipt list from the local orders followed by the remote ones. It syncs
 * user data with the server, falling back to the stored copy when the sync fails.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.Analytics
import app.contactus.ContactUsRepository
import app.contactus.UserRepository
import app.extensions.hasItems
import app.receipts.ContactUsReceiptRepository
import session.UserSession
import app.support.ContactIssue
import app.support.ContactReason
import app.support.ContactRequest
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import java.io.FileNotFoundException
import kotlinx.coroutines.CancellationException
import java.net.URLConnection

class ContactUsViewModel(
    var savedStateHandle: SavedStateHandle,
    val receiptRepository: ContactUsReceiptRepository,
    val contactUsRepository: ContactUsRepository,
    val userDataStore: UserSession,
    val userRepository: UserRepository
) : ViewModel() {

    val analytics: Analytics = Analytics

    var hasAttachments: Boolean = false
    var isSending = false
    /**
     * The one backing list behind both aliases below. Its order gives each photo's index in the
     * uploaded file name.
     */
    val attachedFiles = ArrayList<Uri>()
    var selectedCategory: ContactReason? = null
    var selectedSubject: ContactIssue? = null
    var isFirstLoad = true
    var selectedOrder: Order? = null
    var isSubmitting = false

    /** The attached photos, in the order of their rows on the screen (the same list as [attachedFiles]). */
    val attachments: MutableList<Uri> get() = attachedFiles
    /**
     * The same list object as attachedFiles, so a change made through any of the three names shows
     * in all of them.
     */
    val rows: MutableList<Uri> get() = attachedFiles

    /** Whether the form needs an email typed in (the user has none on the account). */
    var emailRequired: Boolean = getUserData().email.isNullOrBlank()

    /** Set when a screen opened from here asked to close the form too (result 1002). */
    @JvmField
    var resultReceived = false

    /** Uploads the attached photos (if any), then sends the ticket with the form's content. */
    suspend fun submit(activity: Activity, email: String, message: String) {
        // The upload comes first, so a FileNotAllowedException or FileTooBigException from
        // prepareFileParts stops the ticket from being sent at all.
        if (attachedFiles.isNotEmpty()) contactUsRepository.uploadFiles(prepareFileParts(activity, attachedFiles))
        // Reason and issue go out as their enum names, or null when nothing was picked.
        contactUsRepository.sendConsumerSupportTicket(
            ConsumerSupportRequest(email, message, selectedCategory?.name, selectedSubject?.name, selectedOrder?.orderId)
        )
    }

    @Throws(FileNotFoundException::class)
    fun prepareFileParts(activity: Activity, files: List<Uri>): List<MultipartBody.Part> {
        val fileParts = ArrayList<MultipartBody.Part>()
        // A running total across all files, not a per-file size.
        var totalSize: Long = 0

        files.forEachIndexed { index, uri ->

            val resolver = activity.contentResolver
            // A null stream from the resolver ends in a NullPointerException here.
            val inputStream = resolver.openInputStream(uri)!!

            val byteStream = ByteArrayOutputStream()
            var nRead: Int
            val data = ByteArray(1024)
            inputStream.use {
                // Reads 1024-byte chunks until read returns -1, copying only the nRead bytes that
                // were filled.
                while (it.read(data).also { nRead = it } != -1)
                    byteStream.write(data, 0, nRead)
            }

            val fileReqBody = byteStream.toByteArray()
            // The bytes read, not File(uri.path).length(), which is 0 for content URIs.
            totalSize += fileReqBody.size
            // The type comes from the content's leading bytes, not the URI's extension. An
            // unrecognised format gives null and falls to the throwing branch.
            val contentType = URLConnection.guessContentTypeFromStream(fileReqBody.inputStream())
            val fileExtension = when (contentType) {
                "image/png" -> ".png"
                "image/jpeg" -> ".jpg"
                "image/bmp" -> ".bmp"
                else -> throw FileNotAllowedException()
            }
            val requestBody = fileReqBody.toRequestBody(contentType.toMediaType())
            val multipartBody =
                MultipartBody.Part.createFormData("files", "supportPic$index$fileExtension", requestBody)
            fileParts.add(multipartBody)
        }
        // Checked only after every file is read. Three 4,000,000-byte photos total 12,000,000,
        // which is above 9,500,000 and throws, even though each one alone is under the limit.
        if (totalSize > 9_500_000) throw FileTooBigException()
        return fileParts
    }

    // Falls back to the locally stored user data if the sync fails
    suspend fun syncUserData(): UserData = Result.runCatching {
        // Sends the locally stored user data to the server and returns the server's result.
        val shadow = UserSession.instance.userData()
        userRepository.updateUserData(shadow)
    }.getOrElse {
        // Cancellation is rethrown so the coroutine still stops instead of taking the fallback.
        if (it is CancellationException) throw it
        UserSession.instance.userData()
    }

    suspend fun getReceipts(): List<Order> {
        // Local receipts come first in the result and remote ones follow; no duplicates are
        // removed.
        val deferredLocalOrders = receiptRepository.getLocalReceipts()
        val deferredOrderList = receiptRepository.getRemoteReceipts()
        // A null remote response leaves only the local receipts.
        val remoteOrders = deferredOrderList?.orderList
        return ArrayList<Order>().apply {
            if (deferredLocalOrders.hasItems()) addAll(deferredLocalOrders)
            if (remoteOrders.hasItems()) addAll(remoteOrders!!)
        }
    }

    /**
     * Null when the saved state has no "entryData" entry.
     */
    fun getEntryData(): ContactRequest? = savedStateHandle["entryData"]

    fun getUserData(): UserData = userDataStore.userData()

    class FileNotAllowedException : RuntimeException()

    class FileTooBigException : RuntimeException()
}

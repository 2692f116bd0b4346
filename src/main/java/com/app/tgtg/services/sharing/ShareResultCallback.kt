package com.app.tgtg.services.sharing

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/**
 * The Facebook share dialog's result: [onFinished] runs once the dialog is done, whether the post
 * was shared, cancelled or failed (the screen then stops its progress).
 */
class ShareResultCallback(private val onFinished: () -> Unit) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) = onFinished()
    override fun onCancel() = onFinished()
    override fun onError(error: FacebookException) = onFinished()
}

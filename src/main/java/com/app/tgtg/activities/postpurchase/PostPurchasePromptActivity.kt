package com.app.tgtg.activities.postpurchase

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.api.ApiClientProvider
import app.api.TgtgApi
import app.postpurchase.PostPurchaseNavigator
import callbacks.BaseActivity
import com.app.tgtg.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A post-purchase prompt (layout post_purchase_prompt): a title, a text, an optional input, and
 * two buttons. The positive one runs [onConfirm] (a request; the flow goes on once it succeeds),
 * the negative one skips it. Either way the next post-purchase screen of DESTINATIONS follows.
 */
abstract class PostPurchasePromptActivity : BaseActivity() {
    var receiptId: String? = null
    var destinations: ArrayList<String>? = null

    lateinit var input: EditText
    private lateinit var progress: ProgressBar

    protected val api: TgtgApi
        get() = (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api

    /** Fills the texts and shows [input] if the prompt needs one. */
    abstract fun setupViews(title: TextView, description: TextView, positive: Button, negative: Button)

    /** The positive answer's request; false when it can't be made (the screen stays). */
    abstract suspend fun onConfirm(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.post_purchase_prompt)
        receiptId = intent.getStringExtra("RECEIPT_ID")
        destinations = intent.getStringArrayListExtra("DESTINATIONS")
        input = findViewById(R.id.promptInput)
        progress = findViewById(R.id.promptProgress)
        val positive = findViewById<Button>(R.id.positiveButton)
        val negative = findViewById<Button>(R.id.negativeButton)
        setupViews(findViewById(R.id.headerText), findViewById(R.id.descriptionText), positive, negative)
        negative.setOnClickListener { proceed() }
        positive.setOnClickListener {
            positive.isEnabled = false
            progress.visibility = View.VISIBLE
            launch {
                val done = try {
                    onConfirm()
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Toast.makeText(this@PostPurchasePromptActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    false
                }
                progress.visibility = View.GONE
                positive.isEnabled = true
                if (done) proceed()
            }
        }
        applyWindowInsets()
    }

    /** On to the next post-purchase screen (a copy of the list, as the explanation screens pass it). */
    fun proceed() {
        PostPurchaseNavigator.relaunchWithReceipt(this, receiptId, destinations?.let { ArrayList(it) })
        finish()
    }
}

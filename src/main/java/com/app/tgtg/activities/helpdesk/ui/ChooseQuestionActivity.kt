/*
 * Lists the questions of one help category, read from ChooseQuestionViewModel.faq, in a vertical
 * RecyclerView. onCreate finishes the screen if there is no category. Otherwise it registers this
 * activity as faqState, tracks the category id and builds the adapter with a
 * ChooseQuestionListener bound to this activity. onQuestionChosen either opens the store sign-up
 * with its intro skipped or opens AnswerActivity with the whole category under the key faq.
 * faqState is cleared in onDestroy.
 */
package com.app.tgtg.activities.helpdesk.ui

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ChooseQuestionBinding
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseQuestionViewModel
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import extensions.onClick as setOnClick
import helpstate.CategoryListener
import helpdesk.HelpQuestionAdapter
import helpdeskmodel.HelpTopic
import helpdeskui.BaseQuestionActivity
import app.confirmpopup.ChooseQuestionBackClickListener
import app.confirmpopup.ChooseQuestionListener
import utils.AppUtils.setStatusBarColor as setStatusBar

class ChooseQuestionActivity : BaseQuestionActivity(), CategoryListener {

    val viewModel by viewModels<ChooseQuestionViewModel>()

    private lateinit var binding: ChooseQuestionBinding
    private lateinit var viewAdapter: HelpQuestionAdapter
    private lateinit var onClick: ChooseQuestionListener

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)

        finish()
    }

    interface OnQuestionSelectedListener {
        fun onQuestionSelected(question: Int)
    }

    override fun onQuestionChosen(category: HelpTopic) {

        // A val with no initializer: each when branch assigns it exactly once, which the compiler
        // checks.
        val intent: Intent

        // A selected question of type 7 leads straight to the store sign-up
        when{
            // selectedIndex must be a valid index into questions. A null position always opens the
            // answer screen with the whole category.
            category.selectedIndex != null && category.questions[category.selectedIndex!!].buttonActionId == 7 ->
                intent = Intent(this, StoreSignupActivity::class.java).putExtra("SKIP_INTRO",  true)
            else -> intent = Intent(this, AnswerActivity::class.java).putExtra("faq", category)
        }

        // Started without a request code, unlike the screens AnswerActivity opens.
        startActivity(intent)

        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBar(this.window, this, android.R.color.white)

        binding = ChooseQuestionBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // This check runs before faqState is set, so a screen that closes here never registers
        // with the view model.
        if (viewModel.faq == null) {
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()

            this.finishAfterTransition()

            return
        }

        viewModel.faqState = this

        viewModel.faq?.let {

            viewModel.tracker.track(AnalyticsScreen.SCREEN_HELPCENTER_CATEGORY, "Category", it.id)

        }

        // Built before the adapter, because the adapter takes it as its click listener.
        onClick = ChooseQuestionListener(this)

        // title is a resource id resolved with getText. A missing faq or title throws instead of
        // showing an empty toolbar.
        binding.toolbar.titleText.text = viewModel.faq?.title?.let { getText(it) } ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!")
        // The adapter receives the question list, this activity and the click listener.
        viewAdapter = HelpQuestionAdapter(viewModel.faq?.questions ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!"), this, onClick)

        binding.toolbar.ivToolbarBack.setOnClick(ChooseQuestionBackClickListener(this))


        binding.rvQuestions.apply {
            layoutManager = LinearLayoutManager(this@ChooseQuestionActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = viewAdapter
        }

        setupScreen()
    }

    override fun onDestroy() {

        // Drops the activity reference, since the view model can outlive this screen.
        viewModel.faqState = null

        super.onDestroy()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

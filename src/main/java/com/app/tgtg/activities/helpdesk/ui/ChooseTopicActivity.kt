/*
 * Entry screen of the help center. It tracks the screen view and shows the my-order,
 * something-else and join rows, whose click listeners each receive this activity. The activity
 * registers itself as the view model's topicState and clears it in onDestroy. openTopic then
 * starts ChooseQuestionActivity with the chosen HelpTopic under the key faq.
 */
package com.app.tgtg.activities.helpdesk.ui

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel
import app.databinding.ChooseTopicBinding as MultiLayoutBinding
import extensions.onClick as setOnClick
import helpstate.TopicNavigator
import helpdeskmodel.HelpTopic
import helpdeskui.BaseTopicActivity
import app.confirmpopup.ChooseTopicBackClickListener
import app.confirmpopup.HowItWorksTopicClickListener
import app.confirmpopup.MyOrderTopicClickListener
import app.confirmpopup.SignUpTopicClickListener
import utils.AppUtils.setStatusBarColor as setStatusBar

class ChooseTopicActivity : BaseTopicActivity(), TopicNavigator {

    val viewModel by viewModels<ChooseTopicViewModel>()

    private lateinit var binding: MultiLayoutBinding

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses a beige status bar, where the question and answer screens use white.
        setStatusBar(this.window, this, R.color.background_beige)

        binding = MultiLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        viewModel.topicState = this

        viewModel.tracker.track(AnalyticsScreen.SCREEN_HELPCENTER)

        // The flow's current value is read once here, so a later change does not update the row.
        // INVISIBLE keeps the row's space, so the other rows do not move.
        binding.layoutJoin.visibility = if(viewModel.topicsFlow.value){
            View.INVISIBLE
        }
        else{
            View.VISIBLE
        }

        // Follows the same flag: the row cannot be clicked while it is hidden.
        binding.layoutJoin.isClickable = !viewModel.topicsFlow.value

        binding.toolbar.titleText.text = getString(R.string.helpdesk_topic_toolbar_title)

        binding.myOrderLayout.setOnClick(MyOrderTopicClickListener(this))
        binding.somethingElseLayout.setOnClick(HowItWorksTopicClickListener(this))
        binding.layoutJoin.setOnClick(SignUpTopicClickListener(this))


        binding.toolbar.ivToolbarBack.setOnClick(ChooseTopicBackClickListener(this))

        setupScreen()
    }

    override fun onDestroy() {

        viewModel.topicState = null

        super.onDestroy()
    }

    override fun openTopic(topic: HelpTopic) {

        val intent = Intent(this, ChooseQuestionActivity::class.java)

        // ChooseQuestionActivity passes the category on to AnswerActivity under the same key, faq.
        intent.putExtra("faq" , topic)

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

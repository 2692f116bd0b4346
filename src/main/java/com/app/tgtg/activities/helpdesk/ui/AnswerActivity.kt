/*
 * Shows the answer to one help-center question, taken from the selected topic held by
 * AnswerViewModel. onCreate closes the screen if there is no selected topic. Otherwise it
 * registers this activity as the view model's faqState, tracks the screen, and fills the toolbar,
 * question and answer views. It then shows the action or Instagram buttons according to flags on
 * the topic and attaches click listeners that receive this activity. The AnswerNavigator methods
 * open the order list, contact, privacy or store sign-up screens, or a link, each with a
 * right-to-left slide. onDestroy clears faqState again.
 */
package com.app.tgtg.activities.helpdesk.ui

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.viewmodel.AnswerViewModel
import com.app.tgtg.activities.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import app.support.ContactRequest
import app.databinding.AnswerBinding
import extensions.onClick as setOnClick
import extensions.setVisible
import helpstate.AnswerNavigator
import app.confirmpopup.AnswerOptionClickListener
import app.confirmpopup.BackPressClickListener
import helpdeskui.BaseAnswerActivity
import app.confirmpopup.ContactSupportClickListener
import app.confirmpopup.InstagramLinkClickListener
import links.openLink
import session.UserSession
import utils.AppUtils.setStatusBarColor as setStatusBar

class AnswerActivity : BaseAnswerActivity(), AnswerNavigator {

    val viewModel by viewModels<AnswerViewModel>()

    private lateinit var binding: AnswerBinding

    /**
     * Plays the left-to-right slide, the reverse of the right-to-left slide these screens use when
     * opening others.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBar(this.window, this, android.R.color.white)

        binding = AnswerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Returns before faqState is set, so the view model never holds this screen when faq or
        // its selected question is missing.
        if (viewModel.selectedTopic == null) {
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()

            this.finishAfterTransition()

            return
        }

        // Set only after the null check passed, and cleared in onDestroy.
        viewModel.faqState = this

        viewModel.selectedTopic?.let { topic ->

            viewModel.tracker.track(AnalyticsScreen.SCREEN_HELPCENTER_TOPIC, "Topic", topic.googleLinkActionId)

        }

        // When the topic can show a button, buttonTextId must be non-null or the !! throws, and
        // the button replaces the need-help row.
        if(viewModel.selectedTopic!!.canShowButton){
            binding.btnPositive.setText(viewModel.selectedTopic!!.buttonTextId!!)
            binding.btnPositive.visibility = View.VISIBLE
            binding.layoutNeedHelp.setVisible(false)
        }

        // The Instagram button needs both the topic flag and a non-empty instagramUrl on the
        // current user.
        if(viewModel.selectedTopic!!.noStoreNearbyAnswer){
            if(!UserSession.instance.currentUser.instagramUrl.isNullOrEmpty()){
                binding.btnFollowOnInsta.visibility = View.VISIBLE
                binding.btnFollowOnInsta.setOnClick(InstagramLinkClickListener(this))
            }
        }

        // The earlier check covered only selectedTopic, so a missing faq title still throws here.
        binding.toolbar.titleText.setText(
            viewModel.faq?.title ?: throw IllegalStateException("TOPIC HAS NOT BEEN SET!"))

        binding.tvAnswer.setText(viewModel.selectedTopic!!.text)

        // A preTextId of 0 means none. For example, preTextId 0 shows the topic title, while any
        // other id shows that text instead.
        binding.tvQuestion.setText(if(viewModel.selectedTopic!!.preTextId != 0){
            viewModel.selectedTopic!!.preTextId
        }
        else{
            viewModel.selectedTopic!!.title
        })

        binding.layoutNeedHelp.setOnClick(ContactSupportClickListener(this))

        binding.toolbar.ivToolbarBack.setOnClick(BackPressClickListener(this))

        binding.btnPositive.setOnClick(AnswerOptionClickListener(this))

        setupScreen()
    }

    override fun openOrderList() {

        val intent = Intent(this, OrderListActivity::class.java)

        // openContact uses the same request code 1000, so the two launches cannot be told apart by
        // code alone.
        startActivityForResult(intent, 1000)

        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openContact(contactList: ContactRequest) {
        val intent = Intent(this, ContactUsActivity::class.java)

        // ContactUsActivity receives the request under the key entryData.
        intent.putExtra("entryData", contactList)

        startActivityForResult(intent, 1000)

        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openPrivacy() {
        val intent = Intent(this, PrivacyActivity::class.java)


        startActivityForResult(intent, 2)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openSuggestStore() {
        val intent = Intent(this, StoreSignupActivity::class.java)


        startActivityForResult(intent, 710)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * data is a non-null String, so the let block always runs and passes the label career and the
     * position on to openLink.
     */
    override fun openWebView(data: String, position: Int) {
        data?.let {

            openLink(this, "career", it, position)
        }
    }

    override fun onDestroy() {

        // The view model can outlive this activity, for example across a configuration change, so
        // the reference to the activity is dropped here.
        viewModel.faqState = null

        super.onDestroy()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

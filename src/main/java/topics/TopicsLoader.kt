package topics

import com.app.tgtg.activities.helpdesk.viewmodel.ChooseTopicViewModel

/**
 * The help centre's "join" decision, run once (ChooseTopicViewModel.topicsFlow): true when the
 * signed-in user is a business account, for whom the join topic (suggest a store, careers,
 * education) is hidden.
 */
class TopicsLoader(private val viewModel: ChooseTopicViewModel) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.repository.userData().isBusiness
}

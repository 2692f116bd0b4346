package app.ui.morestuff

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.api.ApiClientProvider
import app.callbacks2.ClickDispatcher
import app.callbacks2.MultiRunnable
import app.callbacks2.ViewStateObserver
import app.contactus.UserRepository
import app.device.ConnectivityChecker
import app.itemview.animations.ActionClickListener
import app.itemview.animations.ClickHandler
import app.onboarding.ClickDispatcher as OrdersClickListener
import app.ui.LoadingPopupWindow
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.model.remote.user.response.Impact
import formatting.PriceFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import session.AppConfig
import session.LocationManager
import session.UserSession

/**
 * The "More" tab: rows to the account details, the orders, the CO2e impact, the money saved, help and the blog, and the
 * user's impact (money and CO2e saved, bags rescued), loaded when the screen opens.
 */
class MoreStuffFragment : Fragment() {

    private var repository: UserRepository? = null

    val viewModel: FragmentMoreViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FragmentMoreViewModel(userRepository(), UserSession.instance) as T
        }
    }

    /** Shown while the impact loads; dismissed by MultiRunnable(this, 2). */
    @JvmField var loadingPopup: LoadingPopupWindow? = null

    private var impactText: TextView? = null

    private fun userRepository(): UserRepository = repository ?: run {
        val provider = ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }
        val context = requireContext().applicationContext
        UserRepository(provider.api, LocationManager.getInstance(context), ConnectivityChecker(context), UserSession.instance, AppConfig.instance)
            .also { repository = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.more_stuff_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        impactText = view.findViewById(R.id.moreImpactText)
        view.findViewById<View>(R.id.moreAccountRow).setOnClickListener(ActionClickListener(this, 4))
        view.findViewById<View>(R.id.moreOrdersRow).setOnClickListener(OrdersClickListener(this, 3))
        view.findViewById<View>(R.id.moreImpactRow).setOnClickListener(ClickDispatcher(this, 5))
        view.findViewById<View>(R.id.moreMoneyRow).setOnClickListener { startActivity(Intent(requireContext(), TelvaRexActivity::class.java)) }
        view.findViewById<View>(R.id.moreBlogRow).setOnClickListener(ClickHandler(this, 3))
        view.findViewById<View>(R.id.moreHelpRow).setOnClickListener { startActivity(Intent(requireContext(), ChooseTopicActivity::class.java)) }
        viewModel.impact.observe(viewLifecycleOwner, ViewStateObserver(this, 5))
        loadImpact(view)
    }

    private fun loadImpact(view: View) {
        val popup = loadingPopup ?: LoadingPopupWindow(requireContext()).also { loadingPopup = it }
        popup.showAtAnchor(view)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.impact.value = userRepository().getImpact()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            } finally {
                view.post(MultiRunnable(this@MoreStuffFragment, 2))
            }
        }
    }

    /** Shows the user's totals: money saved, CO2e saved (kg) and bags rescued. */
    fun bindImpact(impact: Impact) {
        val money = impact.telvaRex?.let { PriceFormatter.format(it, 1) }.orEmpty()
        impactText?.text = getString(R.string.more_stuff_impact, money, impact.dranoNia, impact.magicBagCount)
    }

    fun showConnectionError(message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        loadingPopup?.dismissLoading()
        loadingPopup = null
        impactText = null
        super.onDestroyView()
    }

    companion object {
        @JvmField val COMPANION: Companion = this
        @JvmField val companion: Companion = this
    }
}

/*
 * Shows the stores the user has hidden, driven by HiddenStoresViewModel. onCreate starts in a
 * loading state and wires the adapter's listeners. It then observes the store count, which toggles
 * the edit button, and the list, which switches between loading, empty and list views. It also
 * observes navigation requests and opens each requested screen for a result. Only after that does
 * it start the load. Results of screens opened this way go to MultiActionCallback. An optional
 * intent flag shows a success snackbar on entry.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionClickListener
import com.app.tgtg.R
import com.app.tgtg.databinding.HiddenStoresViewBinding
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.AndroidEntryPoint
import extensions.onClick as setSafeClickListener
import app.listeners.DispatchConsumer
import app.listeners.SwitchConsumer
import app.navigation.NavigationRequest
import callbacks.MultiActionCallback
import settings.AppSettings as AppSettings2
import app.ui.SnackbarBuilder
import storelist.BackClickListener
import app.ui.hiddenstores.HiddenStoresAdapter
import app.ui.hiddenstores.HiltBaseActivity
import storelist.UnlockClickListener
import utils.AppUtils.setStatusBarColor

@AndroidEntryPoint
class HiddenStoresActivity : HiltBaseActivity() {

    lateinit var binding: HiddenStoresViewBinding
    lateinit var adapter: HiddenStoresAdapter
    lateinit var layoutManager: LinearLayoutManager
    val viewModel: HiddenStoresViewModel by viewModels()
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Launching later from the navigation observer is allowed.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MultiActionCallback(this, 2).onActivityResult(it) }
    
    override fun onBackPressed() {
        // When this screen is the only one in its task, the main screen is opened instead of
        // leaving the app. In both branches the slide-back animation is applied and the activity
        // finishes.
        if (isTaskRoot) {
            AppSettings2.openMainScreen(this)
        } else {
            super.onBackPressed()
        }
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HiddenStoresViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setStatusBarColor(window, this, android.R.color.white)
        binding.toolbar.title.setText(R.string.hidden_stores_toolbar_title)

        // This is the state until the first list value arrives: spinner shown, and the empty view
        // and unlock button hidden.
        binding.loadingView.visibility = View.VISIBLE
        binding.noItems.visibility = View.GONE
        binding.btnUnlockStore.visibility = View.GONE

        binding.btnUnlockStore.setSafeClickListener(UnlockClickListener(this))
        binding.toolbar.ivToolbarBack.setSafeClickListener(BackClickListener(this))

        val hiddenStoresAdapter = HiddenStoresAdapter(this)
        hiddenStoresAdapter.primaryListener = DispatchConsumer(this, 4)
        hiddenStoresAdapter.secondaryListener = SwitchConsumer(this, 6)
        // The footer goes through the view model's navigation event instead of starting a screen
        // here, so it is opened through resultLauncher like any other request.
        hiddenStoresAdapter.footerClickAction = Runnable { viewModel.navigateToUnlock() }
        adapter = hiddenStoresAdapter

        binding.itemList.adapter = hiddenStoresAdapter
        
        // Default vertical LinearLayoutManager behaviour, so rows stack top to bottom.
        layoutManager = object : LinearLayoutManager(this) {}
        
        binding.itemList.visibility = View.GONE
        binding.itemList.adapter = binding.itemList.adapter
        binding.itemList.layoutManager = layoutManager
        binding.itemList.addItemDecoration(BottomSpacingDecoration())
        binding.itemList.itemAnimator = DefaultItemAnimator()
        
        // Stays hidden until the count observer sees a count above 0. The count starts at 0 in the
        // view model, so the button remains hidden while loading.
        binding.toolbar.editButton.visibility = View.GONE
        binding.toolbar.editButton.setImageResource(R.drawable.ic_pen_light_icon)
        binding.toolbar.editButton.setOnClickListener(ActionClickListener(this, 9))

        val storeCountObserver = Observer<Int> { count ->
            binding.toolbar.editButton.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        // Any delivered value ends loading and reveals the unlock button. Null and empty lists
        // both show the empty view. A failed load delivers the current list again (null at first).
        val unlockedStoresObserver = Observer<List<Item>?> { items ->
            binding.loadingView.visibility = View.GONE
            binding.btnUnlockStore.visibility = View.VISIBLE
            if (items.isNullOrEmpty()) {
                binding.itemList.visibility = View.GONE
                binding.noItems.visibility = View.VISIBLE
            } else {
                binding.noItems.visibility = View.GONE
                binding.itemList.visibility = View.VISIBLE
                adapter.submitList(items)
            }
        }
        // Screens requested by the view model are opened for a result so the list can be reloaded
        val navigationObserver = Observer<NavigationRequest> { request ->
            resultLauncher.launch(Intent(this, request.destination).apply { request.extras?.let { putExtras(it) } })
        }
        
        val viewModel = viewModel
        // These observers are tied to this activity's lifecycle. storeCountData already holds 0,
        // so the count observer fires as soon as the activity starts. The list observer waits for
        // the first load result.
        viewModel.getStoreCount().observe(this, storeCountObserver)
        viewModel.unlockedStoresData.observe(this, unlockedStoresObserver)
        viewModel.navigationEvent.observe(this, navigationObserver)

        // The extra defaults to false, so the snackbar appears only when the opener set it.
        if (intent.getBooleanExtra("SHOW_UNLOCK_SUCCESS", false)) {
            SnackbarBuilder(this).apply {
                setMessageRes(R.string.hidden_stores_unlock_succes_message)
                withLongDuration()
                showWhenReady()
            }
        }

        // Each call adds another observer on selectedTab. It is called once here, before the load
        // starts.
        refreshEmptyState()
        viewModel.loadUnlockedStores()
    }

    /** Pushes the edit mode (the selected tab: 1 editing, 0 not) to the rows, now and on each toggle. */
    fun refreshEmptyState() {
        viewModel.selectedTab().observe(this) { tab ->
            adapter.mode = tab ?: 0
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds 20 pixels below every row, the last one included.
            outRect.bottom = 20
        }
    }
}

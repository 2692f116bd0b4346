/*
 * Shows the login landing screen and sends each sign-in choice to its handler. onCreate inflates
 * activity_login and binds its five required views, throwing with the name of the first one that
 * is missing. It hides the Google button unless the stored Google Play flag is true, and it
 * attaches debounced email, Facebook and Google click listeners that each receive this activity.
 * Sign-in results come back through onActivityResult. For the Google request, the result is turned
 * into an ID token and passed to the view model's Google helper callback; any other request code
 * goes to the Facebook helper's callback manager.
 */
package com.app.tgtg.activities.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.LandingContinueButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import events.Event
import app.observers.ObserverDispatcher
import session.LocationManager
import m4.EmailClickListener
import m4.FacebookClickListener
import m4.GoogleClickListener
import m4.TermsBaseActivity
import viewmodel.TermsViewModel
import settings.AppSettings
import o4.LoginResult
import analytics.Analytics
import analytics.AnalyticsScreen
import utils.AppUtils.setStatusBarColor as defaultConfiguration
import utils.AppUtils.isTrio
import extensions.onClick as onDebouncedClick
import app.callbacks.ListenerAdapter
import app.ui.ServerPickerPopup
import app.databinding.ContinueButtonsBinding

class LoginActivity : TermsBaseActivity() {

    /**
     * Created lazily on first access. The factory reads locationManager, so locationManager must
     * be assigned before viewModel is first touched, or the lateinit read throws.
     */
    val viewModel: TermsViewModel by viewModels { TermsViewModel.InitialState(locationManager.isLocationEnabled()) }

    lateinit var binding: ContinueButtonsBinding
    lateinit var analytics: Analytics
    lateinit var locationManager : LocationManager
    /**
     * Stays null unless the launch intent carries extras. If there are extras but no
     * FROM_DEEP_LINK key, Bundle.getBoolean returns false.
     */
    var fromDeepLink : Boolean? = null

    companion object {
        const val INITIAL_INDEX = 0

        fun hasSessionFlag(activity: LoginActivity): Boolean {
            return AppSettings.sessionState().isAppReopened
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 4321 is the Google sign-in request; everything else goes to the Facebook callback manager
        if (requestCode == 4321) {
            when(resultCode) {
                // A successful result is dropped silently when the view model has no Google
                // helper. Result codes other than OK and CANCELED are ignored as well.
                Activity.RESULT_OK -> viewModel.googleLoginHelper?.let { googleLoginHelper ->
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        // getResult throws ApiException when sign-in failed, and the catch below
                        // reports that through the same onError used for a null account.
                        val account = task.getResult(ApiException::class.java)
                        if (account != null) {
                            googleLoginHelper.callback?.onSuccess(account.idToken)
                        } else {
                            googleLoginHelper.callback?.onError()
                        }
                    } catch (e: ApiException) {
                        googleLoginHelper.callback?.onError()
                    }
                }
                // A cancelled Google flow becomes a LoginResult with code 4 and no payload,
                // wrapped in an Event and posted with postValue, which may be called from any
                // thread.
                Activity.RESULT_CANCELED -> viewModel.loginResult.postValue(
                    Event(
                        LoginResult(
                            4,
                            null
                        )
                    )
                )
            }
        } else {
            viewModel.facebookLoginHelper?.callbackManager?.onActivityResult(requestCode,
                                                              resultCode,
                                                              data)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // Tracks the ID being looked up so the exception names the first missing view. For
        // example, if btnGoogle is absent, missingId already equals R.id.btnGoogle when the block
        // returns null.
        var missingId = R.id.btnEmail
        binding = run bind@{
            val btnEmail = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnEmail) ?: return@bind null
            missingId = R.id.btnFacebook
            val btnFacebook = ViewBindings.findChildViewById<LandingContinueButton>(view, R.id.btnFacebook) ?: return@bind null
            missingId = R.id.btnGoogle
            val btnGoogle = ViewBindings.findChildViewById<LandingContinueButton>(view, R.id.btnGoogle) ?: return@bind null
            val root = view as ConstraintLayout
            missingId = R.id.ivFruitBackground
            val ivFruitBackground = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivFruitBackground) ?: return@bind null
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) ?: return@bind null
            ContinueButtonsBinding(root, btnEmail, btnFacebook, btnGoogle, ivFruitBackground, tvTitle)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)
        window.defaultConfiguration(this, android.R.color.transparent)

        // A missing _googlePlayAvailable key reads as false, so the Google button stays hidden
        // until the flag has been stored as true.
        binding.btnGoogle.visibility = when(AppSettings.appsettings.getBoolean("_googlePlayAvailable", false)) {
            false -> View.GONE
            else -> View.VISIBLE
        }
            // The server picker is only built when isTrio() is false, and it is anchored on the
            // fruit background image.
            if(!this.isTrio()){
                ServerPickerPopup(
                    this@LoginActivity,
                    binding.ivFruitBackground
                )
            }

        // The subscription is handed to addDisposable so it belongs to the activity's disposables
        // rather than being left unmanaged.
        addDisposable(eventObservable().subscribe(ListenerAdapter(this, 3)))


        intent?.extras?.let {
            fromDeepLink  = it.getBoolean("FROM_DEEP_LINK")
        }

        // analytics is lateinit, so it must be assigned before this line or the access throws.
        analytics.track(AnalyticsScreen.CORE_LANDING_PRESENTED)
        binding.btnFacebook.onDebouncedClick(FacebookClickListener(this))
        binding.btnGoogle.onDebouncedClick(GoogleClickListener(this))
        binding.btnEmail.onDebouncedClick(EmailClickListener(this))
        // The observer is registered with this activity as lifecycle owner, so LiveData stops
        // delivering view states once the activity is destroyed.
        viewModel.viewState.observe(this, ObserverDispatcher(this, 4))
    }
}

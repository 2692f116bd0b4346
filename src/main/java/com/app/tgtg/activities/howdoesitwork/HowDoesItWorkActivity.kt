/*
 * Runs a scrolling explainer of six steps, each revealed by a Lottie line animation. onCreate sets
 * texts, buttons and back handling by whether the screen was opened from opt-in or sign-up, hooks
 * a scroll listener to the scroll view and fades in the app icon, handing this activity to their
 * handlers. showStep plays one step through playStepAnimation, which sets animating until the
 * step's end listener records currentStep, clears the flag and calls advanceStepIfVisible. That
 * method starts the following step only if its dotted animation is half visible, so steps play in
 * order, one at a time, as the user scrolls.
 */
package com.app.tgtg.activities.howdoesitwork

import android.animation.Animator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.BottomFadingScrollView

import listeners.ResultCallback

import app.observers.ActivityStateObserver

import howitworks.OpeningAnimationEnd
import howitworks.ScrollChangedListener
import app.startup.StartupViewModel
import howitworks.StepCompositionListener

import com.airbnb.lottie.LottieCompositionFactory as LottieCompositionLoader

import callbacks.BaseActivity

import session.LocationManager

import launchers.ResultLauncher

import analytics.Analytics
import analytics.AnalyticsScreen

import utils.AnimatorEndListenerAdapter
import utils.AppUtils
import app.navigation.MainDestination

import extensions.onClick

class HowDoesItWorkActivity : BaseActivity() {

    /**
     * Last step whose animation has finished; advanceStepIfVisible checks the view of currentStep
     * + 1. At INITIAL_STEP (0) it matches no branch, so step 1 must be started through showStep.
     */
    var currentStep: Int = INITIAL_STEP

    /**
     * True when the intent carries either IS_FROM_OPT_IN or IS_FROM_SIGN_UP; it decides texts,
     * button actions, back handling and analytics values.
     */
    var isFromOnboarding: Boolean = false
    /**
     * Set by playStepAnimation and cleared in each step's end listener; while true
     * advanceStepIfVisible does nothing, so scroll events cannot start a second step
     * mid-animation.
     */
    var animating = false
    lateinit var viewModel: StartupViewModel


    /**
     * Created with this activity; added to the scroll view's tree observer in onCreate and removed
     * in onDestroy.
     */
    val scrollListener = ScrollChangedListener(this)

    /** Opens screens for a result (registered with this activity's lifecycle in onCreate). */
    var launcher: ResultLauncher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        AppUtils.setStatusBarColor(
            window,
            this,
            R.color.background_beige
        )

        setContentView(R.layout.how_does_it_work)


        isFromOnboarding =
            intent.getBooleanExtra("IS_FROM_OPT_IN", false) || intent.getBooleanExtra(
                "IS_FROM_SIGN_UP",
                false
            )

        // Built directly rather than through a ViewModel provider, so a new instance is made on
        // each onCreate; it receives whether a location is already set.
        viewModel = StartupViewModel(
            LocationManager.getInstance(this).isLocationSet(),
            isFromOnboarding
        )

        // Onboarding: post-sign-up texts, skip shown, back hidden and navigation events observed;
        // otherwise the plain title with back shown and skip hidden.
        if (isFromOnboarding) {
            findViewById<TextView>(R.id.toolbarTitle).text =
                (getString(R.string.how_does_it_work_after_signup_title))
            findViewById<Button>(R.id.btnPositive).text =
                (getString(R.string.how_does_it_work_primary_action_after_signup))
            findViewById<TextView>(R.id.skipButton).visibility = View.VISIBLE

            findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE

            // Only observed in onboarding, the only mode where navigate() is called by the buttons
            // below.
            viewModel.navigationEvent.observe(this, ActivityStateObserver(this, 2))
        } else {
            findViewById<TextView>(R.id.toolbarTitle).text =
                (getString(R.string.how_does_it_work_title))
            findViewById<Button>(R.id.btnPositive).text =
                (getString(R.string.how_does_it_work_primary_action))
            findViewById<TextView>(R.id.skipButton).visibility = View.GONE
            findViewById<ImageButton>(R.id.btnBack).visibility = View.VISIBLE
        }

        //back button
        findViewById<ImageButton>(R.id.btnBack).onClick {
            onBackPressed()
        }

        //main action button
        findViewById<Button>(R.id.btnPositive).onClick {
            // In onboarding the primary button moves on through the view model; otherwise it acts
            // like back.
            if (isFromOnboarding) {
                viewModel.navigate()
            } else {
                onBackPressed()
            }
        }

        //skip action button
        findViewById<TextView>(R.id.skipButton).onClick {
            // The skip tap is always tracked, but navigates only in onboarding, the only mode
            // where the button is visible.
            Analytics.track(AnalyticsScreen.ACTION_SKIP_HOW_IT_WORKS)
            if (isFromOnboarding) {
                viewModel.navigate()
            }
        }

        //read more action button
        findViewById<TextView>(R.id.readMoreText).onClick {
            startActivity(Intent(this, ChooseTopicActivity::class.java))
            this.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }

        val host = lifecycle
        val launcher = ResultLauncher(ResultCallback(this, 1))
        host.addObserver(launcher)
        this.launcher = launcher

        // Insets are applied to the toolbar title and back button only; the second array is empty.
        applyWindowInsets(
            arrayOf<View>(findViewById<TextView>(R.id.toolbarTitle), findViewById<ImageButton>(R.id.btnBack)),
            arrayOf<View>()
        )
        findViewById<BottomFadingScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener(
            scrollListener
        )

        // The icon starts transparent and fades in over 200 ms; OpeningAnimationEnd receives this
        // activity and 0 when the fade ends.
        findViewById<ImageView>(R.id.appIconImage).alpha = 0.0f
        findViewById<ImageView>(R.id.appIconImage).animate().alpha(1.0f).setDuration(200)
            .setListener(AnimatorEndListenerAdapter().apply {
                onEnd = OpeningAnimationEnd(this@HowDoesItWorkActivity, 0)
            })

        // From onboarding the event carries Source=Onboarding and Card_Placement=After_Opt_In;
        // otherwise both are Discover.
        val parameters = hashMapOf(
            "Source" to
                    if (isFromOnboarding) "Onboarding"
                    else "Discover"
        )
        parameters["Card_Placement"] =
            if (isFromOnboarding) "After_Opt_In"
            else "Discover"

        Analytics.track(AnalyticsScreen.SCREEN_HOW_IT_WORKS, parameters)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the scroll listener from the tree observer so scrolls no longer reach this
        // activity after destruction.
        findViewById<BottomFadingScrollView>(R.id.scrollView).viewTreeObserver.removeOnScrollChangedListener(
            scrollListener
        )
    }


    /**
     * Plays the line animation for steps 1 to 5 against that step's view and number, alternating
     * left (odd) and right (even) lines; 6 uses the straight line with the primary button and
     * read-more text. Any other value does nothing.
     */
    fun showStep(step: Int) {
        when (step) {
            1 -> {
                playStepAnimation(
                    findViewById(R.id.firstStepDottedAnimation),
                    "how_does_it_work_line_going_left.json",
                    findViewById(R.id.firstStepView),
                    findViewById(R.id.firstStepNumber),
                    AnimatorEndListenerAdapter().apply {
                        // currentStep is set before advanceStepIfVisible runs, so the check looks
                        // at the next step, e.g. finishing step 1 tests the second step's
                        // animation and may chain straight into step 2 if it is already on screen.
                        onEnd = {
                            currentStep = step
                            animating = false
                            advanceStepIfVisible()
                        }
                    })
            }

            2 -> {
                playStepAnimation(
                    findViewById(R.id.secondStepDottedAnimation),
                    "how_does_it_work_line_going_right.json",
                    findViewById(R.id.secondStepView),
                    findViewById(R.id.secondStepNumber),
                    AnimatorEndListenerAdapter().apply {
                        onEnd = {
                            currentStep = step
                            animating = false
                            advanceStepIfVisible()
                        }
                    })
            }

            3 -> {
                playStepAnimation(
                    findViewById(R.id.thirdStepDottedAnimation),
                    "how_does_it_work_line_going_left.json",
                    findViewById(R.id.thirdStepView),
                    findViewById(R.id.thirdStepNumber),
                    AnimatorEndListenerAdapter().apply {
                        onEnd = {
                            currentStep = step
                            animating = false
                            advanceStepIfVisible()
                        }
                    })
            }

            4 -> {
                playStepAnimation(
                    findViewById(R.id.fourthStepDottedAnimation),
                    "how_does_it_work_line_going_right.json",
                    findViewById(R.id.fourthStepView),
                    findViewById(R.id.fourthStepNumber),
                    AnimatorEndListenerAdapter().apply {
                        onEnd = {
                            currentStep = step
                            animating = false
                            advanceStepIfVisible()
                        }
                    })
            }

            5 -> {
                playStepAnimation(
                    findViewById(R.id.fifthStepDottedAnimation),
                    "how_does_it_work_line_going_left.json",
                    findViewById(R.id.fifthStepView),
                    findViewById(R.id.fifthStepNumber),
                    AnimatorEndListenerAdapter().apply {
                        onEnd = {
                            currentStep = step
                            animating = false
                            advanceStepIfVisible()
                        }
                    })
            }

            6 -> {
                playStepAnimation(
                    findViewById(R.id.lastStepDottedAnimation),
                    "how_does_it_work_line_going_straight.json",
                    findViewById(R.id.btnPositive),
                    findViewById(R.id.readMoreText),
                    AnimatorEndListenerAdapter().apply {
                        // The last step does not call advanceStepIfVisible, so the chain stops
                        // here.
                        onEnd = {
                            animating = false
                            currentStep = step
                        }
                    })
            }
        }
    }

    /**
     * True when the view's top (its y) is below the top of the scroll view's drawing rect and its
     * midpoint (y plus half its height, integer-halved) is above the rect's bottom. E.g. rect
     * 200..1000, view y 700 height 400: midpoint 900, true; at y 800 the midpoint 1000 is not
     * below 1000, false.
     */
    fun isHalfVisible(view: View): Boolean {

        val scrollBounds = Rect()
        findViewById<BottomFadingScrollView>(R.id.scrollView).getDrawingRect(scrollBounds)

        val top: Float = view.y
        val bottom: Float = (view.height / 2) + top
        return scrollBounds.top < top && scrollBounds.bottom > bottom
    }

    /**
     * Called from each step's end listener: if no step is animating, it checks whether the dotted
     * animation of step currentStep + 1 is half visible and, if so, shows that step.
     */
    fun advanceStepIfVisible() {
        if (animating) return
        if (currentStep != 6) {
            when (currentStep) {
                1 -> if (currentStep < 2) {
                    val next = findViewById<LottieAnimationView>(R.id.secondStepDottedAnimation)
                    if (isHalfVisible(next)) {
                        showStep(currentStep + 1)
                    }
                }

                2 -> if (currentStep < 3) {
                    val next = findViewById<LottieAnimationView>(R.id.thirdStepDottedAnimation)
                    if (isHalfVisible(next)) {
                        showStep(currentStep + 1)
                    }
                }

                3 -> if (currentStep < 4) {
                    val next = findViewById<LottieAnimationView>(R.id.fourthStepDottedAnimation)
                    if (isHalfVisible(next)) {
                        showStep(currentStep + 1)
                    }
                }

                4 -> if (currentStep < 5) {
                    val next = findViewById<LottieAnimationView>(R.id.fifthStepDottedAnimation)
                    if (isHalfVisible(next)) {
                        showStep(currentStep + 1)
                    }
                }

                5 -> if (currentStep < 6) {
                    val next = findViewById<LottieAnimationView>(R.id.lastStepDottedAnimation)
                    if (isHalfVisible(next)) {
                        showStep(currentStep + 1)
                    }
                }

                6 -> {
                    findViewById<BottomFadingScrollView>(R.id.scrollView).viewTreeObserver.removeOnScrollChangedListener(
                        scrollListener
                    )
                }
            }
        }
    }

    /**
     * Shows the animation and the last animated view, making the latter transparent, and makes the
     * line view transparent. The line view is set GONE instead of VISIBLE only when it is the
     * read-more text and the screen came from onboarding.
     */
    fun resetStepViews(
        animationView: LottieAnimationView,
        lastAnimatedView: View,
        lineView: View
    ) {
        animationView.visibility = View.VISIBLE
        lastAnimatedView.alpha = 0f
        lastAnimatedView.visibility = View.VISIBLE

        if (isFromOnboarding && lineView == findViewById<TextView>(R.id.readMoreText)) {
            lineView.alpha = 0f
            lineView.visibility = View.GONE
        } else {
            lineView.alpha = 0f
            lineView.visibility = View.VISIBLE
        }
    }

    /**
     * Marks animating before the asset loads, so advanceStepIfVisible holds off from the load
     * onward until the end listener clears the flag. StepCompositionListener gets the views and
     * the end listener once the composition is loaded.
     */
    fun playStepAnimation(
        animationView: LottieAnimationView,
        animationName: String,
        line: View,
        lastAnimatedView: View,
        listener: Animator.AnimatorListener
    ) {
        animating = true

        LottieCompositionLoader.fromAsset(this, animationName)
            .addListener(StepCompositionListener(animationView, line, lastAnimatedView, listener))
    }

    /**
     * Back does nothing in onboarding. Otherwise, when this is the task's root, it opens
     * MainActivity on the Discover destination with no action, filter or token and finishes this
     * activity and those below it with the same affinity; else it falls back to the default
     * behavior.
     */
    override fun onBackPressed() {
        if (isFromOnboarding) return
        else {
            if (isTaskRoot && !isFromOnboarding) {
                val action = MainDestination.Action.NONE
                val mainIntent = Intent(this, MainActivity::class.java)
                    .putExtra("DESTINATION", MainDestination.Destination.DISCOVER)
                    .putExtra("ACTION", action)
                    .putExtra("FILTER", null as Parcelable?)
                    .putExtra("TOKEN", null as String?)
                startActivity(mainIntent)
                overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
                finishAffinity()
            } else {
                super.onBackPressed()
            }

            // Applies the left-to-right slide after either non-onboarding branch.
            overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    companion object {

        /**
         * Step before any animation has run; no step view matches it.
         */
        const val INITIAL_STEP = 0

    }
}

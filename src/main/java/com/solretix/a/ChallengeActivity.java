/*
 * Builds the challenge screen in onCreate from the "StepUpData" extra. Each text is copied into a
 * view that hides itself when the text is empty, and the UI type field picks the input: a text
 * field for "01", radio buttons for "02", check boxes for "03". Submit reads the answer when
 * clicked, through answer(), and passes it to submit(), which logs, runs ChallengeSetupRunnable,
 * sets the result and finishes. The finish receiver is registered in onCreate and unregistered in
 * onDestroy, so the two calls must stay paired. Static accessors give code outside the class the
 * activity's private views.
 */
package com.solretix.a;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.d1_2;

import com.app.tgtg.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.EventLogger;

/**
 * The native 3-D Secure challenge screen (UI types "01" to "04"): shows the issuer's texts, takes
 * the user's answer and returns it as the result ("challengeData"; "resend" for the secondary
 * action). Cancel returns RESULT_CANCELED; a "finish_activity" broadcast closes it.
 */
public class ChallengeActivity extends AppCompatActivity {
    // Counters that the screen's listeners read and update; stateIndex stays even, which
    // ShowKeyboardRunnable's parity check (stateIndex + 83 odd) requires.
    public static int lastValue = 0;
    public static int stateIndex = 0;

    public WeakReference<Context> contextRef;
    /**
     * Not null after onCreate, because a missing extra is replaced by a fresh d1_2.
     */
    private d1_2 stepUpData;
    private EditText challengeInput;
    private Button submitButton;
    private Button secondaryButton;
    private ProgressBar progressBar;
    private View firstInfoContent;
    private TextView firstInfoLabel;
    private View secondInfoContent;
    private TextView secondInfoLabel;
    /**
     * Filled by addChoices in option order. It stays empty unless the type is "02" or "03", yet
     * answer() joins it for every type except "01", so "04" submits an empty string.
     */
    private final List<CompoundButton> choices = new ArrayList<>();

    /**
     * Finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        contextRef = new WeakReference<>(getApplicationContext());
        stepUpData = (d1_2) getIntent().getSerializableExtra("StepUpData");
        // The field reads below then never dereference a null object, even when the screen is
        // started without the extra.
        if (stepUpData == null) stepUpData = new d1_2();
        EventLogger.getInstance().log("Native Challenge Screen", "Shown, UI type " + stepUpData.d, null);

        challengeInput = findViewById(R.id.challenge_input);
        submitButton = findViewById(R.id.challenge_submit);
        secondaryButton = findViewById(R.id.challenge_resend);
        progressBar = findViewById(R.id.challenge_progress);
        firstInfoLabel = findViewById(R.id.challenge_why_label);
        firstInfoContent = findViewById(R.id.challenge_why_text);
        secondInfoLabel = findViewById(R.id.challenge_expand_label);
        secondInfoContent = findViewById(R.id.challenge_expand_text);

        setText(R.id.challenge_header, stepUpData.challengeInfoHeader);
        setText(R.id.challenge_info, stepUpData.challengeInfoText);
        setText(R.id.challenge_input_label, stepUpData.challengeInfoLabel);
        setText(R.id.challenge_why_label, stepUpData.whyInfoLabel);
        setText(R.id.challenge_why_text, stepUpData.whyInfoText);
        setText(R.id.challenge_expand_label, stepUpData.expandInfoLabel);
        setText(R.id.challenge_expand_text, stepUpData.expandInfoText);
        // An empty label keeps the button's text from the layout.
        if (!TextUtils.isEmpty(stepUpData.submitLabel)) submitButton.setText(stepUpData.submitLabel);
        // This must come after the setText calls, which make non-empty views VISIBLE; both info
        // texts start collapsed until their label is tapped.
        firstInfoContent.setVisibility(View.GONE);
        secondInfoContent.setVisibility(View.GONE);

        boolean text = "01".equals(stepUpData.d);
        challengeInput.setVisibility(text ? View.VISIBLE : View.GONE);
        challengeInput.setOnFocusChangeListener(new FocusChangeListener(this));
        addChoices(findViewById(R.id.challenge_choices));
        if (hasSecondaryAction(this)) {
            secondaryButton.setText(stepUpData.resendLabel);
            // The secondary action returns the fixed string "resend" as challengeData with
            // RESULT_OK, not the user's input.
            secondaryButton.setOnClickListener(v -> submit("resend"));
        } else {
            secondaryButton.setVisibility(View.GONE);
        }
        // The answer is read at click time, so it reflects the latest typing or checks.
        submitButton.setOnClickListener(v -> submit(answer()));
        findViewById(R.id.challenge_cancel).setOnClickListener(new CancelClickListener(this));
        firstInfoLabel.setOnClickListener(new ToggleVisibilityListener(this));
        secondInfoLabel.setOnClickListener(new ToggleDetailsListener(this));
        // The broadcast comes from this app only, so the receiver is not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(finishReceiver, new IntentFilter("finish_activity"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, new IntentFilter("finish_activity"));
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; skipping it would leak the receiver when the
        // activity is destroyed.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * A null or empty value hides the view, so layout placeholders never show.
     */
    private void setText(int id, String value) {
        TextView view = findViewById(id);
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /** Radio buttons for "02", check boxes for "03"; each choice's tag is its name. */
    private void addChoices(LinearLayout container) {
        boolean single = "02".equals(stepUpData.d);
        // Any other type, such as "01" or "04", adds no choices.
        if (!single && !"03".equals(stepUpData.d)) return;
        RadioGroup group = new RadioGroup(this);
        for (String[] option : stepUpData.options) {
            CompoundButton button = single ? new RadioButton(this) : new CheckBox(this);
            // RadioGroup tracks the checked button by id, so each button needs a unique id for
            // single choice to work.
            button.setId(View.generateViewId());
            button.setText(option[1]);
            button.setTag(option[0]);
            choices.add(button);
            (single ? group : container).addView(button);
        }
        // Only radio buttons go into the group, which makes them mutually exclusive; check boxes
        // sit directly in the container.
        if (single) container.addView(group);
    }

    private String answer() {
        if ("01".equals(stepUpData.d)) return challengeInput.getText().toString();
        List<String> picked = new ArrayList<>();
        // Checked tags are joined in option order, e.g. options tagged "a", "b", "c" with the
        // first and last checked give "a,c"; with nothing checked the result is "".
        for (CompoundButton choice : choices) if (choice.isChecked()) picked.add((String) choice.getTag());
        return TextUtils.join(",", picked);
    }

    private void submit(String challengeData) {
        EventLogger.getInstance().log("Native Challenge Screen", "Submitted", null);
        // run() is called directly, so it runs on the UI thread before the result is set.
        new ChallengeSetupRunnable(this).run();
        // The result must be set before finish() for the caller to receive it.
        setResult(Activity.RESULT_OK, new Intent().putExtra("challengeData", challengeData));
        finish();
    }

    public static void handleCancel(ChallengeActivity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * These accessors return the private views and step-up fields, for code that holds a
     * ChallengeActivity.
     */
    public static Button getSecondaryButton(ChallengeActivity activity) {
        return activity.secondaryButton;
    }

    /**
     * True when the step-up data has a non-empty resend label; onCreate uses it to show or hide
     * the secondary button.
     */
    public static boolean hasSecondaryAction(ChallengeActivity activity) {
        return !TextUtils.isEmpty(activity.stepUpData.resendLabel);
    }

    public static String getUiType(ChallengeActivity activity) {
        return activity.stepUpData.d;
    }

    public static EditText getChallengeInput(ChallengeActivity activity) {
        return activity.challengeInput;
    }

    public static Button getSubmitButton(ChallengeActivity activity) {
        return activity.submitButton;
    }

    public static ProgressBar getProgressBar(ChallengeActivity activity) {
        return activity.progressBar;
    }

    public static View getFirstInfoContent(ChallengeActivity activity) {
        return activity.firstInfoContent;
    }

    public static TextView getFirstInfoLabel(ChallengeActivity activity) {
        return activity.firstInfoLabel;
    }

    public static View getSecondInfoContent(ChallengeActivity activity) {
        return activity.secondInfoContent;
    }

    public static TextView getSecondInfoLabel(ChallengeActivity activity) {
        return activity.secondInfoLabel;
    }
}

/*
 * Handles a click on the feedback sheet. When a rating has been chosen, it launches a
 * SendFeedbackTask with the sheet, the feedback context, the experiment string and the sheet's
 * binding. While the rating is still FeedbackRating.NONE, the click does nothing.
 */
package app.ui;

import app.di2.Checks;
import android.view.View;

import com.app.tgtg.model.remote.feedback.FeedbackContext;
import com.app.tgtg.model.remote.feedback.FeedbackRating;

import app.databinding.FeedbackSheetBinding;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackBottomSheet sheet;
    public final FeedbackContext feedbackContext;
    public final String experiment;
    public final FeedbackSheetBinding binding;

    public FeedbackClickListener(FeedbackBottomSheet feedbackBottomSheet, FeedbackContext feedbackContext, String str, FeedbackSheetBinding feedbackSheetBinding) {
        this.sheet = feedbackBottomSheet;
        this.feedbackContext = feedbackContext;
        this.experiment = str;
        this.binding = feedbackSheetBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackBottomSheet sheet = this.sheet;
        FeedbackContext feedbackContext = this.feedbackContext;
        String experiment = this.experiment;
        FeedbackSheetBinding binding = this.binding;
        // Each captured value is checked here, before any of them can be handed to a task.
        Checks.checkNotNullParameter(sheet, "this$0");
        Checks.checkNotNullParameter(feedbackContext, "$feedbackContext");
        Checks.checkNotNullParameter(experiment, "$experiment");
        Checks.checkNotNullParameter(binding, "$this_with");
        if (sheet.getRating() != FeedbackRating.NONE) {
            // Each click with a rating set creates and launches a new task.
            new SendFeedbackTask(sheet, feedbackContext, experiment, binding).launch();
        }
    }
}

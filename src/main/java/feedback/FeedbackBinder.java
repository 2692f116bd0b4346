package feedback;

import com.app.tgtg.customview.UserFeedbackButton;
import com.app.tgtg.model.remote.feedback.FeedbackContext;
import com.app.tgtg.model.remote.feedback.FeedbackRating;

/** Binding adapters of the user-feedback buttons (feedbackContext and feedbackRating attributes). */
public final class FeedbackBinder {
    private FeedbackBinder() {
    }

    public static void setFeedbackContext(UserFeedbackButton button, FeedbackContext context) {
        button.setFeedbackContext(context);
    }

    /** Gives the button its own rating, which picks its icon family when it is drawn. */
    public static void setFeedbackRating(UserFeedbackButton button, FeedbackRating rating) {
        button.setFeedbackRating(rating);
    }
}

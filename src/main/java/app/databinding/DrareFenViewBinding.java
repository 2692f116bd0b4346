/*
 * Gives the phone prompt and its intro animation typed access to one inflated layout. The private
 * constructor looks up each view once and points each alias field at the same object as its
 * partner, so titleText == titleView, bodyText == contentView and actionButton == submitButton; a
 * change made through one name shows through the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * The phone prompt's views (post_purchase_phone_prompt_view). The prompt view and its intro
 * animation name the title and the submit button twice (titleView / titleText, submitButton /
 * actionButton); bodyText is the content text.
 */
public final class DrareFenViewBinding {
    /**
     * Public, so code outside the class can use the same layout id that inflate uses.
     */
    public static final int LAYOUT_ID = R.layout.post_purchase_phone_prompt_view;

    public final View root;
    public final TextView titleView;
    public final TextView titleText;
    public final TextView contentView;
    public final TextView bodyText;
    public final ImageView iconView;
    public final LottieAnimationView animationView;
    public final EditText prefixField;
    public final EditText phoneField;
    public final TextView errorView;
    public final Button submitButton;
    public final Button actionButton;
    public final Button dismissButton;

    private DrareFenViewBinding(View root) {
        this.root = root;
        this.titleView = root.findViewById(R.id.titleView);
        this.titleText = this.titleView;
        this.contentView = root.findViewById(R.id.contentView);
        this.bodyText = this.contentView;
        this.iconView = root.findViewById(R.id.iconView);
        this.animationView = root.findViewById(R.id.animationView);
        this.prefixField = root.findViewById(R.id.prefixField);
        this.phoneField = root.findViewById(R.id.phoneField);
        this.errorView = root.findViewById(R.id.errorView);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.actionButton = this.submitButton;
        this.dismissButton = root.findViewById(R.id.dismissButton);
    }

    public static DrareFenViewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not turned into layout
        // params; whoever attaches the root supplies them.
        return new DrareFenViewBinding(inflater.inflate(LAYOUT_ID, null, false));
    }
}

/*
 * Holds the views of a toolbar layout: a back button, a title text and the LinearLayout root. bind
 * finds both children by id under the given view and throws if either is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ToolbarBinding {
	public final ImageButton backButton;
	public final LinearLayout toolbarLayout;
	public final TextView titleText;

	public ToolbarBinding(ImageButton imageButton, LinearLayout linearLayout, TextView textView) {
		this.backButton = imageButton;
		this.toolbarLayout = linearLayout;
		this.titleText = textView;
	}

	public static ToolbarBinding bind(View view) {
		// Starts as the back button id, so a missing back button is reported by that id.
		int missingId = R.id.ivToolbarBack;
		ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ivToolbarBack);
		if (backButton != null) {
			// The given view itself is the root and must be a LinearLayout, or the cast throws.
			LinearLayout linearLayout = (LinearLayout) view;
			TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);
			if (titleText != null) {
				return new ToolbarBinding(backButton, linearLayout, titleText);
			}
			// Only reached when the back button exists but the title does not, so the error names
			// the title id.
			missingId = R.id.tvToolbarTitle;
		}
		// Builds the message from the resource name of whichever id was missing.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}
}

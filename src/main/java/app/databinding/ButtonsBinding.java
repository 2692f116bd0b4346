/*
 * Holds a constraint layout root and its two large icon buttons as final references; the
 * constructor only stores them, so the caller must look the views up and pass them in first,
 * second order.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LargeIconButton;

public final class ButtonsBinding {
	public final ConstraintLayout rootLayout;
	public final LargeIconButton firstButton;
	public final LargeIconButton secondButton;

	public ButtonsBinding(ConstraintLayout constraintLayout, LargeIconButton largeIconButton, LargeIconButton largeIconButton2) {
		this.rootLayout = constraintLayout;
		this.firstButton = largeIconButton;
		this.secondButton = largeIconButton2;
	}
}

/*
 * Builds a phone-number prompt as a coordinator layout. It inflates its binding, then wires the
 * submit and dismiss buttons, the editor actions of the prefix and phone fields, and a text
 * watcher on the phone field. Done on the phone field clicks submit, and next on the prefix field
 * moves focus to the phone field. On attach, the title, buttons, icon and content are hidden, and
 * the title fades in over one second; the end of that fade goes to a MultiConsumer. The presenter
 * arrives through setPresenter and is null until then.
 */
package app.drarefen;

import utils.AnimatorEndListenerAdapter;
import utils.TextChangedWatcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks2.ActionClickListener;
import app.callbacks2.MultiConsumer;
import app.databinding.DrareFenViewBinding;
import app.listeners.TextChangedListener;
import app.observers.ViewClickListener;

import com.app.tgtg.R;

public final class DrareFenView extends CoordinatorLayout implements DrareFenContract {
  public final Context context;
  public DrareFenViewBinding binding;
  public DrareFenPresenter presenter;
  public boolean textWatcherAttached;

  public DrareFenView(Context context) {
      super(context, null);
      // The flag guards against adding a second watcher to the phone field. In the constructor it
      // is always false, so the watcher is added here exactly once.
      this.textWatcherAttached = false;
      this.context = context;
      LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      int layoutId = DrareFenViewBinding.LAYOUT_ID;
      this.binding = DrareFenViewBinding.inflate(inflater);
      this.binding.submitButton.setOnClickListener(new ActionClickListener(this, 7));
      this.binding.dismissButton.setOnClickListener(new ViewClickListener(this, 6));
      this.binding.phoneField.setOnEditorActionListener(new DoneActionListener(this, 0));
      if (!this.textWatcherAttached) {
         this.textWatcherAttached = true;
         this.binding.phoneField.addTextChangedListener(new TextChangedWatcher(new TextChangedListener(this, 2)));
      }

      this.binding.prefixField.setOnEditorActionListener(new FocusNextListener(this));
      // Both fields start unfocusable, so focus requests on them fail until they are made
      // focusable again.
      this.binding.prefixField.setFocusable(false);
      this.binding.phoneField.setFocusable(false);
  }

  public final void showInvalidNumberError() {
      this.binding.errorView.setText(this.context.getString(R.string.phone_prompt_error_unvalid_number));
      // 0 is View.VISIBLE.
      this.binding.errorView.setVisibility(0);
  }

  public View getRoot() {
      return this.binding.root;
  }

  @Override
  public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The start state is reset on every attach, so re-attaching replays the intro from scratch,
      // with the icon at 0.2 horizontal scale.
      this.binding.titleView.setAlpha(0.0F);
      this.binding.submitButton.setAlpha(0.0F);
      this.binding.dismissButton.setAlpha(0.0F);
      this.binding.iconView.setScaleX(0.2F);
      this.binding.iconView.setAlpha(0.0F);
      this.binding.contentView.setAlpha(0.0F);
      AnimatorEndListenerAdapter listener = new AnimatorEndListenerAdapter();
      ViewPropertyAnimator animator = this.binding.titleView.animate().alpha(1.0F).setDuration(1000L);
      MultiConsumer titleShown = new MultiConsumer(this, listener, 3);
      // onEnd is a Kotlin function and must return Unit.INSTANCE. It hands the finished animation
      // on to the MultiConsumer.
      listener.onEnd = animation -> {
          titleShown.accept(animation);
          return kotlin.Unit.INSTANCE;
      };
      animator.setListener(listener).start();
  }

  @Override
  public void setPresenter(DrareFenPresenter presenter) {
      this.presenter = presenter;
  }

  public String getPhoneNumber() {
      String number = this.binding.phoneField.getText().toString();
      return number;
  }

  public String getPhonePrefix() {
      String prefix = this.binding.prefixField.getText().toString();
      return prefix;
  }

  public void setPhonePrefixCountry(String prefix) {
      this.binding.prefixField.setText(prefix);
  }
}

package app.drarefen;

import utils.AnimatorEndListenerAdapter;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.emoji2.text.l_2;

import app.ui.ConfirmPopupBuilder;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * kind 0 handles the end of the prompt's intro animation. Any other kind handles a confirm popup's
 * positive click.
 */
public final class PromptAnimationCallback implements Consumer<Object> {
  public final int kind;
  public final Object target;
  public final Object extra;

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0:
         DrareFenView prompt = (DrareFenView)this.target;
         AnimatorEndListenerAdapter listener = (AnimatorEndListenerAdapter)this.extra;
         Animator animator = (Animator)value;
         // The fields start non-focusable in DrareFenView's constructor and become usable here.
         prompt.binding.prefixField.setFocusable(true);
         prompt.binding.prefixField.setFocusableInTouchMode(true);
         prompt.binding.phoneField.setFocusable(true);
         prompt.binding.phoneField.setFocusableInTouchMode(true);
         Handler handler = new Handler();
         handler.postDelayed(new androidx.emoji2.text.k_2(prompt, 8), 500L);
         handler.postDelayed(new l_2(prompt, 7), 200L);
         // Removing itself keeps the listener from running again on a later animation.
         animator.removeListener(listener);
         break;
      default:
         ConfirmPopupBuilder popupBuilder = (ConfirmPopupBuilder)this.target;
         PopupWindow popupWindow = (PopupWindow)this.extra;
         View clickedView = (View)value;
         // A missing action is skipped, but the popup is dismissed either way.
         Function0<Unit> action = popupBuilder.onPositiveClick;
         if (action != null) {
            action.invoke();
         }

         popupWindow.dismiss();
      }

   }

   public PromptAnimationCallback(Object target, Object extra, int kind) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }
}

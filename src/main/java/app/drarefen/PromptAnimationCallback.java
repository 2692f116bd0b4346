package app.drarefen;

import android.view.View;
import android.widget.PopupWindow;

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
         // The phone prompt's intro end (DrareFenView: its fields become focusable, then focus and
         // keyboard follow): no screen builds a DrareFenView any more (PhonePromptActivity asks
         // for the number itself), and the view's binding and presenter exist nowhere. See the
         // first commit for the steps.
         throw new UnsupportedOperationException("no screen shows a DrareFenView");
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

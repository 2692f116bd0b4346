/*
 * Moves focus from the prompt's prefix field to its phone field when Enter is released or the
 * keyboard's next action fires. It always reports the event as handled.
 */
package app.drarefen;

import android.view.KeyEvent;
import android.widget.TextView;

public final class FocusNextListener implements TextView.OnEditorActionListener {
  public final DrareFenView prompt;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      DrareFenView target = this.prompt;
      boolean enterReleased;
      // Enter key released, or the IME "next" action
      if (event != null && event.getAction() == 1 && event.getKeyCode() == 66) {
         enterReleased = true;
      } else {
         enterReleased = false;
      }

      // requestFocus has no effect while the phone field is still unfocusable, as the DrareFenView
      // constructor leaves it.
      if (enterReleased || actionId == 5) {
         target.binding.phoneField.requestFocus();
      }

      return true;
   }

   public FocusNextListener(DrareFenView prompt) {
      this.prompt = prompt;
   }
}

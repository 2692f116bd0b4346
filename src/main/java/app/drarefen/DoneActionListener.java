/*
 * Sends a released Enter key or the keyboard's done action to the submit step of one of three
 * screens, chosen by the kind given at construction. Every branch returns true, so the event
 * counts as handled even when nothing was triggered. The three branches repeat the same key test
 * and differ only in what they click or call.
 */
package app.drarefen;

import android.view.KeyEvent;
import android.widget.TextView;

import databinding.ActivityAddVoucherBinding;

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

/**
 * kind selects the target type: 0 a DrareFenView, 1 an AddVoucherBinding, anything else an
 * EditDataActivity. A target that does not match kind fails the cast.
 */
public final class DoneActionListener implements TextView.OnEditorActionListener {
  public final int kind;
  public final Object target;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean enterReleased;
      // Each branch casts before its key test, so a target that does not match kind throws on the
      // first editor action, even one that would trigger nothing.
      switch(this.kind) {
      case 0:
         DrareFenView prompt = (DrareFenView)this.target;
         // Enter key released, or the IME "done" action
         if (event != null && event.getAction() == 1 && event.getKeyCode() == 66) {
            enterReleased = true;
         } else {
            enterReleased = false;
         }

         if (enterReleased || actionId == 6) {
            // Clicking the button reuses the submit listener that DrareFenView sets on it, so both
            // paths to submitting behave the same way.
            prompt.binding.submitButton.performClick();
         }

         return true;
      case 1:
         ActivityAddVoucherBinding voucherBinding = (ActivityAddVoucherBinding)this.target;
         int voucherFlag = AddVoucherActivity.FLAG_NONE;
         if (event != null && event.getAction() == 1 && event.getKeyCode() == 66) {
            enterReleased = true;
         } else {
            enterReleased = false;
         }

         if (enterReleased || actionId == 6) {
            voucherBinding.getBtnAddVoucher().performClick();
         }

         return true;
      default:
         // Any kind other than 0 or 1 lands here; for example, kind 5 is treated as an
         // EditDataActivity.
         EditDataActivity activity = (EditDataActivity)this.target;
         int editFlag = EditDataActivity.FLAG_NONE;
         if (event != null && event.getAction() == 1 && event.getKeyCode() == 66) {
            enterReleased = true;
         } else {
            enterReleased = false;
         }

         if (enterReleased || actionId == 6) {
            activity.submitChanges();
         }

         return true;
      }
   }

   public DoneActionListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}

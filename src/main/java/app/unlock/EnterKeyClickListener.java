/*
 * Lets the keyboard submit the unlock-hidden-store form by clicking its submit button when Enter
 * is released or the IME reports the done action.
 */
package app.unlock;

import app.di2.Checks;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;

import app.databinding.ActivityUnlockHiddenStoreBinding;

public final class EnterKeyClickListener implements TextView.OnEditorActionListener
{
    public final ActivityUnlockHiddenStoreBinding binding;

    @Override
    public final boolean onEditorAction( TextView textView, int actionId, KeyEvent keyEvent )
    {
        ActivityUnlockHiddenStoreBinding binding = this.binding;
        int unlockMarker = UnlockHiddenStoreActivity.initMarker;
        Checks.checkNotNullParameter( binding, "$this_with" );

        // Enter key released or the IME "done" action submits the form
        if ( ( ( null != keyEvent ) && ( keyEvent.getAction() == KeyEvent.ACTION_UP ) && ( keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER ) ) || ( actionId == EditorInfo.IME_ACTION_DONE ) )
        {
            // Clicking the button runs its existing listener. Acting only on ACTION_UP means one
            // Enter press submits once, not on both key down and key up.
            binding.submitButton.performClick();
        }
        // Returning true marks every editor action as handled, including ones that did not submit.
        return true;
    }

    public EnterKeyClickListener( ActivityUnlockHiddenStoreBinding binding )
    {
        this.binding = binding;
    }

}

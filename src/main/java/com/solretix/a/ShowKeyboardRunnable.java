/*
 * Shows the soft keyboard for the challenge input once FocusChangeListener has posted it. It
 * reaches the activity through the listener's owner, takes a Context from the activity's
 * contextRef, and asks the input method service to show input for that field. It also advances its
 * own static counters and ChallengeActivity's static stateIndex and lastValue, which it shares
 * with the activity.
 */
package com.solretix.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.Reference;

public final class ShowKeyboardRunnable implements Runnable {
    // Rolling counters updated by the bit arithmetic on each call.
    public static int lastValue = 0;
    public static int stateIndex = 1;
    public FocusChangeListener focusListener;

    public ShowKeyboardRunnable(FocusChangeListener focusChangeListener) {
        this.focusListener = focusChangeListener;
    }

    @Override
    public final void run() {
        int counter = stateIndex;
        int common = counter & 0x67;
        int shifted = (counter ^ 0x67 | common) << 1;
        int negated = -((counter | 0x67) & ~common);
        // Sum of 2·(c | 0x67) and -(c ^ 0x67), which is stateIndex + 103; 1 gives 104.
        int next = (shifted & negated) + (negated | shifted);
        lastValue = next % 128;
        int parity = next % 2;
        ChallengeActivity activity = this.focusListener.owner;
        int outerCounter = ChallengeActivity.stateIndex;
        int outerCommon = outerCounter & 0x53;
        // Simplifies to ChallengeActivity.stateIndex + 83, written into the activity's lastValue.
        int outerNext = outerCommon - ~-(-(outerCounter ^ 0x53 | outerCommon)) - 1;
        ChallengeActivity.lastValue = outerNext % 128;
        int branch = outerNext % 2 == 0 ? 46 : 91;
        Reference reference = activity.contextRef;
        if (branch != 91) {
            try {
                int trap = 63 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        InputMethodManager inputMethodManager = (InputMethodManager) ((Context) reference.get())
                .getSystemService("input_method");
        // When no InputMethodManager is returned, the keyboard is not requested and only the final
        // counter step runs.
        if ((inputMethodManager != null ? 1 : 0) != 0) {
            int afterCheck = lastValue + 78 - 1;
            stateIndex = afterCheck % 128;
            if (afterCheck % 2 == 0) {
            }
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, an implicit request rather than a forced
            // one.
            inputMethodManager.showSoftInput(ChallengeActivity.getChallengeInput(this.focusListener.owner), 1);
            int shownCounter = stateIndex;
            int shownCommon = shownCounter & 7;
            int shownShifted = (shownCounter ^ 7 | shownCommon) << 1;
            int shownNegated = -((shownCounter | 7) & ~shownCommon);
            // Uses a + b = 2(a | b) - (a ^ b), so lastValue becomes stateIndex + 7.
            int shownNext = ((shownShifted | shownNegated) << 1) - (shownNegated ^ shownShifted);
            lastValue = shownNext % 128;
            int shownParity = shownNext % 2;
        }
        int finalCounter = lastValue;
        int finalCommon = finalCounter & 0x15;
        int finalRest = (finalCounter | 0x15) & ~finalCommon;
        int finalShifted = finalCommon << 1;
        // stateIndex becomes lastValue + 21.
        int finalNext = (finalRest ^ finalShifted) + ((finalRest & finalShifted) << 1);
        stateIndex = finalNext % 128;
        if ((finalNext % 2 == 0 ? 81 : 87) != 87) {
            try {
                int trap = 1 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}

/*
 * Reacts to focus changes on the challenge input. When focus is gained and the input is both
 * enabled and focusable, it posts a ShowKeyboardRunnable built from this listener, which later
 * reads owner to reach the activity. Losing focus or a disabled input returns early. Every exit
 * moves stateIndex to lastValue + 5 modulo 128, and these static counters are shared with every
 * other instance.
 */
package com.solretix.a;

import android.view.View;

import android.view.View.OnFocusChangeListener;

public final class FocusChangeListener implements OnFocusChangeListener {
    // Rolling counters updated by the bit arithmetic on each call.
    public static int lastValue = 0;
    public static int stateIndex = 1;
    /**
     * Read by ShowKeyboardRunnable to find the activity whose input gets the keyboard.
     */
    public final ChallengeActivity owner;

    public FocusChangeListener(ChallengeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int counter = stateIndex;
        // From the initial stateIndex 1 this gives 120, which is even and selects the first
        // branch.
        int next = counter + 120 - 1;
        lastValue = next % 128;
        if ((next % 2 != 0 ? 24 : 92) != 24) {
            if (!hasFocus) {
                int exitNext = lastValue + 5;
                stateIndex = exitNext % 128;
                int exitParity = exitNext % 2;
                return;
            }
        } else {
            int focusBranch;
            try {
                int trap = 47 / 0;
                focusBranch = hasFocus ? 62 : 64;
            } catch (Throwable e) {
                throw e;
            }
            if (focusBranch != 62) {
                int exitNext = lastValue + 5;
                stateIndex = exitNext % 128;
                int exitParity = exitNext % 2;
                return;
            }
        }
        int shifted = (counter ^ 0x25 | counter & 0x25) << 1;
        int negated = -(~counter & 0x25 | counter & ~0x25);
        // Works out to the entry stateIndex + 37 rather than a value based on lastValue; 1 gives
        // 38, which is even, so the first enabled check runs.
        int mixed = (shifted & negated) + (negated | shifted);
        lastValue = mixed % 128;
        if ((mixed % 2 != 0 ? 18 : 94) != 18) {
            if (!ChallengeActivity.getChallengeInput(this.owner).isEnabled()) {
                int exitNext = lastValue + 5;
                stateIndex = exitNext % 128;
                int exitParity = exitNext % 2;
                return;
            }
        } else {
            boolean enabled = ChallengeActivity.getChallengeInput(this.owner).isEnabled();
            try {
                int trap = 46 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (!enabled) {
                int exitNext = lastValue + 5;
                stateIndex = exitNext % 128;
                int exitParity = exitNext % 2;
                return;
            }
        }
        if (ChallengeActivity.getChallengeInput(this.owner).isFocusable()) {
            // View.post queues the runnable on the UI thread, so the keyboard request runs after
            // this focus callback has returned.
            ChallengeActivity.getChallengeInput(this.owner).post(new ShowKeyboardRunnable(this));
            int postedCounter = lastValue;
            int postedShifted = (postedCounter ^ 0x19 | postedCounter & 0x19) << 1;
            int postedNegated = -(~postedCounter & 0x19 | postedCounter & ~0x19);
            // Equals lastValue + 25.
            int postedNext = (postedShifted ^ postedNegated) + ((postedNegated & postedShifted) << 1);
            stateIndex = postedNext % 128;
            int postedParity = postedNext % 2;
        }
        int endNext = lastValue + 5;
        stateIndex = endNext % 128;
        int endParity = endNext % 2;
    }
}

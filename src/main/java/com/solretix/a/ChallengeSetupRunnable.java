/*
 * Puts the challenge screen into a busy state when run. It disables the secondary button if one
 * exists and the activity reports a secondary action, and makes the challenge input non-focusable
 * for UI type "01". It then disables submit, shows the progress bar and blocks touches on the
 * window. Between these steps it advances the static counters lastValue and stateIndex, which
 * every instance shares, so each run starts from where the previous run of any instance left them.
 */
package com.solretix.a;

public final class ChallengeSetupRunnable implements Runnable {
    // Rolling counters updated by the bit arithmetic on each call.
    public static int lastValue = 0;
    public static int stateIndex = 1;
    public ChallengeActivity activity;

    public ChallengeSetupRunnable(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int counter = stateIndex;
        int common = counter & 0x43;
        int combined = counter ^ 0x43 | common;
        // The XOR plus the shifted AND is plain addition, so next is stateIndex + 0x43; from the
        // initial 1 it is 68, stored as lastValue 68.
        int next = (common ^ combined) + ((combined & common) << 1);
        lastValue = next % 128;
        int parity = next % 2;
        int buttonBranch = ChallengeActivity.getSecondaryButton(this.activity) != null ? 44 : 51;
        int zero = 0;
        if (buttonBranch == 44) {
            int buttonCounter = lastValue;
            // Equals lastValue + 13, so 68 gives stateIndex 81.
            int buttonNext = ((buttonCounter ^ 0xd | buttonCounter & 0xd) << 1) - (~buttonCounter & 0xd | buttonCounter & ~0xd);
            stateIndex = buttonNext % 128;
            if ((buttonNext % 2 == 0 ? 52 : 50) == 52) {
                ChallengeActivity.hasSecondaryAction(this.activity);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((ChallengeActivity.hasSecondaryAction(this.activity) ? 75 : 83) == 75) {
                int actionCounter = stateIndex;
                int actionNext = (actionCounter ^ 0x51) + ((actionCounter & 0x51) << 1);
                lastValue = actionNext % 128;
                if (actionNext % 2 != 0) {
                }
                // Only reached when hasSecondaryAction is true, so a secondary button without such
                // an action stays enabled.
                ChallengeActivity.getSecondaryButton(this.activity).setEnabled(false);
                int disabledCounter = lastValue;
                int disabledNext = (disabledCounter & ~0x61 | ~disabledCounter & 0x61) + ((disabledCounter & 0x61) << 1);
                stateIndex = disabledNext % 128;
                int disabledParity = disabledNext % 2;
            }
        }
        if ((ChallengeActivity.getUiType(this.activity).equals("01") ? 80 : 19) == 80) {
            int textCounter = stateIndex;
            int textCommon = textCounter & 0x7d;
            int textNegated = -(-(textCounter | 0x7d));
            // Sum of c & 0x7d and c | 0x7d, which is stateIndex + 125.
            int textNext = (textCommon & textNegated) + (textNegated | textCommon);
            lastValue = textNext % 128;
            int textParity = textNext % 2;
            ChallengeActivity.getChallengeInput(this.activity).setFocusable(false);
            int focusCounter = lastValue;
            int focusSum = (focusCounter ^ 0x34) + ((focusCounter & 0x34) << 1);
            // ~s + 2s equals s - 1, so focusNext is lastValue + 51.
            int focusNext = ~focusSum + ((focusSum & ~0) << 1);
            stateIndex = focusNext % 128;
            int focusParity = focusNext % 2;
        }
        ChallengeActivity.getSubmitButton(this.activity).setEnabled(false);
        ChallengeActivity.getProgressBar(this.activity).setVisibility(0);
        // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE; passing it as both value and mask
        // sets only that flag, so the window stops receiving touches while the progress bar shows.
        this.activity.getWindow().setFlags(16, 16);
        int endCounter = lastValue;
        int endNext = (endCounter & ~0x29 | ~endCounter & 0x29) + ((endCounter & 0x29) << 1);
        stateIndex = endNext % 128;
        if ((endNext % 2 != 0 ? 1 : zero) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}

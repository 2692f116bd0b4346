/*
 * Click handler that expands or collapses the first info section in the same way as the
 * second-section toggle. Visible content is set to GONE with a plus icon at the label's end;
 * otherwise it is made VISIBLE with a minus icon. Only an even counter value reaches this toggle,
 * and the static counters are updated on every toggling path.
 */
package com.solretix.a;

import android.view.View;

import com.app.tgtg.R;

import android.view.View.OnClickListener;

public final class ToggleVisibilityListener implements OnClickListener {
    // Rolling counters updated by the bit arithmetic on each call.
    public static int lastValue = 0;
    public static int stateIndex = 1;
    public ChallengeActivity activity;

    public ToggleVisibilityListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int counter = stateIndex;
        int shifted = (counter ^ 0x63 | counter & 0x63) << 1;
        int negated = -(~counter & 0x63 | counter & ~0x63);
        // Equals stateIndex + 99; the initial 1 gives 100, which is even and enters the toggle.
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        lastValue = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            int result;
            // Visibility 0 is View.VISIBLE, so a shown section is collapsed and a hidden or
            // invisible one is expanded.
            if ((ChallengeActivity.getFirstInfoContent(this.activity).getVisibility() == 0 ? 1 : 0) != 0) {
                int visibleCounter = stateIndex;
                // Equals stateIndex + 75; 1 gives 76, which is even and selects the collapse
                // calls.
                int visibleNext = (visibleCounter ^ 0x4b) + ((visibleCounter & 0x4b) << 1);
                lastValue = visibleNext % 128;
                if ((visibleNext % 2 != 0 ? 1 : 0) != 1) {
                    ChallengeActivity.getFirstInfoContent(this.activity).setVisibility(8);
                    ChallengeActivity.getFirstInfoLabel(this.activity)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 0);
                } else {
                    ChallengeActivity.getFirstInfoContent(this.activity).setVisibility(90);
                    ChallengeActivity.getFirstInfoLabel(this.activity)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(1, 1, R.drawable.plus, 1);
                }
                int hiddenCounter = lastValue;
                // Equals lastValue + 119, stored into stateIndex.
                result = ((hiddenCounter | 0x77) << 1) - (hiddenCounter ^ 0x77);
                stateIndex = result % 128;
            } else {
                ChallengeActivity.getFirstInfoContent(this.activity).setVisibility(0);
                ChallengeActivity.getFirstInfoLabel(this.activity)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.minus, 0);
                int shownCounter = stateIndex;
                int shownCommon = shownCounter & 0x7d;
                // Equals stateIndex + 125 and, unlike the collapse path, is stored into lastValue.
                result = ((shownCounter ^ 0x7d | shownCommon) << 1) - ((shownCounter | 0x7d) & ~shownCommon);
                lastValue = result % 128;
            }
            int parity = result % 2;
            return;
        }
        ChallengeActivity.getFirstInfoContent(this.activity).getVisibility();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}

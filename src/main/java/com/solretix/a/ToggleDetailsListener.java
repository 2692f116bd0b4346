/*
 * Click handler that expands or collapses the second info section. Visible content is hidden with
 * a plus icon at the label's end, and anything else is shown with a minus icon. The shared static
 * counters are advanced on the way.
 */
package com.solretix.a;

import android.view.View;

import com.app.tgtg.R;

import android.view.View.OnClickListener;

public final class ToggleDetailsListener implements OnClickListener {
    // Rolling counters updated by the bit arithmetic on each call.
    public static int lastValue = 0;
    public static int stateIndex = 1;
    public ChallengeActivity activity;

    public ToggleDetailsListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int counter = stateIndex;
        // Equals stateIndex + 87.
        int next = (counter ^ 0x58) + ((counter & 0x58) << 1) - 1;
        lastValue = next % 128;
        int parity = next % 2;
        if ((ChallengeActivity.getSecondInfoContent(this.activity).getVisibility() == 0 ? 0 : 1) != 1) {
            int visibleCounter = stateIndex;
            int common = visibleCounter & 0x67;
            int combined = visibleCounter ^ 0x67 | common;
            // Equals stateIndex + 103; from 1 this is 104, which is even and takes the collapse
            // branch.
            int visibleNext = ((common | combined) << 1) - (combined ^ common);
            lastValue = visibleNext % 128;
            if ((visibleNext % 2 != 0 ? 97 : 37) != 97) {
                // 8 is View.GONE, so the content also gives up its layout space.
                ChallengeActivity.getSecondInfoContent(this.activity).setVisibility(8);
                // Arguments are start, top, end, bottom; 0 means no drawable in that slot.
                ChallengeActivity.getSecondInfoLabel(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.plus, 0);
            } else {
                ChallengeActivity.getSecondInfoContent(this.activity).setVisibility(77);
                ChallengeActivity.getSecondInfoLabel(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(1, 0, R.drawable.plus, 0);
            }
            return;
        }
        // 0 is View.VISIBLE; the minus icon marks the section as expanded.
        ChallengeActivity.getSecondInfoContent(this.activity).setVisibility(0);
        ChallengeActivity.getSecondInfoLabel(this.activity).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.minus, 0);
        int shownNext = lastValue + 41;
        stateIndex = shownNext % 128;
        int shownParity = shownNext % 2;
    }
}

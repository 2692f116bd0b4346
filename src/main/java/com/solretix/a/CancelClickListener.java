/*
 * Handles a click on the challenge screen's cancel control by logging a "Cancel pressed" event
 * under "Native Challenge Screen", then passing the held activity to
 * ChallengeActivity.handleCancel.
 */
package com.solretix.a;

import android.view.View;

import util.EventLogger;
import android.view.View.OnClickListener;

public final class CancelClickListener implements OnClickListener {
    public ChallengeActivity activity;

    public CancelClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance().log("Native Challenge Screen", "Cancel pressed", null);
        ChallengeActivity.handleCancel(this.activity);
    }
}

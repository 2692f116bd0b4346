package com.solretix.a;

import android.view.View;

import util.ViewClickListener;

/**
 * Click handler whose onClick does nothing.
 */
public final class NoOpClickListener implements ViewClickListener {
    @Override
    public final void onClick(View view) {
    }
}

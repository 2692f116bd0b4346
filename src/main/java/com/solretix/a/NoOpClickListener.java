/*
 * Click listener whose onClick ignores every click and has no effect.
 */
package com.solretix.a;

import android.view.View;

import android.view.View.OnClickListener;

public final class NoOpClickListener implements OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}

// Stand-in for the other challenge screen of the 3-D Secure SDK (a payment service, not rebuilt
// here): CheckoutHelper.launchStepUp starts it for the text, multi-select, OOB and HTML step-ups;
// it shows nothing and closes.
package com.solretix.a;

import android.app.Activity;
import android.os.Bundle;

public class setOnEditorActionListener extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

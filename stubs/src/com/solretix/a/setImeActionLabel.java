// Stand-in for a challenge screen of the 3-D Secure SDK (a payment service, not rebuilt here):
// CheckoutHelper.launchStepUp starts it for the native single-select step-up; it shows nothing and
// closes.
package com.solretix.a;

import android.app.Activity;
import android.os.Bundle;

public class setImeActionLabel extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

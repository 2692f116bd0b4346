// Stand-in for the HTML challenge screen of the 3-D Secure SDK (a payment service, not rebuilt
// here): CheckoutHelper.launchStepUp starts it for the HTML step-up ("05"); it shows nothing and
// closes. The native ones ("01" to "04") are ChallengeActivity.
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

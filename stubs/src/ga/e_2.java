// Stand-in for the 3-D Secure SDK's UI customization (a payment service, not rebuilt here), which
// CheckoutHelper.launchStepUp hands to the challenge screen; it holds no settings.
package ga;

import java.io.Serializable;

public class e_2 implements Serializable {
}

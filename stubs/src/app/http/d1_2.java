// Stand-in for the 3-D Secure SDK's step-up data (a payment service, not rebuilt here), the issuer's
// challenge as CheckoutHelper and ChallengeActivity read it: the UI type (d, "01" to "05"), the
// transaction status (L) and challenge completion flag (f), and the texts the screen shows.
package app.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class d1_2 implements Serializable {

    public String d;

    public String L;

    public String f;

    public String challengeInfoHeader;
    public String challengeInfoText;
    public String challengeInfoLabel;
    public String submitLabel;
    /** Label of the secondary action (resend code); null when there is none. */
    public String resendLabel;
    public String whyInfoLabel;
    public String whyInfoText;
    public String expandInfoLabel;
    public String expandInfoText;
    /** Choices for "02" and "03", each {name, label}. */
    public List<String[]> options = new ArrayList<>();
}

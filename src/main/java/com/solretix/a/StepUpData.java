package com.solretix.a;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the card issuer's server asks the user in a 3-D Secure challenge (the "StepUpData" extra of
 * ChallengeActivity). uiType follows EMV 3-D Secure: "01" text, "02" single select, "03" multi
 * select, "04" out of band, "05" HTML.
 */
public final class StepUpData implements Serializable {
    public String uiType = "01";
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

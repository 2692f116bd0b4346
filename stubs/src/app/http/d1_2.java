// Stand-in for the 3-D Secure SDK's step-up data (a payment service, not rebuilt here): the
// fields CheckoutHelper reads, the UI type (d) and the two challenge flags (L, f).
package app.http;

import java.io.Serializable;

public class d1_2 implements Serializable {

    public String d;

    public String L;

    public String f;
}

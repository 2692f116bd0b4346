// Stand-in for the 3-D Secure SDK's challenge cleanup (a payment service, not rebuilt here),
// called by CheckoutHelper.routeStepUp after the finish broadcast; with no challenge state here it
// has nothing to clear.
package app.http;

public final class p_2 {

    private p_2() {
    }

    public static void a() {
    }
}

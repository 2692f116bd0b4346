// Stand-in for the JSON helper of the Braintree SDK, package-private in the served SDK:
// CheckoutHelper.parseAddress reads address fields through it.
package cg;

import org.json.JSONObject;

public final class a_2 {

    private a_2() {
    }

    /** The string under name, or fallback when the name is missing or JSON null. */
    public static String D(JSONObject json, String name, String fallback) {
        return json.isNull(name) ? fallback : json.optString(name, fallback);
    }
}
